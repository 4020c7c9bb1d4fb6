/*
 * Counts rapid clicks on a preference, keeping the count and the last click time on the settings
 * fragment so they survive between calls. When the count reaches 7, it flips the MADE_WITH_LOVE
 * flag in AesPrefs and shows the message for the new state.
 */
package clipboard.ui;

import androidx.preference.Preference;

import common.support.android.app.base.util.AppUtils;

import io.celox.android_toolbox.R;
import io.celox.android_toolbox.SettingsActivity;

import lib.commons.prefs.AesPrefs;

public class DebugUnlockListener implements Preference.OnPreferenceClickListener {
    public final SettingsActivity.SettingsFragment settings;

    public DebugUnlockListener(SettingsActivity.SettingsFragment settings) {
        this.settings = settings;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // Counts quick successive clicks; the seventh toggles the hidden setting
        if (settings.lastClickTime + 1000L <= System.currentTimeMillis() && settings.lastClickTime != 0L) {
            settings.clickCount = 0;
        } else {
            settings.clickCount++;
        }
        if (settings.clickCount == 7) {
            AesPrefs.putBoolean(R.string.MADE_WITH_LOVE, !AesPrefs.getBoolean(R.string.MADE_WITH_LOVE, false));
            AppUtils.showMessageRes(AesPrefs.getBoolean(R.string.MADE_WITH_LOVE, false)
                    ? R.string.made_with_love : R.string.reset_made_with_love);
        }
        int count = settings.clickCount;
        // Going past 7 wraps to 0. The eighth quick click starts a new run, so seven more quick
        // clicks toggle the flag back.
        if (count > 7) {
            count = 0;
        }
        settings.clickCount = count;
        settings.lastClickTime = System.currentTimeMillis();
        // Returning false reports the click as not consumed.
        return false;
    }
}
