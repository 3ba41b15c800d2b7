package com.galrodor.pelbefen.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.lang.reflect.Field;

/**
 * A ViewPager that builds only the page on screen: its off-screen page limit is 0 instead of
 * ViewPager's minimum of 1, so neighbouring pages are not created before they are shown.
 */
public class NoPreloadViewPager extends ViewPager {

    private boolean canScroll = true;

    public NoPreloadViewPager(Context context) {
        this(context, null);
    }

    public NoPreloadViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        try {
            Field limit = ViewPager.class.getDeclaredField("mOffscreenPageLimit");
            limit.setAccessible(true);
            limit.setInt(this, 0);
        } catch (ReflectiveOperationException e) {
            e.printStackTrace();
        }
    }

    /**
     * Whether a swipe turns the page; setCurrentItem works either way.
     */
    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return canScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return canScroll && super.onTouchEvent(ev);
    }

    /**
     * Callback for page changes (onPageScrolled, onPageSelected, onPageScrollStateChanged).
     */
    public interface OnPageChangeListener extends ViewPager.OnPageChangeListener {
    }
}
