package com.galrodor.pelbefen.util;

import android.content.Context;
import android.support.annotation.Nullable;

/**
 * All keys share the private "pelbeFen" file. apply() writes to disk in the background, but get sees
 * the new value at once.
 */
public class SharedPrefsUtils {

    private static final String PREFS_NAME = "pelbeFen";

    public static final String KEY_CUST_ID = "custId";

    public static final String KEY_SHOW_DIALOG_DATE = "showDialogDate";

    public static final String KEY_ENV = "env";

    public static void put(String key, String value) {
        ActivityStack.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .edit().putString(key, value).apply();
    }

    /**
     * Returns defValue when the key is absent.
     */
    @Nullable
    public static String get(String key, @Nullable String defValue) {
        return ActivityStack.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .getString(key, defValue);
    }

    public static void remove(String key) {
        ActivityStack.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .edit().remove(key).apply();
    }
}
