/*
 * Robolectric tests that drive ClipboardDialogActivity against the ClipboardDatabase of the test
 * application. Helpers seed clips, advance the main looper, lay out the RecyclerView so view
 * holders exist, and read the latest toast and the clipboard. The tests cover order and dates, tap
 * to copy, swipe deletion and the delayed close, locking, password entry, outside touch, the
 * dialog's progress buckets and the swipe distance threshold. Encrypted clips use password "pw"
 * and iv 7, so the expected ciphertext can be computed with Utils.encrypt.
 */
package io.celox.android_toolbox;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static android.view.View.MeasureSpec.*;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import app.clipboard.dialog.EnterPasswordDialog;
import app.clips.ClipAdapter;
import app.swipe.SwipeDismissTouchListener;
import clipboard.ui.ClipboardAdapterListener;
import java.time.Duration;
import java.util.List;
import lib.commons.prefs.AesPrefs;
import lib.toolkit.android.common.util.helper.Utils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import toolbox.app.clipboard.database.ClipboardDatabase;
import toolbox.app.clipboard.model.ClipboardEntry;

@RunWith(RobolectricTestRunner.class)
public class ClipboardScreenTest {

    /**
     * Opens clipboard.db, the same file the activity's own ClipboardDatabase opens, so seeded rows
     * appear on screen.
     */
    private final ClipboardDatabase db = new ClipboardDatabase(RuntimeEnvironment.getApplication());

    private void add(String text, long iv) {
        // iv 0 stores plain text; any other iv stores the text encrypted with "pw".
        db.addClip(iv == 0 ? text : Utils.encrypt("pw", text, iv), iv);
    }

    private static void idle(long ms) {
        // Runs main-looper tasks due within ms, including posted and delayed work.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static ClipboardDialogActivity start() {
        // setup runs create, start and resume, so loadClipboard has already filled the list.
        return Robolectric.buildActivity(ClipboardDialogActivity.class).setup().get();
    }

    private static ClipAdapter.ClipViewHolder card(ClipboardDialogActivity a, int pos) {
        idle(0);
        // A fixed 1080 by 1920 layout makes the RecyclerView create holders; without it the lookup
        // below finds none.
        a.recyclerView.measure(makeMeasureSpec(1080, EXACTLY), makeMeasureSpec(1920, EXACTLY));
        a.recyclerView.layout(0, 0, 1080, 1920);
        return (ClipAdapter.ClipViewHolder) a.recyclerView.findViewHolderForAdapterPosition(pos);
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static ClipboardManager clipboard() {
        return RuntimeEnvironment.getApplication().getSystemService(ClipboardManager.class);
    }

    private String secretClip(boolean unlocked) {
        AesPrefs.putString(R.string.ENCRYPTION_PASSWORD, "pw");
        // The unlocked case sets LOGOUT_TIME one minute ahead. Otherwise the key stays missing,
        // reads as 0, and the screen starts locked.
        if (unlocked) AesPrefs.putLong(R.string.LOGOUT_TIME, System.currentTimeMillis() + 60_000);
        add("secret", 7L);
        // The same password and iv give the same ciphertext, so this matches the stored row.
        return Utils.encrypt("pw", "secret", 7L);
    }

    private static void assertCard(ClipboardDialogActivity a, String text, boolean monaco) {
        TextView tv = card(a, 0).textView;
        assertEquals(text, tv.getText().toString());
        // The tests treat a non-default typeface as the mark of encrypted text.
        assertEquals(monaco, tv.getTypeface() != Typeface.DEFAULT);
    }

    @Test
    public void listShowsNewestFirstWithDateAndTime() {
        String[] texts = {"plain text", "https://example.org/a", "https://open.spotify.com/track/x"};
        // Clips are added in order and shown newest first, so position i holds texts[2 - i];
        // position 0 is the Spotify link.
        for (String t : texts) add(t, 0);
        ClipboardDialogActivity a = start();
        card(a, 0);
        assertEquals(3, a.recyclerView.getChildCount());
        List<ClipboardEntry> stored = db.getEntries(true);
        for (int i = 0; i < 3; i++) {
            ClipAdapter.ClipViewHolder h = card(a, i);
            assertEquals(texts[2 - i], h.textView.getText().toString());
            // The expected date and time come from the stored entries, so the check does not
            // depend on locale or time zone.
            assertEquals(stored.get(i).getDate(), h.dateView.getText().toString());
            assertEquals(stored.get(i).getTime(), h.timeView.getText().toString());
        }
    }

    @Test
    public void tapCopiesRemovesAndFinishes() {
        add("one", 0);
        add("two", 0);
        ClipboardDialogActivity a = start();
        // Tapping the newest clip, "two", copies it, removes it, toasts and closes the screen.
        card(a, 0).cardContainer.performClick();
        assertEquals("two", clipboard().getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(1, db.getClipCount());
        assertEquals("one", db.getEntries(true).get(0).content);
        assertEquals("Copied to clipboard", toast());
        assertTrue(a.isFinishing());
    }

    @Test
    public void swipeDeletesAndLastOneClosesLater() {
        add("one", 0);
        add("two", 0);
        ClipboardDialogActivity a = start();
        ClipboardAdapterListener l = new ClipboardAdapterListener(a);
        // Calls the listener directly, skipping the swipe gesture.
        l.onDismiss(a.recyclerView, new int[]{0});
        assertEquals("one", db.getEntries(true).get(0).content);
        assertEquals(1, a.recyclerView.getAdapter().getItemCount());
        assertNotEquals(View.VISIBLE, a.doneIcon.getVisibility());
        l.onDismiss(a.recyclerView, new int[]{0});
        assertEquals(0, db.getClipCount());
        assertEquals(View.VISIBLE, a.doneIcon.getVisibility());
        // The screen closes 1500 ms after the last clip goes: not at 1499 ms, but one ms later.
        idle(1499);
        assertFalse(a.isFinishing());
        idle(1);
        assertTrue(a.isFinishing());
    }

    @Test
    public void lockShowsStoredTextAndBlocksCopy() {
        String enc = secretClip(true);
        ClipboardDialogActivity a = start();
        assertCard(a, "secret", false);
        a.lockButton.performClick();
        // The default of -1 tells a stored 0 apart from a missing key.
        assertEquals(0L, AesPrefs.getLong(R.string.LOGOUT_TIME, -1L));
        assertEquals("Clipboard locked", toast());
        assertCard(a, enc, true);
        // A locked card cannot be copied: the clipboard stays empty, the clip stays and the screen
        // stays open.
        card(a, 0).cardContainer.performClick();
        assertEquals("Encrypted text can't be copied", toast());
        assertFalse(clipboard().hasPrimaryClip());
        assertEquals(1, db.getClipCount());
        assertFalse(a.isFinishing());
    }

    private static void enter(ClipboardDialogActivity a, String password) {
        a.lockButton.performClick();
        idle(0);
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button starts disabled and must be enabled by the edits below.
        assertFalse(d.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled());
        ((SeekBar) d.findViewById(R.id.seekBar)).setProgress(50);
        assertEquals("Remember for 15 minutes",
                ((TextView) d.findViewById(R.id.tv_password_expiration_time)).getText().toString());
        EditText et = d.findViewById(R.id.et_enter_password);
        et.setText(password + "x");
        // Typing one extra character and deleting it leaves the field equal to password after two
        // text changes.
        et.getText().delete(password.length(), password.length() + 1);
        assertTrue(d.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled());
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
    }

    @Test
    public void unlockChecksPassword() {
        String enc = secretClip(false);
        ClipboardDialogActivity a = start();
        assertCard(a, enc, true);
        enter(a, "wrong");
        assertEquals("Wrong password", toast());
        assertTrue(a.isLocked());
        // Blank input is rejected with its own toast, apart from a wrong password, and both leave
        // the screen locked.
        enter(a, "   ");
        assertEquals("Invalid input", toast());
        assertTrue(a.isLocked());
        enter(a, "pw");
        // LOGOUT_TIME must land within one second of now plus 15 minutes.
        assertEquals(System.currentTimeMillis() + 15 * 60_000, AesPrefs.getLong(R.string.LOGOUT_TIME, 0L), 1000);
        assertEquals(50L, AesPrefs.getLong(R.string.LAST_PROGRESS_LOCK_TIME, 0L));
        assertFalse(a.isLocked());
        assertCard(a, "secret", false);
    }

    @Test
    public void touchOutsideFinishes() {
        ClipboardDialogActivity a = start();
        a.findViewById(R.id.clips_outside).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertTrue(a.isFinishing());
    }

    @Test
    public void progressBucketsMapToMinutes() {
        EnterPasswordDialog d = new EnterPasswordDialog(start());
        int[] progress = {-5, 20, 21, 40, 41, 60, 61, 80, 81, 100};
        // Buckets have 20 steps: -5 and 20 give 0, 21 and 40 give 1, and so on up to 81 and 100,
        // which give 4.
        for (int i = 0; i < 10; i++) assertEquals(i / 2, d.progressToIndex(progress[i]));
        // Index 5 and index -1 both map to 1 minute.
        int[] minutes = {1, 5, 15, 30, 60, 1};
        for (int i = 0; i < minutes.length; i++) assertEquals(minutes[i], d.indexToMinutes(i));
        assertEquals(1, d.indexToMinutes(-1));
    }

    private static void drag(SwipeDismissTouchListener s, View child, int dx) {
        int[] loc = new int[2];
        s.recyclerView.getLocationOnScreen(loc);
        // The touch point is 10 px inside the card's left edge, at its vertical middle, in screen
        // coordinates.
        float x = loc[0] + child.getLeft() + 10, y = loc[1] + child.getTop() + child.getHeight() / 2f;
        s.handleTouch(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        // Events one second apart keep the speed low, so distance alone decides the swipe.
        s.handleTouch(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_MOVE, x + dx, y, 0));
        s.handleTouch(MotionEvent.obtain(0, 2000, MotionEvent.ACTION_UP, x + dx, y, 0));
    }

    @Test
    public void swipeDismissesOnlyPastHalfTheWidth() {
        add("one", 0);
        add("two", 0);
        ClipboardDialogActivity a = start();
        View child = card(a, 0).itemView;
        SwipeDismissTouchListener s = new SwipeDismissTouchListener(a.recyclerView, new ClipboardAdapterListener(a));
        // 300 px is under half of the 1080 px width, so nothing is pending and the card springs
        // back to 0.
        drag(s, child, 300);
        assertEquals(0, s.pendingCount);
        idle(1000);
        assertEquals(2, db.getClipCount());
        assertEquals(0f, child.getTranslationX(), 0.01f);
        // 700 px is past the 540 px half width, so position 0 is queued and deleted after the
        // animation, leaving "one".
        drag(s, child, 700);
        assertEquals(1, s.pendingCount);
        assertEquals(0, s.lastPosition);
        idle(1000);
        assertEquals(0, s.pendingCount);
        assertEquals("one", db.getEntries(true).get(0).content);
    }
}
