/*
 * Shows the user's coupons in a three-page ViewPager with a sliding tab strip: unused, used and
 * expired. setupConfig builds the header and finds the pager and strip, and setupPager then fills
 * the adapter, so setupConfig must run first. updateTitles lets outside code replace the tab
 * titles after the pager exists. The page-change callbacks are registered but do nothing.
 */
package com.galrodor.pelbefen;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.galrodor.fragment.ExpiredCouponFragment;
import com.galrodor.fragment.UnusedCouponFragment;
import com.galrodor.fragment.UsedCouponFragment;
import com.galrodor.pelbefen.adapter.CouponPagerAdapter;
import com.galrodor.widget.DepthPageTransformer;
import com.galrodor.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class CouponsActivity extends BaseFragmentActivity  implements ViewPager.OnPageChangeListener{
	
	private View headView;
	private View backButton;
	private TextView titleText;
	
	private ViewPager viewPager;
	private PagerSlidingTabStrip tabStrip;
	
	private String[] titles;
	private List<Fragment> fragments = new ArrayList<Fragment>();
	/**
	 * The application context, not the activity, is handed to the pager adapter.
	 */
	private Context appContext;
	private CouponPagerAdapter pagerAdapter;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appContext = getApplicationContext();
		setupConfig();
		initViews2();
	}
	
	@Override
	protected void setupConfig(){
		super.setupConfig();
		setContentView(R.layout.activity_coupons);
		headView = findViewById(R.id.activity_coupons_headview);
		backButton = headView.findViewById(R.id.common_head_tv_left);
		titleText = (TextView)headView.findViewById(R.id.common_tv_title_in_head_layout);
		titleText.setText(R.string.coupons);
		backButton.setOnClickListener(this);
		
		tabStrip = (PagerSlidingTabStrip)findViewById(R.id.activity_coupons_pager_sliding);
		viewPager = (ViewPager)findViewById(R.id.activity_coupons_pager);
	}
	
	private void initViews2() {
		setupPager();
	}
	
	private void setupPager()
	{
		tabStrip.setOnPageChangeListener(this);
		/**
		 * 使用自定义的ViewPager切换动画
		 */
		viewPager.setPageTransformer(true, new DepthPageTransformer());
		/**
		 * 设置三个tab对应的三个界面的fragment
		 */
		//添加fragment
		titles =  getResources().getStringArray(R.array.coupons_fragment_title);
		// Clearing first keeps exactly three fragments if the pager is set up more than once.
		if(fragments!=null){
			fragments.clear();
		}
		// The order here must match the order of titles in the string array, because the adapter
		// receives both lists as they are.
		fragments.add(new UnusedCouponFragment());
		fragments.add(new UsedCouponFragment());
		fragments.add(new ExpiredCouponFragment());
		
		pagerAdapter = new CouponPagerAdapter(getSupportFragmentManager(),appContext, fragments, titles);
		pagerAdapter.notifyDataSetChanged();
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(0);
		// 把ViewPager关联到tabs
		tabStrip.setViewPager(viewPager);
		tabStrip.setShouldExpand(true);
		tabStrip.a(getResources().getColor(R.color.tab_text_normal), getResources().getColor(R.color.tab_text_selected));
		tabStrip.setIndicatorColor(getResources().getColor(R.color.tab_text_selected));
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
	public void onResume() {
		super.onResume();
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

	public void updateTitles(ArrayList<String> list) {
		// Does nothing when called before setupPager has created the adapter.
		if(pagerAdapter!=null){
			pagerAdapter.setTitles(list);
			tabStrip.a();
		}
		
		
	}



}
