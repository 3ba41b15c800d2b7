/*
 * Base for the app's fragments: onCreateView inflates the shared layout_base page with its title
 * bar once, puts the subclass's createContentView result into its fl_content frame and keeps that
 * root for later calls. bind attaches a view model, initializes it, registers it on the fragment's
 * lifecycle and, for a BaseViewModel, mirrors its titleText into the title view until onDestroy
 * removes that callback. applyStyle colors the title bar and records the style that
 * adjustStatusBar reads when it makes the status bar transparent and sizes paddingView under it,
 * on each resume as well. The context field is set only between onAttach and onDetach.
 */
package com.galrodor.pelbefen;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrodor.pelbefen.mvvm.BaseViewModel;
import com.galrodor.pelbefen.mvvm.IViewModel;
import com.galrodor.pelbefen.mvvm.TextChangeCallback;
import com.galrodor.pelbefen.mvvm.ViewModelBinder;
import com.galrodor.pelbefen.ui.DialogHelper;
import com.galrodor.pelbefen.ui.DialogHost;
import com.galrodor.pelbefen.util.ActivityStack;
import com.galrodor.pelbefen.util.LogUtil;
import com.galrodor.pelbefen.util.ResourceUtils;
import com.galrodor.pelbefen.util.ScreenUtils;
import com.galrodor.pelbefen.util.StatusBarUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@SuppressWarnings("ALL")
public abstract class BaseFragment<VM extends IViewModel> extends Fragment
        implements ViewModelBinder<VM> {
    protected static final int STYLE_LIGHT = 1;
    protected static final int STYLE_DARK = 2;
    protected final String className = getClass().getSimpleName();
    protected ImageView leftIcon;
    protected TextView titleView;
    protected TextView rightView;
    protected Context context;
    protected VM viewModel;
    protected DialogHost uiHelper;
    protected View toolbar;
    protected View headLine;
    protected View divider;
    protected View paddingView;
    /**
     * 根View
     */
    private View rootView;
    /**
     * Held so that onDestroy can remove from titleText the same callback that bind added.
     */
    private TextChangeCallback titleCallback;
    /**
     * Starts as STYLE_DARK, so a fragment that never calls applyStyle gets the dark-style handling
     * in adjustStatusBar.
     */
    private int statusBarStyle = STYLE_DARK;

    @Retention(RetentionPolicy.SOURCE)
    @interface Visibility {
    }

    public BaseFragment() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built from getActivity(), so the fragment must already be attached here; onDestroy
        // releases it.
        uiHelper = new DialogHelper(getActivity());
        LogUtil.debug("lifeCycle", this + " onCreate");
    }

    @Override
    public void onResume() {
        super.onResume();
        // The status bar flags belong to the activity's window, so they are applied again from
        // this fragment's own statusBarStyle each time it resumes.
        adjustStatusBar(true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The field is null while the fragment is detached.
        this.context = null;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        LogUtil.debug("lifeCycle", this + " onCreateView，rootView=" + rootView);
        // The root is inflated only on the first call; later calls return the same root with the
        // same title bar and content, so createContentView runs once per fragment instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.layout_base, container, false);
            toolbar = (View) rootView.findViewById(R.id.toolbar);
            headLine = (View) rootView.findViewById(R.id.head_line);
            divider = (View) rootView.findViewById(R.id.divider);
            leftIcon = (ImageView) rootView.findViewById(R.id.iv_left); // 返回
            leftIcon.setOnClickListener(v -> getActivity().onBackPressed()); // fragment的返回，调用Activity的返回
            titleView = (TextView) rootView.findViewById(R.id.tv_title);
            titleView.setText(getActivity().getTitle()); // 显示Activity的title
            rightView = (TextView) rootView.findViewById(R.id.tv_right); // 右边
            paddingView = rootView.findViewById(R.id.paddingView);

            // 内容View
            View contentView = createContentView();
            if (contentView != null) {
                // 增加自定义View之前，先移除parent
                ViewGroup oldParent = (ViewGroup) contentView.getParent();
                if (oldParent != null) {
                    oldParent.removeView(contentView);
                }

                FrameLayout content = (FrameLayout) rootView.findViewById(R.id.fl_content);
                // Index 0 puts the content first in fl_content, beneath any other children that
                // frame has in the layout.
                content.addView(contentView, 0);
            }
        }
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LogUtil.debug("lifeCycle", this + " onViewCreated");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        uiHelper.release();

        // Only a BaseViewModel got a title callback in bind, so only then is there one to remove;
        // afterwards the view model no longer holds a callback that refers to this fragment's
        // titleView.
        if (this.viewModel != null && viewModel instanceof BaseViewModel) {
            BaseViewModel bvm = (BaseViewModel) this.viewModel;
            if (titleCallback != null) {
                bvm.titleText.removeOnPropertyChangedCallback(titleCallback);
                titleCallback = null;
            }
        }

        LogUtil.debug("lifeCycle", this + " onDestroy");
    }

    /**
     * 生成内容的View
     */
    public abstract View createContentView();

    public void setHeaderVisibility(@Visibility int visibility) {
        // Only the toolbar and its head line change; divider and paddingView keep their
        // visibility.
        toolbar.setVisibility(visibility);
        headLine.setVisibility(visibility);
    }

    @Override
    public void bind(VM viewModel) {
        this.viewModel = viewModel;
        this.viewModel.initialize();
        if (viewModel instanceof BaseViewModel) {
            BaseViewModel bvm = (BaseViewModel) viewModel;
            titleCallback = new TextChangeCallback() {
                @Override
                public void onTextChanged(@Nullable String text) {
                    // titleView is assigned only in onCreateView, so this relies on title changes
                    // arriving after the view has been created.
                    titleView.setText(text);
                }
            };
            bvm.titleText.addOnPropertyChangedCallback(titleCallback);
        }

        // The view model is added as an observer so that it receives this fragment's lifecycle
        // events.
        getLifecycle().addObserver(this.viewModel);
    }

    protected void applyStyle(int style) {
        // Recorded before the switch, so an unknown style value still changes what adjustStatusBar
        // does (anything but STYLE_DARK takes its non-dark branches) while the bar's colors stay
        // as they were.
        statusBarStyle = style;

        switch (style) {
            // Light style: ic_left_arrow, title and right text in C_FF_FF_FF on a C_13_56_AD
            // toolbar, head line hidden; the dark style below uses ic_left_arrow_black, C_4D_4D_4D
            // text on a C_FF_FF_FF toolbar and shows the head line.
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

        // Runs after the toolbar color is set, because paddingView may copy the toolbar's
        // background.
        adjustStatusBar(true);
    }

    protected void adjustStatusBar(boolean perfect) {
        // Does nothing while detached, since the window comes from the activity.
        if (getActivity() != null) {
            int statusBarHeight = ScreenUtils.getStatusBarHeight(ActivityStack.getContext());
            Window window = getActivity().getWindow();
            View decorView = window.getDecorView();
            // setStatusBarColor needs Lollipop, a zero height leaves nothing to pad, and
            // paddingView is null until onCreateView has run.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && statusBarHeight > 0) {
                if (null != paddingView) {
                    // The layout is drawn under the status bar; on Marshmallow and later the dark
                    // style also sets LIGHT_STATUS_BAR to get dark icons.
                    decorView.setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                                    (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && statusBarStyle == STYLE_DARK ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : 0));
                    window.setStatusBarColor(Color.TRANSPARENT);

                    //兼容魅族
                    if ("Meizu".equalsIgnoreCase(Build.BRAND) && statusBarStyle == STYLE_DARK) {
                        StatusBarUtils.setDarkIcon(getActivity(), true);
                    }

                    ViewGroup.LayoutParams lp = paddingView.getLayoutParams();
                    // The strip takes the status bar's height so the toolbar starts below it, e.g.
                    // a 72 px status bar gives a 72 px strip.
                    lp.height = statusBarHeight;
                    // On Marshmallow and later, or with any non-dark style, the strip copies the
                    // toolbar background so both read as one bar; the dark style before
                    // Marshmallow gets no LIGHT_STATUS_BAR flag, so the strip is painted
                    // C_13_56_AD instead.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M || statusBarStyle != STYLE_DARK) {
                        paddingView.setBackground(toolbar.getBackground());
                    } else {
                        paddingView.setBackgroundColor(ResourceUtils.getColor2(R.color.C_13_56_AD));
                    }
                }
            }
        }
    }
}
