/*
 * Show listener for the Android ID dialog. Once the dialog's views exist, it fills the ID text
 * view with the device's ANDROID_ID and makes it clickable, so a tap shares the ID and dismisses
 * the dialog.
 */
package app.clipboard.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.provider.Settings;
import android.widget.TextView;

import io.celox.android_toolbox.R;

import lib.commons.core.ContextProvider;
import lib.commons.dialog.MaterialDialog;

public class AndroidIdDialogCallback extends MaterialDialog.ShowListener {

    public final Context context;
    public final AndroidIdDialog owner;

    public AndroidIdDialogCallback(AndroidIdDialog owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onShow(AlertDialog dialog) {
        // The base handling runs first. The lookup lives here because the dialog's views can only
        // be found after it is shown.
        super.onShow(dialog);

        TextView tvAndroidId = dialog.findViewById(R.id.tv_dialog_android_id_id_info);

        String string = Settings.Secure.getString(ContextProvider.context.getContentResolver(), Settings.Secure.ANDROID_ID);

        tvAndroidId.setText(string);

        tvAndroidId.setClickable(true);
        tvAndroidId.setOnClickListener(new AndroidIdClickListener(this, dialog));
    }
}
