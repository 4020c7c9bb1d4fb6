package toolbox.app.clipboard.model;

import android.net.Uri;
import android.util.Pair;

import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * One stored clip. content is the text as read from the store: plain, decrypted, or still
 * encrypted when the entries were read as stored.
 */
public class ClipboardEntry {

    /**
     * Each URL kind is told by its host: the given domain or one of its subdomains.
     */
    public enum Type {
        TEXT(null),
        LINK(null),
        GOOGLE_DRIVE("(drive|docs)\\.google\\.com"),
        DROPBOX("dropbox\\.com|db\\.tt"),
        FACEBOOK("facebook\\.com|fb\\.com|fb\\.me"),
        INSTAGRAM("instagram\\.com"),
        AMAZON("amazon\\.[a-z.]+|amzn\\.to"),
        GOOGLE_PLAY("play\\.google\\.com"),
        XING("xing\\.com"),
        YOUTUBE("youtube\\.com|youtu\\.be"),
        SPOTIFY("spotify\\.com|spotify\\.link");

        public final String hosts;

        Type(String hosts) {
            this.hosts = hosts;
        }

        public static Type of(String content) {
            String text = content.trim();
            if (!text.matches("(?is)https?://\\S+")) {
                return TEXT;
            }
            String host = Uri.parse(text).getHost();
            host = host == null ? "" : host.toLowerCase(Locale.ROOT);
            for (Type type : values()) {
                if (type.hosts != null && host.matches("(.+\\.)?(" + type.hosts + ")")) {
                    return type;
                }
            }
            return LINK;
        }
    }

    /** Clips up to this length show in the large size, up to LONG_CLIP in the medium one. */
    public static final int SHORT_CLIP = 40;
    public static final int LONG_CLIP = 160;
    /** Longer clips are cut to this length in the preview. */
    public static final int MAX_PREVIEW = 300;

    public final long id;
    public final String content;
    public final long iv;
    public final long timestamp;
    public final Type type;

    public ClipboardEntry(long id, String content, long iv, long timestamp) {
        this.id = id;
        this.content = content;
        this.iv = iv;
        this.timestamp = timestamp;
        this.type = Type.of(content);
    }

    public long getIv() {
        return iv;
    }

    /**
     * The text size in sp and the text to show: smaller for longer clips, cut with an ellipsis past
     * MAX_PREVIEW characters.
     */
    public Pair<Float, String> getPreview() {
        int length = content.length();
        float size = length <= SHORT_CLIP ? 18f : length <= LONG_CLIP ? 15f : 12f;
        String text = length <= MAX_PREVIEW ? content : content.substring(0, MAX_PREVIEW) + "…";
        return new Pair<>(size, text);
    }

    public String getDate() {
        return DateFormat.getDateInstance(DateFormat.MEDIUM).format(new Date(timestamp));
    }

    public String getTime() {
        return DateFormat.getTimeInstance(DateFormat.SHORT).format(new Date(timestamp));
    }
}
