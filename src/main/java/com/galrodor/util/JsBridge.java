package com.galrodor.util;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The object a bank's page in a screen's own web view calls when it is done
 * (jsObj.callbackSuccess('{"type":"recharge"}')): the screen tells the user and closes.
 */
public class JsBridge {

	private final Activity activity;

	public JsBridge(Activity activity) {
		this.activity = activity;
	}

	@JavascriptInterface
	public void callbackSuccess(String data) {
		String type;
		try {
			type = new JSONObject(data).optString("type");
		} catch (JSONException e) {
			return;
		}
		if ("recharge".equals(type)) {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					ToastUtils.showShortToast(R.string.top_up_success);
					activity.setResult(Activity.RESULT_OK);
					activity.finish();
				}
			});
		}
	}
}
