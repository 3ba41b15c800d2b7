/*
 * Stand-in for com.umeng.socialize.ShareAction of the Umeng Share SDK, which no registry serves,
 * written from the app's calls (ShareDialog). Nothing is sent anywhere: share() only tells the
 * listener, on the main thread after the call returns: onError when it has no platform or nothing to
 * share, else onStart and then onResult. It never calls onCancel.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private Object media;
    private String text;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.media = web;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.media = image;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void share() {
        final UMShareListener listener = callback;
        final SHARE_MEDIA target = platform;
        final boolean hasContent = media != null || (text != null && !text.isEmpty());
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            if (target == null || !hasContent) {
                listener.onError(target, new IllegalArgumentException("nothing to share"));
                return;
            }
            listener.onStart(target);
            listener.onResult(target);
        });
    }
}
