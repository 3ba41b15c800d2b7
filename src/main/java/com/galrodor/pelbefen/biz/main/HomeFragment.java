/*
 * Runs the home screen: a horizontal banner carousel that moves forward one page every 5 seconds,
 * a flipping marquee, and a project block whose label and amount margins depend on the interest
 * rate. Banner data goes from viewModel.bannerList through BannerListCallback into the local
 * banners list, and on to the adapter and the indicator dots. Carousel positions can be far larger
 * than the list, so taps and dots map them back with modulo. Auto-scroll pauses on touch-down and
 * in onStop, and resumes on release and in onStart. The HomeNavigator methods open product details
 * (after login), notices and the media report list.
 */
package com.galrodor.pelbefen.biz.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.databinding.Observable;
import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.galrodor.pelbefen.BaseFragment;
import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.binding.HomeFragmentBinding;
import com.galrodor.pelbefen.biz.invest.InvestDetailActivity;
import com.galrodor.pelbefen.biz.invest.PHBDetailActivity;
import com.galrodor.pelbefen.biz.main.model.BannerModel;
import com.galrodor.pelbefen.biz.main.model.HomeProjectInfoModel;
import com.galrodor.pelbefen.mvvm.binding.SimpleBindableCallback;
import com.galrodor.pelbefen.ui.UiHelper;
import com.galrodor.pelbefen.ui.dialog.AlertDialog;
import com.galrodor.pelbefen.ui.widget.ScrollSpeedLinearLayoutManger;
import com.galrodor.pelbefen.util.ActivityStack;
import com.galrodor.pelbefen.util.LogUtil;
import com.galrodor.pelbefen.util.ResourceUtils;
import com.galrodor.pelbefen.util.UserSession;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页
 *
 */
public class HomeFragment extends BaseFragment<HomeViewModel> implements View.OnTouchListener, HomeNavigator {

    /**
     * Id of the single self-reposting auto-scroll message; the delay is in milliseconds, so there
     * are 5 seconds between steps.
     */
    private static final int AUTO_SCROLL_WHAT = 1;
    private static final int AUTO_SCROLL_DELAY = 5000;

    /**
     * Set in createContentView. The handler, callbacks and listeners all dereference it, so they
     * must not run before inflation.
     */
    private HomeFragmentBinding binding;

    /**
     * Cleared and refilled in place by refreshBanners and never reassigned, so the list object
     * given to BannerAdapter is the one that gets updated.
     */
    private List<BannerModel.Banner> banners = new ArrayList<>();
    /**
     * A RecyclerView position, not a list index. It is reduced with modulo only when picking a
     * dot. It is set to size*10000 on refresh, incremented by the handler and resynced by
     * BannerScrollListener.
     */
    private int currentBannerIndex;
    private BannerAdapter bannerAdapter;

    private Observable.OnPropertyChangedCallback layoutChangeCallback;
    private RecyclerView.SimpleOnItemTouchListener touchInterceptor;
    /**
     * Bound to the main looper so that handleMessage may touch views. Each message scrolls and
     * then posts the next one, so one chain runs until stopAutoScroll removes it.
     */
    private Handler autoScrollHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case AUTO_SCROLL_WHAT:
                    // The index is advanced before the scroll. For example, with 3 banners, 30000
                    // becomes 30001 and the scroll listener later lights dot 30001 % 3 = 1.
                    binding.recyclerView.smoothScrollToPosition(++currentBannerIndex);
                    // Re-posting keeps the chain alive. The hasMessages guard in startAutoScroll
                    // relies on at most one message being pending.
                    autoScrollHandler.sendEmptyMessageDelayed(AUTO_SCROLL_WHAT, AUTO_SCROLL_DELAY);
                    break;
                default:
                    break;
            }
        }
    };

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Kept in a field so onDestroy can unregister the same instance. It fires whenever
        // projectInfo is set.
        layoutChangeCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {

                // Reads the new model from the field that fired. The cast expects projectInfo to
                // be an ObservableField holding a HomeProjectInfoModel.
                HomeProjectInfoModel model = (HomeProjectInfoModel) ((ObservableField) observable).get();
                ConstraintLayout.LayoutParams labelParams = (ConstraintLayout.LayoutParams) binding.labelText.getLayoutParams();
                ConstraintLayout.LayoutParams amountParams = (ConstraintLayout.LayoutParams) binding.amountText.getLayoutParams();
                // A zero rate picks the 58/95 dp top margins; any other rate picks 49/106 dp. The
                // existing layout params are changed in place.
                if (model.getMarkingInterestRate() == 0) {
                    labelParams.topMargin = ResourceUtils.getDimensionPixels(R.dimen.dp_58);
                    amountParams.topMargin = ResourceUtils.getDimensionPixels(R.dimen.dp_95);
                } else {
                    labelParams.topMargin = ResourceUtils.getDimensionPixels(R.dimen.dp_49);
                    amountParams.topMargin = ResourceUtils.getDimensionPixels(R.dimen.dp_106);
                }
            }
        };
        viewModel.projectInfo.addOnPropertyChangedCallback(layoutChangeCallback);
    }

    @Override
    public View createContentView() {
        applyStyle(1);
        // The view model is handed to the binding right after inflation, before initBannerView
        // registers callbacks on it.
        binding = HomeFragmentBinding.inflate(LayoutInflater.from(getContext()));
        binding.setViewModel(viewModel);

        initBannerView();
        return binding.getRoot();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initBannerView() {
        // The horizontal layout manager combined with PagerSnapHelper makes each fling or smooth
        // scroll settle on exactly one banner.
        ScrollSpeedLinearLayoutManger layoutManager = new ScrollSpeedLinearLayoutManger(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.recyclerView.setLayoutManager(layoutManager);

        PagerSnapHelper helper = new PagerSnapHelper();
        helper.attachToRecyclerView(binding.recyclerView);

        bannerAdapter = new BannerAdapter(banners);
        binding.recyclerView.setAdapter(bannerAdapter);

        // Detects single taps only. Drags and flings are left to the RecyclerView's own scrolling.
        final GestureDetector gestureDetector = new GestureDetector(getActivity(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                View child = binding.recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null) {
                    // The layout position can run far past the list size because of the large
                    // starting index, hence the modulo below. For example, with 3 banners,
                    // position 30002 gives realPos 2.
                    int pos = binding.recyclerView.getChildLayoutPosition(child);
                    // Guards the modulo against division by zero before any banners arrive.
                    if (banners.size() > 0) {
                        int realPos = pos % banners.size();
                        BannerModel.Banner banner = banners.get(realPos);
                        onBannerClicked(banner);
                        // Returning true makes onInterceptTouchEvent return true, so a handled tap
                        // is consumed by the RecyclerView instead of going to the child view.
                        return true;
                    }
                }
                return super.onSingleTapUp(e);
            }
        });
        // Every touch event is fed to the detector, but only a recognised tap is intercepted, so
        // swipes still scroll normally.
        touchInterceptor = new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                return gestureDetector.onTouchEvent(e);
            }
        };
        binding.recyclerView.addOnItemTouchListener(touchInterceptor);
        binding.recyclerView.addOnScrollListener(new BannerScrollListener());
        // Used only to pause and resume auto-scroll; onTouch returns false, so scrolling is
        // unaffected.
        binding.recyclerView.setOnTouchListener(this);
        // At this point the list is usually empty, so no dots are built and auto-scroll is started
        // only if banners already exist.
        updateIndicatorDots();
        if (!banners.isEmpty()) {
            startAutoScroll();
        }
        // Registered last because refreshBanners relies on the adapter, the binding and the dots
        // container set up above.
        viewModel.bannerList.addOnListChangedCallback(new BannerListCallback());
    }

    @Override
    public void openNoticeOrUrl(String clickUrl, String noticeNo) {
        // A non-empty clickUrl wins and opens a web view; otherwise noticeNo is passed to the
        // notice detail screen under the notice_no extra.
        if (!TextUtils.isEmpty(clickUrl)) {
            UiHelper.openWebView(clickUrl, null, null);
        } else {
            Intent intent = new Intent(getActivity(), NoticeDetailActivity.class);
            intent.putExtra("com.galrodor.pelbefen.notice_no", noticeNo);
            startActivity(intent);
        }
    }

    @Override
    public void openNoticeList() {
        startActivity(new Intent(getActivity(), NoticeListActivity.class));
    }

    @Override
    public void openMediaReportList() {
        startActivity(new Intent(getActivity(), MediaReportListActivity.class));
    }

    /**
     * Rebuilds the dots from scratch on each call. With 0 or 1 banners the inner check adds
     * nothing, so the container ends up empty. Each dot is dp_8 wide and high. Every dot except
     * the first also gets a dp_8 left gap, and only the first starts out selected.
     */
    private void updateIndicatorDots() {
        Context context = ActivityStack.getContext();
        binding.menuLayout.removeAllViews();
        for (int i = 0; i < banners.size(); ++i) {
            if (banners.size() > 1) {
                View dotView = new View(context);
                int dotRadius = ResourceUtils.getDimensionPixels(R.dimen.dp_8);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dotRadius, dotRadius);
                if (i != 0) {
                    params.leftMargin = ResourceUtils.getDimensionPixels(R.dimen.dp_8);
                    dotView.setBackgroundResource(R.drawable.shape_dot_normal);
                } else {
                    dotView.setBackgroundResource(R.drawable.shape_dot_selected);
                }
                binding.menuLayout.addView(dotView, params);
            }
        }
    }

    private void onBannerClicked(BannerModel.Banner banner) {
        // Type 1 goes to openNativePage with the banner's native type and params. Type 2 opens a
        // web view only when linkUrl is non-empty. Any other type is ignored.
        switch (banner.getBannerType()) {
            case 1:
                openNativePage(banner.getNativeType(), banner.getNativeParams());
                break;
            case 2:
                if (!TextUtils.isEmpty(banner.getLinkUrl())) {
                    UiHelper.openWebView(banner.getLinkUrl(), null, null);
                }
                break;
            default:
                break;
        }
    }

    private void openNativePage(int nativeType, String params) {
        // Parses params as a JSON object. A JSONException is caught and logged at verbose level
        // with the raw params, so malformed input never escapes this method.
        try {
            JSONObject paramObj = new JSONObject(params);
        } catch (JSONException e) {
            LogUtil.verbose(className,"跳转原生页面参数不是json格式，参数为："+params);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Header fields come from BaseFragment: the header is shown, the left icon is hidden and
        // the app name is the title.
        setHeaderVisibility(View.VISIBLE);
        leftIcon.setVisibility(View.GONE);
        titleView.setText(R.string.app_name);
    }

    private void showAlertDialog(View anchor) {
        new AlertDialog.Builder(getContext())
                .setTitle("标题")
                .setMessage("内容")
                .setPositiveButton("确定", null)
                .show();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Marquee flipping and auto-scroll run only between onStart and onStop, so nothing
        // animates while the fragment is not visible.
        binding.marqueeView.startFlipping();
        startAutoScroll();
    }

    @Override
    public void onStop() {
        super.onStop();
        binding.marqueeView.stopFlipping();
        // Removing the pending message ends the self-reposting chain; without it the handler would
        // keep scrolling a stopped screen.
        stopAutoScroll();
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onDestroy() {
        super.onDestroy();
        // The touch listener and the interceptor are detached here. The null check covers a
        // destroy that happens before onActivityCreated created the callback.
        binding.recyclerView.setOnTouchListener(null);
        binding.recyclerView.removeOnItemTouchListener(touchInterceptor);
        if (layoutChangeCallback != null) {
            viewModel.projectInfo.removeOnPropertyChangedCallback(layoutChangeCallback);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // DOWN pauses the carousel and UP or CANCEL restarts it, with a full 5-second wait after
        // release. Returning false leaves the event for the RecyclerView.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                stopAutoScroll();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                startAutoScroll();
                break;
            default:
                break;
        }
        return false;
    }

    private void startAutoScroll() {
        // Idempotent: a second message would start a parallel chain and double the scroll rate, so
        // one is queued only if none is pending.
        if (!autoScrollHandler.hasMessages(AUTO_SCROLL_WHAT)) {
            autoScrollHandler.sendEmptyMessageDelayed(AUTO_SCROLL_WHAT, AUTO_SCROLL_DELAY);
        }
    }

    private void stopAutoScroll() {
        autoScrollHandler.removeMessages(AUTO_SCROLL_WHAT);
    }

    @Override
    public void openProductDetail(int productType, String id) {
        // A logged-out user is only sent to login; the requested product is not opened afterwards
        // by this code. When logged in, type 1 and type 2 open different detail screens with id
        // under item_no, and any other type does nothing.
        if (!UserSession.isLoggedIn()) { // 未登录, 先登录
            UiHelper.openLogin();
        } else {
            if (productType == 1) {
                Intent intent = new Intent(getActivity(), InvestDetailActivity.class);
                intent.putExtra("com.galrodor.pelbefen.item_no", id);
                startActivity(intent);
            } else if (productType == 2) {
                Intent intent = new Intent(getActivity(), PHBDetailActivity.class);
                intent.putExtra("com.galrodor.pelbefen.item_no", id);
                startActivity(intent);
            }
        }
    }

    @Override
    public void openNoticeDetail(String clickUrl, String noticeNo) {
        // Follows the same branch as openNoticeOrUrl: a non-empty URL opens a web view, otherwise
        // the notice detail screen opens with noticeNo.
        if (!TextUtils.isEmpty(clickUrl)) {
            UiHelper.openWebView(clickUrl, null, null);
        } else {
            Intent intent = new Intent(getActivity(), NoticeDetailActivity.class);
            intent.putExtra("com.galrodor.pelbefen.notice_no", noticeNo);
            startActivity(intent);
        }
    }

    /**
     * Only range changes and inserts trigger a refresh here. Each refresh copies the whole sender
     * list, whatever range was reported.
     */
    private class BannerListCallback extends SimpleBindableCallback<ObservableList<BannerModel.Banner>> {
        @Override
        public void onItemRangeChanged(ObservableList<BannerModel.Banner> sender, int positionStart, int itemCount) {
            refreshBanners(sender);
        }

        @Override
        public void onItemRangeInserted(ObservableList<BannerModel.Banner> sender, int positionStart, int itemCount) {
            refreshBanners(sender);
        }

        private void refreshBanners(Collection<BannerModel.Banner> sender) {
            banners.clear();
            banners.addAll(sender);
            bannerAdapter.notifyDataSetChanged();
            // A multiple of the size, so the start lines up with banner 0 and dot 0. For example,
            // 4 banners give 40000, and 40000 % 4 = 0. An empty list gives 0.
            currentBannerIndex = banners.size() * 10000;
            // Jumps to the position without animation, so the user never sees the carousel travel
            // there.
            binding.recyclerView.scrollToPosition(currentBannerIndex);
            updateIndicatorDots();
            if (banners.isEmpty()) {
                stopAutoScroll();
            } else {
                startAutoScroll();
            }
        }
    }

    private class BannerScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // The midpoint of the first and last visible positions is taken as the current banner.
            // Mid-swipe between 30001 and 30002 it gives 30001; once settled, both are equal. This
            // keeps auto-scroll continuing from what the user actually sees after a manual swipe.
            int firstVisiblePosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
            int lastVisiblePosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
            if (currentBannerIndex != (firstVisiblePosition + lastVisiblePosition) >> 1) {
                currentBannerIndex = (lastVisiblePosition + firstVisiblePosition) >> 1;
            }
            updateIndicator(currentBannerIndex);
        }

        private void updateIndicator(int index) {
            // With no dots the loop body never runs, so index % dotCount is never evaluated with
            // zero.
            int dotCount = binding.menuLayout.getChildCount();
            for (int i = 0; i < dotCount; ++i) {
                binding.menuLayout.getChildAt(i).setBackgroundResource(index % dotCount == i ? R.drawable.shape_dot_selected : R.drawable.shape_dot_normal);
            }
        }
    }
}
