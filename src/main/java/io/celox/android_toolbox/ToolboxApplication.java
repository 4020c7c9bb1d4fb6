package io.celox.android_toolbox;

import android.app.Application;

import lib.commons.core.ContextProvider;
import lib.commons.prefs.AesPrefs;

/**
 * The app's start: sets the shared context and the encrypted settings store up once, before any
 * component runs.
 */
public class ToolboxApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ContextProvider.context = this;
        AesPrefs.context = this;
        AesPrefs.prefsName = "aes_prefs";
        AesPrefs.password = getPackageName();
        AesPrefs.keyIv = 0x70726566734b6579L;
        AesPrefs.logMode = AesPrefs.LogMode.NONE;
    }
}
