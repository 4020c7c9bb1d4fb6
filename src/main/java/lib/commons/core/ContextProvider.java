package lib.commons.core;

import android.content.Context;

/**
 * Holds the application context for code that has no context of its own. Set by
 * ToolboxApplication when the app starts.
 */
public final class ContextProvider {
    public static Context context;
}
