/*
 * Enlarges a button's tappable area by 36 dp above and below by installing a TouchDelegate on the
 * target view. getHitRect gives bounds in the button's parent's coordinates, so the rectangle
 * matches when the target view is that parent.
 */
package clipboard.ui;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;
import android.widget.ImageButton;

import common.support.android.app.base.util.AppUtils;

import io.celox.android_toolbox.ClipboardDialogActivity;

public class TouchDelegateRunnable implements Runnable {
    public final ImageButton button;
    public final View targetView;

    /**
     * The activity argument is accepted but not stored.
     */
    public TouchDelegateRunnable(ClipboardDialogActivity activity, ImageButton imageButton, View view) {
        button = imageButton;
        targetView = view;
    }

    @Override
    public void run() {
        // Enlarge the button's touch area vertically
        Rect rect = new Rect();
        button.getHitRect(rect);
        rect.top -= AppUtils.dpToPx(36);
        rect.bottom += AppUtils.dpToPx(36);
        targetView.setTouchDelegate(new TouchDelegate(rect, button));
    }
}
