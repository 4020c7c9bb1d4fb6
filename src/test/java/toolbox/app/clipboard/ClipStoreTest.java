/*
 * Starts MainService under Robolectric and feeds it text through the system ClipboardManager. It
 * then checks what lands in the service's ClipboardDatabase: one row per distinct text with the
 * newest first, encrypted content when a password is set, and the notification's counts and
 * target. It also covers type detection from a URL's host, the preview's size and cut, and the
 * MAX_ITEMS cap dropping the oldest clip.
 */
package toolbox.app.clipboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Looper;

import io.celox.android_toolbox.ClipboardDialogActivity;
import io.celox.android_toolbox.MainService;
import io.celox.android_toolbox.R;

import java.time.Duration;
import java.util.List;

import lib.commons.prefs.AesPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import toolbox.app.clipboard.database.ClipboardDatabase;
import toolbox.app.clipboard.model.ClipboardEntry;
import toolbox.app.clipboard.model.ClipboardEntry.Type;

@RunWith(RobolectricTestRunner.class)
public class ClipStoreTest {

    /**
     * Only create runs, so every test depends on what onCreate sets up.
     */
    private final MainService service = Robolectric.buildService(MainService.class).create().get();

    private void copy(String text) {
        service.getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newPlainText("label", text));
        // Idling for a second runs the clipboard callbacks and any work delayed up to that long,
        // and moves the clock so each copy gets a later time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void copiedTextsAreStoredOnceNewestFirst() {
        copy("Hello world");
        copy("https://www.youtube.com/watch?v=x");
        copy("https://www.youtube.com/watch?v=x");

        // false gives decrypted content, true the stored form, as the encryption test below shows.
        List<ClipboardEntry> entries = service.clipDatabase.getEntries(false);
        assertEquals(2, entries.size());
        assertEquals("https://www.youtube.com/watch?v=x", entries.get(0).content);
        assertEquals(Type.YOUTUBE, entries.get(0).type);
        assertEquals(Type.TEXT, entries.get(1).type);
    }

    @Test
    public void withAPasswordACopiedTextIsStoredEncrypted() {
        AesPrefs.putString(R.string.ENCRYPTION_PASSWORD, "pw");
        copy("my secret");

        ClipboardEntry stored = service.clipDatabase.getEntries(true).get(0);
        assertNotEquals("my secret", stored.content);
        assertNotEquals(0L, stored.getIv());
        assertEquals("my secret", service.clipDatabase.getEntries(false).get(0).content);
    }

    @Test
    public void notificationCountsTheClips() {
        NotificationManager manager = service.getSystemService(NotificationManager.class);
        // The notification with id 1 exists right after create, showing the limit and two counts,
        // here both 0.
        assertEquals("Max: " + ClipboardDatabase.MAX_ITEMS + " | 0\tClips: 0",
                shadowOf(manager).getNotification(1).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        copy("one");
        copy("two");

        Notification notification = shadowOf(manager).getNotification(1);
        assertEquals("Max: " + ClipboardDatabase.MAX_ITEMS + " | 2\tClips: 2",
                notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(ClipboardDialogActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

        // With this flag set, the next update replaces the count text entirely.
        AesPrefs.putBoolean(R.string.MADE_WITH_LOVE, true);
        copy("three");
        assertEquals("Made with love for Michi",
                shadowOf(manager).getNotification(1).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void typeComesFromTheUrlsHost() {
        // A URL counts only when the clip is the URL, so text around it gives TEXT; unknown hosts
        // give LINK; "notyoutube.com" giving LINK shows that a host is not matched by suffix
        // alone.
        String[][] cases = {
                {"just some text", "TEXT"}, {"see https://example.org", "TEXT"}, {"https://example.org/a", "LINK"},
                {"https://drive.google.com/file/d/1", "GOOGLE_DRIVE"}, {"https://www.dropbox.com/s/x", "DROPBOX"},
                {"https://m.facebook.com/p", "FACEBOOK"}, {"https://www.instagram.com/p/x", "INSTAGRAM"},
                {"https://www.amazon.de/dp/1", "AMAZON"}, {"https://play.google.com/store/apps", "GOOGLE_PLAY"},
                {"https://www.xing.com/profile/x", "XING"}, {"http://youtu.be/x", "YOUTUBE"},
                {"https://open.spotify.com/track/x", "SPOTIFY"}, {"https://notyoutube.com/x", "LINK"}};
        for (String[] c : cases) {
            // The clip text is the failure message, so a failing row is named.
            assertEquals(c[0], Type.valueOf(c[1]), Type.of(c[0]));
        }
    }

    @Test
    public void previewIsSmallerForLongClipsAndCut() {
        String shortText = "short";
        // first is the preview's text size and second its text; past MAX_PREVIEW characters the
        // size shrinks and the text is cut to MAX_PREVIEW characters plus an ellipsis.
        String longText = "x".repeat(ClipboardEntry.MAX_PREVIEW + 50);
        float shortSize = new ClipboardEntry(1, shortText, 0, 0).getPreview().first;

        assertEquals(shortText, new ClipboardEntry(1, shortText, 0, 0).getPreview().second);
        assertTrue(new ClipboardEntry(1, longText, 0, 0).getPreview().first < shortSize);
        assertEquals("x".repeat(ClipboardEntry.MAX_PREVIEW) + "…", new ClipboardEntry(1, longText, 0, 0).getPreview().second);
    }

    @Test
    public void theLimitDropsTheOldest() {
        // Copies MAX_ITEMS + 1 clips, "clip 0" to "clip MAX_ITEMS"; the oldest, "clip 0", is
        // dropped, so the last and oldest row left is "clip 1".
        for (int i = 0; i <= ClipboardDatabase.MAX_ITEMS; i++) {
            copy("clip " + i);
        }
        List<ClipboardEntry> entries = service.clipDatabase.getEntries(false);
        assertEquals(ClipboardDatabase.MAX_ITEMS, entries.size());
        assertEquals("clip 1", entries.get(entries.size() - 1).content);
    }
}
