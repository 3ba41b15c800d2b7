/*
 * Main screen of the app: a FragmentTabHost with one bottom tab per MainTab value, each backed by
 * a fragment that gets a fresh view model in onAttachFragment. Touches on the current tab and back
 * presses go first to the fragment now shown, which is found by its tab tag; otherwise back needs
 * two presses within 3000 ms to leave. Each resume requests a version check, and a task 27 result
 * with an app version above 13 opens an update dialog whose positive button opens a store page or
 * the download URL and then finishes. EventBus registration in onCreate lets an operationType 2
 * event jump to the first tab.
 */
package com.galrodor.pelbefen;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.igexin.sdk.PushManager;
import com.galrodor.app.CubeApp;
import com.galrodor.app.ImageUrlBuilder;
import com.galrodor.databeans.EventBusBean;
import com.galrodor.databeans.ServerResult;
import com.galrodor.databeans.VersionBean;
import com.galrodor.fragment.BackPressFragment;
import com.galrodor.fragment.TabTouchFragment;
import com.galrodor.pelbefen.biz.invest.InvestListFragment;
import com.galrodor.pelbefen.biz.invest.InvestListViewModel;
import com.galrodor.pelbefen.biz.main.HomeFragment;
import com.galrodor.pelbefen.biz.main.HomeViewModel;
import com.galrodor.pelbefen.biz.main.MeFragment;
import com.galrodor.pelbefen.biz.main.MeViewModel;
import com.galrodor.util.AppInstallUtil;
import com.galrodor.util.AppManager;
import com.galrodor.util.JsonUtil;
import com.galrodor.pelbefen.util.LogUtil;
import com.galrodor.util.StringUtil;

import java.io.IOException;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PelbefenActivity extends BaseFragmentActivity implements TabHost.OnTabChangeListener,
		View.OnTouchListener {
	/**
	 * Assigned in setupConfig and null before it, which selectTab guards against.
	 */
	FragmentTabHost tabHost;
	/**
	 * Set from a successful task 27 result; onClick reads its download path when the update
	 * dialog's positive button is chosen.
	 */
	private VersionBean versionBean;
	/**
	 * Time in ms of the back press that last showed the exit toast; starting at 0 makes the first
	 * press always show it.
	 */
	long lastExitTime = 0;

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(EventBusBean eventBusBean) {
		// Any other operationType is ignored here.
		if (eventBusBean.operationType == 2) {
			selectTab(0);

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// Set before super.onCreate and cleared in onDestroy, so the flag spans this activity's
		// life.
		CubeApp.isInitialized = true;
		PushManager.getInstance().initialize(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_activity_layout);
		// The tabs are built before EventBus registration, so an event handled by onEvent finds
		// tabHost ready.
		setupConfig();
		EventBus.getDefault().register(this);
		initCallback();
		// progressHelper is inherited; it is set up here as not cancelable and auto-dismissing,
		// and later shows the update dialog.
		progressHelper.init(this);
		progressHelper.setCancelable(false);
		progressHelper.setAutoDismiss(true);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Runs on every resume, so coming back to this screen can raise the update dialog again.
		ImageUrlBuilder
				.checkVersion(jsonCallback);
	}

	@Override
	protected void handleResult(int task, ServerResult serverResult) {
		super.handleResult(task, serverResult);
		switch (task) {
			case 27:
				if (serverResult.isOk) {
					try {
						// A parse failure lands in the IOException catch below, shows no dialog
						// and leaves versionBean at its previous value.
						versionBean = JsonUtil.parseObject(serverResult.data, VersionBean.class);
						// 13 为当前版本号
						if (13 < StringUtil
								.parseInt(versionBean.getAppversion(), 0)) {

							// Example: appversion "14" gives 14 > 13 and reaches this dialog, "13"
							// does not. Literal backslash-n pairs in the update text become line
							// breaks, a null text becomes empty, and the boolean argument is false
							// only when getForcedUpdata() is "1".
							progressHelper.showDialog(
									"发现新版本",
									versionBean.getUpdatainfo() == null ? "" : versionBean
											.getUpdatainfo().replace("\\n", "\n"), null,
									"更新", null, true,
									"1".equals(versionBean.getForcedUpdata()) ? false : true,
									41);

						}

					} catch (IOException e) {
						e.printStackTrace();
					}

				}
				break;

			default:
				break;
		}
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Only the positive button acts here; other buttons do nothing in this method.
		switch (which) {
		case DialogInterface.BUTTON_POSITIVE:
			// If the store package named below is installed, its detail page for this app is
			// opened; otherwise the download URL from versionBean is viewed.
			List<String> appList = AppInstallUtil
					.getInstalledPackageNames(getApplicationContext());
			if (appList.contains("com.tencent.android.qqdownloader")) {
				AppInstallUtil.launchAppDetail(
						"com.galrodor.pelbefen",
						"com.tencent.android.qqdownloader");
			} else {
				Intent intent = new Intent();
				intent.setAction("android.intent.action.VIEW");
				Uri content_url = Uri.parse(versionBean.getDownLoadPath());
				intent.setData(content_url);

				startActivity(intent);
			}
			// finish() is overridden below to also call AppManager.appExit(), so both branches
			// leave the app.
			finish();
			break;

		default:
			break;
		}
	}

	@SuppressLint("NewApi")
	@Override
	protected void setupConfig() {
		tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
		// Tab fragments are placed into R.id.realtabcontent through the support fragment manager.
		tabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
		// 去掉divider
		if (Build.VERSION.SDK_INT > 10) {
			// setShowDividers exists from API 11, hence the SDK_INT > 10 guard and the NewApi
			// suppression.
			tabHost.getTabWidget().setShowDividers(LinearLayout.SHOW_DIVIDER_NONE);
		}
		addTabs();
		tabHost.setCurrentTab(0);
		tabHost.setOnTabChangedListener(this);

	}

	private void addTabs() {
		// One tab per MainTab value, in enum order; each tag is the tab's title string, which
		// getCurrentFragment later uses to find the fragment, so titles must differ.
		MainTab[] tabs = MainTab.values();
		final int size = tabs.length;
		for (int i = 0; i < size; i++) {
			MainTab mainTab = tabs[i];
			String nameString = getString(mainTab.getTitleRes());
			TabHost.TabSpec tab = tabHost.newTabSpec(nameString);

			// A fresh indicator view per tab, showing that tab's title and icon.
			View indicator = LayoutInflater.from(getApplicationContext()).inflate(
					R.layout.tab_indicator, null);

			TextView title = (TextView) indicator.findViewById(R.id.tab_title);
			Drawable drawable = this.getResources().getDrawable(mainTab.getIconRes());

			title.setText(nameString);
			ImageView tabItemImageView = (ImageView) indicator.findViewById(R.id.iv_indicator_icon);
			tabItemImageView.setImageDrawable(drawable);

			tab.setIndicator(indicator);

			tab.setContent(new TabHost.TabContentFactory() {

				@Override
				public View createTabContent(String tag) {
					return new View(PelbefenActivity.this);
				}
			});
			// Child i of the tab widget is the indicator just added, so the touch listener below
			// lands on this tab's view.
			tabHost.addTab(tab, mainTab.getFragmentClass(), null);
			// 底部tab被点击时交给当前的fragment处理
			tabHost.getTabWidget().getChildAt(i)
					.setOnTouchListener(this);
		}

	}

	@Override
	public void onAttachFragment(Fragment fragment) {
		super.onAttachFragment(fragment);
		// The tab host makes the tab fragments without their view models; they get them here, as
		// MainFragment gives them theirs.
		if (fragment instanceof HomeFragment) {
			// Each attach builds a new view model, and bind runs before attachView; fragments of
			// other types pass through unchanged.
			HomeViewModel viewModel = new HomeViewModel();
			((HomeFragment) fragment).bind(viewModel);
			viewModel.attachView((HomeFragment) fragment);
		} else if (fragment instanceof InvestListFragment) {
			InvestListViewModel viewModel = new InvestListViewModel();
			((InvestListFragment) fragment).bind(viewModel);
			viewModel.attachView((InvestListFragment) fragment);
		} else if (fragment instanceof MeFragment) {
			MeViewModel viewModel = new MeViewModel();
			((MeFragment) fragment).bind(viewModel);
			viewModel.attachView((MeFragment) fragment);
		}
	}

	private Fragment getCurrentFragment() {
		// The fragment's manager tag equals the current tab's tag, its title; the result is null
		// if that fragment has not been added.
		Fragment f = getSupportFragmentManager().findFragmentByTag(tabHost.getCurrentTabTag());
		return f;
	}

	@Override
	public void onClick(View v) {
	}

	public void selectTab(int position) {
		if (tabHost != null) {
			tabHost.setCurrentTab(position);
		}
	}

	@Override
	public void onTabChanged(String tabId) {
		// Marks only the current tab's indicator as selected, so state-based drawables in the
		// indicators follow the shown tab.
		int count = tabHost.getTabWidget().getTabCount();
		for (int i = 0; i < count; ++i) {
			tabHost.getTabWidget().getChildAt(i)
					.setSelected(i == tabHost.getCurrentTab());
		}

	}

	@Override
	public void onBackPressed() {
		boolean handledByCurrentFragment = false;
		// The shown fragment gets the first chance and takes the press by returning true from
		// handleBackPressed.
		Fragment currentFragment = getCurrentFragment();
		if (currentFragment instanceof BackPressFragment) {
			if (((BackPressFragment) currentFragment).handleBackPressed()) {
				// 当用户点击了后退，发现当前状态应该统一由当前的fragment进行处理
				handledByCurrentFragment = true;
			}
		}
		if (!handledByCurrentFragment) {

			// Example: a press at 10000 ms with lastExitTime 0 gives 10000 > 3000, so the toast
			// shows and lastExitTime becomes 10000; a press at 12000 gives 2000 and goes to
			// super.onBackPressed. A gap of exactly 3000 also counts as a second press.
			if ((System.currentTimeMillis() - lastExitTime) > 3000) {
				Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
				lastExitTime = System.currentTimeMillis();
			} else {
				super.onBackPressed();
			}
		}

	}

	@Override
	public void finish() {
		super.finish();
		// Runs after every finish of this activity, including the one after choosing to update.
		AppManager.getInstance().appExit();
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// The activity's own onTouchEvent sees every tab touch, whatever this method returns.
		super.onTouchEvent(event);
		// Only a down on the tab already shown goes to its fragment, and only if it is a
		// TabTouchFragment; returning true then consumes the touch. Touches on other tabs return
		// false so the tab widget switches tabs as usual.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// 只有是我正在看的底部tabhost才能对这个点击事件处理
			if (v.equals(tabHost.getCurrentTabView())) {
				Fragment currentFragment = getCurrentFragment();
				if (currentFragment != null) {
					if (currentFragment instanceof TabTouchFragment) {
						((TabTouchFragment) currentFragment).onTabTouched();
						return true;
					}
				}
			}

		}

		return false;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the register call in onCreate.
		EventBus.getDefault().unregister(this);
		CubeApp.isInitialized = false;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		LogUtil.info("info", "PelbefenActivity onNewIntent() ");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only logs; the super call keeps the default result handling.
		LogUtil.info("info", "PelbefenActivity onActivityResult() requestCode = " + requestCode
				+ " resultCode = " + resultCode + " data = " + data);
		super.onActivityResult(requestCode, resultCode, data);
	}
}
