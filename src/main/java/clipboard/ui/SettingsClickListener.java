/*
 * Hands each preference click to the settings fragment's static handler, passing the fragment
 * along. It returns false, so the click is not reported as consumed.
 */
package clipboard.ui;

import androidx.preference.Preference;

import io.celox.android_toolbox.SettingsActivity;

public class SettingsClickListener implements Preference.OnPreferenceClickListener {
    public final SettingsActivity.SettingsFragment settings;

    public SettingsClickListener(SettingsActivity.SettingsFragment settings) {
        this.settings = settings;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        SettingsActivity.SettingsFragment.handlePreferenceClick(settings);
        return false;
    }
}
