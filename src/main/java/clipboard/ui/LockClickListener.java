/*
 * On click, locks the clipboard by zeroing the stored logout time, shows a message, reloads the
 * clips and refreshes the list. The activity's onLocked callback runs only on the first click
 * handled by this listener instance, because lockStarted is never reset.
 */
package clipboard.ui;

import android.view.View;

import common.support.android.app.base.util.AppUtils;

import io.celox.android_toolbox.ClipboardDialogActivity;
import io.celox.android_toolbox.R;

import lib.commons.prefs.AesPrefs;

import java.util.Objects;

public class LockClickListener implements View.OnClickListener {
    public final ClipboardDialogActivity activity;
    public boolean lockStarted;

    public LockClickListener(ClipboardDialogActivity activity) {
        this.activity = activity;
        this.lockStarted = false;
    }

    @Override
    public void onClick(View view) {
        AesPrefs.putLong(R.string.LOGOUT_TIME, 0L);
        AppUtils.showMessage(activity.getString(R.string.clipboard_locked));
        activity.reloadClips();
        Objects.requireNonNull(activity.recyclerView.getAdapter()).notifyDataSetChanged();
        if (!lockStarted) {
            lockStarted = true;
            activity.onLocked();
        }
    }
}
