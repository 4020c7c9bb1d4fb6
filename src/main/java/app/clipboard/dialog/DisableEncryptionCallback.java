/*
 * Handles the three buttons of the decrypt dialog and keeps the encryption checkbox in line with
 * the outcome. Cancel, a blank entry and a wrong password leave it checked. Reset and a correct
 * password turn encryption off, and a correct password also decrypts each stored row in place,
 * matched by its timestamp.
 */
package app.clipboard.dialog;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.widget.EditText;

import androidx.preference.CheckBoxPreference;

import io.celox.android_toolbox.R;

import lib.commons.dialog.MaterialDialog;
import lib.commons.prefs.AesPrefs;
import lib.toolkit.android.common.util.helper.Utils;
import toolbox.app.clipboard.database.ClipboardDatabase;
import toolbox.app.clipboard.model.ClipboardEntry;

public class DisableEncryptionCallback extends MaterialDialog.ButtonCallback {

    public final ClipboardDatabase database;
    public final CheckBoxPreference preference;

    public DisableEncryptionCallback(DecryptDialog owner, ClipboardDatabase db, CheckBoxPreference pref) {
        this.database = db;
        this.preference = pref;
    }

    @Override
    public void onNegative(MaterialDialog dialog) {
        Log.d("MaterialDialog", "onNegative ");
        // Cancelling means encryption stays on, so the checkbox is set back to checked.
        preference.setChecked(true);
    }

    @Override
    public void onNeutral(MaterialDialog dialog) {
        Log.d("MaterialDialog", "onNeutral ");

        // on reset delete all clipboard entries
        Utils.toastLong(R.string.encryption_disabled);
        // Reset deletes every clipboard row instead of decrypting them, because no password is
        // checked. The checkbox is then unchecked and the stored password is overwritten with an
        // empty string.
        database.getWritableDatabase().execSQL("DELETE FROM tbl_clipboard;");
        preference.setChecked(false);
        AesPrefs.putString(R.string.ENCRYPTION_PASSWORD, "");
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        super.onPositive(dialog);
        // The field comes from the set-password layout that this dialog shares with
        // SetPasswordDialog.
        final EditText etPassword = dialog.findViewById(R.id.et_set_password);

        // password must be no blank
        if (Utils.isBlank(etPassword.getText().toString())) {
            Utils.toast(R.string.invalid_input);
            preference.setChecked(true);
        //check if password matches
        } else if(etPassword.getText().toString().equals(AesPrefs.getString(R.string.ENCRYPTION_PASSWORD, ""))){
            Utils.toast(R.string.clipboard_decrypted);
            // The stored password is cleared before the loop, so the rows are decrypted with the
            // entered text held in password.
            AesPrefs.putString(R.string.ENCRYPTION_PASSWORD, "");

            // decrypt every stored entry with the entered password
            String password = etPassword.getText().toString();
            for (ClipboardEntry entry : database.getEntries(false)) {
                SQLiteDatabase writableDatabase = database.getWritableDatabase();
                String decrypted = Utils.decrypt(password, entry.content, entry.getIv());
                ContentValues values = new ContentValues();
                values.put("content", decrypted);
                values.put("iv", entry.getIv());
                try {
                    // Each row is matched on its ts column. Content is replaced by the plain text
                    // and the iv is written back unchanged. An exception on one row is printed and
                    // the loop moves on to the next row.
                    writableDatabase.updateWithOnConflict("tbl_clipboard", values, "ts = " + entry.timestamp, null,
                            SQLiteDatabase.CONFLICT_REPLACE);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        } else {
            Utils.toast(R.string.wrong_password);
            preference.setChecked(true);
        }
    }
}
