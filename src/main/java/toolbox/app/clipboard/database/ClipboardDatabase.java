package toolbox.app.clipboard.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import io.celox.android_toolbox.R;

import java.util.ArrayList;
import java.util.List;

import lib.commons.prefs.AesPrefs;
import lib.toolkit.android.common.util.helper.Utils;
import toolbox.app.clipboard.model.ClipboardEntry;

/**
 * The stored clips: content (plain or encrypted), iv (0 for plain text) and ts, when the clip was
 * copied in ms.
 */
public class ClipboardDatabase extends SQLiteOpenHelper {

    /** At most this many clips are kept; the oldest go first. */
    public static final int MAX_ITEMS = 20;

    public ClipboardDatabase(Context context) {
        super(context, "clipboard.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE tbl_clipboard (id INTEGER PRIMARY KEY AUTOINCREMENT, content TEXT NOT NULL, "
                + "iv INTEGER NOT NULL DEFAULT 0, ts INTEGER NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS tbl_clipboard");
        onCreate(db);
    }

    /**
     * Newest first. asStored gives the rows as they are stored; otherwise each is decrypted with
     * the stored ENCRYPTION_PASSWORD when one is set.
     */
    public List<ClipboardEntry> getEntries(boolean asStored) {
        String password = asStored ? "" : AesPrefs.getString(R.string.ENCRYPTION_PASSWORD, "");
        List<ClipboardEntry> entries = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().query("tbl_clipboard", new String[]{"id", "content", "iv", "ts"},
                null, null, null, null, "ts DESC, id DESC")) {
            while (cursor.moveToNext()) {
                String content = cursor.getString(1);
                if (!password.isEmpty()) {
                    content = Utils.decrypt(password, content, cursor.getLong(2));
                }
                entries.add(new ClipboardEntry(cursor.getLong(0), content, cursor.getLong(2), cursor.getLong(3)));
            }
        }
        return entries;
    }

    /**
     * Adds a clip copied now, then drops the oldest beyond MAX_ITEMS.
     */
    public void addClip(String content, long iv) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("content", content);
        values.put("iv", iv);
        values.put("ts", System.currentTimeMillis());
        db.insert("tbl_clipboard", null, values);
        db.execSQL("DELETE FROM tbl_clipboard WHERE id NOT IN "
                + "(SELECT id FROM tbl_clipboard ORDER BY ts DESC, id DESC LIMIT ?)", new Object[]{MAX_ITEMS});
    }

    public void deleteClip(long id) {
        getWritableDatabase().delete("tbl_clipboard", "id = ?", new String[]{String.valueOf(id)});
    }

    public int getClipCount() {
        return (int) DatabaseUtils.queryNumEntries(getReadableDatabase(), "tbl_clipboard");
    }
}
