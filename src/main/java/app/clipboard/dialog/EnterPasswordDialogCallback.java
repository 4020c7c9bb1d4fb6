/*
 * Sets up the password prompt when it appears: OK starts disabled, the password field gets focus,
 * and the seek bar is wired to a listener that shows the chosen unlock time. The last seek bar
 * position is read directly from the encrypted preferences and restored, falling back to 85. A
 * text watcher then enables OK while the field holds text.
 */
package app.clipboard.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import io.celox.android_toolbox.ClipboardDialogActivity;
import io.celox.android_toolbox.R;

import lib.commons.dialog.MaterialDialog;
import lib.commons.prefs.AesPrefs;
import lib.toolkit.android.common.util.helper.Utils;

public class EnterPasswordDialogCallback extends MaterialDialog.ShowListener {

    public final ClipboardDialogActivity activity;
    public final EnterPasswordDialog enterPasswordDialog;

    public EnterPasswordDialogCallback(EnterPasswordDialog enterPasswordDialog, ClipboardDialogActivity activity) {
        this.enterPasswordDialog = enterPasswordDialog;
        this.activity = activity;
    }

    @Override
    public void onShow(AlertDialog dialog) {
        super.onShow(dialog);
        // disable positive button until something is entered
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);

        // seekbar
        final String[] durations = {
                activity.getString(R.string.one_minute),
                activity.getString(R.string.five_minutes),
                activity.getString(R.string.fifteen_minutes),
                activity.getString(R.string.thirty_minutes),
                activity.getString(R.string.sixty_minutes)
        };

        // request focus
        dialog.findViewById(R.id.et_enter_password).requestFocus();

        final TextView tvPasswordExpirationTime = dialog.findViewById(R.id.tv_password_expiration_time);
        final SeekBar seekBar = dialog.findViewById(R.id.seekBar);

        // The label starts disabled and empty. The listeners fill it in once the seek bar moves or
        // text is typed.
        tvPasswordExpirationTime.setEnabled(false);
        tvPasswordExpirationTime.setText("");
        // The duration labels follow the order of progressToIndex's bands, so indexes 0 to 4 run
        // from one minute up to sixty minutes.
        seekBar.setOnSeekBarChangeListener(new ExpirationSeekBarListener(this, tvPasswordExpirationTime, durations));

        // read the last seekbar progress from the encrypted preferences
        String timekey = AesPrefs.context.getString(R.string.LAST_PROGRESS_LOCK_TIME);
        // Fallback progress when nothing is stored. 85 falls in the top band, which gives 60
        // minutes.
        int defValue = 85;

        long start = System.currentTimeMillis();
        SharedPreferences prefs = AesPrefs.context.getSharedPreferences(AesPrefs.prefsName, Context.MODE_PRIVATE);
        // The key is encrypted with the shared password and key iv. The value's iv is stored as a
        // long under that key plus '=', and the encrypted value sits under the bare key, which is
        // why the '=' is stripped next.
        String valueKey = Utils.encrypt(AesPrefs.password, timekey, AesPrefs.keyIv) + "=";
        long iv = prefs.getLong(valueKey, 0L);

        valueKey = valueKey.substring(0, valueKey.length() - 1);

        // A missing key only logs a warning when logging is on, and the fallback is kept.
        if (!prefs.contains(valueKey)) {
            if (AesPrefs.logMode != AesPrefs.LogMode.NONE)
                Log.e("AesPrefs", "WARNING: Key '" + timekey + "' not found (return: " + defValue + ")");
        } else {
            try {
                // The time spent so far is added to the library's running total of elapsed time.
                AesPrefs.elapsedTime = AesPrefs.elapsedTime + (System.currentTimeMillis() - start);

                String value = prefs.getString(valueKey, "");
                value = Utils.decrypt(AesPrefs.password, value, iv);

                // This assignment only happens after decryption and parsing succeed, so any
                // exception leaves the fallback of 85 in place.
                defValue = Integer.parseInt(value);

                if (AesPrefs.logMode == AesPrefs.LogMode.ALL || AesPrefs.logMode == AesPrefs.LogMode.GET)
                    Log.d("AesPrefs", "getInt  " + timekey + " -> " + defValue);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        // The progress is set after the listener is attached, so the label updates whenever this
        // value differs from the current progress.
        seekBar.setProgress(defValue);

        final EditText etPassword = dialog.findViewById(R.id.et_enter_password);
        etPassword.addTextChangedListener(new PasswordTextWatcher(this, dialog, durations, seekBar, tvPasswordExpirationTime));
    }
}
