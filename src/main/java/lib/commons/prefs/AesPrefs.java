/*
 * A static store that must be configured by setting context, prefsName, password and keyIv before
 * any call. The typed getters go through get, which decrypts the value or returns null when the
 * key is missing, and each getter then falls back to its default. The typed putters turn the value
 * into a string and go through put. Because key names are encrypted with the fixed keyIv, a name
 * always maps to the same stored key, which is how get finds what put wrote.
 */
package lib.commons.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.security.SecureRandom;

import lib.toolkit.android.common.util.helper.Utils;

/**
 * SharedPreferences with encrypted keys and values. A key name, context.getString(resId), is
 * stored as Utils.encrypt(password, name, keyIv); its value is encrypted with a random iv of its
 * own, which is stored as a long under the stored key plus "=".
 */
public final class AesPrefs {

    /**
     * NONE logs nothing. Any other mode logs missing keys. ALL logs both reads and writes, GET
     * only reads and SET only writes.
     */
    public enum LogMode {
        NONE, ALL, GET, SET
    }

    public static Context context;
    public static String prefsName;
    public static String password;
    public static long keyIv;
    public static LogMode logMode = LogMode.NONE;
    /** The time, in ms, that reads have taken so far. */
    public static long elapsedTime;

    public static String getString(int resId, String defValue) {
        String value = get(resId, defValue);
        return value == null ? defValue : value;
    }

    public static boolean getBoolean(int resId, boolean defValue) {
        String value = get(resId, defValue);
        // parseBoolean gives false for any text other than "true", ignoring case.
        return value == null ? defValue : Boolean.parseBoolean(value);
    }

    public static long getLong(int resId, long defValue) {
        String value = get(resId, defValue);
        // parseLong throws NumberFormatException if the stored text is not a whole number.
        return value == null ? defValue : Long.parseLong(value);
    }

    public static void putString(int resId, String value) {
        put(resId, value);
    }

    public static void putBoolean(int resId, boolean value) {
        put(resId, String.valueOf(value));
    }

    public static void putLong(int resId, long value) {
        put(resId, String.valueOf(value));
    }

    public static void putInt(int resId, int value) {
        // Kept as a decimal string; no getInt exists, so it is read back with getLong.
        put(resId, String.valueOf(value));
    }

    /**
     * Returns the decrypted value, or null when the key is missing.
     */
    private static String get(int resId, Object defValue) {
        // Timing starts here, but missing keys return before it is added, so elapsedTime counts
        // only reads that found a value.
        long start = System.currentTimeMillis();
        String keyName = context.getString(resId);
        SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        String key = Utils.encrypt(password, keyName, keyIv);
        if (!prefs.contains(key)) {
            if (logMode != LogMode.NONE)
                Log.e("AesPrefs", "WARNING: Key '" + keyName + "' not found (return: " + defValue + ")");
            return null;
        }
        // The iv is read from the key plus "=", and is 0 if that entry is missing.
        String value = Utils.decrypt(password, prefs.getString(key, ""), prefs.getLong(key + "=", 0L));
        elapsedTime = elapsedTime + (System.currentTimeMillis() - start);
        if (logMode == LogMode.ALL || logMode == LogMode.GET)
            Log.d("AesPrefs", "get  " + keyName + " -> " + value);
        return value;
    }

    private static void put(int resId, String value) {
        String keyName = context.getString(resId);
        String key = Utils.encrypt(password, keyName, keyIv);
        // A fresh iv on each write means the same value written twice is stored as different
        // ciphertext.
        long iv = new SecureRandom().nextLong();
        // The value and its iv go into one edit, so both are committed together; apply updates
        // memory at once and writes to disk in the background.
        context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit()
                .putString(key, Utils.encrypt(password, value, iv))
                .putLong(key + "=", iv)
                .apply();
        // The log shows the value in plain text.
        if (logMode == LogMode.ALL || logMode == LogMode.SET)
            Log.d("AesPrefs", "put  " + keyName + " -> " + value);
    }
}
