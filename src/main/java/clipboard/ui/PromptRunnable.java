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
        SettingsActivity.SettingsFragment fragment = settings;
        // Shown only while launchCount is below 2. requireNonNull throws if the fragment is not
        // attached to an activity.
        if (fragment.launchCount < 2) {
            new AppInfoDialog(Objects.requireNonNull(fragment.getActivity()));
        }
    }
}
