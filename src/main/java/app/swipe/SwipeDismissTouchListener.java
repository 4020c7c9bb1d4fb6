/*
 * Lets the user swipe RecyclerView rows sideways to dismiss them. Events from both interception
 * and onTouchEvent go to handleTouch. On down it picks the touched row, on move it drags and fades
 * the row, and on up it either slides the row off screen or springs it back. A slide-off ends in
 * SwipeEndListener, which calls dismissView to collapse the row's height. DismissEndListener then
 * reports the finished batch through DismissCallback. A scroll listener sets the paused flag, so
 * new gestures are ignored while the list is being dragged.
 */
package app.swipe;

import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SwipeDismissTouchListener implements RecyclerView.OnItemTouchListener {

    /**
     * Starts at 1 and is replaced by the list's width on any event while it is below 2, so the
     * width is read after layout.
     */
    public int viewWidth = 1;
    public RecyclerView recyclerView;
    public DismissCallback callback;

    public float downX;
    public float downY;

    public boolean swiping;
    public VelocityTracker velocityTracker;
    public int slopOffset;

    public int touchSlop;
    public int minFlingVelocity;
    public int maxFlingVelocity;

    public long animationDuration;

    public float deltaX;
    public float startAlpha;

    /**
     * Holds the rows collapsing in the current batch. pendingCount counts slides and collapses not
     * yet finished. lastPosition stops the same position from being dismissed twice until the
     * batch ends.
     */
    public List<PendingDismiss> pendingDismisses = new ArrayList<>();
    public int pendingCount = 0;
    public int lastPosition = -1;
    public int pendingPosition;

    public View swipingView;
    public boolean paused;

    public SwipeDismissTouchListener(RecyclerView recyclerView, DismissCallback callback) {
        ViewConfiguration vc = ViewConfiguration.get(recyclerView.getContext());
        this.touchSlop = vc.getScaledTouchSlop();
        // The fling floor is 16 times the platform minimum, so only a fast flick dismisses a row
        // that hasn't been dragged past half its width.
        this.minFlingVelocity = vc.getScaledMinimumFlingVelocity() * 16;
        this.maxFlingVelocity = vc.getScaledMaximumFlingVelocity();
        this.animationDuration = recyclerView.getContext().getResources().getInteger(android.R.integer.config_shortAnimTime);
        this.recyclerView = recyclerView;
        this.callback = callback;
        // The scroll listener keeps the paused flag in step with list dragging.
        this.recyclerView.setOnScrollListener(new SwipeScrollListener(this));
    }

    public final void dismissView(View view, int position) {
        // Saves the layout param height, which may be a size constant rather than pixels, so
        // DismissEndListener can restore it on the reused view.
        final ViewGroup.LayoutParams lp = view.getLayoutParams();
        final int originalHeight = lp.height;

        // Collapse the dismissed row before removing it
        ValueAnimator animator = ValueAnimator.ofInt(view.getHeight(), 1).setDuration(animationDuration);

        animator.addListener(new DismissEndListener(this, originalHeight));

        animator.addUpdateListener(new HeightUpdateListener(this, lp, view));

        pendingDismisses.add(new PendingDismiss(position, view));
        animator.start();
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        this.handleTouch(motionEvent);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    public final boolean handleTouch(MotionEvent event) {
        int x;

        if (viewWidth < 2) {
            viewWidth = recyclerView.getWidth();
        }

        switch(event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (paused) {
                    break;
                }

                // Raw screen coordinates minus the list's screen position give list-local
                // coordinates, which match the children's hit rectangles.
                Rect rect = new Rect();
                int childCount = recyclerView.getChildCount();

                int[] listViewCoordinates = new int[2];
                recyclerView.getLocationOnScreen(listViewCoordinates);

                x = (int) event.getRawX() - listViewCoordinates[0];
                int y = (int) event.getRawY() - listViewCoordinates[1];
                View child;
                swipingView = null;

                for(int i = 0; i < childCount; ++i) {
                    child = recyclerView.getChildAt(i);
                    child.getHitRect(rect);
                    if (rect.contains(x, y)) {
                        swipingView = child;
                        break;
                    }
                }

                // A row at the last dismissed position is ignored, so it can't be swiped again
                // while its batch is still collapsing. With no row under the finger no tracker is
                // made, so later move and up events do nothing.
                if (swipingView != null && (lastPosition != recyclerView.getChildAdapterPosition(swipingView))) {
                    startAlpha = swipingView.getAlpha();
                    downX = event.getRawX();
                    downY = event.getRawY();
                    pendingPosition = recyclerView.getChildAdapterPosition(swipingView);
                    callback.canSelect(pendingPosition);

                    velocityTracker = VelocityTracker.obtain();
                    velocityTracker.addMovement(event);
                }

                break;
            case MotionEvent.ACTION_MOVE:
                if ((velocityTracker != null) && !paused) {
                    velocityTracker.addMovement(event);
                    float deltaX = event.getRawX() - downX;
                    float deltaY = event.getRawY() - downY;

                    // Swiping starts once horizontal travel passes the touch slop and vertical
                    // travel is under half of it. Example: with slop 24, dx 30 and dy 10 qualify.
                    if (!swiping && Math.abs(deltaX) > touchSlop && Math.abs(deltaY) < Math.abs(deltaX) / 2.0F) {
                        swiping = true;
                        // Subtracting the slop keeps the row from jumping: with slop 24, dx 40
                        // moves it only 16 pixels.
                        slopOffset = deltaX > 0.0F ? touchSlop : -touchSlop;
                    }

                    if (swiping) {
                        swipingView.setTranslationX(deltaX - slopOffset);
                        // Alpha fades with distance and is clamped to the range 0 to startAlpha.
                        // With startAlpha 1 and width 1000, dx 300 gives 0.7 and dx 1200 gives 0.
                        swipingView.setAlpha(Math.max(0.0F, Math.min(startAlpha, startAlpha * (1.0F - Math.abs(deltaX) / viewWidth))));
                        // Returning true makes the list intercept, so the rest of the gesture
                        // comes through onTouchEvent instead of scrolling the list.
                        return true;
                    }

                    break;
                }

                return false;
            case MotionEvent.ACTION_UP:
                if (velocityTracker == null) {
                    break;
                }

                this.deltaX = event.getRawX() - downX;
                velocityTracker.addMovement(event);
                velocityTracker.computeCurrentVelocity(1000);

                float xVelocity = velocityTracker.getXVelocity();
                float absVelocityX = Math.abs(xVelocity);
                float absVelocityY = Math.abs(velocityTracker.getYVelocity());

                boolean dismiss = false;
                boolean dismissRight = false;

                // Dragging past half the width dismisses in the drag direction. The halving is
                // integer division, so a width of 1081 needs more than 540 pixels.
                if (Math.abs(this.deltaX) > viewWidth / 2 && swiping) {
                    dismiss = true;
                    dismissRight = this.deltaX > 0.0F;
                } else if (minFlingVelocity <= absVelocityX && absVelocityX <= maxFlingVelocity && absVelocityY < absVelocityX && swiping) {
                    // A fling only dismisses when it goes the same way as the drag
                    dismiss = (xVelocity < 0.0F == this.deltaX < 0.0F);
                    dismissRight = velocityTracker.getXVelocity() > 0.0F;
                }

                // A row is dismissed only when it has a position and isn't the one already being
                // dismissed.
                if (dismiss && pendingPosition != lastPosition && pendingPosition != -1) {
                    View downView = swipingView;

                    // Counted now, before the slide ends, so a batch can't complete while this row
                    // is still sliding.
                    ++pendingCount;
                    lastPosition = pendingPosition;

                    downView.animate().translationX(dismissRight ? viewWidth : -viewWidth)
                            .alpha(0.0F)
                            .setDuration(animationDuration)
                            .setListener(new SwipeEndListener(this, downView, pendingPosition));

                } else {

                    swipingView.animate()
                            .translationX(0.0F)
                            .alpha(startAlpha)
                            .setDuration(animationDuration)
                            .setListener(null);

                }

                // Returns the tracker to the pool and clears the gesture state, so the next down
                // starts fresh.
                velocityTracker.recycle();
                velocityTracker = null;
                downX = 0.0F;
                downY = 0.0F;
                swipingView = null;
                pendingPosition = -1;
                swiping = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                // Without a tracker, this case falls through to the default and returns false.
                if (velocityTracker != null) {
                    if (swipingView != null && swiping) {
                        swipingView.animate().translationX(0.0F).alpha(startAlpha).setDuration(animationDuration).setListener(null);
                    }

                    velocityTracker.recycle();
                    velocityTracker = null;
                    downX = 0.0F;
                    downY = 0.0F;
                    swipingView = null;
                    pendingPosition = -1;
                    swiping = false;
                    break;
                }
            default:
                return false;
        }

        return false;
    }

    /**
     * canSelect hears of each row a touch goes down on; onDismiss gets the positions of a finished
     * batch, highest first.
     */
    public interface DismissCallback {
        boolean canSelect(int position);

        void onDismiss(RecyclerView recyclerView, int[] positions);
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        return this.handleTouch(motionEvent);
    }

    /**
     * Pairs a dismissed position with its view, which DismissEndListener restores after the batch.
     */
    class PendingDismiss implements Comparable<PendingDismiss> {

        public int position;
        public View view;

        public PendingDismiss(int position, View view) {
            this.position = position;
            this.view = view;
        }

        // Sorts by descending position
        @Override
        public int compareTo(PendingDismiss other) {
            return other.position - this.position;
        }
    }

}
