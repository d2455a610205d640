/*
 * Stores values in a preference file named after the package and opened in private mode.
 */
package com.lormenia.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values kept in the app's own shared preferences.
 */
public class PreferenceUtil {

    private final SharedPreferences preferences;

    public PreferenceUtil(Context context) {
        preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void saveBoolean(String key, boolean value) {
        // commit writes at once and its result is ignored; the exchange-code tests read the flag
        // right after it is saved.
        preferences.edit().putBoolean(key, value).commit();
    }
}
