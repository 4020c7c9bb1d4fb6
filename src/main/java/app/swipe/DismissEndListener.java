/*
 * Runs when a row's collapse animation ends. Once the last pending row of a batch has finished, it
 * reports the batch and resets the rows. It works directly on the touch listener's pending list,
 * counter and position fields.
 */
package app.swipe;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import java.util.Collections;

public class DismissEndListener extends AnimatorListenerAdapter {

    public final SwipeDismissTouchListener owner;
    public final int height;

    public DismissEndListener(SwipeDismissTouchListener swipeDismissTouchListener, int height) {
        this.owner = swipeDismissTouchListener;
        this.height = height;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        --owner.pendingCount;
        // Rows that finish earlier only decrement the counter. The callback waits for the last
        // one, so rows swiped in quick succession are reported together.
        if (owner.pendingCount == 0) {
            // Descending order: pending rows 2 and 5 give [5, 2], so removing 5 first leaves
            // position 2 still valid.
            Collections.sort(owner.pendingDismisses);

            int[] dismissPositions = new int[owner.pendingDismisses.size()];

            for (int i = owner.pendingDismisses.size() - 1; i >= 0; --i) {
                dismissPositions[i] = owner.pendingDismisses.get(i).position;
            }

            owner.callback.onDismiss(owner.recyclerView, dismissPositions);

            owner.pendingPosition = -1;

            // Views get back their starting alpha, zero offset and original layout height, because
            // the list may reuse them for other rows.
            for(SwipeDismissTouchListener.PendingDismiss pendingDismiss : owner.pendingDismisses) {
                pendingDismiss.view.setAlpha(owner.startAlpha);
                pendingDismiss.view.setTranslationX(0.0F);
                ViewGroup.LayoutParams layoutParams = pendingDismiss.view.getLayoutParams();
                layoutParams.height = this.height;
                pendingDismiss.view.setLayoutParams(layoutParams);
            }

            // Cancel the current gesture so the list resets its touch state
            long now = SystemClock.uptimeMillis();
            MotionEvent cancelEvent = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0.0F, 0.0F, 0);
            owner.recyclerView.dispatchTouchEvent(cancelEvent);
            owner.pendingDismisses.clear();
            owner.lastPosition = -1;
        }
    }
}
