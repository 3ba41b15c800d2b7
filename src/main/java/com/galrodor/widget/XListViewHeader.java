/*
 * Draws a pull-down header: a container whose visible height the caller drives, holding an arrow,
 * a progress bar and a hint text. setVisiableHeight and getVisiableHeight read and write the
 * container's layout height. setState switches among normal, ready and loading, swapping arrow and
 * progress bar, flipping the arrow and changing the hint; which arrow transition plays depends on
 * the state stored by the previous call.
 */
package com.galrodor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galrodor.pelbefen.R;

public class XListViewHeader extends LinearLayout {

	private LinearLayout headerContainer;
	private ImageView arrowImage; // 下拉箭头
	private ProgressBar progressBar; // 刷新的组件
	private TextView hintText; // 刷新的时候显示的信息

	/**
	 * Previous state, read by setState to pick the arrow transition before it is overwritten;
	 * expected values are 0, 1 or 2 as declared below.
	 */
	private int state = STATE_NORMAL;

	private final static int STATE_NORMAL = 0; // 正常状态
	private final static int STATE_READY = 1; // 准备开始刷新
	private final static int STATE_LOADING = 2; // 正在刷新
	private final int animDuration = 180;
	private Animation rotateUpAnimation; // 箭头向上翻转的动画
	private Animation rotateDownAnimation; // 箭头翻回向下的动画

	// 构造函数
	public XListViewHeader(Context context) {
		super(context);
		initView(context);
	}

	// 构造函数
	public XListViewHeader(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	/**
	 * 初始化信息
	 * 
	 * @param context
	 */
	private void initView(Context context) {

		// 初始高度为0, 宽度填满
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, 0);

		// 初始化总的容器 把一个自定义好的Layout布局以上面的高度属性添加进来
		headerContainer = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.xlistview_header, null);

		// Starting at height 0 with bottom gravity keeps the header hidden, and as the height
		// grows the bottom of the inflated layout shows first.
		this.addView(headerContainer, lp);
		this.setGravity(Gravity.BOTTOM);

		// 查找头部布局中的组件
		arrowImage = (ImageView) findViewById(R.id.xlistview_header_arrow);
		hintText = (TextView) findViewById(R.id.xlistview_header_hint_textview);
		progressBar = (ProgressBar) findViewById(R.id.xlistview_header_progressbar);

		// 箭头向上翻转, 准备刷新时使用
		rotateUpAnimation = new RotateAnimation(0.0f, -180.0f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);

		// 旋转动画
		rotateUpAnimation.setDuration(animDuration);
		// Fill-after keeps the arrow turned up once the 180 ms rotation ends; the down rotation
		// below likewise holds the arrow at 0 degrees.
		rotateUpAnimation.setFillAfter(true);

		// 箭头翻回向下, 回到正常状态时使用
		rotateDownAnimation = new RotateAnimation(-180.0f, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		// 旋转动画
		rotateDownAnimation.setDuration(animDuration);
		rotateDownAnimation.setFillAfter(true);
	}

	/**
	 * 设置下拉刷新的状态
	 * 
	 * @param state
	 */
	public void setState(int state) {
		// Repeated calls with the same state do nothing, so the arrow animation is not restarted
		// by them.
		if (state == this.state) {
			return;
		}
		if (state == STATE_LOADING) {
			// 如果刷新的状态的情况
			arrowImage.clearAnimation();
			arrowImage.setVisibility(View.INVISIBLE);
			progressBar.setVisibility(View.VISIBLE);

		} else {
			// 非刷新状态显示箭头
			arrowImage.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.INVISIBLE);
		}

		switch (state) {
		case STATE_NORMAL:
			// Coming from ready the arrow turns back down; coming from loading its animation was
			// already cleared while hidden, so it reappears pointing down.
			if (this.state == STATE_READY) {
				arrowImage.startAnimation(rotateDownAnimation);
			}
			if (this.state == STATE_LOADING) {
				arrowImage.clearAnimation();
			}
			hintText.setText(R.string.xlistview_header_hint_normal);
			break;
		case STATE_READY:
			// Because of the early return, the previous state here is normal or loading; any
			// leftover rotation is cleared before the arrow turns up.
			if (this.state != STATE_READY) {
				arrowImage.clearAnimation();
				arrowImage.startAnimation(rotateUpAnimation);
				hintText.setText(R.string.xlistview_header_hint_ready);
			}
			break;
		case STATE_LOADING:
			hintText.setText(R.string.xlistview_header_hint_loading);
			break;
		default:
			break;
		}
		// Stored last because the switch compares against the previous state. Values outside 0 to
		// 2 reach default: arrow shown, hint unchanged, value stored.
		this.state = state;
	}

	// 设置头部可见高度, 负值按0处理
	public void setVisiableHeight(int height) {
		// Negative heights become 0, so -20 gives 0; the value goes into the container's layout
		// height, which getVisiableHeight returns.
		if (height < 0) {
			height = 0;
		}
		final LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) headerContainer
				.getLayoutParams();

		lp.height = height;

		headerContainer.setLayoutParams(lp);
	}

	// 获取高度
	public int getVisiableHeight() {
		return headerContainer.getLayoutParams().height;
	}
}
