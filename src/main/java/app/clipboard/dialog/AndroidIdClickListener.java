/*
 * Click handler for the Android ID text. It reads the device's ANDROID_ID again and passes it to
 * the owning dialog's share method with the callback's context, then closes the dialog.
 */
package app.clipboard.dialog;

import android.app.AlertDialog;
import android.provider.Settings;
import android.view.View;

import lib.commons.core.ContextProvider;

public class AndroidIdClickListener implements View.OnClickListener {

    public final AlertDialog dialog;
    public final AndroidIdDialogCallback callback;

    public AndroidIdClickListener(final AndroidIdDialogCallback callback, final AlertDialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The ID is read fresh through the app-wide context at click time instead of being taken
        // from the text view.
        final String deviceId = Settings.Secure.getString(ContextProvider.context.getContentResolver(), Settings.Secure.ANDROID_ID);

        callback.owner.share(callback.context, deviceId);

        dialog.dismiss();
    }
}
