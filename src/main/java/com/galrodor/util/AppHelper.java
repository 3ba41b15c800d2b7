/*
 * One eagerly made instance holds the application context for the process; getContext returns null
 * until init has run.
 */
package com.galrodor.util;

import android.content.Context;

/**
 * Holds the application context for the older code.
 */
public final class AppHelper {

	private static final AppHelper instance = new AppHelper();

	private Context context;

	private AppHelper() {
	}

	public static AppHelper getInstance() {
		return instance;
	}

	public void init(Context appContext) {
		// Keeping the application context, not the caller's, holds no closed screen in memory.
		context = appContext.getApplicationContext();
	}

	public Context getContext() {
		return context;
	}
}
