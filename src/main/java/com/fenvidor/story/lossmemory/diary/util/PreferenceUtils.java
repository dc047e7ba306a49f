/*
 * Thin static wrappers over the app's default SharedPreferences, so every key written here shares
 * one store with any other code that uses it. Writes go through apply(), which updates memory at
 * once and saves to disk asynchronously, so a read right after a put already sees the new value.
 */
package com.fenvidor.story.lossmemory.diary.util;

import android.content.Context;
import android.preference.PreferenceManager;

public class PreferenceUtils {

    public static void putBoolean2(Context con, String key, boolean b) {
        PreferenceManager.getDefaultSharedPreferences(con).edit().putBoolean(key, b).apply();
    }

    public static String getString2(Context con, String key) {
        // A missing key gives "" instead of null.
        return PreferenceManager.getDefaultSharedPreferences(con).getString(key, "");
    }

    public static void putString2(Context con, String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(con).edit().putString(key, value).apply();
    }

    public static void putInt2(Context con, String key, int value) {
        PreferenceManager.getDefaultSharedPreferences(con).edit().putInt(key, value).apply();
    }

    public static void putLong2(Context con, String key, long value) {
        PreferenceManager.getDefaultSharedPreferences(con).edit().putLong(key, value).apply();
    }

    public static long getLong2(Context con, String key) {
        // A missing key gives 0.
        return PreferenceManager.getDefaultSharedPreferences(con).getLong(key, 0l);
    }

    /**
     * Unlike the other getters, this one lets the caller choose the default returned for a missing
     * key.
     */
    public static int getInt2(Context con, String key, int value) {
        return PreferenceManager.getDefaultSharedPreferences(con).getInt(key, value);
    }
}
