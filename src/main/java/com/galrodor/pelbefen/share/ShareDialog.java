/*
 * Shows a full-screen share sheet with buttons for the SHARE_MEDIA platforms WEIXIN,
 * WEIXIN_CIRCLE, QQ and QZONE plus a cancel button, and hands the chosen platform to the Umeng
 * share SDK. The Builder holds the content, inflates the layout, wires the buttons to itself and
 * relays the SDK outcome to a ShareListener. On show() the buttons slide up one after another from
 * an off-screen Y; on dismiss() they slide back down before the window closes. show() must run
 * before dismiss(), because dismiss() uses the button views that show() looks up.
 */
package com.galrodor.pelbefen.share;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.OvershootInterpolator;

import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.util.ActivityStack;
import com.galrodor.pelbefen.util.ScreenUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * Can only be created through Builder, since the constructor is private; R.style.CustomDialog
 * supplies the window theme.
 */
public class ShareDialog extends Dialog {
    /**
     * Button views, looked up in show() and reused by dismiss(); they are null until the first
     * show().
     */
    private View shareWeChat;
    private View shareWeChatMoments;
    private View shareQq;
    private View shareQzone;
    private View shareCancel;

    private ShareDialog(Context context) {
        super(context, R.style.CustomDialog);
    }

    @Override
    public void show() {
        // The animations below are posted rather than started directly, so each one runs on the UI
        // thread after show() returns.
        super.show();
        shareWeChat = findViewById(R.id.share_we_chat);
        shareWeChatMoments = findViewById(R.id.share_we_chat_moments);
        shareQq = findViewById(R.id.share_qq);
        shareQzone = findViewById(R.id.share_qzone);
        shareCancel = findViewById(R.id.share_cancel);

        // The stagger is 150 ms per button: 0, 150, 300, 450 and 600 ms. With a 350 ms slide, the
        // cancel button settles at 950 ms.
        shareWeChat.postDelayed(new ShowAnimation(shareWeChat), 0);
        shareWeChatMoments.postDelayed(new ShowAnimation(shareWeChatMoments), 150);
        shareQq.postDelayed(new ShowAnimation(shareQq), 300);
        shareQzone.postDelayed(new ShowAnimation(shareQzone), 450);
        shareCancel.postDelayed(new ShowAnimation(shareCancel), 600);
    }

    @Override
    public void dismiss() {
        shareWeChat.postDelayed(new DismissAnimation(shareWeChat), 0);
        shareWeChatMoments.postDelayed(new DismissAnimation(shareWeChatMoments), 100);
        shareQq.postDelayed(new DismissAnimation(shareQq), 120);
        shareQzone.postDelayed(new DismissAnimation(shareQzone), 170);
        shareCancel.postDelayed(new DismissAnimation(shareCancel), 100);
    }

    /**
     * Collects the share content, builds the dialog and serves as both the click handler for the
     * platform buttons and the SDK callback. One ShareAction is created per Builder and reused, so
     * each click reconfigures the platform and media of that same action.
     */
    public static class Builder implements View.OnClickListener, UMShareListener {
        private Activity activity;
        private ShareAction shareAction;
        /**
         * WEB applies when setContentType is never called.
         */
        private ShareContentType contentType = ShareContentType.WEB;
        private ShareListener listener;

        public Builder(Activity activity) {
            this.activity = activity;
            shareAction = new ShareAction(activity);
        }

        public Builder setListener(ShareListener listener) {
            this.listener = listener;
            return this;
        }

        private String title;
        private String url;
        private String description;
        /**
         * A non-zero iconRes wins over imageUrl in share2(); 0 means no icon.
         */
        @DrawableRes
        private int iconRes;
        private String imageUrl;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public Builder setIconRes(int iconRes) {
            this.iconRes = iconRes;
            return this;
        }

        public Builder setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public Builder setContentType(ShareContentType type) {
            this.contentType = type;
            return this;
        }


        /**
         * Uses the default layout; createDialog accepts any layout with the same view ids.
         */
        public ShareDialog build() {
            return createDialog(R.layout.dialog_share);
        }
        public ShareDialog createDialog(@LayoutRes int layoutRes) {
            final ShareDialog dialog = new ShareDialog(activity);

            // Inflated without a parent, so its size comes from the LayoutParams passed to
            // setContentView below.
            View layout = LayoutInflater.from(activity).inflate(layoutRes, null);
            View wechat = layout.findViewById(R.id.share_we_chat);
            View wechatMoments = layout.findViewById(R.id.share_we_chat_moments);
            View qq = layout.findViewById(R.id.share_qq);
            View qZone = layout.findViewById(R.id.share_qzone);
            View cancel = layout.findViewById(R.id.share_cancel);

            // Each button is optional in a custom layout, and a missing id gets no listener.
            if (wechat != null) {
                wechat.setOnClickListener(this);
            }
            if (wechatMoments != null) {
                wechatMoments.setOnClickListener(this);
            }
            if (qq != null) {
                qq.setOnClickListener(this);
            }
            if (qZone != null) {
                qZone.setOnClickListener(this);
            }
            if (cancel != null) {
                // Cancel shares nothing; it runs this dialog's animated dismiss().
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }

            // The content is sized to the full screen in pixels, then the window is set to -1 by
            // -1, the MATCH_PARENT value, so the sheet covers the whole display.
            dialog.setContentView(layout, new ViewGroup.LayoutParams(ScreenUtils.getScreenWidth((Context) activity),
                    ScreenUtils.getScreenHeight((Context) activity)));
            Window window = dialog.getWindow();
            if (window != null) {
                window.setLayout(-1, -1);
            }
            return dialog;
        }

        public ShareDialog buildAndShow() {
            ShareDialog dialog = build();
            dialog.show();
            return dialog;
        }

        /**
         * Reads the fields at click time, so setters called after build() still take effect. The
         * image is iconRes if non-zero, else imageUrl if non-empty, else null. WEB wraps url,
         * title, description and the image in a UMWeb, TEXT sends only the title, and IMG sends
         * only the image. setCallback(this) routes the SDK result back through onResult, onError
         * and onCancel.
         */
        private void share2() {
            UMImage umImage = null;
            if (iconRes != 0) {
                umImage = new UMImage(activity, iconRes);
            } else if (!TextUtils.isEmpty(imageUrl)) {
                umImage = new UMImage(activity, imageUrl);
            }
            switch (contentType) {
                case WEB:
                    shareAction.withMedia(new UMWeb(description, url, title, umImage));
                    break;
                case TEXT:
                    shareAction.withText(title);
                    break;
                case IMG:
                    shareAction.withMedia(umImage);
                    break;
            }
            shareAction.setCallback(this).share();
        }

        @Override
        public void onClick(View v) {
            // The platform is chosen from the clicked view id. Each case first checks that the
            // target app is installed, and otherwise reports an IllegalStateException through
            // onError and returns without sharing.
            switch (v.getId()) {
                case R.id.share_we_chat:
                    if (!UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN)) {
                        onError(SHARE_MEDIA.WEIXIN, new IllegalStateException(getString(R.string.app_no_install)));
                        return;
                    }
                    shareAction.setPlatform(SHARE_MEDIA.WEIXIN);
                    break;

                case R.id.share_we_chat_moments:
                    if (!UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN_CIRCLE)) {
                        onError(SHARE_MEDIA.WEIXIN_CIRCLE, new IllegalStateException(getString(R.string.app_no_install)));
                        return;
                    }
                    shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                    break;

                case R.id.share_qq:
                    if (!UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.QQ)) {
                        onError(SHARE_MEDIA.QQ, new IllegalStateException(getString(R.string.app_no_install)));
                        return;
                    }
                    // Text-only content is refused for QQ with an IllegalArgumentException; the
                    // other three buttons do not check the content type.
                    if (this.contentType == ShareContentType.TEXT) {
                        onError(SHARE_MEDIA.QQ, new IllegalArgumentException(getString(R.string.share_text_only_no_support)));
                        return;
                    }
                    shareAction.setPlatform(SHARE_MEDIA.QQ);
                    break;

                case R.id.share_qzone:
                    // Qzone is checked against the QQ installation, while any error is reported
                    // under QZONE.
                    if (!UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.QQ)) {
                        onError(SHARE_MEDIA.QZONE, new IllegalStateException(getString(R.string.app_no_install)));
                        return;
                    }
                    shareAction.setPlatform(SHARE_MEDIA.QZONE);
                    break;
            }
            // Reached only after a platform was set, since every failed check above returns first.
            share2();
        }

        private String getString(@StringRes int strRes) {
            return activity.getString(strRes);
        }

        /**
         * The start of a share is not forwarded to the listener.
         */
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            if (listener != null) {
                listener.onResult(platform);
            }
        }

        /**
         * Called both by the SDK and by onClick's pre-checks, so the listener sees missing apps
         * and unsupported content as ordinary share errors; with no listener set, each callback
         * does nothing.
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            if (listener != null) {
                listener.onError(platform, t);
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            if (listener != null) {
                listener.onCancel(platform);
            }
        }
    }

    /**
     * Off-screen Y used as the start of each slide-in and the end of each slide-out: screen height
     * minus status bar height. Static, so it is computed once from ActivityStack's context when
     * the class is first initialised.
     */
    private static final float slideDistance = ScreenUtils.getScreenHeight(ActivityStack.getContext()) - ScreenUtils.getStatusBarHeight(ActivityStack.getContext());

    /**
     * Static, since it needs only its view and slideDistance.
     */
    private static class ShowAnimation implements Runnable {
        private View view;

        private ShowAnimation(View view) {
            this.view = view;
        }


        @Override
        public void run() {
            // Slides from slideDistance to the view's current Y, which is read when the runnable
            // runs.
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "Y", slideDistance, view.getY());
            objectAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // A button hidden or disabled in the layout, or hidden by an earlier
                    // slide-out, appears and becomes clickable only once animated.
                    view.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Enabled only when the slide ends, so a button cannot be tapped mid-flight.
                    view.setEnabled(true);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            // A tension of 1 makes the button pass its target slightly before settling.
            objectAnimator.setInterpolator(new OvershootInterpolator(1));
            objectAnimator.setDuration(350).start();
        }
    }

    /**
     * Non-static because its end callback must reach the enclosing dialog's super.dismiss().
     */
    private class DismissAnimation implements Runnable {
        private View view;

        private DismissAnimation(View view) {
            this.view = view;
        }

        @Override
        public void run() {
            // Captured before the slide so the button can be put back here once hidden.
            final float startY = view.getY();
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "Y", startY, slideDistance);
            objectAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Hide the button and put it back at its laid-out Y, so a later show() slides
                    // it in to the right place.
                    view.setVisibility(View.INVISIBLE);
                    view.setY(startY);
                    // Only the Qzone button closes the window, since its slide ends last.
                    if (view.getId() == R.id.share_qzone) {
                        ShareDialog.super.dismiss();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            // 250 ms, shorter than the 350 ms slide-in.
            objectAnimator.setDuration(250).start();
        }
    }
}
