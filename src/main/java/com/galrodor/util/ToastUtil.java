/*
 * Shows toasts through one application context that init stores; until init runs, every show
 * method does nothing. Each show method passes to toast and differs only in where the text comes
 * from (a string or a resource id), the duration and the gravity. A gravity of 0 keeps the toast's
 * default position.
 */
package com.galrodor.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Toasts of the older screens: the application context is set once by CubeApp (init), the text is
 * a string or a string resource, the int after it a Gravity.
 */
public final class ToastUtil {

	private static Context context;

	private ToastUtil() {
	}

	public static void init(Context appContext) {
		// Storing the application context rather than an activity means the field never holds a
		// closed screen.
		context = appContext.getApplicationContext();
	}

	private static void toast(CharSequence text, int duration, int gravity) {
		// A missing context or text drops the toast without throwing. This includes a resource
		// looked up before init, which res returns as null.
		if (context == null || text == null) {
			return;
		}
		Toast toast = Toast.makeText(context, text, duration);
		if (gravity != 0) {
			// With zero offsets the toast sits flush at the given gravity.
			toast.setGravity(gravity, 0, 0);
		}
		toast.show();
	}

	private static String res(int resId) {
		return context == null ? null : context.getString(resId);
	}

	public static void show(String text) {
		toast(text, Toast.LENGTH_SHORT, 0);
	}

	public static void show(String text, int gravity) {
		toast(text, Toast.LENGTH_SHORT, gravity);
	}

	public static void show(int resId, int gravity) {
		toast(res(resId), Toast.LENGTH_SHORT, gravity);
	}

	public static void showRes(int resId) {
		toast(res(resId), Toast.LENGTH_SHORT, 0);
	}

	public static void showRes(int resId, int gravity) {
		toast(res(resId), Toast.LENGTH_SHORT, gravity);
	}

	public static void showShort(String text) {
		toast(text, Toast.LENGTH_SHORT, 0);
	}

	public static void showShort(String text, int gravity) {
		toast(text, Toast.LENGTH_SHORT, gravity);
	}

	public static void showShort(int resId, int gravity) {
		toast(res(resId), Toast.LENGTH_SHORT, gravity);
	}

	public static void showLong(String text) {
		toast(text, Toast.LENGTH_LONG, 0);
	}

	public static void showLong(String text, int gravity) {
		toast(text, Toast.LENGTH_LONG, gravity);
	}

	public static void showAtGravity(String text, int gravity) {
		toast(text, Toast.LENGTH_SHORT, gravity);
	}

	public static void showText(String text) {
		toast(text, Toast.LENGTH_SHORT, 0);
	}

	public static void showText(String text, int gravity) {
		toast(text, Toast.LENGTH_SHORT, gravity);
	}

	public static void showToast(String text, int gravity) {
		toast(text, Toast.LENGTH_SHORT, gravity);
	}

	/**
	 * Error messages use the long duration, unlike most of the other helpers here.
	 */
	public static void showErrorToast(String text, int gravity) {
		toast(text, Toast.LENGTH_LONG, gravity);
	}
}
