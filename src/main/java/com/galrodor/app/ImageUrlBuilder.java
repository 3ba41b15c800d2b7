package com.galrodor.app;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.Volley;
import com.galrodor.net.ResponseListener;
import com.galrodor.pelbefen.Constants;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The request API of the older screens, despite its name: each call posts form parameters to
 * serverUrl + its path with Volley and hands the JSON reply to the listener, whose requestType it
 * sets first. The server address is the app's (the pelbefen.baseUrl setting); DevSettingActivity
 * switches it.
 */
public final class ImageUrlBuilder {

	public static String serverUrl = Constants.ApiUrls.BASE_URL + "app/";
	public static String urlFormat = serverUrl + "%s";

	private static RequestQueue queue;

	private ImageUrlBuilder() {
	}

	/** A server path ("upload/1.png") made absolute; absolute URLs stay as they are. */
	public static String getFullUrl(String path) {
		if (path == null || path.startsWith("http://") || path.startsWith("https://")) {
			return path;
		}
		return String.format(urlFormat, path.startsWith("/") ? path.substring(1) : path);
	}

	public static String buildUrl(String path) {
		return getFullUrl(path);
	}

	public static String build(String path) {
		return getFullUrl(path);
	}

	/** Posts keyValues (key, value, key, value...; null values are left out) to path. */
	public static void post(final int requestType, String path, final ResponseListener<JSONObject> listener, String... keyValues) {
		listener.requestType = requestType;
		final Map<String, String> params = new LinkedHashMap<String, String>();
		for (int i = 0; i + 1 < keyValues.length; i += 2) {
			if (keyValues[i + 1] != null) {
				params.put(keyValues[i], keyValues[i + 1]);
			}
		}
		Request<JSONObject> request = new Request<JSONObject>(Request.Method.POST, String.format(urlFormat, path), listener) {
			@Override
			protected Map<String, String> getParams() {
				return params;
			}

			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				Map<String, String> headers = new HashMap<String, String>();
				if (CubeApp.loginCookie != null) {
					headers.put("Cookie", CubeApp.loginCookie);
				}
				return headers;
			}

			@Override
			protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
				try {
					String text = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
					return Response.success(new JSONObject(text), null);
				} catch (UnsupportedEncodingException e) {
					return Response.error(new ParseError(e));
				} catch (JSONException e) {
					return Response.error(new ParseError(e));
				}
			}

			@Override
			protected void deliverResponse(JSONObject response) {
				// A listener may serve several requests at once: it reads the type of this one.
				listener.requestType = requestType;
				listener.onResponse(response);
			}

			@Override
			public void deliverError(VolleyError error) {
				listener.requestType = requestType;
				super.deliverError(error);
			}
		};
		request.setShouldCache(false);
		request.setTag(listener);
		queue().add(request);
	}

	/** 27: the newest version of the app on offer (a VersionBean). */
	public static void checkVersion(ResponseListener<JSONObject> listener) {
		post(27, "app/version", listener);
	}

	/** 21: cashes a red packet ({"bonusId":...}) into the balance; the listener's requestId becomes 21 too. */
	public static void submitBonus(JSONObject data, ResponseListener<JSONObject> listener) {
		listener.requestId = 21;
		post(21, "coupon/submitBonus", listener, "bonusId", data.optString("bonusId", null));
	}

	/** 1: the fund records, a page (AccountOptRecordListBean); type "All" or a type code, date "All" or yyyyMM. */
	public static void getAccountRecords(int pageSize, int pageIndex, int lastId, String type, String date, ResponseListener<JSONObject> listener) {
		post(1, "account/records", listener, "pageSize", String.valueOf(pageSize), "pageIndex", String.valueOf(pageIndex),
				"lastId", String.valueOf(lastId), "type", type, "date", date);
	}

	/** 22: the user's bank cards (a BankCardsBean list, "[]" for none). */
	public static void requestBankCards(ResponseListener<JSONObject> listener) {
		post(22, "account/bankCards", listener);
	}

	public static void getBankCards(ResponseListener<JSONObject> listener) {
		requestBankCards(listener);
	}

	/** 23: the bank's web form that binds a card (an EasyPayResponse). */
	public static void bindBankCard(ResponseListener<JSONObject> listener) {
		post(23, "account/bindBankCard", listener);
	}

	/** 24: the bank's web form of a withdrawal of amount (an EasyPayResponse). */
	public static void requestWithdraw(double amount, ResponseListener<JSONObject> listener) {
		post(24, "account/withdraw", listener, "amount", String.valueOf(amount));
	}

	/** 1009: the account's figures (a UserAccountInfo). */
	public static void getUserAccountInfo(ResponseListener<JSONObject> listener) {
		post(1009, "account/info", listener);
	}

	/** 25: the user's investments, a page (InvestmentRecordListBean); productStatus "All", "Invest" (running) or a status. */
	public static void getInvestmentRecords(String productStatus, int pageIndex, int pageSize, ResponseListener<JSONObject> listener) {
		post(25, "invest/records", listener, "productStatus", productStatus, "pageIndex", String.valueOf(pageIndex),
				"pageSize", String.valueOf(pageSize));
	}

	/** 3: the companies whose name contains companyName ({"companies":[Company...]}). */
	public static void requestAllCompanies(String companyName, ResponseListener<JSONObject> listener) {
		post(3, "company/list", listener, "companyName", companyName);
	}

	/** 9: the people I am friends with or have a friend request with (a list of FriendBean). */
	public static void getFriendList(ResponseListener<JSONObject> listener) {
		post(9, "friend/list", listener, "scope", "relations");
	}

	/** 17: a friend's profile (a User). */
	public static void getFriendDetail(ResponseListener<JSONObject> listener, String friendId) {
		post(17, "friend/detail", listener, "friendId", friendId);
	}

	/** 2: an answer to the friends' requests; action 2 accepts them. */
	public static void doFriendAction(byte action, ResponseListener<JSONObject> listener, String... friendIds) {
		post(2, "friend/action", listener, "action", String.valueOf(action), "friendIds", join(friendIds));
	}

	/** 1: asks the user to be my friend; friendSrc says where I found them. */
	public static void addFriend(int friendSrc, ResponseListener<JSONObject> listener, String friendId) {
		post(1, "friend/add", listener, "friendSrc", String.valueOf(friendSrc), "friendId", friendId);
	}

	/** Drops the listener's requests that have not been answered yet. */
	public static void cancel(final ResponseListener<JSONObject> listener) {
		queue().cancelAll(new RequestQueue.RequestFilter() {
			@Override
			public boolean apply(Request<?> request) {
				return request.getTag() == listener;
			}
		});
	}

	private static String join(String... values) {
		StringBuilder sb = new StringBuilder();
		for (String v : values) {
			sb.append(sb.length() > 0 ? "," : "").append(v);
		}
		return sb.toString();
	}

	private static synchronized RequestQueue queue() {
		if (queue == null) {
			queue = Volley.newRequestQueue(BaseApplication.getAppContext());
		}
		return queue;
	}
}
