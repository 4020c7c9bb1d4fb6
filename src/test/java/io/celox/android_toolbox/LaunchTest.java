/*
 * Runs the manifest's launcher activity under Robolectric and checks that launching it asked for
 * MainService. It then creates and starts that service. Finally it walks the view trees of the
 * activity window and of the latest dialog, prints every visible text, and checks that the
 * encryption and notes titles appear and that the dialog is still showing.
 */
package io.celox.android_toolbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start: builds the manifest's launcher activity, starts the service it asks for and prints
 * what the first screen shows. README: mvn -q test -Dtest=LaunchTest
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherShowsSettingsAndStartsService() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The component comes from the manifest's launcher entry, so the test follows whatever
        // activity is declared there; asSubclass throws ClassCastException if that class is not an
        // Activity.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Runs main-looper work that setup posted, such as dialog shows and service starts, before
        // anything is checked.
        shadowOf(Looper.getMainLooper()).idle();

        // Takes the first intent recorded by startService; if nothing was started this is null and
        // the next line fails with NullPointerException rather than an assertion message.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(MainService.class.getName(), service.getComponent().getClassName());
        // Flags 0 and start id 1 call onStartCommand the way a first start would.
        Robolectric.buildService(MainService.class, service).create().startCommand(0, 1);

        StringBuilder screen = new StringBuilder(activity.getTitle() + "\n");
        texts(activity.getWindow().getDecorView(), screen);
        screen.append("--- dialog ---\n");
        // Throws NullPointerException if no dialog was ever shown.
        texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), screen);
        System.out.print(screen);

        // Compares against string resources, so the checks follow the text in the resources rather
        // than fixed literals.
        assertTrue(screen.toString().contains(activity.getString(R.string.pref_encryption_title)));
        assertTrue(screen.toString().contains(activity.getString(R.string.pref_notes_title)));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Depth-first, parent before children, so lines keep layout order; only non-empty TextViews
     * that are shown (visible with all ancestors) are kept, and Buttons and EditTexts count
     * because they extend TextView.
     */
    private static void texts(View view, StringBuilder out) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
