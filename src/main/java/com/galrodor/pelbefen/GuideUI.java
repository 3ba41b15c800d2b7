/*
 * Runs the first-launch guide. A pager shows three full-screen images, and a row of normal dots is
 * built with one dot per image. A separate selected dot slides over that row as the user swipes.
 * The gap between dots is measured once after layout and drives the sliding in onPageScrolled. The
 * start button shows only on the last page, and pressing it opens the main activity and stores a
 * flag recording that the guide was seen.
 */
package com.galrodor.pelbefen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;

import com.galrodor.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

public class GuideUI extends Activity implements OnPageChangeListener,OnClickListener{

	private ViewPager pager;
	private LinearLayout pointContainer;
	private View selectedPoint;
	private Button startButton;

	/**
	 * Distance in pixels between the left edges of two neighbouring dots, filled in by the layout
	 * listener; it stays 0 until the first layout pass.
	 */
	private int pointOffset;
	private int[] guideImages = new int[] {R.drawable.guide_1,R.drawable.guide_2,R.drawable.guide_3};
	private List<ImageView> imageViews;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features have to be requested before any content view is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guide_ui);
		initViews();
		initData();
	};

	private void initViews() {
		pager = (ViewPager) findViewById(R.id.guide_pager);
		pointContainer = (LinearLayout) findViewById(R.id.gudie_point_container);
		selectedPoint = findViewById(R.id.guide_point_selected);
		startButton = (Button)findViewById(R.id.guide_btn_start);
		startButton.setOnClickListener(this);
		// 通过这样的方式得到底下背景点X轴的偏移
		selectedPoint.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {

			@Override
			@SuppressWarnings("deprecation")
			public void onGlobalLayout() {
				// With 10 px dots and a 10 px left margin on every dot after the first, this works
				// out to 20. It needs at least two dots, which initData adds before the first
				// layout happens. The listener removes itself, so the value is measured only once.
				pointOffset = pointContainer.getChildAt(1).getLeft() - pointContainer.getChildAt(0).getLeft();
				// 当底层布局完毕之后，要将监听移除
				selectedPoint.getViewTreeObserver().removeGlobalOnLayoutListener(this);
			}
		});
	}

	private void initData() {
		imageViews = new ArrayList<ImageView>();
		for (int index = 0; index < guideImages.length; index++) {
			// 紧接着需要做的就是把图片添加进去了
			ImageView iv = new ImageView(this);
			iv.setImageResource(guideImages[index]);
			iv.setScaleType(ScaleType.FIT_XY);	//自动适配屏幕
			imageViews.add(iv);
			// 紧接着需要做下面的点的动作

			View point = new View(this);
			point.setBackgroundResource(R.drawable.point_normal);	// 把背景设为正常点
			// Sizes here are raw pixels, not density-independent units, so the dots look smaller
			// on denser screens.
			LayoutParams params = new LayoutParams(10, 10);
			if (index != 0) {	// 对非首个点加上左边距
				params.leftMargin = 10;
			}
			pointContainer.addView(point, params);

		}
		// 设置适配器
		pager.setAdapter(new GuidePagerAdapter());
		pager.setOnPageChangeListener(this);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// The selected dot's margin is the page index times the spacing, plus the fraction of the
		// current swipe. With a spacing of 20, position 1 and an offset of 0.5, this gives 20 +
		// (int)(10 + 0.5) = 30. The added 0.5 rounds the fractional part to the nearest pixel.
		int leftMargin = position * pointOffset + (int) (pointOffset * positionOffset + 0.5f);
		// The cast assumes the selected dot sits inside a RelativeLayout in guide_ui.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) selectedPoint.getLayoutParams();
		params.leftMargin = leftMargin;
		selectedPoint.setLayoutParams(params);
	}

	@Override
	public void onPageSelected(int position) {
		// With three images the last index is 2, so only that page shows the start button; every
		// other page hides it.
		startButton.setVisibility(position==guideImages.length-1? View.VISIBLE : View.GONE);
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	class GuidePagerAdapter extends PagerAdapter{

		@Override
		public int getCount() {
			
			return imageViews!=null? imageViews.size():0;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {

			// Each page's key object is its ImageView itself.
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// The pre-built ImageView for the position is reused, so it is attached here and
			// detached again in destroyItem.
			ImageView view = imageViews.get(position);
			container.addView(view);
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View)object);
		}

	}

	@Override
	public void onClick(View v) {
		if(v == startButton){
			gotoMain();
		}
	}

	private void gotoMain() {
		Intent intent = new Intent(this, PelbefenActivity.class);
		startActivity(intent);
		// The flag is saved under group "app_setting", key "is_guided", after the main activity
		// has been started and before this one finishes.
		PreferenceUtil.getInstance(getApplicationContext()).put("app_setting", "is_guided", true);
		finish();
	}

}
