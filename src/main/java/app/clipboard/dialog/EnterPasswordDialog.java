/*
 * Shows the themed password prompt for the clipboard, with a seek bar that chooses how long the
 * unlock lasts. The show listener sets up the field, the label and the seek bar, and the button
 * callback checks the password. Both use the two mapping methods here to turn seek bar progress
 * into minutes.
 */
package app.clipboard.dialog;

import io.celox.android_toolbox.ClipboardDialogActivity;
import io.celox.android_toolbox.R;

import lib.commons.dialog.MaterialDialog;

public class EnterPasswordDialog {

    public EnterPasswordDialog(final ClipboardDialogActivity activity) {

        MaterialDialog.Builder builder = new MaterialDialog.Builder(activity, R.style.AppTheme_Dialog_EnterPassword);
        builder.title = activity.getString(R.string.enter_password);
        builder.customView(R.layout.dialog_enter_password);
        builder.positiveText = activity.getString(R.string.ok);
        builder.negativeText = activity.getString(R.string.cancel);

        builder.buttonCallback = new EnterPasswordPositiveCallback(this, activity);
        builder.showListener = new EnterPasswordDialogCallback(this, activity);

        builder.show();
    }

    /**
     * Splits progress into five bands of 20: up to 20 gives 0, 21–40 gives 1, 41–60 gives 2, 61–80
     * gives 3, and anything above 80 gives 4. For example, 85 gives 4.
     */
    public final int progressToIndex(int progress) {
        if (progress <= 20) {
            return 0;
        }

        if (progress > 20 && progress <= 40) {
            return 1;
        }

        if (progress > 40 && progress <= 60) {
            return 2;
        }

        if (progress > 60 && progress <= 80) {
            return 3;
        }

        return 4;
    }

    /**
     * Maps band 1 to 5 minutes, 2 to 15, 3 to 30 and 4 to 60. Index 0 and any other value fall
     * through to 1 minute.
     */
    public final int indexToMinutes(int index) {
        switch (index) {
            case 1:
                return 5;
            case 2:
                return 15;
            case 3:
                return 30;
            case 4:
                return 60;
        }

        return 1;
    }
}
