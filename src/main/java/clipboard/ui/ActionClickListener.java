/*
 * Opens a password-entry dialog over the clipboard dialog activity each time the attached view is
 * clicked; the clicked view itself is not used.
 */
package clipboard.ui;

import android.view.View;

import app.clipboard.dialog.EnterPasswordDialog;

import io.celox.android_toolbox.ClipboardDialogActivity;

public class ActionClickListener implements View.OnClickListener {
    public final ClipboardDialogActivity activity;

    public ActionClickListener(ClipboardDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        new EnterPasswordDialog(activity);
    }
}
