/*
 * Shows the app info dialog on the fragment's host activity while the fragment's launch count is
 * below 2. requireNonNull throws if the fragment has no activity.
 */
package clipboard.ui;

import app.clipboard.dialog.AppInfoDialog;

import io.celox.android_toolbox.SettingsActivity;

import java.util.Objects;

public class PromptRunnable implements Runnable {
    public final SettingsActivity.SettingsFragment settings;

    public PromptRunnable(SettingsActivity.SettingsFragment settings) {
        this.settings = settings;
    }

    @Override
    public void run() {
        if (settings.launchCount < 2) {
            new AppInfoDialog(Objects.requireNonNull(settings.getActivity()));
        }
    }
}
