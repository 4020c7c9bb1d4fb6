/*
 * Small helpers that use the shared ContextProvider.context: they show short toasts from text or a
 * string resource, and convert dp to pixels.
 */
package common.support.android.app.base.util;

import android.widget.Toast;

import lib.commons.core.ContextProvider;

public final class AppUtils {

    public static void showMessage(String text) {
        Toast.makeText(ContextProvider.context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showMessageRes(int resId) {
        showMessage(ContextProvider.context.getString(resId));
    }

    public static int dpToPx(int dp) {
        // Rounds dp times the screen density, so 24 dp at density 2.75 gives 66 px.
        return Math.round(dp * ContextProvider.context.getResources().getDisplayMetrics().density);
    }
}
