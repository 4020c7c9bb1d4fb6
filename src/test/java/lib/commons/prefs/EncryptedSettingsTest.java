/*
 * Checks the encrypted storage around AesPrefs and Utils. Stored keys and values must not appear
 * as plain text in the backing SharedPreferences, yet they read back intact. The AES round trip
 * depends on both the password and the long iv value. EnterPasswordDialog restores its seek bar
 * from a saved position, and SetPasswordDialog shows its texts, and its cancel button unchecks the
 * preference.
 */
package lib.commons.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.preference.CheckBoxPreference;

import app.clipboard.dialog.EnterPasswordDialog;
import app.clipboard.dialog.SetPasswordDialog;

import io.celox.android_toolbox.ClipboardDialogActivity;
import io.celox.android_toolbox.R;

import lib.toolkit.android.common.util.helper.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import toolbox.app.clipboard.database.ClipboardDatabase;

@RunWith(RobolectricTestRunner.class)
public class EncryptedSettingsTest {

    @Test
    public void settingsAreStoredEncrypted() {
        AesPrefs.putString(R.string.ENCRYPTION_PASSWORD, "secret");

        // Dumps the raw stored map and uses it as the failure message, so a leak shows exactly
        // what was written.
        String raw = AesPrefs.context.getSharedPreferences(AesPrefs.prefsName, Context.MODE_PRIVATE).getAll().toString();
        assertFalse(raw, raw.contains("ENCRYPTION_PASSWORD") || raw.contains("secret"));
        assertEquals("secret", AesPrefs.getString(R.string.ENCRYPTION_PASSWORD, ""));
        // Keys never written return the given defaults.
        assertEquals(7L, AesPrefs.getLong(R.string.LOGOUT_TIME, 7L));
        assertTrue(AesPrefs.getBoolean(R.string.MADE_WITH_LOVE, true));
    }

    @Test
    public void aesRoundTripNeedsTheSamePasswordAndIv() {
        String text = "a clip that is long enough to take several AES blocks, and then some more";
        // The same password, text and long give the same output, a different long gives different
        // output, and the result holds no newline, so it fits on one line.
        String encrypted = Utils.encrypt("pw", text, 42L);

        assertEquals(encrypted, Utils.encrypt("pw", text, 42L));
        assertNotEquals(encrypted, Utils.encrypt("pw", text, 43L));
        assertFalse(encrypted.contains(text) || encrypted.contains("\n"));
        assertEquals(text, Utils.decrypt("pw", encrypted, 42L));
        // A wrong password may either throw IllegalStateException or return other text; both count
        // as not decrypting.
        String wrong;
        try {
            wrong = Utils.decrypt("other", encrypted, 42L);
        } catch (IllegalStateException ex) {
            wrong = null;
        }
        assertNotEquals(text, wrong);
    }

    @Test
    public void unlockDialogReopensAtTheSavedPosition() {
        ClipboardDialogActivity activity = Robolectric.buildActivity(ClipboardDialogActivity.class).setup().get();
        new EnterPasswordDialog(activity);
        // With nothing saved, the dialog opens at progress 85, labelled 60 minutes.
        assertSeekBar(85, "Remember for 60 minutes");

        // A saved position of 30 reopens there with the 5-minute label.
        AesPrefs.putInt(R.string.LAST_PROGRESS_LOCK_TIME, 30);
        new EnterPasswordDialog(activity);
        assertSeekBar(30, "Remember for 5 minutes");
    }

    private static void assertSeekBar(int progress, String label) {
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(progress, ((SeekBar) dialog.findViewById(R.id.seekBar)).getProgress());
        assertEquals(label, ((TextView) dialog.findViewById(R.id.tv_password_expiration_time)).getText().toString());
    }

    @Test
    public void dialogShowsItsTextsAndButtonsReachTheCallback() {
        ClipboardDialogActivity activity = Robolectric.buildActivity(ClipboardDialogActivity.class).setup().get();
        CheckBoxPreference preference = new CheckBoxPreference(activity);
        preference.setChecked(true);
        // The dialog shows itself when built; the preference starts checked so the cancel button
        // can be seen to uncheck it.
        new SetPasswordDialog(activity, preference, new ClipboardDatabase(activity));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();

        assertEquals(activity.getString(R.string.dialog_set_password_title), shadowOf(dialog).getTitle().toString());
        assertEquals(activity.getString(R.string.dialog_set_password_msg), shadowOf(dialog).getMessage().toString());
        // In this dialog the neutral reset button is not shown.
        assertFalse(dialog.getButton(AlertDialog.BUTTON_NEUTRAL).isShown());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(preference.isChecked());
        assertFalse(dialog.isShowing());
    }
}
