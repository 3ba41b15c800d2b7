/*
 * Settings screen with a back button, an entry to ChangePwdActivity and a logout row. Logout first
 * asks for confirmation in an AlertDialog. Confirming clears the app's online state and current
 * user, opens LoginActivity and closes this screen, while cancel only dismisses the dialog.
 */
package com.galrodor.pelbefen;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class UserSettingActivity extends BaseActivity {
	private TextView backButton;
	private TextView titleView;
	private LinearLayout changePwdLayout;
	private RelativeLayout logoutLayout;//退出登陆
	private RelativeLayout headLayout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.user_setting_layout);
		
		changePwdLayout = (LinearLayout) findViewById(R.id.change_pwd_entrace_ll);
		logoutLayout = (RelativeLayout) findViewById(R.id.logout_curr_user_account_rl);
		changePwdLayout.setOnClickListener(this);
		logoutLayout.setOnClickListener(this);
		
		headLayout = (RelativeLayout) findViewById(R.id.common_head_layout);
		backButton=(TextView) headLayout.findViewById(R.id.common_head_tv_left);
		backButton.setOnClickListener(this);
		titleView=(TextView) headLayout.findViewById(R.id.common_tv_title_in_head_layout);
		titleView.setText(getResources().getString(R.string.setting));
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Views are bound directly in onCreate, so nothing is done here.
	 */
	@Override
	protected void initViews() {
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_head_tv_left:
			finish();
			break;
		case R.id.change_pwd_entrace_ll:
			// 修改密码
			startActivity(new Intent(getApplicationContext(), ChangePwdActivity.class));
			break;
		case R.id.logout_curr_user_account_rl:
			showLogoutDialog();
			break;
		default:
			break;
		}
	}

	// 退出对话框
	private void showLogoutDialog() {
		new AlertDialog.Builder(this)
				.setMessage(getString(R.string.confirm_log_out))
				.setPositiveButton(R.string.confirmed, 
						new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// logout starts LoginActivity before finish closes this screen.
						logout();
						finish();
					}
				})
				.setNegativeButton(R.string.cancel, null).show();
	}
	
	/**
	 * 退出登录
	 */
	private void logout() {
		// Marks the app offline through setOnlineAndClear(false) and drops this activity's
		// reference to the user before the login screen is shown.
		getCubeApp().setOnlineAndClear(false);
		currentUser=null;
		startActivity(new Intent(getApplicationContext(), LoginActivity.class));
	}
}
