/*
 * Holds the signed-in user for the whole app. On creation it sets up helpers, storage folders and
 * screen size, then reloads the last cached user and, if there is one, logs in again with the
 * stored account and password. One callback handles two replies: the login reply (1000) sets the
 * cookie and online flag and asks for user details, and the details reply (1003) replaces the
 * current user. User and online changes are announced as broadcast intents.
 */
package com.galrodor.app;

import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.android.volley.VolleyError;
import com.bugtags.library.Bugtags;
import com.bugtags.library.BugtagsOptions;
import com.galrodor.cache.CacheConfig;
import com.galrodor.cache.UserCache;
import com.galrodor.databeans.ServerResult;
import com.galrodor.databeans.User;
import com.galrodor.net.ResponseListener;
import com.galrodor.util.ToastUtil;
import com.galrodor.util.AppHelper;
import com.galrodor.util.JsonUtil;
import com.galrodor.pelbefen.util.LogUtil;
import com.galrodor.util.FileUtil2;

import java.io.IOException;

import org.json.JSONObject;

public class CubeApp extends BaseApplication {
	public static boolean isInitialized = false;

	/**
	 * 屏幕可用分辨率
	 */
	public static int screenWidth;
	/**
	 * Both are filled in onCreate from the default display's metrics and stay 0 until then.
	 */
	public static int screenHeight;

	private UserCache userCache;

	private static CubeApp instance;

	private boolean isOnline = false;

	// -User-------------------------//

	/**
	 * 登录后的cookie
	 */
	public static String loginCookie;

	private User currentUser = null;

	// 1: 未登录, 2: 自动登录中, 3: 自动登录已结束, 4: 已登录
	private byte loginState = 1;

	/**
	 * Shared by the login and user-details requests; the inherited requestType field chooses the
	 * branch.
	 */
	private ResponseListener<JSONObject> loginCallback = new ResponseListener<JSONObject>() {

		@Override
		public void onResponse(JSONObject response) {
			ServerResult result = JsonUtil.parseServerResult(response);
			switch (requestType) {
			case 1000:
				LogUtil.info("info", " CubeAPP : auto to login response");
				if (result.isOk) {
					setOnline(true);
					CubeApp.loginCookie = result.cookie;
					loginState = 4;
					// Passes this same listener, so the details reply comes back to this switch.
					UserApi.getLoginedUserDetails(this);
				} else {
					setOnline(false);
				}
				break;
			case 1003:
				LogUtil.info("info", " CubeAPP : get the logined user details response ");
				if (result.isOk) {
					try {
						// A parse failure is swallowed, and the current user stays as it was.
						User user = JsonUtil.fromJson(result.data, User.class);
						setCurrentUser(user);
					} catch (IOException e) {
					}
				}
				break;
			default:
				break;
			}
		}

		@Override
		public void onError(VolleyError error) {
			// Only a failed login marks the user offline; any other failed request is just logged.
			if (loginCallback.requestType == 1000) {
				CubeApp.this.setOnline(false);
			}
			LogUtil.error("info", "CubeApp: 连接 dataType =  " + requestType + " --> 异常  error" + error);
		}
	};

	@Override
	public void onCreate() {
		// Runs first so that appContext is set before ToastUtil and AppHelper receive it.
		super.onCreate();
		instance = this;
		ToastUtil.init(appContext);
		userCache = new UserCache(CacheConfig.CacheType.DATACACHE);
		createStorageDirs();

		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		DisplayMetrics metrics = new DisplayMetrics();
		display.getMetrics(metrics);
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
		AppHelper.getInstance().init(appContext);
		restoreLastUser();

		// 开始Bugtags
		BugtagsOptions options = new BugtagsOptions.Builder().trackingLocation(false) // 是否获取位置
				.build();
		Bugtags.start("YOUR_BUGTAGS_APP_KEY", this, Bugtags.BTGInvocationEventNone, options);
	}

	/**
	 * With a cached user, the state moves from 1 to 2 and auto-login starts. With none, the state
	 * stays 1 and no request is sent.
	 */
	private void restoreLastUser() {
		User u = userCache.loadUser(appContext);
		if (u != null) {
			currentUser = u;
			LogUtil.info("info", "last onlineUser = " + currentUser);
			loginState = 2;
			UserApi.login(u.getLoginedAccount(), u.getLoginPassword(), loginCallback);
		}
	}

	/**
	 * 初始化存储路径
	 */
	private void createStorageDirs() {
		// An empty .nomedia file in each folder keeps the media scanner from indexing its images.
		FileUtil2.createFile(appContext, "/galrodor/.ads/.nomedia");
		FileUtil2.createFile(appContext, "/galrodor/.avatars/.nomedia");
		FileUtil2.createFile(appContext, "/galrodor/.businessproject/.nomedia");
	}

	public static CubeApp getInstance() {
		return instance;
	}

	/** The application, as the older screens ask for it. */
	public static CubeApp initImageLoader() {
		return instance;
	}

	public byte getLoginState() {
		return loginState;
	}

	public User getCurrentUser() {
		return currentUser;
	}

	/**
	 * A null user is ignored. A new user without an account or password takes them from the
	 * previous user, so stored credentials survive being replaced. The result is then broadcast
	 * and saved.
	 */
	public void setCurrentUser(User currentUser) {
		if (currentUser != null) {
			if (this.currentUser != null) {
				if (currentUser.getLoginedAccount() == null) {
					currentUser.setLoginedAccount(this.currentUser.getLoginedAccount());
				}
				if (currentUser.getLoginPassword() == null) {
					currentUser.setLoginPassword(this.currentUser.getLoginPassword());
				}
			}
			this.currentUser = currentUser;
			this.currentUser.setUserAvatarID(currentUser.getAttachmentID());
			this.currentUser.setIndetailState(true);
			sendAction("action_logined_user_changed");
			if (userCache != null) {
				userCache.saveUser(appContext, currentUser);
			}
		}
	}

	private void sendAction(final String action) {
		sendBroadcast(new Intent(action));
	}

	public boolean isOnline() {
		return isOnline;
	}

	/**
	 * Broadcasts when the flag changes, and broadcasts again while an auto-login is pending (state
	 * 2), which then becomes state 3. Going offline drops the cookie. For example, a successful
	 * auto-login goes from 2 to 3 here, then to 4 in the callback.
	 */
	public void setOnline(boolean isOnline) {
		if (this.isOnline != isOnline) {
			sendAction("action_login_user_online_state_changed");
		}
		if (loginState == 2) {
			loginState = 3;
			sendAction("action_login_user_online_state_changed");
		}
		this.isOnline = isOnline;
		if (!isOnline) {
			CubeApp.loginCookie = null;
		}
	}

	/**
	 * Takes the same steps as setOnline, but going offline also clears the user from the cache
	 * that restoreLastUser reads.
	 */
	public void setOnlineAndClear(boolean isOnline) {
		if (this.isOnline != isOnline) {
			sendAction("action_login_user_online_state_changed");
		}
		if (loginState == 2) {
			loginState = 3;
			sendAction("action_login_user_online_state_changed");
		}
		this.isOnline = isOnline;
		if (!isOnline) {
			CubeApp.loginCookie = null;
			userCache.clearUser(appContext);
		}
	}

}
