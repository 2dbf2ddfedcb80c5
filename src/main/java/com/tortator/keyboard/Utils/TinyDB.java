/*
 * Wraps one private SharedPreferences file named "TinyDB" that holds int values.
 */
package com.tortator.keyboard.Utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small store of the app's values, kept in SharedPreferences.
 */
public class TinyDB {
    private final SharedPreferences preferences;

    private TinyDB(Context context) {
        preferences = context.getSharedPreferences("TinyDB", Context.MODE_PRIVATE);
    }

    public static TinyDB getInstance(Context context) {
        // Each call builds a new wrapper, but every wrapper reads and writes the same file, so a
        // value put through one is visible through another.
        return new TinyDB(context);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }
}
