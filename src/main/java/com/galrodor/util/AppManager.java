package com.galrodor.util;

import android.app.Activity;

import com.galrodor.pelbefen.util.ActivityStack;

/**
 * 应用程序退出管理: closes every open screen of the app.
 */
public class AppManager {

	private static final AppManager instance = new AppManager();

	private AppManager() {
	}

	public static AppManager getInstance() {
		return instance;
	}

	/** 退出应用程序: finishes every screen that is not finishing yet. */
	public void appExit() {
		for (Activity activity : ActivityStack.getActivities()) {
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
	}
}
