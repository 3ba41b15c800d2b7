/*
 * Static helpers that start screens from whatever activity is on top of the ActivityStack, falling
 * back to its application-wide context when no activity is on top. Dialing, the web view and login
 * all go through startActivitySafely, which picks the starter and adds the flag a non-activity
 * context needs. openLogin also drops repeat calls made less than 500 ms apart.
 */
package com.galrodor.pelbefen.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Nullable;

import com.galrodor.pelbefen.CommonWebViewActivity;
import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.biz.account.LoginActivity;
import com.galrodor.pelbefen.util.ActivityStack;

import java.util.HashMap;

public class UiHelper {
    private static final String TAG = "UIHelper";

    /**
     * 拨号
     *
     * @param number 电话号码
     */
    public static void dialNumber(String number) {
        startActivitySafely(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
    }

    /**
     * 打电话
     *
     * @param number 电话号码
     */
    public static void callNumber(String number) {
        // ACTION_CALL places the call directly, unlike ACTION_DIAL above, which only fills the
        // dialer.
        startActivitySafely(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number)));
    }

    /**
     * 打开通用webView界面
     *
     * @param url     页面URL
     * @param content html 内容，可以为空
     * @param params  请求参数
     */
    public static void openWebView(@Nullable String url, @Nullable String content, @Nullable HashMap<String, String> params) {
        // The extras use fixed keys, so CommonWebViewActivity must read the same three strings;
        // null url, content or params are passed as null extras.
        Intent webIntent = new Intent(getTopContext(), CommonWebViewActivity.class);
        webIntent.putExtra("com.galrodor.pelbefen.url", url);
        webIntent.putExtra("com.galrodor.pelbefen.content", content);
        webIntent.putExtra("com.galrodor.pelbefen.params", params);
        startActivitySafely(webIntent);
    }

    /**
     * Only builds the Intent's component; the actual start still goes through startActivitySafely.
     */
    private static Context getTopContext() {
        Context context = ActivityStack.getTopActivity();
        if (context == null) {
            context = ActivityStack.getContext();
        }
        return context;
    }

    private static void startActivitySafely(Intent intent) {
        Activity activity = ActivityStack.getTopActivity();
        if (activity == null) {
            // Starting an activity from a context that is not an activity requires
            // FLAG_ACTIVITY_NEW_TASK.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ActivityStack.getContext().startActivity(intent);
        } else {
            activity.startActivity(intent);
        }
    }

    /**
     * Time of the last login screen that was opened, shared by every caller; it starts at 0, so
     * the first call always goes through.
     */
    private static long lastLoginTime;

    public static void openLogin() {
        long currentTime = System.currentTimeMillis();
        // A second call within 500 ms returns without opening anything, for example taps at 1000
        // ms and 1300 ms give one login screen.
        if (currentTime - lastLoginTime < 500) {
            return;
        }
        Context context = ActivityStack.getTopActivity();
        if (context == null) {
            context = ActivityStack.getContext();
        }
        startActivitySafely(new Intent(context, LoginActivity.class));
        // The slide-up transition is only applied when an activity was on top, since only an
        // Activity can override its transition.
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.activity_in_from_down, 0);
        }
        // Recorded only after a launch, so calls that were dropped do not extend the 500 ms
        // window.
        lastLoginTime = currentTime;
    }

}
