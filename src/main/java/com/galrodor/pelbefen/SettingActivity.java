/*
 * Settings screen with a back button and an exit button. Exit calls setOnline(false) on the object
 * that CubeApp.initImageLoader() returns.
 */
package com.galrodor.pelbefen;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.galrodor.app.CubeApp;

public class SettingActivity extends BaseActivity {

	private View backView;
	private TextView titleText;
	private TextView exitButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		View headView = findViewById(R.id.activity_psd_setting_headlayout);
		backView = headView.findViewById(R.id.common_head_tv_left);
		titleText = (TextView) headView.findViewById(R.id.common_tv_title_in_head_layout);
		exitButton = (TextView) findViewById(R.id.activity_setting_safe_exit);
		backView.setOnClickListener(this);
		exitButton.setOnClickListener(this);
		titleText.setText(R.string.setting);
		// The layout is shared with biz.account.SettingActivity: show this screen's views, hide that one's.
		findViewById(R.id.ll_setting_old).setVisibility(View.VISIBLE);
		findViewById(R.id.ll_setting_main).setVisibility(View.GONE);
	}
	
	@Override
	protected void initCallback() {

	}

	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.common_head_tv_left:
			finish();
			break;

		case R.id.activity_setting_safe_exit:
			// Only the online flag changes; the screen stays open after exit is tapped.
			CubeApp.initImageLoader().setOnline(false);
			break;
			
		default:
			break;
		}
	}

}
