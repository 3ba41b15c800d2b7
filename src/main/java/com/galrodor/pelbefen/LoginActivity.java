/*
 * Runs the phone-number login screen: initViews wires the account and password fields, the clear
 * and eye icons and the login, register and recover-password buttons, and pre-fills the current
 * user's saved account. A login click checks the input and calls UserApi.login with the shared
 * responseHandler. Replies come back through onServerResult: an ok 1000 result saves the cookie
 * and asks for user info, and an ok 1003 result parses the User, stores it in CubeApp, posts an
 * EventBus event and finishes with RESULT_OK. Each failed result raises loginFailCount, and from
 * the third failure a login click opens a dialog leading to ChangePwdActivity.
 */
package com.galrodor.pelbefen;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrodor.app.CubeApp;
import com.galrodor.app.UserApi;
import com.galrodor.databeans.EventBusBean;
import com.galrodor.databeans.ServerResult;
import com.galrodor.databeans.User;
import com.galrodor.util.ActivityUtil;
import com.galrodor.util.JsonUtil;
import com.galrodor.util.StringUtil;
import com.galrodor.widget.AvatarView;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

/**
 * 登录界面的Activity
 */

public class LoginActivity extends BaseActivity {

	private EditText accountEdit;

	private EditText pwEdit;
	private ImageView clearTextButton;
	private ImageView showPwButton;
	/**
	 * Account the current user last logged in with, read in initViews; the account watcher
	 * compares the typed text with it to choose the avatar.
	 */
	private String loginedAccount;
	private AvatarView avatarView;
	/**
	 * Counts failed server results and is reset to 0 when an ok 1003 result arrives; once it
	 * reaches 3, a login click shows the recover-password dialog instead of sending a request.
	 */
	private int loginFailCount = 0;

	/**
	 * Whether the password is shown as plain text; it starts hidden and the eye icon flips it.
	 */
	private boolean pwVisible = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_login_layout);
		initCloseButton();
		initViews();
	}

	@Override
	protected void initViews() {
		// Registers this screen for dialog button callbacks, so clicks reach onDialogClick below.
		dialogHelper.setDialogListener(this);
		clearTextButton = (ImageView) findViewById(R.id.iv_btn_clear_text);
		clearTextButton.setOnClickListener(LoginActivity.this);
		showPwButton = (ImageView) findViewById(R.id.iv_btn_show_pw);
		showPwButton.setOnClickListener(this);
		avatarView = (AvatarView) findViewById(R.id.avatar);
		CubeApp app = getCubeApp();
		User user = app.getCurrentUser();

		accountEdit = (EditText) findViewById(R.id.et_account);
		String accountHintHtml = (String) getString(R.string.hint_please_input_phone_no);
		accountEdit.setHint(Html.fromHtml(accountHintHtml));

		pwEdit = (EditText) findViewById(R.id.et_pw);
		pwEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// The eye icon is visible only while the password field holds text.
				boolean isEmpty = StringUtil.isEmpty(s.toString());
				showPwButton.setVisibility(isEmpty ? View.INVISIBLE
						: View.VISIBLE);
			}
		});
		String pwHintHtml = (String) getString(R.string.hint_please_input_pw);
		pwEdit.setHint(Html.fromHtml(pwHintHtml));
		accountEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// The saved user's avatar shows only when the typed text equals loginedAccount
				// exactly; any other text, or no saved account, shows the default icon.
				String account = s.toString();

				// 显示新的头像
				updateAvatar(loginedAccount == null ? false : loginedAccount
						.equals(account));

				// clear text button
				if (StringUtil.isEmpty(account)) {
					clearTextButton.setVisibility(View.INVISIBLE);
				} else {
					clearTextButton.setVisibility(View.VISIBLE);

					// Typing exactly 911 opens DevSettingActivity; the check runs on every change
					// to the field, setText included.
					if ("911".equals(account)) {
						startDevSetting();
					}
				}
			}
		});

		// This watcher is already registered, so the setText below fires it once: the avatar
		// reloads and the clear icon appears. The cursor is then moved to the end.
		if (user != null) {
			avatarView.loadAvatar(user.getUserId(), user.getUserAvatarID(),
					user.getUserAvatarUrl(), null);

			loginedAccount = user.getLoginedAccount();
			accountEdit.setText(loginedAccount);

			if (loginedAccount != null) {
				accountEdit.setSelection(loginedAccount.length());
			}
		}

		TextView loginButton = (TextView) findViewById(R.id.tv_btn_login);
		loginButton.setOnClickListener(LoginActivity.this);

		TextView registerButton = (TextView) findViewById(R.id.tv_btn_register);
		registerButton.setOnClickListener(LoginActivity.this);

		TextView forgotPwButton = (TextView) findViewById(R.id.tv_btn_findback_pw);
		forgotPwButton.setOnClickListener(LoginActivity.this);
	}

	/**
	 * True loads the current user's avatar, or changes nothing when there is no current user;
	 * false shows the default drawable.
	 */
	private void updateAvatar(boolean isSameAccount) {
		if (!isSameAccount) {
			avatarView.setImageResource(R.drawable.widget_bar_me_nor);
		} else {
			User currentUser = CubeApp.getInstance().getCurrentUser();
			if (currentUser != null) {
				avatarView.loadAvatar(currentUser.getUserId(),
						currentUser.getUserAvatarID(),
						currentUser.getUserAvatarUrl(), null);
			}
		}
	}

	private void startDevSetting() {
		Intent intent = new Intent();
		intent.setClass(getApplicationContext(), DevSettingActivity.class);
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_btn_clear_text:
			accountEdit.setText("");
			break;

		case R.id.iv_btn_show_pw:
			// Each tap flips between plain text and masked dots and swaps the eye icon to match.
			pwVisible = !pwVisible;
			if (pwVisible) {
				pwEdit.setTransformationMethod(HideReturnsTransformationMethod
						.getInstance());
				showPwButton.setImageResource(R.drawable.visible_pw_eye_icon);
			} else {
				pwEdit.setTransformationMethod(PasswordTransformationMethod
						.getInstance());
				showPwButton.setImageResource(R.drawable.hide_pw_eye_icon);
			}
			// Puts the cursor back at the end of the password after the display change.
			int pos = pwEdit.getText().toString().length();
			pwEdit.setSelection(pos);
			break;

		case R.id.tv_btn_login:
			// From the third failed result on, this shows the recover-password question as dialog
			// type 39 and sends no request.
			if (loginFailCount >= 3 && dialogHelper != null) {
				dialogHelper.showDialog(null, "密码错误，需找回密码?", "取消", "找回密码",
						39);
				return;
			}
			String account = accountEdit.getText().toString();
			if (StringUtil.isEmpty(account)) {
				// 手机号码不能为空！
				showToast("请输入手机号码.");
				return;
			} else if (!StringUtil.isMobile(account)) {
				// 您输入的号码格式有误.
				showToast("您输入的号码格式有误.");
				return;
			}

			// Only the password is trimmed. For example, "  12345 " trims to 5 characters and
			// fails the minimum of 6.
			String password = pwEdit.getText().toString().trim();
			if (StringUtil.isEmpty(password)) {
				// 密码不能为空！
				showToast("请输入密码.");
				return;
			} else if (password.length() < 6) {
				showToast("密码最小长度不能低于6位");
				return;
			}
			// Hides the keyboard and shows the loading view before the request; the reply comes
			// back through onServerResult.
			ActivityUtil.hideSoftInput(this);
			setLoadingText(getString(R.string.loading_data_type));
			showLoading();

			UserApi.login(account, password, responseHandler);

			break;

		case R.id.tv_btn_register:
			ActivityUtil.startRegister(activity);
			applyTransition(false);
			break;

		case R.id.tv_btn_findback_pw:
			// Request code 6 brings the recovered phone and password back in onActivityResult.
			Intent retrievePwIntent = new Intent(activity, FindBackPWActivity.class);
			ActivityUtil.startActivityForResult(activity, retrievePwIntent,
					6);
			applyTransition(false);
			break;

		default:
			break;
		}

	}

	@Override
	protected void initCloseButton() {
		ImageView closeButton = (ImageView) findViewById(R.id.iv_btn_close);
		closeButton.setVisibility(View.INVISIBLE);
		setupHeadButton(closeButton, 0, 0);
	}

	@Override
	protected void onServerResult(int requestCode, ServerResult result) {
		CubeApp app = getCubeApp();
		switch (requestCode) {
		case 1000:
			// 登录成功后获取用户信息
			if (result.isOk) {
				// An ok 1000 result keeps the session cookie in the static CubeApp.loginCookie,
				// marks the app online and asks for user info through the same handler.
				CubeApp.loginCookie = result.cookie;
				app.setOnline(true);

				UserApi.getUserInfo(responseHandler);
			}
			break;

		case 1003:
			if (result.isOk) {
				try {
					// The count is reset before parsing, so an ok reply clears it even when
					// parsing then fails.
					loginFailCount = 0;

					// If parsing throws, the exception is logged, a message is shown and the screen
					// stays open.
					User user =  JsonUtil.fromJson(
							result.data, User.class);
					// The parsed User gets the account and the untrimmed password text from the
					// fields, then becomes the app's current user.
					user.setLoginedAccount(accountEdit.getText().toString());
					user.setLoginPassword(pwEdit.getText().toString());

					CubeApp.getInstance().setCurrentUser(user);
					setResult(RESULT_OK);
					// The result, the dialog release and the EventBus event (type 1, no payload)
					// all happen before finish closes the screen.
					dialogHelper.release();
					EventBus.getDefault().post(new EventBusBean<Object>(1, null));
					finish();
				} catch (IOException e) {
					Log.e("LoginActivity", "Failed to parse user info", e);
					showToast("获取用户信息失败");
				}
			}
			break;
		}

		// Any failed result, whatever its request code, goes to the base handler and counts toward
		// the three-failure limit.
		if (!result.isOk) {
			super.onServerResult(requestCode, result);
			loginFailCount++;
		}
	}

	@Override
	protected void onDialogClick(DialogInterface dialog, int which) {
		// Only positive clicks are handled; type 39 opens ChangePwdActivity and all other types go
		// to the base class.
		if (which == DialogInterface.BUTTON_POSITIVE) {
			final int dialogType = dialogHelper.getDialogType();
			switch (dialogType) {

			case 39:
				Intent intent = new Intent(LoginActivity.this, ChangePwdActivity.class);
				startActivity(intent);
				dialogHelper.dismiss();
				// 去找回密码
				break;

			default:
				super.onDialogClick(dialog, which);
			}

		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 5:

			// For request code 5, an OK result closes this screen with RESULT_OK too; otherwise
			// any returned phone fills the account field.
			if (resultCode == RESULT_OK) {
				setResult(RESULT_OK);
				finish();
			} else {

				if (data != null) {
					String phone = data.getStringExtra("will_login_phone");
					accountEdit.setText(phone);
				}
			}
			break;

		case 6:
			// Needs an OK result with data; the phone and password fill both fields, but no login
			// is sent.
			if (data != null && resultCode == RESULT_OK) {
				String phone = data.getStringExtra("will_login_phone");
				String pw = data.getStringExtra("will_login_pw");
				accountEdit.setText(phone);
				pwEdit.setText(pw);
			}
			break;

		default:
			break;
		}
	}
}
