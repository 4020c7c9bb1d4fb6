package app.clips;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;

import c.b.a.a.b.b.d_2;

import io.celox.android_toolbox.R;

/**
 * Handles a tap on one clip card; the unlocked flag is fixed when the row is bound.
 */
public class CopyClickListener implements View.OnClickListener {

    public final ClipAdapter adapter;
    public final boolean unlocked;
    public final ClipAdapter.ClipViewHolder holder;

    public CopyClickListener(ClipAdapter clipAdapter, boolean unlocked, ClipAdapter.ClipViewHolder holder) {
        this.adapter = clipAdapter;
        this.unlocked = unlocked;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Locked rows only show a message; nothing is deleted or copied.
        if (unlocked) {
            adapter.repository.delete(adapter.clips.get(this.holder.c()).id);
            String text = adapter.clips.get(this.holder.c()).text;
            ((ClipboardManager) c.e.b.a_2.a.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("label", text));
            d_2.d(this.adapter.activity.getString(R.string.copied_to_clipboard));
            this.adapter.activity.finish();
        } else {
            d_2.d(this.adapter.activity.getString(R.string.encrypted_text_cant_be_copied));
        }
    }
}
