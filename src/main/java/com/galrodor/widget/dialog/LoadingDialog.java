/*
 * Keeps one layout whose title, message and two buttons are rewritten for each stage. Each button
 * maps to a code that reaches the callback as its which argument. Button taps never dismiss the
 * dialog and it cannot be cancelled, so the callback decides when it closes.
 */
package com.galrodor.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.galrodor.pelbefen.R;

/**
 * The dialog after registering. Mode 0 offers the new-user red packet: "claim" reports 3 to the
 * callback, "later" 4. While claiming it waits; showCoupon then tells the packet has arrived:
 * "view" reports 5, "close" 6.
 */
public class LoadingDialog extends Dialog implements View.OnClickListener {
	private final TextView titleText;
	private final TextView messageText;
	private final TextView positiveButton;
	private final TextView negativeButton;
	private DialogInterface.OnClickListener callback;
	/**
	 * Codes for the stage on show, set together with the texts by setContent.
	 */
	private int positiveWhich;
	private int negativeWhich;

	public LoadingDialog(Context context) {
		super(context);
		setContentView(R.layout.dialog_register_coupon);
		setCancelable(false);
		titleText = (TextView) findViewById(R.id.dialog_register_coupon_title);
		messageText = (TextView) findViewById(R.id.dialog_register_coupon_msg);
		positiveButton = (TextView) findViewById(R.id.dialog_register_coupon_positive);
		negativeButton = (TextView) findViewById(R.id.dialog_register_coupon_negative);
		positiveButton.setOnClickListener(this);
		negativeButton.setOnClickListener(this);
	}

	public void setCallback(DialogInterface.OnClickListener callback) {
		this.callback = callback;
	}

	public void showWithMode(int mode) {
		setContent("注册成功", "新手红包已为您准备好，立即领取吧！", "立即领取", 3, "以后再说", 4);
		show();
	}

	public void showCoupon() {
		setContent("领取成功", "新手红包已放入您的账户，可在红包卡券中查看。", "查看领取", 5, "关闭", 6);
		// When the claim dialog is still open, the texts are swapped in place instead of the
		// dialog being shown again.
		if (!isShowing()) {
			show();
		}
	}

	private void setContent(String title, String message, String positive, int positiveWhich, String negative, int negativeWhich) {
		titleText.setText(title);
		messageText.setText(message);
		positiveButton.setText(positive);
		// Turns back on the positive button that a claim tap turned off.
		positiveButton.setEnabled(true);
		negativeButton.setText(negative);
		this.positiveWhich = positiveWhich;
		this.negativeWhich = negativeWhich;
	}

	@Override
	public void onClick(View v) {
		// Picked by which view was tapped, so the code follows the stage that was set last.
		int which = v == positiveButton ? positiveWhich : negativeWhich;
		if (which == 3) {
			// 领取中：等待结果，按钮不可再点
			messageText.setText("正在领取，请稍候...");
			positiveButton.setEnabled(false);
		}
		if (callback != null) {
			// Runs after the waiting text is set, so the callback sees the button already turned
			// off.
			callback.onClick(this, which);
		}
	}
}
