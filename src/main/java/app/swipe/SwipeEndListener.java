/*
 * Chains the slide-off animation to the collapse. When a swiped row has slid off screen, it passes
 * the row's view and position to dismissView, which starts shrinking its height.
 */
package app.swipe;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class SwipeEndListener extends AnimatorListenerAdapter {

    public final SwipeDismissTouchListener owner;
    public final View view;
    public final int position;

    public SwipeEndListener(SwipeDismissTouchListener swipeDismissTouchListener, View view, int position) {
        this.owner = swipeDismissTouchListener;
        this.view = view;
        this.position = position;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        owner.dismissView(view, position);
    }
}
