/*
 * Same drop-down toggle as a RelativeLayout: it inflates a layout with a label and an arrow icon,
 * and a click builds, once, a full-screen PopupWindow around the caller's view and shows it below
 * this layout. Pressed and normal styles swap the background and point the arrow up or down;
 * dismissal restores the normal style before telling the PopupListener. dismissPopup lets outside
 * code close the window, and setText replaces the label.
 */
package com.galrodor.widget.popuwindows;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrodor.listener.PopupListener;
import com.galrodor.pelbefen.R;

public class PopupDownRelativeLayout extends RelativeLayout implements
		OnDismissListener {

	private int paddingLeft;
	private int paddingTop;
	private int paddingRight;
	private int paddingBottom;
	private Context context;
	private int normalBgResId;
	private int pressedBgResId;
	private int normalArrowResId;
	private int pressedArrowResId;
	private int textResId;
	private TextView textView;
	private ImageView arrowIcon;

	private PopupWindow popupWindow;
	private PopupListener listener;
	private int screenWidth;
	private int screenHeight;

	/**
	 * Neither this nor the one-argument constructor inflates the layout or reads attributes, so
	 * textView and arrowIcon stay null; the null checks below rely on that.
	 */
	public PopupDownRelativeLayout(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		this.context = context;
	}

	public PopupDownRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.context = context;
		this.readAttributes(this.context, attrs);
		this.initView(this.context);

	}

	public PopupDownRelativeLayout(Context context) {
		super(context);

		this.context = context;
	}

	private void readAttributes(Context context, AttributeSet attrs) {
		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				R.styleable.popupDownRelativeLayout);
		// Styleable positions 3 to 6 give backgrounds and arrows, and position 0 gives the label
		// text; -1 marks an absent attribute.
		normalBgResId = typedArray.getResourceId(3, -1);
		pressedBgResId = typedArray.getResourceId(4, -1);
		normalArrowResId = typedArray.getResourceId(5, -1);
		pressedArrowResId = typedArray.getResourceId(6, -1);
		textResId = typedArray.getResourceId(0, -1);
		System.out.println("----------------normalBg---------------"
				+ normalBgResId);
		typedArray.recycle();
	}

	private void initView(Context context) {
		// The layout is inflated into this view, so findViewById below finds its children.
		inflate(context, R.layout.popupwindow_press, this);
		textView = (TextView) this.findViewById(R.id.popupwindow_press_tv);
		if (textResId != -1) {
			textView.setText(textResId);
		}
		arrowIcon = (ImageView) this.findViewById(R.id.popupwindow_press_icon);

		// Padding is read after inflation and reapplied after each background change, since
		// setting a background resource can replace it.
		paddingTop = getPaddingTop();
		paddingLeft = getPaddingLeft();
		paddingRight = getPaddingRight();
		paddingBottom = getPaddingBottom();
		this.applyNormalStyle();

		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		screenWidth = wm.getDefaultDisplay().getWidth();
		screenHeight = wm.getDefaultDisplay().getHeight();
		System.out.println("--------------screenHeight---------" + screenHeight);
	}

	/**
	 * Does nothing before the first click has built the window or while it is hidden; a dismissal
	 * here still runs onDismiss.
	 */
	public void dismissPopup() {
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}

	public void setListener(PopupListener listener) {
		this.listener = listener;
	}

	public void setPopupView(final View popupView) {
		this.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				// Built once and reused; later clicks re-show the same window with the popupView
				// from the first build.
				if (popupWindow == null) {
					LinearLayout ll = new LinearLayout(context);
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
							LayoutParams.FILL_PARENT,
							(int) (screenHeight * 0.6));
					popupView.setLayoutParams(params);
					ll.addView(popupView);
					ll.setBackgroundColor(Color.argb(60, 0, 0, 0));
					popupWindow = new PopupWindow(ll, screenWidth, screenHeight);
					popupWindow.setFocusable(true);
					// With this background and outside touches enabled, touching outside the
					// window dismisses it, as does clicking the translucent wrapper.
					popupWindow.setBackgroundDrawable(new BitmapDrawable());
					popupWindow.setOutsideTouchable(true);
					popupWindow.setOnDismissListener(PopupDownRelativeLayout.this);
					ll.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View view) {
							popupWindow.dismiss();
						}

					});
				}

				if (listener != null) {
					listener.onPopupShow();
				}
				applyPressedStyle();
				popupWindow.showAsDropDown(PopupDownRelativeLayout.this);
			}

		});
	}

	private void applyPressedStyle() {
		if (pressedBgResId != -1) {
			this.setBackgroundResource(pressedBgResId);
			this.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
		}
		// Runs only when a pressed arrow attribute was given and the icon view exists; the icon
		// then shows the uparrow drawable.
		if (pressedArrowResId != -1 && arrowIcon != null) {
			Drawable drawable = this.getResources().getDrawable(
					pressedArrowResId);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			arrowIcon.setImageResource(R.drawable.uparrow);
		}
	}

	private void applyNormalStyle() {
		if (normalBgResId != -1) {
			this.setBackgroundResource(normalBgResId);

			this.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
		}
		// Mirrors the pressed case: with a normal arrow attribute and an icon view, the icon shows
		// the downarrow drawable.
		if (normalArrowResId != -1 && arrowIcon != null) {
			Drawable drawable = this.getResources().getDrawable(normalArrowResId);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			arrowIcon.setImageResource(R.drawable.downarrow);
		}
	}

	@Override
	public void onDismiss() {
		applyNormalStyle();
		if (listener != null) {
			listener.onPopupDismiss();
		}
	}

	public void setText(CharSequence cs) {
		// textView exists only after the two-argument constructor; otherwise the call is ignored.
		if (textView != null) {
			textView.setText(cs);
		}
	}

}
