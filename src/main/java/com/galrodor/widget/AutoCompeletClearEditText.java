/*
 * An AutoCompleteTextView that shows a clear icon at its right end while it has focus and holds
 * text, and empties itself when a touch is released over that icon. The icon is fixed once at
 * construction; the focus listener and the text listener both show or hide it by putting it into
 * or taking it out of the right compound drawable slot.
 */
package com.galrodor.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;

import com.galrodor.pelbefen.R;

public class AutoCompeletClearEditText extends AutoCompleteTextView
		implements
			TextWatcher,
			View.OnFocusChangeListener {
	/**
	 * 删除按钮的引用
	 */
	private Drawable clearIcon;

	public AutoCompeletClearEditText(Context context, AttributeSet attrs) {
		// Defaults to the platform edit text style, so the view looks like an EditText.
		this(context, attrs, android.R.attr.editTextStyle);
	}

	public AutoCompeletClearEditText(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initClearIcon();
	}

	// 初始化，获得删除图标

	private void initClearIcon() {
		// Index 2 is the right drawable; one set in the layout is used in place of the default
		// resource.
		clearIcon = getCompoundDrawables()[2];
		if (clearIcon == null) {
			// 获取删除图标的引用
			clearIcon = getResources()
					.getDrawable(
							R.drawable.sorlistview_emotionstore_progresscancelbtn);
		}
		// setCompoundDrawables uses each drawable's current bounds, so they are set to the
		// intrinsic size once here.
		clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(),
				clearIcon.getIntrinsicHeight());
		// 默认设置隐藏图标
		setClearIconVisible(false);
		// 设置焦点改变的监听
		setOnFocusChangeListener(this);
		// 设置输入框里面内容发生改变的监听
		addTextChangedListener(this);
	}

	/**
	 * 抬起手指的位置落在右侧清除图标上时清空输入框
	 */

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The right slot holds a drawable only while the icon is shown, so taps on the hidden icon
		// do nothing.
		if (getCompoundDrawables()[2] != null) {
			if (event.getAction() == MotionEvent.ACTION_UP) {
				// Example: width 400, right padding 10, icon width 40: a release with x strictly
				// between 350 and 390 clears the text.
				boolean touchable = event.getX() > (getWidth()
						- getPaddingRight() - clearIcon.getIntrinsicWidth())
						&& (event.getX() < ((getWidth() - getPaddingRight())));
				if (touchable) {
					// Clearing fires onTextChanged with empty text, which hides the icon again.
					this.setText("");
				}
			}
		}

		// The touch still gets the normal text view handling, such as cursor placement.
		return super.onTouchEvent(event);
	}

	/**
	 * 当ClearEditText焦点发生变化的时候，判断里面字符串长度设置清除图标的显示与隐藏
	 */
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			setClearIconVisible(getText().length() > 0);
		} else {
			setClearIconVisible(false);
		}
	}

	/**
	 * 设置清除图标的显示与隐藏，调用setCompoundDrawables为EditText绘制上去
	 */
	protected void setClearIconVisible(boolean visible) {
		Drawable right = visible ? clearIcon : null;
		// The left, top and bottom drawables are kept; only the right one is swapped.
		setCompoundDrawables(getCompoundDrawables()[0],
				getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
	}

	/**
	 * 当输入框里面内容发生变化的时候回调的方法
	 */
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// This method also overrides TextView's own onTextChanged hook, which the superclass
		// constructor can call before clearIcon is assigned, hence the null check.
		if (clearIcon != null) {
			setClearIconVisible(hasFocus() && s.length() > 0);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {

	}
}
