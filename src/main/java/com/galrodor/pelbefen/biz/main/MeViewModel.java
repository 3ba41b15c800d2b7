/*
 * Backs the account screen: it holds the account info shown by data binding, refreshes that info
 * and the user record from the server, and turns clicks into view navigation or login and
 * authentication prompts. onResume, pull-to-refresh and bus event type 1 each start the same pair
 * of requests, and a shared counter clears the loading flag only after both report back. The view
 * is held weakly, so every navigation call first checks that it is still there. The object is on
 * the default EventBus between onCreate and onDestroy, and that is how account changes elsewhere
 * reach it.
 */
package com.galrodor.pelbefen.biz.main;

import android.databinding.ObservableField;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.biz.XWCallback;
import com.galrodor.pelbefen.biz.account.model.AccountInfoModel;
import com.galrodor.pelbefen.biz.account.model.LoginModel;
import com.galrodor.pelbefen.biz.account.model.XWModel;
import com.galrodor.pelbefen.common.BusEvent;
import com.galrodor.pelbefen.db.bean.AccountInfo;
import com.galrodor.pelbefen.db.bean.User;
import com.galrodor.pelbefen.http.ApiProxy;
import com.galrodor.pelbefen.http.ApiResponse;
import com.galrodor.pelbefen.http.ApiService;
import com.galrodor.pelbefen.http.ResponseCallback;
import com.galrodor.pelbefen.mvvm.BaseViewModel;
import com.galrodor.pelbefen.mvvm.NonNullLiveEvent;
import com.galrodor.pelbefen.ui.UiHelper;
import com.galrodor.pelbefen.util.ToastUtils;
import com.galrodor.pelbefen.util.UserSession;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MeViewModel extends BaseViewModel<MeView> implements OnRefreshListener {
	private WeakReference<MeView> viewRef;
	/**
	 * Bound by the layout. Null leaves the screen without account data, as after bus events 2 and
	 * 3.
	 */
	public ObservableField<AccountInfo> accountInfo;
	/**
	 * Raised with true when the user has no role2 record yet, and with false when role2 custStatus
	 * is 2; see checkAuthStatus.
	 */
	public NonNullLiveEvent<Boolean> authRequired;
	/**
	 * Counts finished requests out of the pair started by onResume or reloadAll, and is reset to 0
	 * before each pair.
	 */
	private int refreshCount;

	public MeViewModel() {
		accountInfo = new ObservableField<>();
		authRequired = new NonNullLiveEvent<>();
	}

	@Override
	public void initialize() {
		// Shows the locally saved account at once, before any network refresh.
		AccountInfo info = UserSession.getAccount();
		accountInfo.set(info);
	}

	@Override
	public void attachView(MeView view) {
		viewRef = new WeakReference<>(view);
	}

	@Override
	protected void onCreate() {
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onResume() {
		if (UserSession.isLoggedIn()) {
			// The spinner is shown only when nothing is cached. With cached data the refresh runs
			// in the background.
			if (accountInfo.get() == null) {
				loading.set(true);
			}
			// Reset before the requests start; otherwise a count of 2 left from the last round
			// would clear loading on the first completion.
			refreshCount = 0;
			fetchAccountInfo();
			fetchUserInfo();
		}
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
	}

	@Subscribe
	public void onEvent(BusEvent event) {
		// Type 1 reloads from the network, types 2 and 3 clear the account, and type 8
		// re-reads it from the session. Other types are ignored.
		switch (event.getType()) {
			case 1:
				reloadAll();
				break;
			case 2:
			case 3:
				accountInfo.set(null);
				break;
			case 8:
				AccountInfo info = UserSession.getAccount();
				accountInfo.set(info);
				break;
		}
	}

	private void reloadAll() {
		refreshCount = 0;
		loading.set(true);
		fetchAccountInfo();
		fetchUserInfo();
	}

	private void fetchAccountInfo() {
		ApiProxy.create(ApiService.class)
				.listUserAccounts(UserSession.getCustId(), 2)
				.enqueue(AccountInfoModel.class, new ResponseCallback<AccountInfoModel>() {

					@Override
					public boolean onResponse(String s, ApiResponse<AccountInfoModel> response) {
						// onRequestFinished runs on success and error alike so the pair count
						// always advances.
						saveAccountInfo(response.getModel());
						onRequestFinished();
						return false;
					}

					@Override
					public boolean onError(Throwable throwable) {
						onRequestFinished();
						return false;
					}
				});
	}

	private void fetchUserInfo() {
		User user = UserSession.getCurrentUser();
		if (user != null) {
			ApiProxy.create(ApiService.class)
					.getLoginInfo(user.getCustMobile())
					.enqueue(LoginModel.class, new ResponseCallback<LoginModel>() {

						@Override
						public boolean onResponse(String s, ApiResponse<LoginModel> response) {
							LoginModel model = response.getModel();
							// Only a successful reply replaces the stored user; otherwise the old
							// session user is kept.
							if (model != null && model.success()) {
								User user = new User(model);
								// save
								UserSession.saveUser(user);
							}
							onRequestFinished();
							return false;
						}

						@Override
						public boolean onError(Throwable throwable) {
							onRequestFinished();
							return false;
						}
					});
		} else {
			// Without a user there is no second request, so it is counted as done here and the
			// counter can still reach 2.
			onRequestFinished();
		}
	}

	// Loading ends once both the account and the user request have finished
	private synchronized void onRequestFinished() {
		// Synchronized so that two completions running at once cannot lose an increment.
		refreshCount++;
		if (refreshCount >= 2) {
			loading.set(false);
		}
	}

	private void saveAccountInfo(AccountInfoModel model) {
		if (model != null && model.success()) {
			List<AccountInfo> list = model.getDataList();
			if (list != null && !list.isEmpty()) {
				// Only the first account in the list is used. It goes both to the bound field and
				// to the session store read by initialize and bus event 8.
				AccountInfo accountInfo = list.get(0);
				this.accountInfo.set(accountInfo);
				UserSession.saveAccount(accountInfo);
			}
		}
	}

	private boolean isLoggedIn() {
		// Opens the login screen before returning false, so callers only need to stop.
		if (!UserSession.isLoggedIn()) {
			UiHelper.openLogin();
			return false;
		}
		return true;
	}

	/**
	 * Returns true when it has raised authRequired and the caller should stop. No role2 gives
	 * true, and custStatus 2 gives false; any other status, or no user, returns false and lets the
	 * action go on.
	 */
	private boolean checkAuthStatus() {
		User user = UserSession.getCurrentUser();
		if (user != null) {
			if (user.getRole2() == null) {
				authRequired.setValue(true);
				return true;
			}
			if (user.getRole2().getCustStatus() == 2) {
				authRequired.setValue(false);
				return true;
			} else {
				return false;
			}
		}
		return false;
	}

	public void onSettingClick() {
		if (viewRef != null && viewRef.get() != null) {
			viewRef.get().openSettings();
		}
	}

	public void onQuickTopUpClick() {
		if (isLoggedIn() && !checkAuthStatus()) {
			User user = UserSession.getCurrentUser();
			// Customer type 2 gets a toast instead of the top-up screen.
			if (user != null && user.getCustType() == 2) {
				ToastUtils.showLongToast(R.string.enterprise_user_do_not_support_quick_top_up);
			} else if (viewRef != null && viewRef.get() != null) {
				viewRef.get().openTopUp();
			}
		}
	}

	public void onQuickWithdrawClick() {
		if (isLoggedIn() && !checkAuthStatus() && viewRef != null && viewRef.get() != null) {
			viewRef.get().openWithdraw();
		}
	}

	public void onDepositClick() {
		// A plain deposit needs only a login, not the authentication check used by quick top-up.
		if (isLoggedIn() && viewRef != null && viewRef.get() != null) {
			viewRef.get().openTopUp();
		}
	}

	/**
	 * 头像：消息中心
	 */
	public void onHeaderClick() {
		if (isLoggedIn() && viewRef != null && viewRef.get() != null) {
			viewRef.get().openNotifications();
		}
	}

	/**
	 * 回款：出借记录
	 */
	public void onRepayClick() {
		if (isLoggedIn() && viewRef != null && viewRef.get() != null) {
			viewRef.get().openInvestRecords();
		}
	}

	/**
	 * 出借优惠券
	 */
	public void onInvestClick() {
		if (isLoggedIn() && viewRef != null && viewRef.get() != null) {
			viewRef.get().openCoupons();
		}
	}

	/**
	 * 邀请好友注册
	 */
	public void onSignClick() {
		if (viewRef != null && viewRef.get() != null) {
			viewRef.get().showTips();
		}
	}

	public void onWithdrawClick() {
		if (isLoggedIn() && viewRef != null && viewRef.get() != null) {
			viewRef.get().openWithdraw();
		}
	}

	@Override
	public void onRefresh(RefreshLayout refreshLayout) {
		reloadAll();
	}

	public void onRecordClick() {
		if (viewRef != null && viewRef.get() != null) {
			viewRef.get().openTransactions();
		}
	}

	public void onSetTradePasswordClick() {
		if (isLoggedIn()) {
			User user = UserSession.getCurrentUser();
			// A null user skips the prompt and falls through to settings.
			if (user != null && user.getRole2() == null) {
				// 未认证
				authRequired.setValue(true);
			} else {
				if (viewRef != null && viewRef.get() != null) {
					viewRef.get().openSettings();
				}
			}
		}
	}

	public void onChangeTradePasswordClick() {
		if (isLoggedIn()) {
			User user = UserSession.getCurrentUser();
			if (user != null && user.getRole2() == null) {
				// 未认证
				authRequired.setValue(true);
			} else {
				if (viewRef != null && viewRef.get() != null) {
					viewRef.get().openSettings();
				}
			}
		}
	}

	public void onDepositoryClick() {
		if (isLoggedIn() && !checkAuthStatus()) {
			if (viewRef != null && viewRef.get() != null) {
				AccountInfo account = UserSession.getAccount();
				if (account != null) {
					// Status 1 opens auto-invest, and any other value starts the authorization
					// request. With no cached account, nothing happens.
					if (account.getDepositoryInvestmentStatus() == 1) {
						// authorized
						viewRef.get().openAutoInvest();
					} else {
						// not authorized
						requestInvestmentAuthorization();
					}
				}
			}
		}
	}

	private void requestInvestmentAuthorization() {
		// The requesting message is shown through showErrorRes before the call, and XWCallback
		// handles the reply with this view model.
		showErrorRes(R.string.requesting);
		final String url = "/home?client=android&custRole=2&type=authorizedAutoInvestment&to=center";
		ApiProxy.create(ApiService.class)
				.authorizeUser(url, 2)
				.enqueue(XWModel.class, new XWCallback(this));
	}
}
