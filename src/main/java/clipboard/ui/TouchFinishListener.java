/*
 * Finishes the clipboard dialog activity on any touch of the attached view. Returning true marks
 * the event as consumed, so it is not handled further.
 */
package clipboard.ui;

import android.view.MotionEvent;
import android.view.View;

import io.celox.android_toolbox.ClipboardDialogActivity;

public class TouchFinishListener implements View.OnTouchListener {
    public final ClipboardDialogActivity activity;

    public TouchFinishListener(ClipboardDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        activity.finish();
        return true;
    }
}
