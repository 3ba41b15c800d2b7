/*
 * Wraps the activity list and application object held by PelbeFenApplicationLike in static
 * helpers. Callers register and unregister activities, read the last one added as the top, finish
 * them in bulk and read the packaging channel. Every list method works on that one shared list,
 * and getActivities hands out the list itself.
 */
package com.galrodor.pelbefen.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.mcxiaoke.packer.helper.PackerNg;
import com.galrodor.pelbefen.PelbeFenApplication;
import com.galrodor.pelbefen.PelbeFenApplicationLike;
import com.galrodor.pelbefen.biz.main.MainActivity;

import java.util.List;

/**
 * 页面的任务栈
 */
public class ActivityStack {

    private static final String defaultChannel = "DEFAULT";

    public static PelbeFenApplication getApplication() {
        return PelbeFenApplicationLike.getRealApplication();
    }

    public static Context getContext() {
        return getApplication();
    }

    public static void addActivity(Activity activity) {
        PelbeFenApplicationLike.getApplicationLike().activities.add(activity);
    }

    /**
     * Static access to the application context and to the activity list held by
     * PelbeFenApplicationLike.
     */
    public static void removeActivity(Activity activity) {
        PelbeFenApplicationLike.getApplicationLike().activities.remove(activity);
    }

    public static List<Activity> getActivities() {
        return PelbeFenApplicationLike.getApplicationLike().activities;
    }

    /**
     * The top is the last element in the list, so this depends on addActivity and removeActivity
     * being called in lifecycle order. An empty list gives null.
     */
    public static Activity getTopActivity() {
        List<Activity> activities = PelbeFenApplicationLike.getApplicationLike().activities;
        if (activities != null && !activities.isEmpty()) {
            return activities.get(activities.size() - 1);
        }
        return null;
    }

    /**
     * When keepMain is true, every MainActivity instance is skipped and stays open. Each other
     * activity is only asked to finish.
     */
    public static void finishAll(boolean keepMain) {
        List<Activity> activities = PelbeFenApplicationLike.getApplicationLike().activities;
        for (Activity activity : activities) {
            if (activity instanceof MainActivity && keepMain) {
                continue;
            }
            activity.finish();
        }
    }

    /**
     * An empty or null channel from PackerNg falls back to the text DEFAULT.
     */
    public static String getChannel() {
        String channel = PackerNg.getChannel(ActivityStack.getContext());
        return TextUtils.isEmpty(channel) ? "DEFAULT" : channel;
    }

}
