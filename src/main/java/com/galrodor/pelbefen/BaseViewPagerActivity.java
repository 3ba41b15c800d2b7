/*
 * Builds a tabbed screen around a CommonViewPagerTabStripView: onCreate makes it the content view,
 * fills a TabPagerItems adapter through the subclass's initFragments, and links the tab strip to
 * the pager. The order matters: initViews runs before the adapter exists, setupConfig styles the
 * strip, and the adapter is attached only after it holds its fragments.
 */
package com.galrodor.pelbefen;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.galrodor.pelbefen.adapter.TabPagerItems;
import com.galrodor.widget.CommonViewPagerTabStripView;
import com.galrodor.widget.PagerSlidingTabStrip;

public abstract class BaseViewPagerActivity extends BaseFragmentActivity
        implements ViewPager.OnPageChangeListener {

    protected CommonViewPagerTabStripView tabStripView;
    protected TabPagerItems pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // tabStripView must exist before initViews and setupConfig, which reach into it.
        tabStripView = new CommonViewPagerTabStripView(activity);
        setContentView(tabStripView);
        initViews();
        pagerAdapter = new TabPagerItems(getSupportFragmentManager(), activity);
        setupConfig();
        initFragments(pagerAdapter);
        // The adapter is set only after initFragments has filled it; then the strip is bound to
        // the pager and this activity listens for page changes.
        tabStripView.setPagerAdapter(pagerAdapter);
        tabStripView.getPagerTabStrip().setViewPager(tabStripView.getViewPager());
        tabStripView.getViewPager().addOnPageChangeListener(this);
    }

    protected abstract void initFragments(TabPagerItems pagerItems);

    /** 子类设置标题栏 **/
    protected void initLayout() {
    }

    @Override
    protected void initViews() {
        initLayout();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void setupConfig() {
        super.setupConfig();
        PagerSlidingTabStrip pagerTabStrip = tabStripView.getPagerTabStrip();
        // Tabs expand to share the strip's width; text colors come from resources, and the
        // indicator uses the selected color.
        pagerTabStrip.setShouldExpand(true);
        pagerTabStrip.a(getResources().getColor(
                        R.color.tab_text_normal),
                getResources().getColor(R.color.tab_text_selected));
        pagerTabStrip.setIndicatorColor(getResources().getColor(R.color.tab_text_selected));
    }

    public void setTitles(String... str) {
        // Needs onCreate to have run, since pagerAdapter is null before it.
        pagerAdapter.setTitles(str);
        tabStripView.getPagerTabStrip().a();
    }

}
