/*
 * Feeds RecyclerView scroll state into the touch listener's paused flag, which makes new down and
 * move events be ignored. Settling and idle states clear the flag.
 */
package app.swipe;

import androidx.recyclerview.widget.RecyclerView;

public class SwipeScrollListener extends RecyclerView.OnScrollListener {

    public final SwipeDismissTouchListener owner;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

    }

    public SwipeScrollListener(SwipeDismissTouchListener swipeDismissTouchListener) {
        this.owner = swipeDismissTouchListener;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Swiping is paused while the user drags the list
        owner.paused = newState == RecyclerView.SCROLL_STATE_DRAGGING;
    }
}
