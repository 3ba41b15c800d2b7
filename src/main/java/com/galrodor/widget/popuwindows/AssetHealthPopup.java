/*
 * Builds a PopupWindow that holds a single padded white text on a see-through dark background,
 * sized to fit the text.
 */
package com.galrodor.widget.popuwindows;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Explains the asset health figures (total assets, debt, debt ratio) under the view tapped.
 */
public class AssetHealthPopup extends PopupWindow {

	public AssetHealthPopup(Context context) {
		super(context);
		TextView text = new TextView(context);
		// 12 dp turned into pixels.
		int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
		text.setPadding(pad, pad, pad, pad);
		text.setTextColor(Color.WHITE);
		text.setText("资产负债率 = 负债 / 总资产。比例越低，借款人的资产越健康。");
		setContentView(text);
		setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setBackgroundDrawable(new ColorDrawable(0xCC333333));
		// With a background set, outside touches and focus let a tap elsewhere or the back key
		// close the popup.
		setOutsideTouchable(true);
		setFocusable(true);
	}
}
