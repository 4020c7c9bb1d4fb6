/*
 * Runs the service's update once, then schedules the service's tick runnable on its handler one
 * second later.
 */
package clipboard.ui;

import io.celox.android_toolbox.MainService;

public class ServiceTickRunnable implements Runnable {
    public final MainService service;

    public ServiceTickRunnable(MainService service) {
        this.service = service;
    }

    @Override
    public void run() {
        try {
            service.update();
        } finally {
            // Because this is in a finally block, the one-second loop keeps going even when update
            // throws.
            service.handler.postDelayed(service.tickRunnable, 1000L);
        }
    }
}
