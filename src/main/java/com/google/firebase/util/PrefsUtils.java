/*
 * Static typed getters and setters over one private SharedPreferences file, looked up on each call
 * through the instance that ATApplication.onCreate stores, so ATApplication.application must be
 * set first. Getters return the given default when the key is absent. Setters use apply(), which
 * updates memory at once and writes to disk in the background.
 */
package com.google.firebase.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalrarel.translator.application.ATApplication;

/**
 * The app's own preferences helper (not a Firebase class), over the SharedPreferences of ATApplication.
 */
public class PrefsUtils {

    private static final String PREFS_NAME = "translator_prefs";

    /**
     * Android caches SharedPreferences by name, so repeated lookups return the same object.
     */
    private static SharedPreferences getPrefs() {
        return ATApplication.application.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return getPrefs().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        getPrefs().edit().putString(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return getPrefs().getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        getPrefs().edit().putInt(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getPrefs().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        getPrefs().edit().putBoolean(key, value).apply();
    }
}
