/*
 * Shows the user's fundraising records as swipeable tabs. onCreate inflates the layout and wires
 * the header, then initData builds six list fragments and hands them, with the string-array
 * titles, to a pager adapter. It then binds the tab strip to the pager. An optional
 * "productStatus" intent extra picks the starting tab through selectTab before the strip is
 * attached. The header's back control finishes the activity, and the page-change callbacks do
 * nothing.
 */
package com.galrodor.pelbefen;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.bugtags.library.Bugtags;
import com.galrodor.fragment.AllFundRaisingFragment;
import com.galrodor.fragment.FundRaisingListFragment;
import com.galrodor.fragment.FundRaisingStatus0Fragment;
import com.galrodor.fragment.FundRaisingStatus1Fragment;
import com.galrodor.fragment.FundRaisingStatus2Fragment;
import com.galrodor.fragment.FundRaisingStatus3Fragment;
import com.galrodor.pelbefen.util.LogUtil;
import com.galrodor.pelbefen.adapter.CouponPagerAdapter;
import com.galrodor.widget.DepthPageTransformer;
import com.galrodor.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class FundRaisingRecordActivity extends BaseFragmentActivity implements OnPageChangeListener, OnClickListener{

	private ViewPager pager;
	private View leftButton;
	private TextView titleView;
	private PagerSlidingTabStrip tabStrip;

	private String[] titles;
	
	private List<Fragment> fragments = new ArrayList<Fragment>();
	
	private Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The application context rather than the activity is what the pager adapter receives
		// below.
		context = getApplicationContext();
		// initViews3 must run before initData, because initData uses the tabStrip and pager fields
		// that only initViews3 assigns.
		initViews3();
		initData();
	}

	private void initViews3() {
		setContentView(R.layout.activity_fundraising_record);
		View headLayout = findViewById(R.id.activity_fundraising_record_head);
		leftButton = headLayout.findViewById(R.id.common_head_tv_left);
		leftButton.setOnClickListener(this);
		titleView = (TextView) headLayout.findViewById(R.id.common_tv_title_in_head_layout);
		titleView.setText("筹款记录");
		titleView.setOnClickListener(this);
		tabStrip = (PagerSlidingTabStrip) findViewById(R.id.activity_fundraising_record_tabs);
		pager = (ViewPager) findViewById(R.id.activity_fundraising_record_pager);

	}

	private void initData() {
		// The strip is the one that receives the activity as its page-change listener, but the
		// three callbacks below are empty.
		tabStrip.setOnPageChangeListener(this);
		pager.setPageTransformer(true, new DepthPageTransformer());
		titles = getResources().getStringArray(R.array.fundraising_fragment_title);
		// The list is created at declaration, so it is never null here; clearing keeps a repeated
		// call from appending a second set of six fragments.
		if(fragments!= null){
			fragments.clear();
		}
		// This order fixes the tab indexes that selectTab relies on: 0 all, 1 status 3, 2 status
		// 0, 3 status 1, 4 status 2, 5 the list fragment; the titles array is paired with the
		// fragments by position.
		fragments.add(new AllFundRaisingFragment());
		fragments.add(new FundRaisingStatus3Fragment());
		fragments.add(new FundRaisingStatus0Fragment());
		fragments.add(new FundRaisingStatus1Fragment());
		fragments.add(new FundRaisingStatus2Fragment());
		fragments.add(new FundRaisingListFragment());
		LogUtil.debug("CouponsActivity", "进行数据的更新！");
		CouponPagerAdapter adapter = new CouponPagerAdapter(getSupportFragmentManager(), context, fragments, titles);
		adapter.notifyDataSetChanged();
		pager.setAdapter(adapter);
		// First tab by default; a recognised productStatus extra overrides it just below.
		pager.setCurrentItem(0);
		Intent intent = getIntent();
		if (intent != null) {
			String status = intent.getStringExtra("productStatus");
			if(status!=null){
				selectTab(status);
			}
		}
		tabStrip.setViewPager(pager);
		tabStrip.a(getResources().getColor(R.color.tab_text_normal), getResources().getColor(R.color.tab_text_selected));
		tabStrip.setShouldExpand(true);
		tabStrip.setIndicatorColor(getResources().getColor(R.color.tab_text_selected));
	}

	/**
	 * Maps a status string to a tab index, so "0" selects index 2. Any other value, including one
	 * for the list tab at index 5, leaves the current page unchanged. The argument must not be
	 * null, since equals is called on it; initData only calls it after a null check.
	 */
	public void selectTab(String productStatus) {
		if (productStatus.equals("All")) {
			pager.setCurrentItem(0);
		} else if (productStatus.equals("3")) {
			pager.setCurrentItem(1);
		} else if (productStatus.equals("0")) {
			pager.setCurrentItem(2);
		} else if (productStatus.equals("1")) {
			pager.setCurrentItem(3);
		} else if (productStatus.equals("2")) {
			pager.setCurrentItem(4);
		} 
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int arg0) {

	}

	@Override
	public void onClick(View v) {
		LogUtil.debug("CouponsActivity", "触发点击事件!");
		switch (v.getId()) {
		// Only the back control is handled; the title also forwards clicks here but falls to the
		// default branch and does nothing.
		case R.id.common_head_tv_left:
			LogUtil.debug("CouponsActivity", "点击头布局!");
			finish();
			break;

		default:
			break;
		}
	}
	
		@Override
	protected void onPause() {
		// The crash-reporting hooks are paired across onPause and onResume, each called before the
		// matching super call.
		Bugtags.onPause(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		Bugtags.onResume(this);
		super.onResume();
	}

}
