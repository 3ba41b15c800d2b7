package com.galrodor.pelbefen;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.galrodor.app.CubeApp;
import com.galrodor.databeans.ServerResult;
import com.galrodor.databeans.User;
import com.galrodor.net.ResponseListener;
import com.galrodor.util.ActivityUtil;
import com.galrodor.util.JsonUtil;
import com.galrodor.util.UploadHelper;

import com.galrodor.pelbefen.biz.account.LoginActivity;
import com.galrodor.pelbefen.biz.main.MainActivity;
import com.galrodor.pelbefen.ui.DialogHelper;
import com.galrodor.pelbefen.ui.DialogHost;
import com.galrodor.pelbefen.util.ActivityStack;
import com.galrodor.pelbefen.util.LogUtil;
import com.galrodor.pelbefen.util.ResourceUtils;
import com.galrodor.pelbefen.util.ScreenUtils;
import com.galrodor.pelbefen.util.StatusBarUtils;
import com.squareup.okhttp.Request;
import com.umeng.analytics.MobclickAgent;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.json.JSONObject;

/**
 * <p>
 * 说明：所有Activity的父类
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener,
        DialogInterface.OnClickListener {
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

    // The older screens' members (Volley/CubeApp). They set their own layout with setContentView.
    protected Context context;
    protected Activity activity;
    protected Handler handler;
    protected User currentUser;
    protected DialogHelper dialogHelper;
    protected DialogHelper dialogs;
    /** The same helper, under the name the list screens use for their loading view. */
    protected DialogHelper loadingView;
    /** The older screens' other names for the dialogs of dialogHelper. */
    protected DialogHelper loadingDialog;
    protected DialogHelper progressDialog;
    protected DialogHelper dialogManager;
    /** Each hands its replies to onServerResult with the request type the API call set. */
    protected ResponseListener<JSONObject> responseHandler = newResultListener();
    protected ResponseListener<JSONObject> requestCallback = newResultListener();
    protected ResponseListener<JSONObject> responseListener = newResultListener();
    protected ResponseListener<JSONObject> callback = newResultListener();
    protected ResponseListener<JSONObject> httpCallback = newResultListener();
    protected ResponseListener<JSONObject> jsonCallback = newResultListener();
    private String loadingText;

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
        dialogHelper = new DialogHelper(this);
        dialogs = dialogHelper;
        uiHelper = dialogHelper;
        loadingView = dialogHelper;
        loadingDialog = dialogHelper;
        progressDialog = dialogHelper;
        dialogManager = dialogHelper;
        progressHelper = dialogHelper;
        context = this;
        activity = this;
        handler = new Handler(Looper.getMainLooper(), msg -> {
            handleMessage(msg);
            return true;
        });
        if (CubeApp.getInstance() != null) {
            currentUser = CubeApp.getInstance().getCurrentUser();
        }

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

    /** null: the screen sets its own layout (the older screens do). */
    @Nullable
    protected View createContentView() {
        return null;
    }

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

    // ------------------------------------------------------------------ the older screens

    private ResponseListener<JSONObject> newResultListener() {
        return new ResponseListener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject response) {
                dismissLoading();
                onServerResult(requestType, JsonUtil.toServerResult(response));
            }

            @Override
            public void onError(VolleyError error) {
                dismissLoading();
                ServerResult result = new ServerResult();
                result.errorInfo = getString(R.string.network_unable);
                onServerResult(requestType, result);
                onRequestError(requestType, result.errorInfo);
            }
        };
    }

    /** A reply of the old API; passes it on to onResult. */
    protected void onServerResult(int requestType, ServerResult result) {
        onResult(requestType, result);
    }

    protected void onResult(int requestType, ServerResult result) {
        onRequestSuccess(requestType, result);
        handleResult(requestType, result);
    }

    /** Every reply of the old API, good or not (the screen checks result.isOk). */
    protected void onRequestSuccess(int requestType, ServerResult result) {
        handleServerResult(requestType, result);
    }

    /** A reply that came another way (an upload's callback), handled like the API's on the UI thread. */
    protected void deliverResult(final int requestType, final ServerResult result) {
        runOnUiThread(() -> onServerResult(requestType, result));
    }

    /** An upload's reply; type 0 stands for the upload type the screen set on requestCallback. */
    protected void postServerResult(int requestType, ServerResult result) {
        deliverResult(requestType != 0 ? requestType : requestCallback.uploadType, result);
    }

    /** Shows why a request failed: the message mapped from the server's code, or the network's. */
    protected void handleResult(int requestType, ServerResult result) {
        if (!result.isOk && result.serverResponseCode != ServerResult.CODE_USER_ACCOUNT_NO_ENOUGH_MONEY) {
            showToast(dialogHelper.errorMessage(result));
        }
    }

    /** A reply handed over as a message (com.galrodor.app.ApiClient): what is the request type, obj the result or the error text. */
    protected void handleMessage(Message msg) {
        if (msg.obj instanceof ServerResult) {
            onServerResult(msg.what, (ServerResult) msg.obj);
        } else if (msg.obj instanceof String) {
            onServerError(msg.what, (String) msg.obj);
        }
    }

    /** A request of the old API that reached no server; the result with the error went to onServerResult already. */
    protected void onRequestError(int requestType, String error) {
        onRequestFailure(requestType, error);
    }

    protected void onRequestFailure(int requestType, String error) {
        onRequestFailed(requestType, error);
    }

    /** A request handed over as a message that reached no server. */
    protected void onServerError(int requestType, String error) {
    }

    protected final String tag = className;

    /** The shared title bar of an older layout (old_common_head); each screen sets its left text's listener itself. */
    protected void setupHead(View head, int leftIcon, int rightIcon) {
    }

    protected void adjustHeadLayout(View head, int leftIcon, int rightIcon) {
        setupHead(head, leftIcon, rightIcon);
    }

    protected void initTitleBar() {
    }

    protected void setupViews() {
    }

    protected void initLayout() {
    }

    protected void initExtra() {
    }

    protected final String TAG = className;
    protected final String logTag = className;

    /** The handler is made in onCreate. */
    protected void initHandler() {
    }

    protected void initDialogHelper() {
        dialogHelper.setDialogListener(this);
    }

    /** The handler, the dialogs and the callbacks of an older screen. */
    protected void initCommon() {
        initHandler();
        initDialogHelper();
        initCallback();
    }

    /** Saves the app's current user (changed in place by a screen) to the cache again. */
    protected void refreshUserCache() {
        if (CubeApp.getInstance() != null) {
            CubeApp.getInstance().setCurrentUser(CubeApp.getInstance().getCurrentUser());
        }
    }

    protected void dismissProgressDialog() {
        dialogHelper.hideLoading();
    }

    protected void initTitle() {
    }

    protected void initHead() {
    }

    protected void initHeader() {
    }

    protected void initHeadLayout() {
    }

    protected void showHeadContent() {
    }

    protected void afterDataInit() {
    }

    protected void refreshData() {
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        onDialogClick(dialog, which);
    }

    protected void onDialogClick(DialogInterface dialog, int which) {
        dialogHelper.dismiss();
        onDialogButton(dialog, which);
    }

    public void showDialog(String title, String message, String negative, String positive, int type) {
        dialogHelper.setDialogListener(this);
        dialogHelper.showDialog(title, message, negative, positive, type);
    }

    protected void initViews() {
    }

    protected void initCallback() {
    }

    protected void initListeners() {
    }

    protected void initCloseButton() {
    }

    /** The close or back button of an older layout: it finishes the screen; a non-zero icon is shown on it. */
    protected void setupHeadButton(ImageView button, int iconRes, int visibility) {
        if (iconRes != 0) {
            button.setImageResource(iconRes);
        }
        button.setOnClickListener(v -> finish());
    }

    /**
     * The title bar of an older layout (old_common_head): non-zero icons are shown left of the left
     * button's and right of the right button's text; the screen sets the left button's listener.
     */
    protected void initHeadView(View head, int leftIconRes, int rightIconRes) {
        ((TextView) head.findViewById(R.id.common_head_tv_left)).setCompoundDrawablesWithIntrinsicBounds(leftIconRes, 0, 0, 0);
        ((TextView) head.findViewById(R.id.common_tv_more_functions)).setCompoundDrawablesWithIntrinsicBounds(0, 0, rightIconRes, 0);
    }

    protected CubeApp getCubeApp() {
        return CubeApp.getInstance();
    }

    protected CubeApp getApp() {
        return CubeApp.getInstance();
    }

    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    protected void setLoadingText(String text) {
        loadingText = text;
    }

    protected void showLoading() {
        dialogHelper.showMessage(loadingText != null ? loadingText : getString(R.string.loading));
    }

    protected void showLoading(String text) {
        dialogHelper.showMessage(text);
    }

    protected void showProgress(String text) {
        dialogHelper.showMessage(text);
    }

    protected void dismissLoading() {
        dialogHelper.hideLoading();
    }

    protected void hideSoftInput() {
        ActivityUtil.hideSoftInput(this);
    }

    /** The animation of a screen change: a screen opening over this one, or this one leaving. */
    protected void applyTransition(boolean leaving) {
        if (leaving) {
            overridePendingTransition(0, R.anim.slide_out_bottom);
        } else {
            overridePendingTransition(R.anim.slide_in_bottom, 0);
        }
    }

    // The register, coupon detail and coupon picker screens (part 3).

    /** The shared title bar of an older layout, as setupHead. */
    protected void setupHeader(View head, int leftIcon, int rightIcon) {
        setupHead(head, leftIcon, rightIcon);
    }

    /** The title of an older layout's title bar, as setupHead on the bar it sits in. */
    protected void initTitleView(TextView title, int leftIcon, int rightIcon) {
        setupHead((View) title.getParent(), leftIcon, rightIcon);
    }

    /** Clears the upload type left on requestCallback by the last upload. */
    protected void resetUploadState() {
        requestCallback.uploadType = 0;
    }

    protected void showProgressDialog(int messageId) {
        dialogHelper.showMessage(messageId);
    }

    protected void showMessage(String text) {
        showToast(text);
    }

    // ------------------------------------------------------------------ older screens: projects (part 5)

    protected DialogHelper progressHelper;
    /** A listener of its own for the screens that name it so (replies go to onServerResult). */
    protected ResponseListener<JSONObject> requestHelper = newResultListener();
    /** An upload of UploadHelper: its start, progress, reply and failure go to the hooks below. */
    protected UploadHelper.UploadListener uploadCallback = new UploadHelper.UploadListener() {
        @Override
        public void onStart(Request request) {
            onUploadStart(uploadType, request);
        }

        @Override
        public void onProgress(float progress) {
            BaseActivity.this.onProgress(uploadType, progress);
        }

        @Override
        public void onResult(ServerResult result) {
            dismissLoading();
            onResultReceived(uploadType, result);
        }

        @Override
        public void onFailure(String cause) {
            dismissLoading();
            onRequestFailed(uploadType, cause);
        }

        @Override
        public void onCancelled() {
            onRequestCancelled(uploadType);
        }
    };

    /** A request that reached no server (after onRequestError). */
    protected void onRequestFailed(int requestType, String error) {
        handleFailure(requestType, error);
    }

    protected void handleFailure(int requestType, String error) {
        handleServerError(requestType, error);
    }

    protected void handleServerError(int requestType, String error) {
    }

    /**
     * Every reply (from onRequestSuccess). A failed one whose code says the balance is too small
     * asks (dialog 13) whether to top up; other failures are shown by handleResult.
     */
    protected void handleServerResult(int requestType, ServerResult result) {
        if (!result.isOk) {
            int message = result.getErrorInfoResIdBaseCode();
            if (result.serverResponseCode == ServerResult.CODE_USER_ACCOUNT_NO_ENOUGH_MONEY) {
                showDialog("提示", getString(message), "", "去充值", ServerResult.CODE_USER_ACCOUNT_NO_ENOUGH_MONEY);
            }
        }
    }

    /** A button of a question dialog (after onDialogClick). */
    protected void onDialogButton(DialogInterface dialog, int which) {
    }

    /** Whether a request is still waiting for its reply (its loading dialog shows). */
    protected boolean isRequesting() {
        return dialogHelper.isLoading();
    }

    protected void setRequestType(int requestType, byte state) {
    }

    protected void initState() {
    }

    protected void initRequest() {
    }

    protected void setLoading(boolean loading) {
        if (loading) {
            showLoading();
        } else {
            dismissLoading();
        }
    }

    protected void setHeadStyle(View head, int leftIcon, int rightIcon) {
        setupHead(head, leftIcon, rightIcon);
    }

    protected void setupHeaderLayout(View head, int leftIcon, int rightIcon) {
        setupHead(head, leftIcon, rightIcon);
    }

    /** The back key; a screen may set its result here. */
    protected void onBackClicked() {
    }

    @Override
    public void onBackPressed() {
        onBackClicked();
        super.onBackPressed();
    }

    protected void onHeadBack() {
        finish();
    }

    protected void initLoadingDialog() {
        loadingDialog = dialogHelper;
    }

    protected void initContentViews() {
    }

    /** No user logged in: says so, opens the login screen and returns true. */
    protected boolean isAccountRestricted() {
        if (currentUser == null && CubeApp.getInstance() != null) {
            currentUser = CubeApp.getInstance().getCurrentUser();
        }
        if (currentUser == null) {
            ActivityUtil.handleNoUser(this);
            return true;
        }
        return false;
    }

    /** An upload starts: its progress shows, and callback carries its request type (3000) for onFailure. */
    protected void prepareUpload() {
        callback.requestType = 3000;
        showProgress(getString(R.string.img_upload));
    }

    protected void dismissProgress() {
        dismissLoading();
    }

    /** The share of an upload sent so far, in percent. */
    protected void updateProgress(int percent) {
        dialogHelper.showMessage(getString(R.string.img_upload) + percent + "%");
    }

    protected void onUploadStart(int uploadType, Request request) {
    }

    protected void onProgress(int uploadType, float progress) {
    }

    /** An upload's reply. */
    protected void onResultReceived(int uploadType, ServerResult result) {
        onServerResult(uploadType, result);
    }

    protected void onRequestCancelled(int uploadType) {
        dismissLoading();
    }

    public void onRefresh() {
    }

    /** A failed upload: the error goes to onRequestError under the upload's request type. */
    protected void onFailure(int errorNo, String error) {
        dismissLoading();
        onRequestError(callback.requestType, error);
    }

    public void showToast(int textRes) {
        showToast(getString(textRes));
    }

    /**
     * Source-only marker for int parameters that take a View visibility constant.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface Visibility {
    }
}
