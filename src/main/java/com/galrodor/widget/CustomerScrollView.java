/*
 * A ScrollView that, when its content sits at the top or bottom scroll edge, drags its single
 * child along with the finger and slides it back on release. onFinishInflate captures the first
 * child, and onTouchEvent passes each event to handleTouchMove before the normal scroll handling.
 * originalRect holds the child's resting bounds while a pull is active; it is empty otherwise.
 * isAtEdge decides when a pull may begin by comparing the scroll offset with 0 and with the
 * largest possible offset.
 */
package com.galrodor.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

/**
 * 描述：滚动视图
 */
public class CustomerScrollView extends ScrollView {
	
	/**
	 * First child captured after inflation; while it is null, touch events go straight to the
	 * default ScrollView handling.
	 */
	private View childView;
	
	/**
	 * Child bounds recorded on the first move at an edge; an empty rect means no pull is in
	 * progress, and resetPosition empties it again.
	 */
	private Rect originalRect = new Rect();
	
	/**
	 * Y of the previous down or move event, used to compute the delta for each move.
	 */
	private float lastTouchY;

	public CustomerScrollView(Context context) {
		super(context);
	}

	public CustomerScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	@Override
	protected void onFinishInflate() {
		if (getChildCount() > 0) {
			childView = getChildAt(0);
		}
	}
	
	@Override
	@SuppressLint("ClickableViewAccessibility")
	public boolean onTouchEvent(MotionEvent ev) {
		if (childView == null) {
			return super.onTouchEvent(ev);
		} else {
			// The pull offset is applied first, and the normal scrolling still runs afterwards.
			handleTouchMove(ev);
			return super.onTouchEvent(ev);
		}
	}
	
	public void handleTouchMove(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			//记录点击手指的位置
			lastTouchY = event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			//获取滑动的位置
			float previousY = lastTouchY;
			float currentY = event.getY();
			// The difference is cast first, then divided by 4, truncating toward zero, so the
			// child moves a quarter as far as the finger: previous 100, current 130 gives -30 / 4
			// = -7, and the child shifts 7 px down.
			int yDistance = (int) (previousY - currentY) / 4;
			lastTouchY = currentY;
			if (isAtEdge()) {
				// The first move at an edge only records the bounds and breaks, so that event's
				// delta is dropped.
				if (originalRect.isEmpty()) {
					//记录子视图原始的位置
					originalRect.set(childView.getLeft(), childView.getTop(), childView.getRight(),
							childView.getBottom());
					break;
				}
				// 更新布局
				int top = childView.getTop() - yDistance;
				int bottom = childView.getBottom() - yDistance;
                childView.layout(childView.getLeft(), top, childView.getRight(), bottom);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Only a recorded pull is restored; ordinary scrolls end with no animation.
			if (isPulled()) {
				resetPosition();
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * 回滚到原始位置，更新UI
	 */
	public void resetPosition() {
		// Starts a 200 ms translation using the current and original tops as the y values, and
		// then relayouts the child at its recorded bounds. Emptying the rect last makes isPulled
		// false afterwards.
		TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, childView.getTop(), originalRect.top);
		translateAnimation.setDuration(200);
		childView.startAnimation(translateAnimation);
		// 设置回到正常的布局位置
		childView.layout(originalRect.left, originalRect.top, originalRect.right, originalRect.bottom);
		originalRect.setEmpty();
	}
	
	public boolean isPulled() {
		if (originalRect.isEmpty()) {
			return false;
		}
		return true;
	}
	
	/**
	 * 是否向下或向上滑动到边界
	 */
	public boolean isAtEdge() {
		boolean atEdge = false;
		
		// This is the largest scroll offset: child 1500 px, view 1000 px gives 500, so scrollY 0
		// or 500 counts as an edge. If the child is shorter than the view, only 0 can match.
		int initialHeight = childView.getMeasuredHeight() - getHeight();
		int currentY = this.getScrollY();
		if (currentY == 0 || currentY == initialHeight) {
			atEdge = true;
		}
		return atEdge;
	}

}
