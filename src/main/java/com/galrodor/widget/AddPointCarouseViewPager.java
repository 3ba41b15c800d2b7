/*
 * Wraps a CarouselViewPager and a row of dot indicators, both from the addpointcarouseviewpager
 * layout. setAdapterWithIndicators rebuilds one dot per picture, starts the carousel when there is
 * more than one, sets the adapter and registers this view as page listener. onPageSelected then
 * focuses the dot at the position modulo the dot count.
 */
package com.galrodor.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.galrodor.pelbefen.R;

public class AddPointCarouseViewPager extends LinearLayout implements ViewPager.OnPageChangeListener {

	/**
	 * 轮播 viewpager
	 */
	private CarouselViewPager viewPager;
	/**
	 * 圆点指示器,小圆点的容器
	 */
	private LinearLayout pointContainer;

	/**
	 * Kept for inflating the layout and creating the dot views.
	 */
	private Context context;

	/**
	 * 使用代码创建的时候用
	 */
	public AddPointCarouseViewPager(Context context) {
		this(context, null);
	}

	/**
	 * 使用布局文件创建或者要指定该视图的属性的时候用
	 */
	public AddPointCarouseViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	private void init() {
		// init must run before any other method, since each one uses the two views found here.
		View.inflate(context, R.layout.addpointcarouseviewpager, this);
		viewPager = (CarouselViewPager) findViewById(R.id.fragment_discover_vp);
		pointContainer = (LinearLayout) findViewById(R.id.fragment_discover_switch_contain);
	}

	/**
	 * 为该控件设置数据（包括image和正在此时的点的个数）
	 * 
	 * @param mViewpagerAdapter
	 * @param totalPics
	 *            图片的张数(该张数的小圆点会更新到布局上)
	 */
	public void setAdapterWithIndicators(PagerAdapter mViewpagerAdapter, int totalPics) {
		// 清空所有的圆点在进行添加新的，因为可显示的图片的数量可能会改变
		pointContainer.removeAllViews();
		// With 0 or 1 picture no dots are added and the carousel is not started, so a single image
		// shows no indicator.
		for (int i = 0; i < totalPics; i++) {
			if (totalPics <= 1) {
				break;
			}
			// 动态添加对应的小圆点,这个作为pointContainer的子view
			View point = new View(context);
			point.setBackgroundResource(R.drawable.dot_normal);
			// Sizes are raw pixels: 16 by 16 dots, with a 20 px left gap before every dot but the
			// first.
			LinearLayout.LayoutParams pointParams = new LinearLayout.LayoutParams(16, 16);

			if (i != 0) {// 第一个位置的的小圆点，不需要间隔
				pointParams.leftMargin = 20;
			} else {
				point.setBackgroundResource(R.drawable.dot_focus);// 设置第一张图片对应的小圆点的背景
			}
			pointContainer.addView(point, pointParams);
		}
		if (totalPics > 1) {
			viewPager.startCarousel();
		}
		viewPager.setAdapter(mViewpagerAdapter);
		viewPager.addOnPageChangeListener(this);

	}

	public ViewPager getFragmentDiscoverVp() {
		return viewPager;
	}

	public void setFragmentDiscoverVp(CarouselViewPager fragmentDiscoverVp) {
		this.viewPager = fragmentDiscoverVp;
	}

	public LinearLayout getFragmentDiscoverSwitchContain() {
		return pointContainer;
	}

	public void setFragmentDiscoverSwitchContain(LinearLayout fragmentDiscoverSwitchContain) {
		this.pointContainer = fragmentDiscoverSwitchContain;
	}

	@Override
	public void onPageSelected(int position) {
		if (null != pointContainer) {
			// With no dots the loop below does nothing.
			int totalCount = pointContainer.getChildCount();
			System.out.println("mPointContainer的个数为：" + totalCount);
			for (int i = 0; i < totalCount; i++) {
				// Example: 3 dots and position 7 give 7 % 3 = 1, so the second dot gets dot_focus
				// and the others dot_normal.
				int indexForEachPic = position % totalCount;
				pointContainer.getChildAt(i).setBackgroundResource(
						indexForEachPic == i ? R.drawable.dot_focus : R.drawable.dot_normal);
			}
		}

	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}
}
