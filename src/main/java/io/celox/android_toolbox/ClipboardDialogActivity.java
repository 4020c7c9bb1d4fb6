/*
 * Builds the clip list screen. onCreate wires the views, an adapter over the shared clips list and
 * the database, a swipe listener and an outside-touch listener, then calls loadClipboard.
 * loadClipboard picks the lock state and fills the list. isLocked decides both which click
 * listener the lock button gets and whether entries are read as stored or decrypted. clips is the
 * one list the adapter shows, so it is refilled in place and the adapter is notified afterwards.
 */
package io.celox.android_toolbox;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.clips.ClipAdapter;
import app.swipe.SwipeDismissTouchListener;

import clipboard.ui.ActionClickListener;
import clipboard.ui.ClipboardAdapterListener;
import clipboard.ui.LockClickListener;
import clipboard.ui.TouchDelegateRunnable;
import clipboard.ui.TouchFinishListener;

import com.mikepenz.community_material_typeface_library.CommunityMaterial;
import com.mikepenz.iconics.IconicsDrawable;

import java.util.ArrayList;
import java.util.List;

import lib.commons.prefs.AesPrefs;
import toolbox.app.clipboard.database.ClipboardDatabase;
import toolbox.app.clipboard.model.ClipboardEntry;

/**
 * The clips as a dialog-like list: tap one to copy it, swipe it away to delete it, lock and
 * unlock them while a password is set. Touching outside the list closes the screen.
 */
public class ClipboardDialogActivity extends AppCompatActivity {

    public ClipboardDatabase clipDatabase;
    /**
     * Handed to ClipAdapter in onCreate; reloadClips refills this same list, so the adapter sees
     * new contents once notified.
     */
    public final List<ClipboardEntry> clips = new ArrayList<>();
    public RecyclerView recyclerView;
    public ImageView doneIcon;
    public ImageButton lockButton;
    public TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clipboard_dialog);
        clipDatabase = new ClipboardDatabase(this);
        recyclerView = findViewById(R.id.rv_clips);
        doneIcon = findViewById(R.id.iv_clips_done);
        lockButton = findViewById(R.id.ib_clips_lock);
        titleView = findViewById(R.id.tv_clips_title);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new ClipAdapter(this, clipDatabase, clips));
        // The swipe listener reports dismissed positions to ClipboardAdapterListener, which the
        // tests show deleting the clip and, after the last one, closing the screen 1500 ms later.
        recyclerView.addOnItemTouchListener(new SwipeDismissTouchListener(recyclerView, new ClipboardAdapterListener(this)));
        findViewById(R.id.clips_outside).setOnTouchListener(new TouchFinishListener(this));
        View header = findViewById(R.id.clips_header);
        // Posted to the header's queue so it runs after the header is attached and laid out, not
        // during onCreate.
        header.post(new TouchDelegateRunnable(this, lockButton, header));

        // Runs last because it uses lockButton and the adapter set above.
        loadClipboard();
    }

    /** Locked: a password is set and LOGOUT_TIME is not in the future, as ClipAdapter decides. */
    public boolean isLocked() {
        // With password "pw" and LOGOUT_TIME one minute ahead this is false; with LOGOUT_TIME
        // missing it reads 0 and is true. Without a password it is always false.
        return !AesPrefs.getString(R.string.ENCRYPTION_PASSWORD, "").isEmpty()
                && AesPrefs.getLong(R.string.LOGOUT_TIME, 0L) <= System.currentTimeMillis();
    }

    public void loadClipboard() {
        boolean passwordSet = !AesPrefs.getString(R.string.ENCRYPTION_PASSWORD, "").isEmpty();
        // The lock button is offered only while a password is set.
        lockButton.setVisibility(passwordSet ? View.VISIBLE : View.GONE);
        if (isLocked()) {
            onLocked();
        } else {
            unlock();
        }
        reloadClips();
        // The whole list was replaced, so the whole data set is reported changed.
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    /** Refills clips: as stored while locked, decrypted while unlocked. */
    public void reloadClips() {
        clips.clear();
        // Locked reads rows as stored, so encrypted clips show their ciphertext; unlocked decrypts
        // each row with the stored password. Without a password both read plain rows.
        clips.addAll(clipDatabase.getEntries(isLocked()));
        onClipsChanged();
    }

    public void onLocked() {
        lockButton.setImageDrawable(new IconicsDrawable(this, CommunityMaterial.Icon.cmd_lock).colorRes(R.color.dialog_icon).sizeDp(24));
        // In the tests, clicking in this state opens the password dialog.
        lockButton.setOnClickListener(new ActionClickListener(this));
    }

    public void unlock() {
        lockButton.setImageDrawable(new IconicsDrawable(this, CommunityMaterial.Icon.cmd_lock_open_outline).colorRes(R.color.dialog_icon).sizeDp(24));
        // In the tests, clicking in this state sets LOGOUT_TIME to 0 and shows "Clipboard locked".
        lockButton.setOnClickListener(new LockClickListener(this));
    }

    /** Keeps the title's count in step with the list. */
    public void onClipsChanged() {
        // The count is passed as a format argument, so three clips fill the title's placeholder
        // with 3.
        titleView.setText(getString(R.string.clips_title, clips.size()));
    }
}
