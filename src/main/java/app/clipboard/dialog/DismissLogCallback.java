/*
 * Dismiss listener for the Android ID dialog that only writes a debug log line when the dialog
 * closes.
 */
package app.clipboard.dialog;

import android.util.Log;

import lib.commons.dialog.MaterialDialog;

public class DismissLogCallback extends MaterialDialog.DismissListener {

    public DismissLogCallback(AndroidIdDialog androidIdDialog) {
    }

    @Override
    public void onDismiss() {
        Log.d("MaterialDialog", "onDismiss ");
    }
}
