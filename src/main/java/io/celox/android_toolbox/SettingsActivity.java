/*
 * Each time it is created, the activity starts MainService; it adds the settings fragment only on
 * a fresh start. The fragment loads the preference screen and opens its own ClipboardDatabase for
 * the password dialogs. It hooks the encryption checkbox, the version entry and the notes entry to
 * listeners. It then counts the launch and posts a prompt check to the main thread.
 */
package io.celox.android_toolbox;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.CheckBoxPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import app.clipboard.dialog.DecryptDialog;
import app.clipboard.dialog.NotesDialog;
import app.clipboard.dialog.SetPasswordDialog;

import clipboard.ui.DebugUnlockListener;
import clipboard.ui.PromptRunnable;
import clipboard.ui.SettingsClickListener;

import lib.commons.prefs.AesPrefs;
import toolbox.app.clipboard.database.ClipboardDatabase;

/**
 * The launcher: starts MainService and shows the settings.
 */
public class SettingsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs on every creation, including after rotation; startService on a service that is
        // already running does not create a second instance.
        startService(new Intent(this, MainService.class));
        // With saved state the fragment manager restores the fragment itself, so adding one here
        // would stack a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new SettingsFragment()).commit();
        }
    }

    public static class SettingsFragment extends PreferenceFragmentCompat implements Preference.OnPreferenceChangeListener {

        public int launchCount;
        public int clickCount;
        public long lastClickTime;
        public ClipboardDatabase clipDatabase;

        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            setPreferencesFromResource(R.xml.preferences, rootKey);
            clipDatabase = new ClipboardDatabase(requireContext());

            findPreference(getString(R.string.ENCRYPTION)).setOnPreferenceChangeListener(this);
            findPreference(getString(R.string.VERSION)).setOnPreferenceClickListener(new DebugUnlockListener(this));
            findPreference(getString(R.string.NOTES)).setOnPreferenceClickListener(new SettingsClickListener(this));

            // The count is written with putInt but read with getLong, which works because AesPrefs
            // keeps both as decimal strings. On the first launch the key is missing, so 0 is read
            // and 1 is stored.
            launchCount = (int) AesPrefs.getLong(R.string.LAUNCH_COUNT, 0L);
            AesPrefs.putInt(R.string.LAUNCH_COUNT, launchCount + 1);
            // Posted so that PromptRunnable runs after onCreatePreferences has returned and the
            // screen is built.
            new Handler(Looper.getMainLooper()).post(new PromptRunnable(this));
        }

        /**
         * Turning encryption on asks for a new password, turning it off for the current one. The
         * change goes through; the dialogs' callbacks set the box back where their outcome says.
         */
        @Override
        public boolean onPreferenceChange(Preference preference, Object newValue) {
            // newValue is the checkbox's new Boolean state.
            if ((Boolean) newValue) {
                new SetPasswordDialog(requireContext(), (CheckBoxPreference) preference, clipDatabase);
            } else {
                new DecryptDialog(requireActivity(), (CheckBoxPreference) preference, clipDatabase);
            }
            // Returning true lets the checkbox show the new state at once.
            return true;
        }

        public static void handlePreferenceClick(SettingsFragment fragment) {
            // requireActivity throws if the fragment is no longer attached.
            new NotesDialog(fragment.requireActivity());
        }
    }
}
