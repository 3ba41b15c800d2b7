package com.galrodor.util;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.galrodor.databeans.EasyPayResponse;
import com.galrodor.databeans.ServerResult;
import com.galrodor.databeans.User;
import com.galrodor.pelbefen.CommonWebViewActivity;
import com.galrodor.pelbefen.ui.DialogHelper;

import org.codehaus.jackson.JsonNode;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;

/**
 * The bank's web forms of the older screens. A payment reply (EasyPayResponse: action_url and the
 * form fields in data) is posted either into a web view of the screen or into a web view screen.
 */
public final class LoginChecker {

	private LoginChecker() {
	}

	/** All but the last keep characters become '*': ("13900001234", 4) gives "*******1234". */
	public static String maskNumber(String number, int keep) {
		if (number == null || number.length() <= keep) {
			return number;
		}
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < number.length() - keep; i++) {
			sb.append('*');
		}
		return sb.append(number.substring(number.length() - keep)).toString();
	}

	/** The payment reply in data; null when there is none or it does not read. */
	private static EasyPayResponse payResponse(String data) {
		try {
			return JsonUtil.parseObject(data, EasyPayResponse.class);
		} catch (IOException e) {
			return null;
		}
	}

	/** Posts the form of a payment reply into webView. */
	public static void loadContent(String data, WebView webView) {
		EasyPayResponse response = payResponse(data);
		if (response != null && response.getAction_url() != null) {
			webView.postUrl(response.getAction_url(), formOf(response.getData()).getBytes());
		}
	}

	/** Opens the form of a payment reply in the web view screen, titled title. */
	public static void openContent(Activity activity, String data, String title) {
		EasyPayResponse response = payResponse(data);
		if (response != null && response.getAction_url() != null) {
			Intent intent = new Intent(activity, CommonWebViewActivity.class);
			intent.putExtra("action_url", response.getAction_url());
			intent.putExtra("parameters", response.getData() == null ? null : response.getData().toString());
			intent.putExtra("form_title", title);
			activity.startActivity(intent);
		}
	}

	public static void check(Activity activity, String data, String title) {
		openContent(activity, data, title);
	}

	/** The fields of a JSON object, url-encoded as a form body. */
	public static String formOf(JsonNode fields) {
		StringBuilder sb = new StringBuilder();
		if (fields != null) {
			Iterator<Map.Entry<String, JsonNode>> it = fields.getFields();
			while (it.hasNext()) {
				Map.Entry<String, JsonNode> field = it.next();
				try {
					sb.append(sb.length() == 0 ? "" : "&").append(field.getKey()).append('=')
							.append(URLEncoder.encode(field.getValue().asText(), "UTF-8"));
				} catch (UnsupportedEncodingException e) {
					throw new IllegalStateException(e);
				}
			}
		}
		return sb.toString();
	}

	// The project screens (part 5).

	/**
	 * Whether the user may lend now. Else it asks, by the user's changeType: 1 open a depository
	 * account (dialog 41), 2 open it and move the old balance there (42), 3 move the changeable
	 * amount (43); the activity gets the answer.
	 */
	public static boolean checkAccount(User user, Activity activity, DialogHelper dialogs) {
		switch (user.getChangeType()) {
		case 1:
			dialogs.showConfirm("提示", "出借前请先开通存管账户", "", "去开通", ServerResult.CODE_OPEN_FY_ACCOUNT);
			return false;
		case 2:
			dialogs.showConfirm("提示", "请开通存管账户，并将账户余额划转过去", "", "去开通", ServerResult.CODE_ACOUNT_TRANSLATE);
			return false;
		case 3:
			dialogs.showConfirm("提示", "您有" + user.getChangeAbleAmount() + "元可划转到存管账户", "", "划转", ServerResult.CODE_MONEY_TRANSLATE);
			return false;
		default:
			return true;
		}
	}
}
