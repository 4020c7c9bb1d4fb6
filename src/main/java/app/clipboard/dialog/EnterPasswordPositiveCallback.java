/*
 * Checks the entered password when OK is pressed. On a match, it sets the logout time from the
 * seek bar choice, remembers the seek bar position, then unlocks and reloads the clipboard. A
 * blank or wrong entry resets the logout time to 0 and shows a toast.
 */
package app.clipboard.dialog;

import android.widget.EditText;
import android.widget.SeekBar;

import io.celox.android_toolbox.ClipboardDialogActivity;
import io.celox.android_toolbox.R;

import lib.commons.dialog.MaterialDialog;
import lib.commons.prefs.AesPrefs;
import lib.toolkit.android.common.util.helper.Utils;

public class EnterPasswordPositiveCallback extends MaterialDialog.ButtonCallback {

    public final ClipboardDialogActivity activity;
    public final EnterPasswordDialog enterPasswordDialog;

    public EnterPasswordPositiveCallback(EnterPasswordDialog enterPasswordDialog, ClipboardDialogActivity activity) {
        this.enterPasswordDialog = enterPasswordDialog;
        this.activity = activity;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        super.onPositive(dialog);

        final EditText etPassword = dialog.findViewById(R.id.et_enter_password);

        // password must be no blank
        if (Utils.isBlank(etPassword.getText().toString())) {
            Utils.toast(R.string.invalid_input);
            AesPrefs.putLong(R.string.LOGOUT_TIME, 0L);
        } else if (etPassword.getText().toString().equals(AesPrefs.getString(R.string.ENCRYPTION_PASSWORD, ""))) {
            SeekBar seekBar = dialog.findViewById(R.id.seekBar);

            // Progress goes through both mappings. For example, 50 falls in band 2, which gives 15
            // minutes.
            int mins = enterPasswordDialog.indexToMinutes(enterPasswordDialog.progressToIndex(seekBar.getProgress()));
            // Stored as an absolute time in milliseconds. For 15 minutes, 15 × 60 × 1000 = 900000
            // ms is added to now. The largest value, 60 minutes, is 3600000 and fits in an int.
            AesPrefs.putLong(R.string.LOGOUT_TIME, System.currentTimeMillis() + (mins * 60 * 1000));
            // The raw progress is saved so the next prompt restores the same position.
            AesPrefs.putInt(R.string.LAST_PROGRESS_LOCK_TIME, seekBar.getProgress());

            activity.unlock();
            activity.loadClipboard();
        } else {
            AesPrefs.putLong(R.string.LOGOUT_TIME, 0L);
            Utils.toast(R.string.wrong_password);
        }
    }
}
