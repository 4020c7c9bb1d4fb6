/*
 * Applies each animated integer from the collapse animation as the view's layout height. It
 * re-sets the layout params so the row shrinks frame by frame.
 */
package app.swipe;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

public class HeightUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final ViewGroup.LayoutParams layoutParams;
    public final View view;

    public HeightUpdateListener(SwipeDismissTouchListener swipeDismissTouchListener, ViewGroup.LayoutParams layoutParams, View view) {
        this.layoutParams = layoutParams;
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        this.layoutParams.height = (Integer) valueAnimator.getAnimatedValue();
        this.view.setLayoutParams(this.layoutParams);
    }
}
