/*
 * Drives SettingsActivity's preference screen under Robolectric. It covers the encryption checkbox
 * with its password dialogs and their effect on stored clips, and the app-info dialog with its
 * long-press path to the Android ID dialog. It also covers sharing that ID, the version
 * preference's quick-click toggle, and the notes dialog posting to a local NotesServer. Shared
 * helpers launch the activity, look a preference up by its key string, fill in and answer dialogs,
 * and move the Robolectric clock so timing-dependent code sees elapsed milliseconds.
 */
package io.celox.android_toolbox;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.preference.CheckBoxPreference;
import androidx.preference.Preference;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import app.clipboard.dialog.AndroidIdDialog;
import app.clipboard.dialog.AppInfoDialog;
import lib.commons.prefs.AesPrefs;
import notes.NotesServer;
import toolbox.app.clipboard.database.ClipboardDatabase;
import toolbox.app.clipboard.model.ClipboardEntry;

@RunWith(RobolectricTestRunner.class)
// so System.currentTimeMillis() in these follows the Robolectric clock
@Config(instrumentedPackages = {"clipboard.ui", "app.clipboard.dialog", "toolbox.app.clipboard.database"})
public class SettingsScreenTest {
    // Set by each launch call and replaced when a test launches again.
    SettingsActivity act;
    SettingsActivity.SettingsFragment frag;
    // Opened on the test application when the instance is made, so clips added before launch are
    // already stored when the settings screen opens.
    ClipboardDatabase db = new ClipboardDatabase(RuntimeEnvironment.getApplication());

    static void idle() { shadowOf(Looper.getMainLooper()).idle(); }
    // Moves only the Robolectric clock, which the instrumented packages in the config read as
    // System.currentTimeMillis.
    static void tick(long ms) { ShadowSystemClock.advanceBy(Duration.ofMillis(ms)); }
    static AlertDialog latest() { return (AlertDialog) ShadowDialog.getLatestDialog(); }
    // Reads the password back through AesPrefs, with an empty default when none is stored.
    static String pw() { return AesPrefs.getString(R.string.ENCRYPTION_PASSWORD, ""); }
    static String toast() { return ShadowToast.getTextOfLatestToast(); }

    <T extends Preference> T launch(int key) {
        // setup takes the activity through create, start and resume; idle then lets the fragment
        // commit and any dialog shown on open appear.
        act = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        idle();
        frag = (SettingsActivity.SettingsFragment) act.getSupportFragmentManager().findFragmentById(android.R.id.content);
        // Preference keys are string resources, so the resource id is resolved first; the
        // unchecked generic cast only fails at the caller's assignment.
        return frag.findPreference(act.getString(key));
    }

    CheckBoxPreference withClips() {
        // The two clips are added 10 ms apart so their times differ and "two" is the newer one.
        db.addClip("one", 0L);
        tick(10);
        db.addClip("two", 0L);
        return launch(R.string.ENCRYPTION);
    }

    // The same password field id is used whether the click turns encryption on or off, so one
    // helper serves both dialogs.
    static void answer(Preference p, String text, int button) {
        p.performClick();
        idle();
        AlertDialog d = latest();
        ((EditText) d.findViewById(R.id.et_set_password)).setText(text);
        d.getButton(button).performClick();
        idle();
    }

    void assertRows(boolean encrypted) {
        // true gives the rows as stored, newest first, so row 0 must be "two" and row 1 "one"; for
        // example, with encrypted false both contents must equal those strings, and with true both
        // must differ and carry a non-zero iv.
        List<ClipboardEntry> rows = db.getEntries(true);
        assertEquals(2, rows.size());
        for (int i = 0; i < 2; i++) {
            assertEquals(encrypted, !rows.get(i).content.equals(i == 0 ? "two" : "one"));
            if (encrypted) assertNotEquals(0L, rows.get(i).iv);
        }
    }

    @Test
    public void encryptionOnStoresPasswordAndEncryptsClips() {
        CheckBoxPreference p = withClips();
        // The first click on an unchecked box asks for a new password.
        answer(p, "pw", AlertDialog.BUTTON_POSITIVE);
        assertTrue(p.isChecked());
        assertEquals(act.getString(R.string.password_saved), toast());
        assertEquals("pw", pw());
        assertRows(true);
    }

    @Test
    public void encryptionOnCancelOrBlankChangesNothing() {
        CheckBoxPreference p = withClips();
        answer(p, "pw", AlertDialog.BUTTON_NEGATIVE);
        assertFalse(p.isChecked());
        // Two spaces count as blank: the invalid-input toast appears, no password is stored and
        // the rows stay plain.
        answer(p, "  ", AlertDialog.BUTTON_POSITIVE);
        assertEquals(act.getString(R.string.invalid_input), toast());
        assertEquals("", pw());
        assertRows(false);
    }

    @Test
    public void encryptionOffWrongThenRightPassword() {
        CheckBoxPreference p = withClips();
        answer(p, "pw", AlertDialog.BUTTON_POSITIVE);
        // Once encryption is on, a click asks for the current password; a wrong one keeps
        // everything encrypted, and the right one decrypts the rows, clears the password and
        // unchecks the box.
        answer(p, "nope", AlertDialog.BUTTON_POSITIVE);
        assertEquals(act.getString(R.string.wrong_password), toast());
        assertTrue(p.isChecked());
        assertRows(true);
        answer(p, "pw", AlertDialog.BUTTON_POSITIVE);
        assertRows(false);
        assertEquals("", pw());
        assertFalse(p.isChecked());
    }

    @Test
    public void encryptionResetDeletesClips() {
        CheckBoxPreference p = withClips();
        answer(p, "pw", AlertDialog.BUTTON_POSITIVE);
        // The neutral button resets without needing the password: it deletes every clip and turns
        // encryption off.
        answer(p, "", AlertDialog.BUTTON_NEUTRAL);
        assertEquals(0, db.getClipCount());
        assertFalse(p.isChecked());
        assertEquals("", pw());
    }

    @Test
    public void appInfoShownOnFirstTwoLaunchesOnly() {
        // Opening settings alone shows the app-info dialog, whose library text has URL spans and a
        // link movement method so its links can be tapped.
        launch(R.string.VERSION);
        AlertDialog d = latest();
        assertEquals(act.getString(R.string.app_name), shadowOf(d).getTitle().toString());
        TextView tv = d.findViewById(R.id.tv_lib_info);
        assertTrue(tv.getMovementMethod() instanceof LinkMovementMethod);
        assertTrue(((Spanned) tv.getText()).getSpans(0, tv.length(), URLSpan.class).length > 0);
        launch(R.string.VERSION);
        launch(R.string.VERSION);
        // The shown-dialog list grows across the three launches in this test, so a count of 2
        // means the third launch showed none.
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }

    // Holds the positive button for ms of Robolectric time between the down and up events, then
    // runs whatever the release posted.
    static void press(AlertDialog d, long ms) {
        d.getButton(AlertDialog.BUTTON_POSITIVE).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        tick(ms);
        d.getButton(AlertDialog.BUTTON_POSITIVE).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        idle();
    }

    @Test
    public void appInfoLongPressOpensAndroidId() {
        launch(R.string.VERSION);
        AlertDialog info = latest();
        // A 100 ms press just closes the dialog and opens nothing new, so latest() is still the
        // same dialog.
        press(info, 100);
        assertFalse(info.isShowing());
        assertSame(info, latest());
        // The dialog shows itself from its constructor.
        new AppInfoDialog(act);
        idle();
        info = latest();
        // A 5001 ms press closes the info dialog and opens the Android ID dialog instead.
        press(info, 5001);
        assertFalse(info.isShowing());
        assertNotNull(latest().findViewById(R.id.tv_dialog_android_id_id_info));
    }

    @Test
    public void androidIdIsSharedOnTap() {
        launch(R.string.VERSION);
        // A known ID is written to the shadow secure settings so the dialog's text can be checked
        // exactly.
        Settings.Secure.putString(act.getContentResolver(), Settings.Secure.ANDROID_ID, "abc123");
        new AndroidIdDialog(act);
        idle();
        Dialog d = latest();
        TextView tv = d.findViewById(R.id.tv_dialog_android_id_id_info);
        assertEquals("abc123", tv.getText().toString());
        tv.performClick();
        idle();
        // The tap starts a plain ACTION_SEND carrying the ID, not wrapped in a chooser, and closes
        // the dialog.
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, i.getAction());
        assertEquals("text/plain", i.getType());
        assertEquals("abc123", i.getStringExtra(Intent.EXTRA_TEXT));
        assertFalse(d.isShowing());
    }

    // n clicks 100 ms apart, which is the "quick" pace the toggle tests rely on.
    static void clicks(Preference p, int n) {
        for (int i = 0; i < n; i++) {
            p.performClick();
            tick(100);
        }
    }

    static boolean loved() { return AesPrefs.getBoolean(R.string.MADE_WITH_LOVE, false); }

    @Test
    public void sevenQuickVersionClicksToggleLove() {
        Preference v = launch(R.string.VERSION);
        // Seven clicks in about 700 ms turn the flag on, show a toast and change the app-info
        // title.
        clicks(v, 7);
        assertTrue(loved());
        assertEquals(act.getString(R.string.made_with_love), toast());
        new AppInfoDialog(act);
        idle();
        assertEquals(act.getString(R.string.michi) + " " + act.getString(R.string.loved_edition),
                shadowOf(latest()).getTitle().toString());
        clicks(v, 4);
        // After a pause of over a second, seven more quick clicks leave the flag on and the next
        // single click turns it off with the reset toast.
        tick(1001);
        clicks(v, 7);
        assertTrue(loved());
        clicks(v, 1);
        assertFalse(loved());
        assertEquals(act.getString(R.string.reset_made_with_love), toast());
    }

    @Test
    public void notesPostsName() throws Exception {
        // Port 0 lets the system choose a free port, which is then written into the notes URL
        // preference.
        NotesServer server = new NotesServer(0);
        try {
            AesPrefs.putString(R.string.NOTES_SERVER_URL, "http://127.0.0.1:" + server.port() + "/");
            launch(R.string.NOTES).performClick();
            idle();
            AlertDialog d = latest();
            ((EditText) d.findViewById(R.id.et_notes)).setText("Anna");
            d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // The post finishes off the main thread, so this waits up to 100 rounds of 100 ms
            // (about ten seconds), idling the looper each round in case callbacks are queued
            // there.
            for (int i = 0; i < 100 && server.names.isEmpty(); i++) {
                idle();
                Thread.sleep(100);
            }
            assertEquals(List.of("Anna"), server.names);
        } finally {
            server.server.stop(0);
        }
    }
}
