/*
 * Shows the user's investment records as six swipeable tabs, each a fragment for one record group,
 * with a tab strip above the pager. onCreate builds the views, then setupPager fills the fragment
 * list, attaches the adapter and may jump to a tab chosen by the intent's "productStatus" extra.
 * Bugtags is told of each pause and resume.
 */
package com.galrodor.pelbefen;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.bugtags.library.Bugtags;
import com.galrodor.fragment.AllRecordsFragment;
import com.galrodor.fragment.ExpiredRecordsFragment;
import com.galrodor.fragment.FundraisingRecordsFragment;
import com.galrodor.fragment.CompletedRecordsFragment;
import com.galrodor.fragment.PendingRecordsFragment;
import com.galrodor.fragment.ReturnRecordsFragment;
import com.galrodor.pelbefen.adapter.CouponPagerAdapter;
import com.galrodor.widget.PagerSlidingTabStrip;
import com.galrodor.widget.DepthPageTransformer;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 投标记录，按项目状态分页展示
 */
public class InvestmentRecordActivity extends BaseFragmentActivity implements ViewPager.OnPageChangeListener ,View.OnClickListener{
	/** 页卡内容 */
	private ViewPager viewPager;
	/** 页卡指示器 */
	private PagerSlidingTabStrip tabStrip;
	/** 页卡标题 */
	private String[] tabTitles;
	/**
	 * The application context is passed to the pager adapter.
	 */
	private Context appContext;
	/**
	 * Holds the back button inside the head layout, not the head layout itself.
	 */
	private View headView;
	private TextView headTitleView;

	private List<Fragment> fragments = new ArrayList<Fragment>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appContext = this.getApplicationContext();
		initViews4();
		setupPager();
	}

	private void initViews4() {
		setContentView(R.layout.activity_investment_record);

		/** 顶部左右布局 **/
		View headView = findViewById(R.id.activity_investing_record_head);
		// The local headView is the head layout; the field is given its back button.
		this.headView = headView.findViewById(R.id.common_head_tv_left);
		this.headView.setOnClickListener(this);
		this.headTitleView = (TextView) headView
				.findViewById(R.id.common_tv_title_in_head_layout);
		this.headTitleView.setText(R.string.invest_record);
		this.headTitleView.setOnClickListener(this);

		this.tabStrip = (PagerSlidingTabStrip) findViewById(R.id.activity_investment_record_tabs);
		this.viewPager = (ViewPager) findViewById(R.id.activity_investment_record_pager);
	}

	private void setupPager() {
		this.tabStrip.setOnPageChangeListener(this);
		viewPager.setPageTransformer(true, new DepthPageTransformer());
		tabTitles = getResources().getStringArray(
				R.array.invest_fragment_title);
		if (fragments != null) {
			// Clearing first means a second call to setupPager does not add duplicate pages.
			fragments.clear();
		}

		// This order sets the page indexes that selectTab relies on, 0 to 5.
		fragments.add(new AllRecordsFragment());
		fragments.add(new PendingRecordsFragment());
		fragments.add(new FundraisingRecordsFragment());
		fragments.add(new ReturnRecordsFragment());
		fragments.add(new CompletedRecordsFragment());
		fragments.add(new ExpiredRecordsFragment());
		CouponPagerAdapter pagerAdapter2 = new CouponPagerAdapter(
				getSupportFragmentManager(), appContext, fragments, tabTitles);
		pagerAdapter2.notifyDataSetChanged();
		viewPager.setAdapter(pagerAdapter2);
		// Starts on the first tab, which also stays selected when the extra is missing or unknown.
		viewPager.setCurrentItem(0);
		Intent intent = getIntent();
		if (intent != null) {
			String productStatus = intent.getStringExtra("productStatus");
			if (productStatus != null) {
				selectTab(productStatus);
			}
		}

		tabStrip.setViewPager(viewPager);
		tabStrip.setShouldExpand(true);
		tabStrip.setTabTextColors(getResources().getColor(R.color.tab_text_normal),
				getResources().getColor(R.color.tab_text_selected));
		tabStrip.setIndicatorColor(getResources().getColor(
				R.color.tab_text_selected));
	}

	/**
	 * 按项目状态选中对应的页卡
	 * 
	 * @param productStatus
	 */
	public void selectTab(String productStatus) {
		// Expects a non-null status and maps "All" to 0, "3" to 1, "0" to 2, "1" to 3 and "2" to
		// 4. Other values leave the current page unchanged, and no value selects the sixth page.
		if (productStatus.equals("All")) {
			viewPager.setCurrentItem(0);
		} else if (productStatus.equals("3")) {
			viewPager.setCurrentItem(1);
		} else if (productStatus.equals("0")) {
			viewPager.setCurrentItem(2);
		} else if (productStatus.equals("1")) {
			viewPager.setCurrentItem(3);
		} else if (productStatus.equals("2")) {
			viewPager.setCurrentItem(4);
		}
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int pos) {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_head_tv_left:
			finish();
			break;
		}
	}

	@Override
	protected void onPause() {
		// Bugtags is told before the base class pauses, and on resume before the base class
		// resumes.
		Bugtags.onPause(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		Bugtags.onResume(this);
		super.onResume();
	}
}
