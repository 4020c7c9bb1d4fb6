/*
 * Watches the password field of the unlock prompt. Each text change switches OK on or off and
 * refreshes the expiration label from the current seek bar position, so the label appears as soon
 * as typing starts.
 */
package app.clipboard.dialog;

import android.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.SeekBar;
import android.widget.TextView;

import io.celox.android_toolbox.R;

import java.text.MessageFormat;

public class PasswordTextWatcher implements TextWatcher {

    public final TextView label;
    public final String[] durations;
    public final SeekBar seekBar;
    public final AlertDialog dialog;
    public final EnterPasswordDialogCallback owner;

    public PasswordTextWatcher(EnterPasswordDialogCallback enterPasswordDialogCallback, AlertDialog alertDialog, String[] durations, SeekBar seekBar, TextView tvPasswordExpirationTime) {
        owner = enterPasswordDialogCallback;
        dialog = alertDialog;
        this.durations = durations;
        this.seekBar = seekBar;
        label = tvPasswordExpirationTime;
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The button is on while the field holds any text, and off once it is emptied.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(s.length() != 0);

        // Uses the same band mapping as the seek bar listener, so both write the same label for a
        // given position. For example, progress 85 gives index 4, the sixty-minute label.
        int dur = owner.enterPasswordDialog.progressToIndex(seekBar.getProgress());

        String text = MessageFormat.format("{0} {1}", owner.activity.getString(R.string.remember_for), durations[dur]);
        label.setText(text);
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
