/*
 * Shows the dialog that sets a password and turns on clipboard encryption. It reuses the decrypt
 * dialog's set-password layout with an 18 dp key icon. The checkbox preference and the database go
 * to EncryptPasswordCallback, which handles OK and Cancel.
 */
package app.clipboard.dialog;

import android.content.Context;

import androidx.preference.CheckBoxPreference;

import com.mikepenz.community_material_typeface_library.CommunityMaterial;
import com.mikepenz.iconics.IconicsDrawable;

import io.celox.android_toolbox.R;

import lib.commons.dialog.MaterialDialog;
import toolbox.app.clipboard.database.ClipboardDatabase;

public class SetPasswordDialog {

    /**
     * The dialog is shown immediately on construction, like the other dialogs here.
     */
    public SetPasswordDialog(Context context, CheckBoxPreference pref, ClipboardDatabase db) {

        IconicsDrawable iconicsDrawable = new IconicsDrawable(context, CommunityMaterial.Icon.cmd_key_variant);
        iconicsDrawable.colorRes(R.color.dialog_icon);
        iconicsDrawable.sizeDp(18);

        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.customView(R.layout.dialog_set_password);
        builder.title = context.getString(R.string.dialog_set_password_title);
        builder.content = context.getString(R.string.dialog_set_password_msg);
        builder.icon = iconicsDrawable;
        builder.positiveText = context.getString(R.string.ok);
        builder.negativeText = context.getString(R.string.cancel);

        builder.buttonCallback = new EncryptPasswordCallback(this, pref, db);

        builder.show();
    }
}
