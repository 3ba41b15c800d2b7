/*
 * Runs a two-page password reset by SMS code: page one takes a phone number and a code, and page
 * two takes the new password twice, with a ViewSwitcher holding both pages. The text on
 * nextOrFinishButton is the step state that onClick reads. That text, the displayed child and the
 * header's left text must change together, as handleResult does on success code 1005 and the
 * head-left branch does when going back. Every server call reports to requestCallback and arrives
 * in handleResult keyed by result code. On code 1006 the phone and new password go back to the
 * caller with RESULT_OK.
 */
package com.galrodor.pelbefen;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.galrodor.app.UserApi;
import com.galrodor.databeans.ServerResult;
import com.galrodor.util.ToastUtil;
import com.galrodor.util.StringUtil;

/**
 * 通过验证码找回密码
 */
public class FindBackPWActivity extends BaseActivity {
	EditText phoneInput;
	EditText newPwInput;
	EditText newPwAgainInput;
	EditText verifyCodeInput;
	TextView phoneBelongView;
	TextView getCodeButton;
	/**
	 * 下一步/完成 dynamic changed
	 */
	private TextView nextOrFinishButton;
	String nextStepText;
	String finishText;
	/**
	 * Seconds left before another code may be requested; reset to 60 on every send and counted
	 * down by message 2 in handleMessage.
	 */
	private int countDown = 60;
	/** 是否是首次发送验证码 */
	boolean firstSend = true;

	private ViewSwitcher contentSwitcher;
	private ImageView showPwIcon;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.findback_pw_layout);
		// Both labels are read once here because onClick tells the two steps apart by comparing
		// the button's current text with them.
		nextStepText = getString(R.string.next_step);
		finishText = getString(R.string.finish);
		initHead();

		initViews();

		initCallback();
	}

	protected void initViews() {
		contentSwitcher = (ViewSwitcher) findViewById(R.id.vs_content_layout);

		phoneInput = (EditText) findViewById(R.id.edt_account_phone);
		String please_input_phone_no = getString(R.string.hint_please_input_phone_no);
		phoneInput.setHint(Html.fromHtml(please_input_phone_no));
		verifyCodeInput = (EditText) findViewById(R.id.edt_vertify_code);
		phoneBelongView = (TextView) findViewById(R.id.tv_phone_belong);
		getCodeButton = (TextView) findViewById(R.id.tv_btn_get_vertify_code);
		getCodeButton.setOnClickListener(this);

		newPwInput = (EditText) findViewById(R.id.edt_new_pw);
		newPwAgainInput = (EditText) findViewById(R.id.edt_new_pw_again);

		showPwIcon = (ImageView) findViewById(R.id.iv_btn_show_pw_1);
		showPwIcon.setOnClickListener(this);
		// Tag 1 means the new password is masked and 2 that it is shown; onClick flips between
		// them.
		showPwIcon.setTag(1);

		nextOrFinishButton = (TextView) findViewById(R.id.tv_btn_next_or_finish);
		nextOrFinishButton.setOnClickListener(this);
		findViewById(R.id.iv_clear_content).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_btn_get_vertify_code:
			// 发送验证码
			hideSoftInput();
			String validCellPhone = validatePhone();
			if (validCellPhone != null) {
				// The button stays disabled until updateCountDown reaches zero, so no new code can
				// be requested during the countdown.
				getCodeButton.setEnabled(false);
				countDown = 60;
				updateCountDown();
				// 开始倒计时
				handler.removeMessages(2);
				handler.sendEmptyMessageDelayed(2, 1000);
				showProgress("正在操作,请稍候...");
				// The first request in this screen passes type 1 and every later one passes 2,
				// because firstSend is cleared right after the call.
				UserApi.sendVerifyCode(validCellPhone, firstSend ? 1 : 2, false, requestCallback);
				firstSend = false;
			}
			break;
		case R.id.iv_btn_show_pw_1:
			int tag = (Integer) v.getTag();
			if (tag == 1) {// 当前是隐藏密码的状态..
				newPwInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				showPwIcon.setImageResource(R.drawable.visible_pw_eye_icon);// 设置常亮的眼睛
				v.setTag(2);
			} else {
				newPwInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
				showPwIcon.setImageResource(R.drawable.hide_pw_eye_icon);
				v.setTag(1);
			}
			// Puts the cursor back at the end of the text after the transformation method is
			// swapped.
			newPwInput.setSelection(newPwInput.getText().toString().length());
			break;
		case R.id.tv_btn_next_or_finish:

			String nowStep = nextOrFinishButton.getText().toString();
			String verifynum = verifyCodeInput.getText().toString().trim();
			// Page one needs a valid phone and a code of at least four characters before the
			// server checks the code; for example, "123" is refused locally with a toast.
			if (nextStepText.equals(nowStep)) {
				String validateInfo = validatePhone();
				if (validateInfo != null) {
					if (StringUtil.isEmpty(verifynum)) {
						showToast("请输入接收到的验证码.");
					} else if (verifynum.length() < 4) {
						showToast("验证码输入错误！");
					} else {
						showProgress("正在验证验证码的有效性,请稍候....");
						UserApi.checkVerifyCode(validateInfo, verifynum, requestCallback);
					}

				}

			} else if (finishText.equals(nowStep)) {// 进入重置密码环节..
				String newpw = newPwInput.getText().toString().trim();
				if (StringUtil.isEmpty(newpw)) {
					showToast("请输入密码.");
					return;
				}
				String newpwAgain = newPwAgainInput.getText().toString().trim();
				if (StringUtil.isEmpty(newpwAgain)) {
					showToast("请您再次输入密码.");
					return;
				}

				if (!newpw.equals(newpwAgain)) {
					showToast("您两次输入的密码不一致，请确认。");
					return;
				}
				showProgress("改个密嘛，分分钟的事，请稍候....");
				// Reuses the phone and code from page one, which stay in their fields while page
				// two is shown.
				UserApi.resetPassword(phoneInput.getText().toString(), newpw, verifyCodeInput.getText().toString(), requestCallback);
			}
			break;
		case R.id.common_head_tv_left:
			// The left header text tells which page is showing: "cancel" on page one closes the
			// screen, and any other text (the back label set in handleResult) returns to page one
			// and restores the labels.
			String btnTxt = headLeftView.getText().toString();
			if (getString(R.string.cancel).equals(btnTxt)) {
				finish();
			} else {
				contentSwitcher.showPrevious();
				headLeftView.setText(R.string.cancel);
				nextOrFinishButton.setText(nextStepText);
			}
			break;
		case R.id.iv_clear_content:
			// Only the second password field is cleared.
			newPwAgainInput.setText("");
			break;
		default:
			break;
		}
	}

	/**
	 * 验证手机号
	 * 
	 * @return 返回null说明提示语已经显示了，否则返回验证通过的手机号码
	 */
	private String validatePhone() {
		// Returns null after showing a toast for an empty or badly formed number; callers treat
		// null as a signal to stop.
		String cellPhone = phoneInput.getText().toString();
		if (StringUtil.isEmpty(cellPhone)) {
			showToast("没有手机号码拿什么接收验证码呢?");
		} else if (!StringUtil.isMobileNumber(cellPhone)) {
			showToast("您输入的手机号码格式有误,请核对.");
		} else {
			return cellPhone;
		}
		return null;
	}

	private TextView headLeftView;

	@Override
	protected void initHead() {
		initHeadView(findViewById(R.id.common_head_layout), 0, 0);
		((TextView) findViewById(R.id.common_tv_title_in_head_layout)).setText(R.string.find_back_pw);
		headLeftView = (TextView) findViewById(R.id.common_head_tv_left);
		headLeftView.setBackgroundDrawable(null);
		headLeftView.setText(R.string.cancel);
		headLeftView.setOnClickListener(this);
	}

	@Override
	protected void handleResult(int resultCode, ServerResult data) {
		// Progress is dismissed for every result, success or failure, before the code is examined.
		progressHelper.dismiss();

		if (data.isOk) {
			switch (resultCode) {
			case 1002:
				showToast("验证码下发成功,请注意查收.");
				// Clears any old code so the user types the newly sent one.
				verifyCodeInput.setText("");
				break;
			case 1005:// 验证码校验成功！
				nextOrFinishButton.setText(finishText);
				contentSwitcher.showNext();
				headLeftView.setText(R.string.back);
				break;
			case 1006:// 【通过验证码改密码】完成
				ToastUtil.show("重置密码成功,请登录");
				// The extras are put on the intent that started this screen, so the caller gets
				// the phone and password in its onActivityResult.
				Intent intent = getIntent();
				intent.putExtra("will_login_phone", phoneInput.getText().toString());
				intent.putExtra("will_login_pw", newPwInput.getText().toString().trim());
				setResult(RESULT_OK, intent);
				finish();
				break;
			default:
				break;
			}

		} else {
			// Failed results go to the base class handler.
			super.handleResult(resultCode, data);
		}
	}

	private void updateCountDown() {
		// For example, with countDown at 59 the label shows count_down_time formatted with 59; at
		// 0 the button is re-enabled and shows the get-code label instead.
		getCodeButton.setText(getString(R.string.count_down_time, countDown));
		if (countDown == 0) {
			getCodeButton.setEnabled(true);
			getCodeButton.setText(R.string.get_vertify_code);
		}
	}

	@Override
	protected void handleMessage(Message msg) {
		super.handleMessage(msg);
		int what = msg.what;

		switch (what) {
		case 2:
			// 开始倒计时
			if (countDown-- > 0) {
				updateCountDown();
				handler.sendEmptyMessageDelayed(what, 1000);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// On page two the system back key acts like the header's back button and returns to page
		// one instead of closing the screen.
		if (contentSwitcher.getDisplayedChild() == 1) {
			onClick(headLeftView);// 处理头部的返回键...
		} else {
			super.onBackPressed();
		}
	}
}
