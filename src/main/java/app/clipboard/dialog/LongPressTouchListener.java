/*
 * Touch listener on the app info OK button that times how long the button is held. A long hold
 * opens the Android ID dialog.
 */
package app.clipboard.dialog;

import android.view.MotionEvent;
import android.view.View;

public class LongPressTouchListener implements View.OnTouchListener {

    public final AppInfoDialogCallback callback;

    public LongPressTouchListener(AppInfoDialogCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The press time is kept on the owning dialog, so the release event can read it back.
            callback.owner.pressTime = System.currentTimeMillis();
        }

        if (event.getAction() == MotionEvent.ACTION_UP) {
            // holding the button for more than five seconds opens the Android ID dialog
            if (System.currentTimeMillis() - callback.owner.pressTime > 5000L) {
                new AndroidIdDialog(callback.context);
            }
            // The click is fired on every release because returning true consumes all touch
            // events, so the button would not click by itself.
            v.callOnClick();
        }

        return true;
    }
}
