/*
 * Asks for the password before clipboard encryption is turned off. The dialog reuses the
 * set-password layout and has three buttons: OK tries to decrypt, Reset wipes the stored entries,
 * and Cancel keeps encryption on. DisableEncryptionCallback handles all three, using the checkbox
 * preference and the clipboard database.
 */
package app.clipboard.dialog;

import android.app.Activity;

import androidx.preference.CheckBoxPreference;

import com.mikepenz.community_material_typeface_library.CommunityMaterial;
import com.mikepenz.iconics.IconicsDrawable;

import io.celox.android_toolbox.R;

import lib.commons.dialog.MaterialDialog;
import toolbox.app.clipboard.database.ClipboardDatabase;

public class DecryptDialog {

    public DecryptDialog(Activity activity, CheckBoxPreference pref, ClipboardDatabase db) {

        IconicsDrawable iconicsDrawable = new IconicsDrawable(activity, CommunityMaterial.Icon.cmd_lock_open_outline);
        iconicsDrawable.colorRes(R.color.dialog_icon);
        iconicsDrawable.sizeDp(24);

        MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
        builder.title = activity.getString(R.string.dialog_enter_password_title);
        builder.content = activity.getString(R.string.dialog_enter_password_to_decrypt_msg);
        builder.customView(R.layout.dialog_set_password);
        builder.icon = iconicsDrawable;
        builder.positiveText = activity.getString(R.string.ok);
        // Neutral is the reset button, and its label is taken from the builder's own context.
        builder.neutralText = builder.context.getString(R.string.reset);
        builder.negativeText = activity.getString(R.string.cancel);
        builder.buttonCallback = new DisableEncryptionCallback(this, db, pref);

        builder.show();
    }
}
