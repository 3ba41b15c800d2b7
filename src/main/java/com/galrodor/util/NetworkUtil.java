/*
 * Reports whether the active network is connected; a missing connectivity service or no active
 * network counts as offline.
 */
package com.galrodor.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Whether the device has a network connection.
 */
public final class NetworkUtil {

	private NetworkUtil() {
	}

	public static boolean isConnected(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * The same check under another name.
	 */
	public static boolean isNetworkAvailable(Context context) {
		return isConnected(context);
	}
}
