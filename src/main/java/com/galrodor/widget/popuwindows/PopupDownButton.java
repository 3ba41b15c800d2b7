/*
 * Turns a button into a toggle for a drop-down panel: a click builds, once, a full-screen
 * PopupWindow around a caller-supplied view and shows it below the button. Background and
 * right-hand icon switch between normal and pressed resources read from XML attributes, with saved
 * padding reapplied each time. A PopupListener, if set, hears onPopupShow before the window shows
 * and onPopupDismiss after the normal style is restored.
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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;

import com.galrodor.listener.PopupListener;
import com.galrodor.pelbefen.R;

public class PopupDownButton extends Button implements OnDismissListener {

    /**
     * Padding captured once at init and reapplied after each background change, since setting a
     * background resource can replace the view's padding with the drawable's.
     */
    private int paddingLeft;
    private int paddingTop;
    private int paddingRight;
    private int paddingBottom;
    private Context context;
    /**
     * Resource ids; -1 means the attribute was absent and that part of the style is left alone.
     */
    private int normalBgResId;
    private int pressedBgResId;
    private int normalIconResId;
    private int pressedIconResId; 
    
    private PopupWindow popupWindow; 
    private PopupListener listener; 
    private int screenWidth;
    private int screenHeight; 

    /**
     * Only the two-argument constructor reads attributes, captures padding and measures the
     * screen; through this one those fields keep their default 0.
     */
    public PopupDownButton(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
	}
	
	public PopupDownButton(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.context = context;
		this.readAttributes(this.context, attrs);
		this.initView(this.context);
		
	}
	
	private void readAttributes(Context context, AttributeSet attrs) {
		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				R.styleable.popupbtn);
		// Styleable positions 0 to 3 are read as normal background, pressed background, normal
		// icon and pressed icon.
		normalBgResId = typedArray.getResourceId(0, -1);
		pressedBgResId = typedArray.getResourceId(1, -1);
		normalIconResId  = typedArray.getResourceId(2, -1);
		pressedIconResId = typedArray.getResourceId(3, -1);
		typedArray.recycle();
	}
	
	private void initView(Context context) {
		paddingTop = getPaddingTop();
		paddingLeft = getPaddingLeft();
		paddingRight = getPaddingRight();
		paddingBottom = getPaddingBottom();
	  
		this.applyNormalStyle();
		
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		screenWidth = wm.getDefaultDisplay().getWidth();
		screenHeight = wm.getDefaultDisplay().getHeight();
		System.out.println("--------------screenHeight---------" + screenHeight);
	}
	
	public void setListener(PopupListener listener) {
		this.listener = listener;
	}
	
	public void setPopupView(final View popupView) {
		this.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				// The window is built on the first click and reused; from then on it keeps
				// wrapping the view captured at that first build.
				if (popupWindow == null) { 
					LinearLayout ll = new LinearLayout(context);
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT ,(int) (screenHeight * 0.6));
					popupView.setLayoutParams(params);
					ll.addView(popupView);
					// Translucent black dims the rest of the screen; clicking this wrapper
					// dismisses the window.
					ll.setBackgroundColor(Color.argb(60, 0, 0, 0));
					popupWindow = new PopupWindow(ll, screenWidth, screenHeight);
					popupWindow.setFocusable(true);   
					// An empty background together with outside-touchable lets touches outside the
					// window dismiss it.
					popupWindow.setBackgroundDrawable(new BitmapDrawable());
					popupWindow.setOutsideTouchable(true);
					// Every dismissal reaches onDismiss, which restores the normal style before
					// notifying the listener.
					popupWindow.setOnDismissListener(PopupDownButton.this);
					ll.setOnClickListener(new OnClickListener(){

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
				popupWindow.showAsDropDown(PopupDownButton.this); 
			}

		});
	}
	
	private void applyPressedStyle() {
		if (pressedBgResId != -1) {
			this.setBackgroundResource(pressedBgResId);
			this.setPadding(paddingLeft, paddingTop, paddingRight,
					paddingBottom);
		}
		if (pressedIconResId != -1) { 
			Drawable drawable = this.getResources().getDrawable(pressedIconResId);
			// setCompoundDrawables draws at the given bounds, so the icon is sized to its minimum
			// width and height before being placed on the right.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());     
			this.setCompoundDrawables(null, null, drawable, null);
		} 	
	}
	
	private void applyNormalStyle() { 
		if (normalBgResId != -1) {
			this.setBackgroundResource(normalBgResId);
			
			this.setPadding(paddingLeft, paddingTop, paddingRight,
					paddingBottom);
		}
		if (normalIconResId != -1) {
			Drawable drawable = this.getResources().getDrawable(normalIconResId);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());  
			this.setCompoundDrawables(null, null, drawable, null);
		}
	}

	@Override 
	public void onDismiss() {
		applyNormalStyle(); 
		if (listener != null) {
			listener.onPopupDismiss();
		}
	}

}
