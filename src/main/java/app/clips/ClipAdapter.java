/*
 * Binds clipboard entries to card rows in a RecyclerView, one card per entry. Each bind first
 * works out from stored preferences whether clips are readable. That one flag picks the row's
 * icon, its font and how the attached click listener behaves. The adapter holds the activity and
 * the database so the click listener can reach them through its fields. The list is held by
 * reference, and its size is the item count.
 */
package app.clips;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import com.mikepenz.community_material_typeface_library.CommunityMaterial;
import com.mikepenz.iconics.IconicsDrawable;

import toolbox.app.clipboard.database.ClipboardDatabase;
import toolbox.app.clipboard.model.ClipboardEntry;

import io.celox.android_toolbox.R;

import lib.commons.prefs.AesPrefs;

import java.util.List;

public class ClipAdapter extends RecyclerView.Adapter<ClipAdapter.ClipViewHolder> {

    /**
     * Read by the click listener to resolve strings and to finish the screen after a copy.
     */
    public AppCompatActivity activity;
    public ClipboardDatabase repository;
    /**
     * Shared with the click listener, which looks up entries by the holder's adapter position.
     */
    public List<ClipboardEntry> clips;

    @Override
    public int getItemCount() {
        return clips.size();
    }

    @Override
    public void onBindViewHolder(ClipViewHolder holder, int position) {
        IconicsDrawable drawable;
        // Clips are readable unless a password is set and the login has expired
        boolean unlocked = true;

        // An empty stored password means no encryption, so rows stay unlocked whatever the logout
        // time.
        if (!AesPrefs.getString(R.string.ENCRYPTION_PASSWORD, "").equals("")) {
            // Rows lock once the stored logout time is at or before now. With a password set and
            // no logout time stored, the 0 default locks every row.
            if (AesPrefs.getLong(R.string.LOGOUT_TIME, 0L) <= System.currentTimeMillis()) {
                unlocked = false;
            }
        }

        ClipboardEntry.Type type = clips.get(holder.getAdapterPosition()).type;

        // A locked row shows the same help icon whatever its entry type is.
        if (!unlocked) {
            drawable = new IconicsDrawable(activity, CommunityMaterial.Icon.cmd_help);
        } else {
            // TEXT gets the text icon, as the default.
            switch (type) {
                case LINK:
                    drawable = new IconicsDrawable(activity, CommunityMaterial.Icon.cmd_link);
                    break;
                case GOOGLE_DRIVE:
                    drawable = new IconicsDrawable(activity, CommunityMaterial.Icon.cmd_google_drive);
                    break;
                case DROPBOX:
                    drawable = new IconicsDrawable(activity, CommunityMaterial.Icon.cmd_dropbox);
                    break;
                case FACEBOOK:
                    drawable = new IconicsDrawable(activity, CommunityMaterial.Icon.cmd_facebook);
                    break;
                case INSTAGRAM:
                    drawable = new IconicsDrawable(activity, CommunityMaterial.Icon.cmd_instagram);
                    break;
                case AMAZON:
                    drawable = new IconicsDrawable(activity, CommunityMaterial.Icon.cmd_amazon);
                    break;
                case GOOGLE_PLAY:
                    drawable = new IconicsDrawable(activity, CommunityMaterial.Icon.cmd_google_play);
                    break;
                case XING:
                    drawable = new IconicsDrawable(activity, CommunityMaterial.Icon.cmd_xing);
                    break;
                case YOUTUBE:
                    drawable = new IconicsDrawable(activity, CommunityMaterial.Icon.cmd_youtube_play);
                    break;
                case SPOTIFY:
                    drawable = new IconicsDrawable(activity, CommunityMaterial.Icon.cmd_spotify);
                    break;
                default:
                    drawable = new IconicsDrawable(activity, CommunityMaterial.Icon.cmd_message_text_outline);
                    break;
            }
        }

        // Every icon, locked or not, gets the same color and a 24 dp size before it is put on the
        // image view.
        drawable.colorRes(R.color.clip_type_icon);
        drawable.sizeDp(24);
        holder.icon.setImageDrawable(drawable);

        // The entry's preview pair supplies the text size as its first element and the preview
        // text as its second.
        holder.textView.setTextSize(clips.get(holder.getAdapterPosition()).getPreview().first);
        holder.textView.setText(clips.get(holder.getAdapterPosition()).getPreview().second);
        holder.dateView.setText(clips.get(holder.getAdapterPosition()).getDate());
        holder.timeView.setText(clips.get(holder.getAdapterPosition()).getTime());

        Typeface typeface;

        // Locked rows switch the text, date and time to a font loaded from the app's assets on
        // each bind. Unlocked rows use the default typeface, which also resets a recycled holder
        // that last showed a locked row.
        if (unlocked) {
            typeface = Typeface.DEFAULT;
        } else {
            typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/monaco.ttf");
        }

        holder.textView.setTypeface(typeface);
        holder.dateView.setTypeface(typeface);
        holder.timeView.setTypeface(typeface);

        // A new listener is attached on every bind and captures this bind's unlocked flag. A row
        // bound while locked stays locked on tap until it is bound again.
        holder.cardContainer.setOnClickListener(new CopyClickListener(this, unlocked, holder));
    }

    @Override
    public ClipViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_clip_data, parent, false);
        return new ClipViewHolder(v);
    }

    public ClipAdapter(AppCompatActivity activity, ClipboardDatabase repository, List<ClipboardEntry> clips) {
        this.activity = activity;
        this.repository = repository;
        this.clips = clips;
    }

    /**
     * Caches the card's child views once per inflated layout, so binding doesn't repeat the id
     * lookups.
     */
    public class ClipViewHolder extends RecyclerView.ViewHolder {
        public CardView cardContainer;
        public ImageView icon;
        public TextView textView;
        public TextView dateView;
        public TextView timeView;

        public ClipViewHolder(View v) {
            super(v);
            this.cardContainer = v.findViewById(R.id.clip_data_card_container);
            this.icon = v.findViewById(R.id.iv_clip_data_card_icon);
            this.textView = v.findViewById(R.id.tv_card_clip_data_text);
            this.dateView = v.findViewById(R.id.tv_clip_data_created_date);
            this.timeView = v.findViewById(R.id.tv_clip_data_created_time);
        }
    }
}
