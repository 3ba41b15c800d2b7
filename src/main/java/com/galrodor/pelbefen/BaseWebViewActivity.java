/*
 * Hosts a web page in a JS-bridge WebView and answers a fixed list of native methods that page
 * script can call by name. onCreate looks up the views and builds the WebView. initWebView
 * registers one JsMethodHandler per allowed name, then loads inline HTML from getContent, POSTs
 * getRequestParams to getUrl, or GETs getUrl. WebClient updates the close button after each page
 * and pushes the session user into localStorage once, on a page whose host matches BASE_URL.
 * ChromeClient drives the progress bar, the title and alerts. The two login handlers, and the
 * login-success push sent from onEvent, run only while the current page is on that host.
 */
package com.galrodor.pelbefen;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galrodor.pelbefen.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.galrodor.pelbefen.biz.account.model.LoginModel;
import com.galrodor.pelbefen.biz.invest.InvestSuccessActivity;
import com.galrodor.pelbefen.common.BusEvent;
import com.galrodor.pelbefen.db.bean.AccountInfo;
import com.galrodor.pelbefen.db.bean.User;
import com.galrodor.pelbefen.share.ShareContentType;
import com.galrodor.pelbefen.share.ShareDialog;
import com.galrodor.pelbefen.share.ShareListener;
import com.galrodor.pelbefen.service.CoreService;
import com.galrodor.pelbefen.ui.UiHelper;
import com.galrodor.pelbefen.ui.dialog.AlertDialog;
import com.galrodor.pelbefen.util.ActivityStack;
import com.galrodor.pelbefen.util.JsonUtil;
import com.galrodor.pelbefen.util.LogUtil;
import com.galrodor.pelbefen.util.ToastUtils;
import com.galrodor.pelbefen.util.UserSession;
import com.galrodor.pelbefen.util.ValidationUtils;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseWebViewActivity extends BaseActivity implements
		View.OnClickListener {
	protected static final String TAG = "BaseWebViewActivity";

	// 1、isMethodAvailable 判断该方法是否能使用 入参{methodName:"we_xxxxxxxx"} 出参{code:"",msg:""}
	// code 3参数为空；2可用；1不可用
	private static final String NATIVE_IS_METHOD_AVAILABLE = "we_native_isMethodAvailable";
	// 2、h5关闭 入参{backToRoot: 0/1} 0返回；1关闭页面；
	private static final String NATIVE_CLOSE = "we_native_close";
	// 3、native reload h5 页面 入参 无
	private static final String NATIVE_RELOAD = "we_native_reload";
	// 4、判断是否安装了某个三方 入参 {scheme:""}:要判断的三方应用的scheme； 出参 {code:"", msg:""}
	// code2已安装；1没有安装；3scheme 不合法
	private static final String NATIVE_BROWSER_IS_INSTALL = "we_native_browserIsInstall";
	// 5、用系统打开一个url 入参 {url:""}
	private static final String NATIVE_BROWSER_OPEN = "we_native_browserOpen";
	// 6、分享 入参 callback 回调给h5的方法名,
	// share_type 0web/1img/2text, share_img图片地址,
	// share_url链接地址,share_title标题,share_des简介,
	// 出参 {code:"",msg:""} code2分享成功；1分享失败；3用户取消分享
	private static final String NATIVE_SHARE_COMMON = "we_native_shareCommon";
	// 7、h5 调用native 判断是否登录 入参 {force:"", shouldShow:""} force 1强制重新登录(清除登录信息,登录);0 检查登录状态
	// force为0且未登录时, shouldShow为1则跳转登录页
	// 出参 {data:{}已登录的用户信息, code:"2已登录 1未登录", msg:""}
	private static final String NATIVE_IS_LOGIN = "we_native_isLogin";
	// 8、网页登录成功，通知native信息 入参 {data:{登录信息}} 出参 {code:"1更新成功，2更新失败", msg:""}
	private static final String NATIVE_LOGIN = "we_native_login";
	// 9、网页（开户、充值、投资、提现、投资状态激活）完成之后，通知native动作完成 入参 {type:""}
	// "register" 开户
	// "active" 授权
	// "withdraw" 提现
	// "recharge" 充值
	// "invest" 投资
	// "authorizedAutoInvestment" 授权自动投资
	private static final String NATIVE_CALLBACK_SUCCESS = "we_native_callbackSuccess";
	// native通知h5登录成功
	@Deprecated
	private static final String H5_LOGIN_SUCCESS = "we_h5_loginSuccess";

	// js调用的native方法名白名单
	private List<String> allowedMethods = new ArrayList<>(Arrays.asList(
			NATIVE_IS_METHOD_AVAILABLE, NATIVE_CLOSE, NATIVE_RELOAD,
			NATIVE_BROWSER_IS_INSTALL, NATIVE_BROWSER_OPEN, NATIVE_SHARE_COMMON,
			NATIVE_IS_LOGIN, NATIVE_LOGIN, NATIVE_CALLBACK_SUCCESS));

	protected TextView titleView2;
	protected TextView closeView;
	protected TextView spaceView;
	protected LinearLayout contentLayout;
	/**
	 * Built in code by initWebView rather than taken from the layout, and added to contentLayout;
	 * onDestroy detaches and destroys it.
	 */
	protected BridgeWebView webView;
	protected ProgressBar progressBar;
	/**
	 * Set by the first successful syncUserToLocalStorage and never cleared, so later page loads
	 * skip the sync. If the first pages are on another host it stays false until a page on the API
	 * host finishes.
	 */
	private boolean localStorageSaved;

	/**
	 * Called from initWebView during super.onCreate, so any subclass state it reads must be set
	 * before calling super.onCreate. It is only used when getContent is empty.
	 */
	public abstract String getUrl();

	/**
	 * A non-empty result takes precedence over getUrl and is loaded as inline HTML with a null
	 * base URL.
	 */
	public String getContent() {
		return null;
	}

	/**
	 * A non-null, non-empty map switches the load from GET to a form POST.
	 */
	public Map<String, String> getRequestParams() {
		return null;
	}

	// region Android life cycle

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// initWebView must run after contentLayout and progressBar are found: it adds the view
		// into contentLayout, and ChromeClient writes to progressBar from the first load. EventBus
		// registration comes last and is undone in onDestroy.
		setHeaderVisibility(View.GONE);
		titleView2 = (TextView) findViewById(R.id.tv_page_title);
		closeView = (TextView) findViewById(R.id.tv_close);
		spaceView = (TextView) findViewById(R.id.tv_space);
		contentLayout = (LinearLayout) findViewById(R.id.ll_content);
		progressBar = (ProgressBar) findViewById(R.id.pb_load_web);

		titleView2.setText(getTitle());
		findViewById(R.id.iv_back).setOnClickListener(this);
		closeView.setOnClickListener(this);
		initWebView();
		EventBus.getDefault().register(this);
	}

	@Nullable
	@Override
	protected View createContentView() {
		return LayoutInflater.from(this).inflate(R.layout.activity_web_view,
				null);
	}

	/**
	 * Only type 1 is handled. login() below posts that same type, so a login reported by the page
	 * (or elsewhere) is echoed to the page: the current user is serialised, its "account" entry is
	 * dropped, and the result is sent under "data" to the page's H5_LOGIN_SUCCESS handler. The
	 * push happens only if the current page is on the app host.
	 */
	@Subscribe
	public void onEvent(BusEvent event) {
		switch (event.getType()) {
		case 1:
			JSONObject jsonObject = new JSONObject();
			try {
				JSONObject user = JsonUtil
						.toJsonObject(UserSession.getCurrentUser());
				user.remove("account");
				jsonObject.put("data", user);

				if (isAppHostPage(webView.getUrl())) {
					webView.callHandler(H5_LOGIN_SUCCESS, jsonObject.toString(), null);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void initWebView() {
		webView = new BridgeWebView(ActivityStack.getContext());
		contentLayout.addView(webView, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);// 支持js
		webSettings.setAllowFileAccess(true);// 支持文件访问
		webSettings.setBuiltInZoomControls(true);// 可用内置缩放
		webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

		// local storage
		webSettings.setDomStorageEnabled(true);
		// 5.0之后允许混合内容
		if (android.os.Build.VERSION.SDK_INT >= 21) {
			webSettings.setMixedContentMode(0);
		}

		// The default user agent is kept and ";Android/pelbefen" is appended, so page-side code
		// can tell it is running inside this app.
		StringBuilder userAgent = new StringBuilder(
				webSettings.getUserAgentString());
		userAgent.append(";Android/pelbefen");
		webSettings.setUserAgentString(userAgent.toString());

		webView.setWebChromeClient(new ChromeClient());
		webView.setWebViewClient(new WebClient(webView));

		// Handlers are registered before anything is loaded, so script on the first page already
		// finds them.
		registerBridgeHandlers();

		// Load choice: non-empty content is loaded as inline HTML. Otherwise, a non-empty url is
		// POSTed when params exist, or fetched with GET. If both content and url are empty,
		// nothing is loaded.
		String content = getContent();
		if (!TextUtils.isEmpty(content)) {
			webView.loadDataWithBaseURL(null, content, "text/html", "utf-8",
					null);
		} else {
			Map<String, String> params = getRequestParams();

			String url = getUrl();
			if (!TextUtils.isEmpty(url)) {
				if (params != null && !params.isEmpty()) {
					// post 方式
					final StringBuilder sb = new StringBuilder();
					for (Map.Entry<String, String> entry : params.entrySet()) {
						//去除transactionStatus参数
						if(TextUtils.equals(entry.getKey(),"transactionStatus")){
							continue;
						}
						try {
							sb.append(entry.getKey())
									.append("=")
									.append(URLEncoder.encode(entry.getValue(),
											"utf-8")).append("&");
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}
					}
					// Drops the trailing "&". If every entry was skipped, the body stays empty.
					if (sb.length() > 0) {
						sb.deleteCharAt(sb.length() - 1);
					}
					webView.postUrl(url, sb.toString().getBytes());
				} else {
					// get 方式
					Map<String, String> extraHeaders = new HashMap<>(1);
					// A GET load sends this Cache-Control header, with the value exactly as
					// written, on the initial request.
					extraHeaders.put("Cache-Control", " private, max-age=0");
					webView.loadUrl(url, extraHeaders);
				}
			}
		}
	}

	private void registerBridgeHandlers() {
		for (String name : allowedMethods) {
			// Each handler stores only its own name, and the switch in handler() uses that name to
			// pick the branch.
			webView.registerHandler(name, new JsMethodHandler(name));
		}
	}

	@Override
	public void onClick(View v) {
		// The back arrow steps through web history first (see onBackPressed); the close text
		// always finishes the activity.
		switch (v.getId()) {
		case R.id.iv_back:
			onBackPressed();
			break;
		case R.id.tv_close:
			finish();
			break;
		default:
			break;
		}
	}

	private boolean isAppHostPage(String url) {
		if (TextUtils.isEmpty(url)) {
			return false;
		}
		Uri uri = Uri.parse(url);
		String scheme = uri.getScheme();
		return ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
				&& TextUtils.equals(Uri.parse(Constants.ApiUrls.BASE_URL).getHost(), uri.getHost());
	}

	/**
	 * Repeats the host test of isAppHostPage. It fills five keys, using "" for any part of a
	 * missing user. The two role keys hold the stringified result of getIsUseFlag on the role
	 * serialised to JSON.
	 */
	private void syncUserToLocalStorage(String url) {
		Uri uri = Uri.parse(url);
		String scheme = uri.getScheme();
		if(("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) &&TextUtils.equals(Uri.parse(Constants.ApiUrls.BASE_URL).getHost(),uri.getHost())){
			Map<String, String> items = new HashMap<>(4);

			User user = UserSession.getCurrentUser();
			items.put("custId", user == null ? "" : user.getCustId());
			items.put("token", user == null ? "" : user.getToken());

			items.put("custMobile", user == null ? "" : user.getCustMobile());
			items.put("custRole2", (user == null || user.getRole2() == null) ?
					""
					:
					String.valueOf(JsonUtil.getIsUseFlag(JsonUtil.toJson(user.getRole2()))));
			items.put("custRole3", (user == null || user.getRole3() == null) ?
					""
					:
					String.valueOf(JsonUtil.getIsUseFlag(JsonUtil.toJson(user.getRole3()))));

			final StringBuilder sb = new StringBuilder();
			// When logged in each key is written with setItem; when logged out each key is passed
			// to removeItem, and the extra value argument has no effect in JavaScript.
			String caller = UserSession.isLoggedIn() ? "setItem" : "removeItem";
			for (Map.Entry<String, String> entry : items.entrySet()) {
				// 值作为js字符串字面量转义后写入
				sb.append("localStorage.").append(caller).append("(\"").append(entry.getKey())
						.append("\",").append(JSONObject.quote(entry.getValue())).append(");");
			}

			// From KitKat the script runs in the current page. Older versions load it as a
			// javascript: URL and then reload, so the page's scripts run again with the stored
			// values.
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
				webView.evaluateJavascript(sb.toString(), null);
			} else {
				String call = "javascript:(function(){" + sb.toString() + "})()";
				webView.loadUrl(call);
				webView.reload();
			}
			// Set after either branch, so a logged-out sync also stops later syncs for this
			// activity.
			localStorageSaved = true;

			LogUtil.info(TAG, "WebViewActivity保存用户信息到localStorage");
		}
	}

	@Override
	public void onBackPressed() {
		// Web history is consumed before the activity handles back; the close handler reuses this
		// path when backToRoot is 0.
		if (webView != null && webView.canGoBack()) {
			webView.goBack();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onDestroy() {
		// Share SDK release and EventBus unregistration come first. The view is then removed from
		// its parent before it is stopped, cleared and destroyed, and super.onDestroy runs last.
		UMShareAPI.get(this).release();
		EventBus.getDefault().unregister(this);
		if (webView != null) {
			ViewParent parent = webView.getParent();
			if (parent != null) {
				((ViewGroup) parent).removeView(webView);
			}

			webView.stopLoading();
			webView.getSettings().setJavaScriptEnabled(false);
			webView.clearHistory();
			webView.clearView();
			webView.removeAllViews();
			webView.destroy();
		}
		super.onDestroy();
	}

	// endregion

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results are passed on to UMShareAPI, which reports the outcome of shares started from
		// shareCommon to their ShareListener.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}

	// region inner class

	/**
	 * native 和 h5
	 */
	private class JsMethodHandler implements BridgeHandler {
		/**
		 * Fixed at construction from the whitelist; it selects the branch in handler().
		 */
		private String methodName;

		private static final String TYPE_REGISTER = "register";// 开户
		private static final String TYPE_ACTIVE = "active";// 授权
		private static final String TYPE_WITHDRAW = "withdraw";// 提现
		private static final String TYPE_RECHARGE = "recharge";// 充值
		private static final String TYPE_INVEST = "invest";// 投资
		private static final String TYPE_AUTHORIZED_AUTO_INVESTMENT = "authorizedAutoInvestment";// 授权自动投资

		private JsMethodHandler(String methodName) {
			this.methodName = methodName;
		}

		@Override
		public final void handler(String data, CallBackFunction callBack) {
			// Input that is not JSON raises JSONException; it is logged and swallowed, and no
			// callback is made. Close, reload, share and callbackSuccess never answer through
			// callBack. On a page off the app host, isLogin and login only log a warning and do
			// not answer. Every whitelisted name has a case, so the default branch is not reached.
			LogUtil.debug(TAG, "h5调用native方法：" + methodName + "，参数：" + data);
			try {
				switch (methodName) {
				// 1、isMethodAvailable 判断该方法是否能使用 入参{methodName:"we_xxxxxxxx"}
				// 出参{code:"",msg:""} code 3参数为空；2可用；1不可用
				case NATIVE_IS_METHOD_AVAILABLE:
					isMethodAvailable(data, callBack);
					break;
				// 2、h5关闭 入参{backToRoot: 0/1} 0返回；1关闭页面；
				case NATIVE_CLOSE:
					closePage(data);
					break;
				// 3、native reload h5 页面 入参 无
				case NATIVE_RELOAD:
					reloadPage();
					break;
				// 4、判断是否安装了某个三方 入参 {scheme:""}:要判断的三方应用的scheme； 出参 {code:"",
				// msg:""} code2已安装；1没有安装；3scheme 不合法
				case NATIVE_BROWSER_IS_INSTALL:
					isBrowserInstalled(data, callBack);
					break;
				// 5、用系统打开一个url 入参 {url:""}
				case NATIVE_BROWSER_OPEN:
					openBrowser(data, callBack);
					break;
				// 6、分享
				case NATIVE_SHARE_COMMON:
					shareCommon(data);
					break;
				// 7、h5 调用native 判断是否登录 入参 {force:"", shouldShow:""} force 1强制重新登录(清除登录信息,登录);0 检查登录状态
				// force为0且未登录时, shouldShow为1则跳转登录页
				// 出参 {data:{}已登录的用户信息, code:"2已登录 1未登录", msg:""}
				case NATIVE_IS_LOGIN:
					if (isAppHostPage(webView.getUrl())) {
						isLogin(data, callBack);
					} else {
						LogUtil.warning(TAG, "当前页面不允许调用native方法：" + methodName);
					}
					break;
				// 8、网页登录成功，通知native信息 入参 {data:{登录信息}} 出参 {code:"1更新成功，2更新失败",
				// msg:""}
				case NATIVE_LOGIN:
					if (isAppHostPage(webView.getUrl())) {
						login(data, callBack);
					} else {
						LogUtil.warning(TAG, "当前页面不允许调用native方法：" + methodName);
					}
					break;
				// 9、网页（开户、充值、投资、提现、投资状态激活）完成之后，通知native动作完成
				case NATIVE_CALLBACK_SUCCESS:
					handleCallbackSuccess(data);
					break;
				default:
					break;
				}
			} catch (JSONException e) {
				LogUtil.warning(TAG, "h5调用native方法，传入的参数应该是json，实际是：" + data);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		/**
		 * An empty or missing "type" does nothing. Any non-empty type sets RESULT_OK and finishes
		 * the activity; an unknown type like "foo" does only that, with no event posted.
		 */
		private void handleCallbackSuccess(String data) throws JSONException {
			JSONObject json = new JSONObject(data);
			String to = json.optString("type");
			json.optString("channel");
			if (!TextUtils.isEmpty(to)) {
				setResult(RESULT_OK);

				switch (to) {
				case TYPE_REGISTER:// 开户
					ToastUtils.showShortToast(R.string.open_xw_account_success);
					EventBus.getDefault().post(
							new BusEvent(11));
					break;
				case TYPE_ACTIVE:// 授权
					// Marks the cached user's role2 with custStatus 1 and saves it, if both exist,
					// before the event is posted.
					User finalUser = UserSession.getCurrentUser();
					if (finalUser != null && finalUser.getRole2() != null) {
						finalUser.getRole2().setCustStatus(1);
						UserSession.saveUser(finalUser);
					}
					EventBus.getDefault().post(
							new BusEvent(7));
					break;
				case TYPE_WITHDRAW:// 提现
					ToastUtils.showShortToast(R.string.withdraw_success);
					EventBus.getDefault().post(
							new BusEvent(6));
					break;
				case TYPE_RECHARGE:// 充值
					ToastUtils.showShortToast(R.string.top_up_success);
					EventBus.getDefault().post(
							new BusEvent(5));
					break;
				case TYPE_INVEST:// 投资
					// Invest starts CoreService with what=1 and posts event 9. It then opens
					// InvestSuccessActivity before the finish() below closes this page.
					Intent intent = new Intent(ActivityStack.getContext(),
							CoreService.class);
					intent.putExtra("com.galrodor.pelbefen.what", 1);
					ActivityStack.getContext().startService(intent);

					EventBus.getDefault().post(
							new BusEvent(9));

					// 成功页面
					startActivity(new Intent(BaseWebViewActivity.this,
							InvestSuccessActivity.class));
					break;
				case TYPE_AUTHORIZED_AUTO_INVESTMENT:// 授权自动投资
					// Sets the cached account's depositoryInvestmentStatus to 1 and saves it, if
					// an account is cached.
					AccountInfo accountInfo = UserSession.getAccount();
					if (accountInfo != null) {
						accountInfo.setDepositoryInvestmentStatus(1);
						UserSession.saveAccount(accountInfo);
					}
					setResult(RESULT_OK);

					EventBus.getDefault().post(
							new BusEvent(12));
					break;
				default:
					break;
				}
				finish();
			}
		}

		/**
		 * The "data" field is read as a string and parsed into a LoginModel. On success the user
		 * is saved, CoreService is started with what=1, and BusEvent(1) is posted (onEvent above
		 * then pushes the user back to the page); the reply has code 1. If parsing yields null,
		 * the reply has code 2.
		 */
		private void login(String data, CallBackFunction callBack) throws JSONException {
			JSONObject json = new JSONObject();
			JSONObject jsonObject = new JSONObject(data);
			String dataStr = jsonObject.optString("data");
			LoginModel loginModel = JsonUtil.fromJson(dataStr,
					LoginModel.class);
			if (loginModel != null) {
				UserSession.saveUser(new User(loginModel));

				Intent intent = new Intent(ActivityStack.getContext(),
						CoreService.class);
				intent.putExtra("com.galrodor.pelbefen.what", 1);
				ActivityStack.getContext().startService(intent);

				EventBus.getDefault().post(
						new BusEvent(1));

				json.put("code", 1);
				json.put("msg", "更新成功");
			} else {
				LogUtil.warning(TAG, "h5登录回调参数转换成LoginModel失败");
				json.put("code", 2);
				json.put("msg", "更新失败");
			}
			callBack.onCallBack(json.toString());
		}

		/**
		 * optInt treats a missing key as 0 and coerces numeric strings, so {force:"1"} counts as
		 * 1. With force 0 a logged-in user gets code 2 and the user without "account"; otherwise
		 * the reply is code 1, and the login screen opens when shouldShow is 1. Any non-zero force
		 * shows a toast, posts BusEvent(3, null), opens login and replies code 1.
		 */
		private void isLogin(String data, CallBackFunction callBack)
				throws JSONException, IOException {
			JSONObject jsonObject = new JSONObject(data);

			JSONObject json = new JSONObject();
			int shouldShow = jsonObject.optInt("shouldShow");
			int force = jsonObject.optInt("force");
			if (force == 0) {// 检查是否登录
				if (UserSession.isLoggedIn()) {// 已登录
					json.put("code", 2);
					json.put("msg", "已登录");
					JSONObject user = JsonUtil.toJsonObject(UserSession
							.getCurrentUser());
					user.remove("account");
					json.put("data", user);
				} else {// 没有登录
					json.put("code", 1);
					json.put("msg", "没有登录");

					if (shouldShow == 1) {// 未登录时转到登录页
						UiHelper.openLogin();
					}
				}
			} else {// 重新登录
				ToastUtils.showShortToast(R.string.please_login_again);

				EventBus.getDefault().post(new BusEvent(3,null));

				// 重新登录
				UiHelper.openLogin();

				// 状态为未登录
				json.put("code", 1);
				json.put("msg", "没有登录");
			}

			callBack.onCallBack(json.toString());
		}

		/**
		 * Missing fields become empty strings, and share_type 0/1/2 map to WEB/IMG/TEXT with
		 * anything else falling back to WEB. There is no reply through a CallBackFunction. Instead
		 * the page handler named by "callback" receives fixed JSON: code 2 on success, 1 on error,
		 * 3 on cancel.
		 */
		private void shareCommon(String data) throws JSONException {
			JSONObject jsonObject = new JSONObject(data);

			final String callback = jsonObject.optString("callback");
			int shareTypeInt = jsonObject.optInt("share_type");
			String shareUrl = jsonObject.optString("share_url");
			String shareImg = jsonObject.optString("share_img");
			String shareTitle = jsonObject.optString("share_title");
			String shareDes = jsonObject.optString("share_des");

			// 0web/1img/2text
			final ShareContentType shareType;
			switch (shareTypeInt) {
			case 0:
				shareType = ShareContentType.WEB;
				break;
			case 1:
				shareType = ShareContentType.IMG;
				break;
			case 2:
				shareType = ShareContentType.TEXT;
				break;
			default:
				shareType = ShareContentType.WEB;
				break;
			}

			new ShareDialog.Builder(BaseWebViewActivity.this)
					.setTitle(shareTitle).setDescription(shareDes)
					.setUrl(shareUrl).setImageUrl(shareImg)
					.setContentType(shareType)
					.setListener(new ShareListener() {

						@Override
						public void onResult(SHARE_MEDIA platform) {
							ToastUtils.showShortToast("分享成功");
							LogUtil.debug(TAG, "分享成功：" + platform);

							webView.callHandler(
									callback,
									"{\"code\": 2, \"msg\": \"分享成功\"} ", null);
						}

						@Override
						public void onError(SHARE_MEDIA platform, Throwable t) {
							ToastUtils.showShortToast(t.getMessage());
							LogUtil.debug(TAG, "分享失败：" + platform + "\t"
									+ t.getMessage());

							webView.callHandler(
									callback,
									"{\"code\": 1, \"msg\": \"分享失败\"} ", null);
						}

						@Override
						public void onCancel(SHARE_MEDIA platform) {
							LogUtil.debug(TAG, "分享取消：" + platform);

							webView.callHandler(
									callback,
									"{\"code\": 3, \"msg\": \"用户取消分享\"} ", null);
						}
					}).buildAndShow();
		}

		/**
		 * Codes differ from isBrowserInstalled: 4 for a URL failing isValidUrl, 3 when no activity
		 * resolves ACTION_VIEW, 2 when the activity starts, and 1 when starting it throws.
		 * NEW_TASK is set before the start.
		 */
		private void openBrowser(String data, CallBackFunction callBack)
				throws JSONException {
			JSONObject jsonObject = new JSONObject(data);
			JSONObject json = new JSONObject();

			String url = jsonObject.optString("url");
			if (!ValidationUtils.isValidUrl(url)) {
				json.put("code", 4);
				json.put("msg", "url不符合规范");
			} else {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				if (intent.resolveActivity(getPackageManager()) == null) {
					json.put("code", 3);
					json.put("msg", "用户没有安装");
				} else {
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					try {
						startActivity(intent);

						json.put("code", 2);
						json.put("msg", "打开成功");
					} catch (Exception e) {
						LogUtil.verbose(TAG, "h5打开native页面失败：" + e.getMessage());
						json.put("code", 1);
						json.put("msg", "打开失败");
					}
				}
			}

			callBack.onCallBack(json.toString());
		}

		/**
		 * Validates with isValidUrl and asks the package manager for an ACTION_VIEW handler. The
		 * reply is code 3 if invalid, 1 if none resolves, 2 if one does.
		 */
		private void isBrowserInstalled(String data, CallBackFunction callBack)
				throws JSONException {
			JSONObject jsonObject = new JSONObject(data);
			JSONObject json = new JSONObject();

			String scheme = jsonObject.optString("scheme");
			if (!ValidationUtils.isValidUrl(scheme)) {
				json.put("code", 3);
				json.put("msg", "scheme不符合规范");
			} else {
				Intent intent = new Intent(Intent.ACTION_VIEW,
						Uri.parse(scheme));
				if (intent.resolveActivity(getPackageManager()) == null) {
					json.put("code", 1);
					json.put("msg", "没有安装");
				} else {
					json.put("code", 2);
					json.put("msg", "已安装");
				}
			}

			callBack.onCallBack(json.toString());
		}

		private void reloadPage() {
			webView.reload();
		}

		/**
		 * backToRoot 0, or a missing key, goes back through web history first; 1 finishes; any
		 * other value does nothing.
		 */
		private void closePage(String data) throws JSONException {
			JSONObject jsonObject = new JSONObject(data);
			int backToRoot = jsonObject.optInt("backToRoot");
			if (backToRoot == 0) {
				onBackPressed();
			} else if (backToRoot == 1) {
				finish();
			}
		}

		/**
		 * The local methodName shadows the handler's field and holds the name being asked about.
		 * The reply is code 3 for empty, 2 if the name is in the whitelist, 1 otherwise.
		 */
		private void isMethodAvailable(String data, CallBackFunction callBack)
				throws JSONException {
			JSONObject jsonObject = new JSONObject(data);

			JSONObject returnJson = new JSONObject();
			String methodName = jsonObject.optString("methodName");
			if (TextUtils.isEmpty(methodName)) {
				returnJson.put("code", 3);
				returnJson.put("msg", "参数为空");
			} else {
				if (allowedMethods.contains(methodName)) {
					returnJson.put("code", 2);
					returnJson.put("msg", "可用");
				} else {
					returnJson.put("code", 1);
					returnJson.put("msg", "不可用");
				}
			}

			callBack.onCallBack(returnJson.toString());
		}
	}

	private class WebClient extends BridgeWebViewClient {

		private WebClient(BridgeWebView webView) {
			// The base bridge client is bound to the same bridge view the handlers were registered
			// on.
			super(webView);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);

			// The close text is shown only while there is history to go back through. spaceView
			// becomes INVISIBLE, so it still takes its place in the layout; with no history both
			// are GONE.
			if (webView != null && webView.canGoBack()) {
				closeView.setVisibility(View.VISIBLE);
				spaceView.setVisibility(View.INVISIBLE);
			} else {
				closeView.setVisibility(View.GONE);
				spaceView.setVisibility(View.GONE);
			}

			if(!localStorageSaved){
				syncUserToLocalStorage(url);
			}
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			LogUtil.info(TAG, "shouldOverrideUrlLoading:" + url);

			// The bridge base client gets the first look. Any URL it does not claim is loaded in
			// this same view, and returning true keeps every navigation inside the WebView.
			if (!super.shouldOverrideUrlLoading(view, url)) {
				view.loadUrl(url);
			}
			return true;
		}
	}

	/**
	 * Progress below 100 shows and updates the bar, and 100 hides it. The page title replaces the
	 * header text except when it is "about:blank". Script alerts appear in the app's dialog.
	 */
	public class ChromeClient extends WebChromeClient {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			if (newProgress == 100) {
				progressBar.setVisibility(View.GONE);
			} else {
				if (progressBar.getVisibility() != View.VISIBLE) {
					progressBar.setVisibility(View.VISIBLE);
				}
				progressBar.setProgress(newProgress);
			}
			super.onProgressChanged(view, newProgress);
		}

		@Override
		public void onReceivedTitle(WebView view, String title) {
			super.onReceivedTitle(view, title);
			if (!"about:blank".equals(title)) {
				titleView2.setText(title);
			}
		}

		@Override
		public boolean onJsAlert(WebView view, String url, String message,
				final JsResult result) {
			new AlertDialog.Builder(BaseWebViewActivity.this)
					.setTitle(R.string.tip).setMessage(message)
					.setPositiveButton(R.string.confirm, null).show();
			// The JsResult is cancelled at once, so the page's alert call returns without waiting
			// for the dialog button.
			result.cancel();
			return true;
		}
	}

	// endregion
}
