/*
 * Shows the app info dialog with a custom layout, an OK button and a grey color. Its show listener
 * renders the linked info text and watches presses on OK.
 */
package app.clipboard.dialog;

import android.content.Context;

import io.celox.android_toolbox.R;

import lib.commons.dialog.MaterialDialog;
import lib.commons.prefs.AesPrefs;

public class AppInfoDialog {

    /**
     * Time of the last press on OK. The touch listener writes it when the button goes down and
     * reads it on release to measure how long it was held.
     */
    public long pressTime = 0L;

    public AppInfoDialog(Context context) {
        String title = context.getString(R.string.app_name);
        // When the stored flag is set, the default app name title is replaced by two string
        // resources joined with a space.
        if (AesPrefs.getBoolean(R.string.MADE_WITH_LOVE, false)) {
            title = context.getString(R.string.michi) + " " + context.getString(R.string.loved_edition);
        }

        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.title = title;
        builder.customView(R.layout.dialog_app_info);
        builder.positiveText = context.getString(R.string.ok);
        builder.colorRes = R.color.grey_700;

        builder.showListener = new AppInfoDialogCallback(this, context);

        builder.show();
    }
}
