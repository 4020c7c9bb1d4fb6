/*
 * When called, closes the dialog activity that belongs to the given swipe listener; it always
 * returns null.
 */
package clipboard.ui;

import java.util.concurrent.Callable;

public class FinishTask implements Callable<Object> {
    public final ClipboardAdapterListener listener;

    public FinishTask(ClipboardAdapterListener listener) {
        this.listener = listener;
    }

    @Override
    public Object call() {
        listener.activity.finish();
        return null;
    }
}
