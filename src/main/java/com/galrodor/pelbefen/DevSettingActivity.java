/*
 * Developer screen for switching the server the app talks to. A static map links view ids to base
 * URLs. Any click that is not the switch button looks up its own id in the map and writes the URL
 * into the static fields of ImageUrlBuilder, so the choice holds across the whole process. The
 * switch button just closes the screen.
 */
package com.galrodor.pelbefen;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.galrodor.app.ImageUrlBuilder;

import java.util.HashMap;
import java.util.Map;

public class DevSettingActivity extends BaseActivity {
	private Button switchButton;
	private EditText serverText;

	public static Map<Integer, String> serverUrls = new HashMap<Integer, String>();
	/**
	 * This is static, so the last choice is still shown when the screen is reopened.
	 */
	public static String currentServer = "";

	static {
		serverUrls.put(R.id.test1_dev, "http://apptest1.server.example:6060/app/");
		serverUrls.put(R.id.test0_dev, "https://apptest.server.example/app/");
		serverUrls.put(R.id.local_dev, "http://local.server.example:8080/app/");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dev_setting_layout);
		switchButton = (Button) findViewById(R.id.dev_switch);
		serverText = (EditText) findViewById(R.id.dev_text);
		serverText.setText("TJJ_SVR:" + currentServer);

		switchButton.setOnClickListener(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	

	@Override
	public void onClick(View v) {
		int clickId = v.getId();
		switch (clickId) {
		case R.id.dev_switch:
			finish();
			break;

		default:
			// An id missing from the map gives null, which is then written to the display and to
			// the server URL.
			currentServer = serverUrls.get(clickId);
			serverText.setText("TJJ_SVR:" + currentServer);
			ImageUrlBuilder.serverUrl = currentServer;
			// 切换服务器地址的时候，同时更新地址模板
			ImageUrlBuilder.urlFormat = ImageUrlBuilder.serverUrl + "%s";
			break;
		}
	}

	@Override
	protected void initListeners() {
		
	}

}
