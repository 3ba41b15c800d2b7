package com.galrodor.pelbefen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrodor.pelbefen.biz.account.LoginActivity;
import com.galrodor.pelbefen.biz.main.MainActivity;
import com.galrodor.pelbefen.ui.DialogHelper;
import com.galrodor.pelbefen.ui.DialogHost;
import com.galrodor.pelbefen.util.ActivityStack;
import com.galrodor.pelbefen.util.LogUtil;
import com.galrodor.pelbefen.util.ResourceUtils;
import com.galrodor.pelbefen.util.ScreenUtils;
import com.galrodor.pelbefen.util.StatusBarUtils;
import com.umeng.analytics.MobclickAgent;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * <p>
 * 说明：所有Activity的父类
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected static final int STYLE_LIGHT = 1;
    protected static final int STYLE_DARK = 2;
    protected final String className = getClass().getSimpleName();
    protected View headLine;
    protected View toolbar;
    protected ImageView leftIcon;
    protected TextView titleView;
    protected TextView rightView;
    protected View paddingView;

    protected View divider;

    protected DialogHost uiHelper;
    private BroadcastReceiver finishReceiver;
    private int statusBarStyle = STYLE_DARK;

    /**
     * The order matters: the window feature and the layout must be set before any header view is
     * looked up or styled.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LogUtil.debug("lifeCycle", this + " onCreate");
        // Paired with removeActivity in onDestroy.
        ActivityStack.addActivity(this);
        uiHelper = new DialogHelper(this);

        // Must come before setContentView; Android rejects window features requested after the
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE); // 去除标题
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); // 固定竖屏

        setContentView(R.layout.layout_base);
        // Clears the window background, so only layout_base draws behind the content.
        getWindow().setBackgroundDrawable(null);

        paddingView = findViewById(R.id.paddingView);

        // These lookups are used without null checks, so layout_base must contain every one of
        // these ids.
        toolbar = findViewById(R.id.toolbar);
        divider = findViewById(R.id.divider);
        leftIcon = (ImageView) findViewById(R.id.iv_left);
        leftIcon.setOnClickListener(v -> finish());
        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText(getTitle()); // 显示Activity的title
        rightView = (TextView) findViewById(R.id.tv_right);
        headLine = findViewById(R.id.head_line);

        finishReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The extra defaults to true. LoginActivity and MainActivity survive the broadcast
                // unless the sender passes false, and every other activity always finishes.
                boolean keepLoginAndMain = intent.getBooleanExtra("com.galrodor.pelbefen.keep_main_and_login", true); // 保持LoginActivity、MainActivity不销毁
                if ((BaseActivity.this instanceof LoginActivity ||
                        BaseActivity.this instanceof MainActivity)) {
                    if (!keepLoginAndMain) finish();
                } else {
                    finish();
                }
            }
        };
        // A local broadcast reaches only receivers in this process. It is unregistered in
        // onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(finishReceiver,
                new IntentFilter("com.galrodor.pelbefen.finish_all"));

        // A null content view leaves fl_content empty.
        View contentView = createContentView();
        if (contentView != null) {
            FrameLayout content = (FrameLayout) findViewById(R.id.fl_content);
            content.addView(contentView);
        }
    }

    @Nullable
    protected abstract View createContentView();

    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.debug("lifeCycle", this + " onResume");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtil.debug("lifeCycle", this + " onPause");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        LogUtil.debug("lifeCycle", this + " onDestroy");
        // Releases what onCreate set up: the receiver, the stack entry and uiHelper.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(finishReceiver);
        ActivityStack.removeActivity(this);
        uiHelper.release();
    }

    public void setHeaderVisibility(@Visibility int visibility) {
        toolbar.setVisibility(visibility);
        headLine.setVisibility(visibility);
        divider.setVisibility(visibility);
    }

    /**
     * Stores the style for adjustStatusBar and recolours the header. An unknown value is still
     * stored but changes no view. The status bar is not touched here; call adjustStatusBar
     * afterwards.
     */
    protected void applyStyle(int style) {
        statusBarStyle = style;

        switch (style) {
            case STYLE_LIGHT:
                leftIcon.setImageResource(R.drawable.ic_left_arrow);
                titleView.setTextColor(ResourceUtils.getColor2(R.color.C_FF_FF_FF));
                rightView.setTextColor(ResourceUtils.getColor2(R.color.C_FF_FF_FF));
                toolbar.setBackgroundColor(ResourceUtils.getColor2(R.color.C_13_56_AD));
                headLine.setVisibility(View.GONE);
                break;
            case STYLE_DARK:
                leftIcon.setImageResource(R.drawable.ic_left_arrow_black);
                titleView.setTextColor(ResourceUtils.getColor2(R.color.C_4D_4D_4D));
                rightView.setTextColor(ResourceUtils.getColor2(R.color.C_4D_4D_4D));
                toolbar.setBackgroundColor(ResourceUtils.getColor2(R.color.C_FF_FF_FF));
                headLine.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Acts only from Lollipop with a positive status bar height. Below M it acts only when the
     * style is not dark, because the light-status-bar flag needs M. Content is laid under a
     * transparent status bar, and paddingView takes the bar's height and the toolbar's background
     * so the two look continuous.
     */
    protected void adjustStatusBar(boolean perfect) {
        int statusBarHeight = ScreenUtils.getStatusBarHeight(ActivityStack.getContext());
        Window window = getWindow();
        View decorView = window.getDecorView();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && statusBarHeight > 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M || statusBarStyle != STYLE_DARK) {
                if (null != paddingView) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && statusBarStyle == STYLE_DARK) {
                        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    } else {
                        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    }
                    window.setStatusBarColor(Color.TRANSPARENT);

                    //兼容魅族
                    if ("Meizu".equalsIgnoreCase(Build.BRAND) && statusBarStyle == STYLE_DARK) {
                        StatusBarUtils.setDarkIcon(this, true);
                    }

                    ViewGroup.LayoutParams lp = paddingView.getLayoutParams();
                    lp.height = statusBarHeight;
                    paddingView.setBackground(toolbar.getBackground());
                }
            }
        }
    }

    /**
     * Source-only marker for int parameters that take a View visibility constant.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface Visibility {
    }
}
