package com.galrodor.util;

import android.content.Context;

/**
 * Values kept in the app's named preference files.
 */
public class PreferenceUtil {

	private final Context context;

	private PreferenceUtil(Context context) {
		this.context = context.getApplicationContext();
	}

	/** Holds nothing but the application context, so a new one is as good as a shared one. */
	public static PreferenceUtil getInstance(Context context) {
		return new PreferenceUtil(context);
	}

	/** Stores value under key in the preference file name. */
	public void put(String name, String key, boolean value) {
		context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
	}
}
