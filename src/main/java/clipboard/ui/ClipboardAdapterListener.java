/*
 * Handles swipe-to-dismiss on the clip list. Each dismissed position is deleted from the clip
 * database and from the activity's in-memory list, then the adapter is refreshed and the activity
 * is told the clips changed. Once the list is empty, a check mark fades in and FinishTask closes
 * the activity after a delay.
 */
package clipboard.ui;

import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import androidx.recyclerview.widget.RecyclerView;

import app.swipe.SwipeDismissTouchListener;

import com.mikepenz.community_material_typeface_library.CommunityMaterial;
import com.mikepenz.iconics.IconicsDrawable;

import io.celox.android_toolbox.ClipboardDialogActivity;
import io.celox.android_toolbox.R;

import java.util.Objects;
import java.util.concurrent.FutureTask;

public class ClipboardAdapterListener implements SwipeDismissTouchListener.DismissCallback {
    public final ClipboardDialogActivity activity;

    public ClipboardAdapterListener(ClipboardDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean canSelect(int position) {
        // Every row may be swiped away; no position is excluded.
        return true;
    }

    @Override
    public final void onDismiss(RecyclerView recyclerView, int[] positions) {
        for (int position : positions) {
            // The clip id has to be read here, before the list entry is removed on the next line,
            // or the lookup would land on a different clip.
            activity.clipDatabase.deleteClip(activity.clips.get(position).id);
            activity.clips.remove(position);
            Objects.requireNonNull(recyclerView.getAdapter()).notifyDataSetChanged();
            activity.onClipsChanged();
            if (activity.clips.size() == 0) {
                // Last clip removed: fade in a check mark, then close the dialog
                IconicsDrawable icon = new IconicsDrawable(activity, CommunityMaterial.Icon.cmd_check);
                icon.colorRes(R.color.sa_teal);
                icon.sizeDp(64);
                activity.doneIcon.setVisibility(View.VISIBLE);
                activity.doneIcon.setImageDrawable(icon);
                Animation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
                alphaAnimation.setDuration(600L);
                alphaAnimation.setStartOffset(0L);
                alphaAnimation.setFillEnabled(true);
                alphaAnimation.setFillAfter(true);
                activity.doneIcon.startAnimation(alphaAnimation);
                FinishTask finishTask = new FinishTask(this);
                // The 1500 ms delay outlasts the 600 ms fade, so the check mark stays fully shown
                // for a moment before the activity finishes. Wrapping the task in a FutureTask
                // turns it into the Runnable the Handler needs.
                new Handler().postDelayed(new FutureTask<Object>(finishTask), 1500L);
            }
        }
    }
}
