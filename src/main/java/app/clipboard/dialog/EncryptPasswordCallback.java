/*
 * Handles the buttons of the set-password dialog that turns clipboard encryption on. Cancel
 * unchecks the preference. OK with a non-blank password checks it, stores the password in the
 * encrypted preferences and encrypts each stored entry in place.
 */
package app.clipboard.dialog;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.widget.EditText;

import androidx.preference.CheckBoxPreference;

import java.security.SecureRandom;

import io.celox.android_toolbox.R;

import lib.commons.dialog.MaterialDialog;
import lib.commons.prefs.AesPrefs;
import lib.toolkit.android.common.util.helper.Utils;
import toolbox.app.clipboard.database.ClipboardDatabase;
import toolbox.app.clipboard.model.ClipboardEntry;

public class EncryptPasswordCallback extends MaterialDialog.ButtonCallback {

    public final CheckBoxPreference preference;
    public final ClipboardDatabase database;

    public EncryptPasswordCallback(SetPasswordDialog owner, CheckBoxPreference pref, ClipboardDatabase db) {
        this.preference = pref;
        this.database = db;
    }

    @Override
    public void onNegative(MaterialDialog dialog) {
        Log.d("MaterialDialog", "onNegative ");
        // Cancelling leaves encryption off, so the checkbox is unchecked.
        preference.setChecked(false);
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        super.onPositive(dialog);
        final EditText etPassword = dialog.findViewById(R.id.et_set_password);

        // password must be no blank
        if (Utils.isBlank(etPassword.getText().toString())) {
            // A blank password only shows a toast, and the preference and stored entries are left
            // as they were.
            Utils.toast(R.string.invalid_input);
        } else {
            preference.setChecked(true);
            // The password is saved before the rows are encrypted, so the stored password is the
            // one that encrypts them.
            AesPrefs.putString(R.string.ENCRYPTION_PASSWORD, etPassword.getText().toString());
            Utils.toast(R.string.password_saved);

            // encrypt every stored entry with the new password, using a random iv per entry
            String password = etPassword.getText().toString();
            SecureRandom random = new SecureRandom();
            for (ClipboardEntry entry : database.getEntries(true)) {
                SQLiteDatabase writableDatabase = database.getWritableDatabase();
                long iv = random.nextLong();
                try {
                    String encrypted = Utils.encrypt(password, entry.content, iv);
                    ContentValues values = new ContentValues();
                    values.put("content", encrypted);
                    // The iv is saved in the row next to the ciphertext because decryption needs
                    // the same value.
                    values.put("iv", iv);
                    // Rows are matched on the ts column. If one row fails, the error is printed
                    // and the remaining rows are still processed.
                    writableDatabase.update("tbl_clipboard", values, "ts = " + entry.timestamp, null);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }
}
