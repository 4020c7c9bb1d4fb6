/*
 * Keeps the expiration label in step with the seek bar. Each progress change is mapped to one of
 * five bands, and the label shows the remember text followed by that band's duration.
 */
package app.clipboard.dialog;

import android.widget.SeekBar;
import android.widget.TextView;

import io.celox.android_toolbox.R;

import java.text.MessageFormat;

public class ExpirationSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final TextView label;
    public final String[] durations;
    public final EnterPasswordDialogCallback owner;

    public ExpirationSeekBarListener(EnterPasswordDialogCallback enterPasswordDialogCallback, TextView tvPasswordExpirationTime, String[] durations) {
        owner = enterPasswordDialogCallback;
        label = tvPasswordExpirationTime;
        this.durations = durations;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // progressToIndex only returns 0 to 4, matching the five entries of durations, so the
        // lookup stays in range. For example, progress 30 gives index 1, the five-minute label.
        int dur = owner.enterPasswordDialog.progressToIndex(progress);

        String text = MessageFormat.format("{0} {1}", owner.activity.getString(R.string.remember_for), durations[dur]);
        label.setText(text);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
