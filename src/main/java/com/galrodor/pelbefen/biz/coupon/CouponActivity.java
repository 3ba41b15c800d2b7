/*
 * Hosts three coupon list pages (unused, used and expired) in a ViewPager under a TabLayout.
 * onCreate builds one CouponListFragment per tab. Each fragment is bound to its own
 * CouponChildViewModel, created with tab type 1, 2 or 3, and an ErrorVisibilityCallback is hooked
 * onto that view model's errorVisible. The activity listens on the default EventBus from onCreate
 * to onDestroy and finishes itself on an event of type 10, which a fragment posts through
 * closePage. onDestroy removes the three callbacks that onCreate added.
 */
package com.galrodor.pelbefen.biz.coupon;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.galrodor.pelbefen.BaseActivity;
import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.binding.CouponActivityBinding;
import com.galrodor.pelbefen.common.BusEvent;
import com.galrodor.pelbefen.util.ResourceUtils;
import com.galrodor.pelbefen.mvvm.ErrorVisibilityCallback;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CouponActivity extends BaseActivity {

    /**
     * Pager pages in tab order; indexes 0, 1 and 2 match the tab titles set at the end of
     * onCreate.
     */
    private List<Fragment> fragments;
    private CouponActivityBinding binding;

    /**
     * Kept as fields, together with their callbacks, so onDestroy can remove exactly the callbacks
     * added in onCreate.
     */
    private CouponChildViewModel unusedViewModel;
    private CouponChildViewModel usedViewModel;
    private CouponChildViewModel expiredViewModel;
    private ErrorVisibilityCallback unusedCallback;
    private ErrorVisibilityCallback usedCallback;
    private ErrorVisibilityCallback expiredCallback;

    /**
     * Page the pager opens on; index 0 is the unused-coupon list.
     */
    private static final int DEFAULT_TAB = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered here and unregistered in onDestroy, so onEvent receives BusEvents for the
        // whole time the activity exists.
        EventBus.getDefault().register(this);

        // 初始化 Fragment
        fragments = new ArrayList<>(3);

        // 初始化 - 未使用
        CouponListFragment f = CouponListFragment.newInstance();
        // Tab type 1 selects unused coupons, both in the list request and in the empty-list text.
        unusedViewModel = new CouponChildViewModel(1);
        f.bind(unusedViewModel);
        // Routes this page's errorVisible changes to the activity's uiHelper through
        // ErrorVisibilityCallback.
        unusedCallback = new ErrorVisibilityCallback(uiHelper, unusedViewModel);
        unusedViewModel.errorVisible.addOnPropertyChangedCallback(unusedCallback);
        unusedViewModel.attachView(f);
        fragments.add(f);

        // 初始化 - 已使用
        CouponListFragment f1 = CouponListFragment.newInstance();
        usedViewModel = new CouponChildViewModel(2);
        f1.bind(usedViewModel);
        usedCallback = new ErrorVisibilityCallback(uiHelper, usedViewModel);
        usedViewModel.errorVisible.addOnPropertyChangedCallback(usedCallback);
        usedViewModel.attachView(f1);
        fragments.add(f1);

        // 初始化 - 逾期
        CouponListFragment f2 = CouponListFragment.newInstance();
        expiredViewModel = new CouponChildViewModel(3);
        f2.bind(expiredViewModel);
        expiredCallback = new ErrorVisibilityCallback(uiHelper, expiredViewModel);
        expiredViewModel.errorVisible.addOnPropertyChangedCallback(expiredCallback);
        expiredViewModel.attachView(f2);
        fragments.add(f2);

        // binding is assigned only in createContentView, so that method must have run before this
        // point. The adapter serves the prebuilt fragments in list order, and getCount returns 3.
        binding.viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        // false switches to the page without a scroll animation.
        binding.viewPager.setCurrentItem(DEFAULT_TAB, false);

        binding.tabLayout.newTab();
        // setupWithViewPager creates one tab per adapter page. getTabAt(0) to getTabAt(2) below
        // are non-null only because exactly three fragments were added.
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        binding.tabLayout.getTabAt(0).setText(ResourceUtils.getString(R.string.unUsed));
        binding.tabLayout.getTabAt(1).setText(ResourceUtils.getString(R.string.used));
        binding.tabLayout.getTabAt(2).setText(ResourceUtils.getString(R.string.expired));

        adjustStatusBar(true);
    }

    @Nullable
    @Override
    protected View createContentView() {

        binding = CouponActivityBinding.inflate(LayoutInflater.from(this));

        // Posted rather than called directly, so the runnable runs only after onCreate has created
        // the tabs. Both margins are 30dp converted to pixels.
        binding.tabLayout.post(() -> adjustTabPadding(binding.tabLayout, ResourceUtils.getDimensionPixels(R.dimen.dp_30), ResourceUtils.getDimensionPixels(R.dimen.dp_30)));

        setHeaderVisibility(View.VISIBLE);

        return binding.getRoot();
    }

    // Reaches the TabLayout's internal tab strip to give every tab equal width and the given margins
    private void adjustTabPadding(TabLayout tabLayout, int leftMargin, int rightMargin) {
        try {
            // mTabStrip is read by reflection. If that field is absent, NoSuchFieldException is
            // caught and printed, and the tabs keep their default layout.
            Field tabStrip = tabLayout.getClass().getDeclaredField("mTabStrip");
            tabStrip.setAccessible(true);
            LinearLayout ll_tab = (LinearLayout) tabStrip.get(tabLayout);
            for (int i = 0; i < ll_tab.getChildCount(); i++) {
                View child = ll_tab.getChildAt(i);
                child.setPadding(0, 0, 0, 0);
                // Width 0 with weight 1 gives every tab an equal share of the strip, whatever the
                // length of its text. Padding is cleared so that only the margins separate the
                // tabs.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
                params.leftMargin = leftMargin;
                params.rightMargin = rightMargin;
                child.setLayoutParams(params);
                child.invalidate();
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Each pair can be null if onCreate did not reach it; removing the callbacks drops the
        // view models' references to them.
        if (unusedViewModel != null && unusedCallback != null) {
            unusedViewModel.errorVisible.removeOnPropertyChangedCallback(unusedCallback);
        }
        if (usedViewModel != null && usedCallback != null) {
            usedViewModel.errorVisible.removeOnPropertyChangedCallback(usedCallback);
        }
        if (expiredViewModel != null && expiredCallback != null) {
            expiredViewModel.errorVisible.removeOnPropertyChangedCallback(expiredCallback);
        }
    }

    /**
     * Delivered on the main thread. Type 10 is what CouponListFragment.closePage posts; other
     * types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BusEvent event) {

        switch (event.getType()) {
            case 10:
                finish();
                break;
        }
    }
}
