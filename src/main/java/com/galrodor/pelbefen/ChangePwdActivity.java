/*
 * Password-change form: it checks the three fields locally, sends the old and new passwords
 * through UserApi.changePassword, and handles the reply in callback. On a successful reply it
 * shows a toast and finishes; on a failed reply it shows the message mapped from the server's
 * error code. A network error is shown as the error's text. The forget-password link opens
 * FindBackPWActivity.
 */
package com.galrodor.pelbefen;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.galrodor.app.UserApi;
import com.galrodor.databeans.ServerResult;
import com.galrodor.net.ResponseListener;
import com.galrodor.util.ActivityUtil;
import com.galrodor.util.JsonUtil;

import org.json.JSONObject;

public class ChangePwdActivity extends BaseActivity {
	private EditText oldPwdView;
	private EditText newPwdView;
	private EditText confirmPwdView;
	private TextView confirmButton;
	
	private TextView forgetPwdView;

	private RelativeLayout headLayout;
	private TextView backView;
	private TextView titleView;

	/**
	 * Replaced in initCallback, which onCreate calls before initViews wires the buttons, so a
	 * confirm tap always uses the replaced listener.
	 */
	ResponseListener<JSONObject> callback = new ResponseListener<JSONObject>();

	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_change_pwd_layout);
		initCallback();
		initViews();
	}

	protected void initCallback() {
		callback = new ResponseListener<JSONObject>() {

			@Override
			public void onResponse(JSONObject obj) {
				// If the JSON cannot be turned into a ServerResult (rs is null), neither branch
				// runs and nothing is shown.
				ServerResult rs = JsonUtil.toServerResult(obj);
				if (rs != null && rs.isOk) {
					Toast.makeText(context, getResources().getString(R.string.change_success_txt), 3000).show();
					finish();
				} else if (rs != null) {
					// The message shown comes from a string resource chosen by the server's error
					// code.
					String message = getString(rs.getErrorInfoResIdBaseCode());
					Toast.makeText(context, message, 3000).show();
				}

			}

			@Override
			public void onErrorResponse(VolleyError error) {
				showToast(error.toString());
			}
		};
	}

	public void showToast(String txt) {
		Toast.makeText(context, txt, 3000).show();
	}

	protected void initViews() {
		oldPwdView = (EditText) findViewById(R.id.pwd_old_et);
		newPwdView = (EditText) findViewById(R.id.pwd_new_et);
		confirmPwdView = (EditText) findViewById(R.id.pwd_confirm_et);
		confirmButton = (TextView) findViewById(R.id.tv_btn_confirm_change);
		forgetPwdView = (TextView) findViewById(R.id.pwd_forget_tv);
		forgetPwdView.setOnClickListener(this);
		confirmButton.setOnClickListener(this);

		headLayout = (RelativeLayout) findViewById(R.id.common_head_layout);
		backView = (TextView) headLayout.findViewById(R.id.common_head_tv_left);
		titleView = (TextView) headLayout.findViewById(R.id.common_tv_title_in_head_layout);
		titleView.setText(getResources().getString(R.string.pwd_change_txt));
		backView.setOnClickListener(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_head_tv_left:
			finish();
			break;
		case R.id.pwd_forget_tv:
			Intent findPwdIt = new Intent(context, FindBackPWActivity.class);
			ActivityUtil.start(context, findPwdIt, 6);
			break;

		case R.id.tv_btn_confirm_change:
			// All three fields must be non-empty before any other check.
			if (TextUtils.isEmpty(oldPwdView.getText().toString()) || TextUtils.isEmpty(newPwdView.getText().toString())
					|| TextUtils.isEmpty(confirmPwdView.getText().toString())) {
				Toast.makeText(context, getResources().getString(R.string.not_null_txt), 3000).show();
			} else {
				
				String oldPwd = oldPwdView.getText().toString();
				String password2 = newPwdView.getText().toString();
				// Only the new password's length is checked, from 6 to 18 inclusive; for example,
				// 5 characters are rejected and 18 are accepted.
				if (password2.length() < 6 || password2.length() > 18) {
					
					Toast.makeText(context, getResources().getString(R.string.pwd_count_control), 3000).show();
					return;
				}
				
				// The request is sent only when the confirmation exactly equals the new password.
				if (confirmPwdView.getText().toString().equals(password2)) {
					UserApi.changePassword(oldPwd, password2, callback);
				} else {
					Toast.makeText(context, getResources().getString(R.string.twice_not_match_txt), 3000).show();
				}
			}
			break;

		default:
			break;
		}
	}

	@Override
	protected void initHeader() {

	}
}
