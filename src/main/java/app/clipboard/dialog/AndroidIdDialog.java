/*
 * Builds and shows a dialog about the device's Android ID, with an info icon, a title, a message
 * and a custom layout. The show listener fills in the ID and wires its click, and the dismiss
 * listener only logs. The ID's click handler calls back into share, which sends the ID as plain
 * text.
 */
package app.clipboard.dialog;

import android.content.Context;
import android.content.Intent;

import com.mikepenz.community_material_typeface_library.CommunityMaterial;
import com.mikepenz.iconics.IconicsDrawable;

import io.celox.android_toolbox.R;

import lib.commons.dialog.MaterialDialog;

public class AndroidIdDialog {

    /**
     * The dialog is shown as soon as an instance is created, so callers only need to call new.
     */
    public AndroidIdDialog(Context context) {
        final String msg = context.getString(R.string.dialog_android_id_msg);

        IconicsDrawable iconicsDrawable = new IconicsDrawable(context, CommunityMaterial.Icon.cmd_information);
        iconicsDrawable.colorRes(R.color.dialog_icon);
        iconicsDrawable.sizeDp(24);

        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.title = context.getString(R.string.dialog_android_id_title);
        builder.content = msg;
        builder.icon = iconicsDrawable;

        builder.customView(R.layout.dialog_android_id);

        builder.showListener = new AndroidIdDialogCallback(this, context);
        builder.dismissListener = new DismissLogCallback(this);

        builder.show();
    }

    /**
     * Sends the ID through an implicit ACTION_SEND intent of type text/plain. A null id becomes
     * the text "null" through string concatenation.
     */
    public final void share(Context context, String id) {
        // add a sharing intent

        String sharedBody = "" + id;
        Intent sharingIntent = new Intent();
        sharingIntent.setAction(Intent.ACTION_SEND);

        sharingIntent.putExtra(Intent.EXTRA_TEXT, sharedBody);
        sharingIntent.setType("text/plain");
        context.startActivity(sharingIntent);
    }
}
