/*
 * Handles a tap on a clip card. For an unlocked row it deletes the entry from the database, puts
 * the entry's text on the system clipboard, shows a confirmation and closes the activity. For a
 * locked row it only shows a message that encrypted text can't be copied.
 */
package app.clips;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import common.support.android.app.base.util.AppUtils;

import io.celox.android_toolbox.R;

import lib.commons.core.ContextProvider;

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
        if (unlocked) {
            // The entry is found by the holder's current adapter position, read from the adapter's
            // shared list.
            adapter.repository.deleteClip(adapter.clips.get(this.holder.getAdapterPosition()).id);
            String text = adapter.clips.get(this.holder.getAdapterPosition()).content;
            ((ClipboardManager) ContextProvider.context.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("label", text));
            AppUtils.showMessage(this.adapter.activity.getString(R.string.copied_to_clipboard));
            this.adapter.activity.finish();
        } else {
            AppUtils.showMessage(this.adapter.activity.getString(R.string.encrypted_text_cant_be_copied));
        }
    }
}
