/*
 * Hosts the three main pages (home, invest list, me) in a pager driven by a bottom radio group. It
 * builds each child fragment with its own view model and wires the two together. Once the activity
 * exists, it registers on EventBus, finds the topmost eligible MVVM activity in ActivityStack and
 * may show a once-per-day account dialog. If the user is logged in, it also fetches accounts and
 * may show an auto-invest dialog. Both dialogs record the day under the same per-customer
 * preference key, so on a day the account dialog was recorded the auto-invest dialog is skipped.
 * Bus events switch tabs, rerun the daily check or open auto-invest. The me tab requires login.
 */
package com.galrodor.pelbefen.biz.main;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.galrodor.pelbefen.BaseFragment;
import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.SplashActivity;
import com.galrodor.pelbefen.binding.FragmentMainBinding;
import com.galrodor.pelbefen.biz.account.LoginActivity;
import com.galrodor.pelbefen.biz.account.RegisterActivity;
import com.galrodor.pelbefen.biz.account.model.AccountInfoModel;
import com.galrodor.pelbefen.biz.invest.AutoInvestActivity;
import com.galrodor.pelbefen.biz.invest.InvestListFragment;
import com.galrodor.pelbefen.biz.invest.InvestListViewModel;
import com.galrodor.pelbefen.common.BusEvent;
import com.galrodor.pelbefen.db.bean.AccountInfo;
import com.galrodor.pelbefen.db.bean.User;
import com.galrodor.pelbefen.http.ApiProxy;
import com.galrodor.pelbefen.http.ApiResponse;
import com.galrodor.pelbefen.http.ApiService;
import com.galrodor.pelbefen.http.ResponseCallback;
import com.galrodor.pelbefen.mvvm.BaseMVVMActivity;
import com.galrodor.pelbefen.mvvm.BaseViewModel;
import com.galrodor.pelbefen.mvvm.ErrorVisibilityCallback;
import com.galrodor.pelbefen.ui.UiHelper;
import com.galrodor.pelbefen.ui.dialog.AutoInvestDialog;
import com.galrodor.pelbefen.ui.widget.NoPreloadViewPager;
import com.galrodor.pelbefen.util.ActivityStack;
import com.galrodor.pelbefen.util.SharedPrefsUtils;
import com.galrodor.pelbefen.util.UserSession;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 首页Fragment，它内部包含底部Menu按钮,三个Fragment页（{@link HomeFragment}、{@link InvestListFragment}和{@link MeFragment}），所以主框架的Menu按钮
 * 都在这个Fragment里单独实现，而其他的Fragment加入到主框架中
 *
 */
public class MainFragment extends BaseFragment<MainViewModel> implements RadioGroup.OnCheckedChangeListener,
        MainNavigator, NoPreloadViewPager.OnPageChangeListener {

    /**
     * Pager and radio position of the home page; used when no index argument was supplied.
     */
    public static final int INDEX_HOME = 0;
    /**
     * Last tab accepted through the radio group; requireLogin re-checks this tab's button when
     * login is missing.
     */
    private int currentTab = INDEX_HOME;
    /**
     * Order matters: list position equals pager page and radio child index, with home 0, invest
     * list 1 and me 2.
     */
    private List<Fragment> fragments;
    private FragmentMainBinding binding;

    /**
     * Kept so onDestroy can remove viewModelCallback from the same errorVisible field it was added
     * to.
     */
    private MeViewModel meViewModel;
    private ErrorVisibilityCallback viewModelCallback;

    public static MainFragment newInstance(int index) {
        MainFragment fragment = new MainFragment();
        // 传入Fragment索引值,当需要手动设置显示哪一个Fragment时会用到
        Bundle args = new Bundle();
        // Stored in the arguments bundle and read back in onViewCreated to pick the initial page.
        args.putInt("com.galrodor.pelbefen.index", index);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        List<Activity> activities = ActivityStack.getActivities();
        BaseMVVMActivity activityToShowDialog = null;
        BaseViewModel viewModelToLoadData = null;
        // Walks from the top of the stack downward, skips login and splash screens, and stops at
        // the first BaseMVVMActivity whose viewModel is a BaseViewModel. If none matches, both
        // values stay null.
        for (int i = activities.size() - 1; i >= 0; --i) {
            Activity activity = activities.get(i);
            if (activity instanceof LoginActivity || activity instanceof SplashActivity) {
                // do not show dialog in login page or splash page
            } else {
                if (activity instanceof BaseMVVMActivity
                        && ((BaseMVVMActivity) activity).viewModel instanceof BaseViewModel) {
                    activityToShowDialog = (BaseMVVMActivity) activity;
                    viewModelToLoadData = (BaseViewModel) activityToShowDialog.viewModel;
                    break;
                }
            }
        }
        showDailyDialog(activityToShowDialog, viewModelToLoadData);
        if (UserSession.isLoggedIn()) {
            // The account request is made only for a logged-in user; its reply may lead to the
            // auto-invest dialog.
            fetchAccountInfo(activityToShowDialog);
        }
    }

    private void showDailyDialog(Activity activity, BaseViewModel viewModel) {
        User user = UserSession.getCurrentUser();
        // Without a current user nothing is checked or recorded.
        if (user == null) {
            return;
        } else {
            // Today's date is formatted with a fixed pattern and locale so it compares as a plain
            // string against the stored value.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            String today = sdf.format(new Date());
            String lastShownDate = SharedPrefsUtils.get("showDialogDate_" + user.getCustId(), null);
            // The dialog is shown at most once per customer per day: it is skipped when the stored
            // date string equals today's.
            if (UserSession.isLoggedIn() && !TextUtils.equals(lastShownDate, today)) {
                // A null role2 shows the account dialog with true. A custStatus of 2 shows it with
                // false. Any other status shows nothing and records nothing, so the check repeats
                // on the next call.
                if (user.getRole2() == null) {
                    UserSession.showAccountDialog(activity, viewModel, true);
                    SharedPrefsUtils.put("showDialogDate_" + user.getCustId(), today);
                } else {
                    if (user.getRole2().getCustStatus() == 2) {
                        UserSession.showAccountDialog(activity, viewModel, false);
                        SharedPrefsUtils.put("showDialogDate_" + user.getCustId(), today);
                    }
                }
            }
        }
    }

    private void fetchAccountInfo(Activity activityToShowDialog) {
        // Requests the customer's account list with the argument 2. Errors and unsuccessful
        // replies are ignored.
        ApiProxy.create(ApiService.class)
                .listUserAccounts(UserSession.getCustId(), 2)
                .enqueue(AccountInfoModel.class, new ResponseCallback<AccountInfoModel>() {
                    @Override
                    public boolean onResponse(String url, ApiResponse<AccountInfoModel> response) {
                        AccountInfoModel model = response.getModel();
                        if (model != null && model.success()) {
                            List<AccountInfo> data = model.getDataList();
                            if (data != null && !data.isEmpty()) {
                                // Only the first entry is saved, and it is the one
                                // showAutoInvestDialog reads back through UserSession.getAccount.
                                UserSession.saveAccount(data.get(0));
                                showAutoInvestDialog(activityToShowDialog);
                            }
                        }
                        return false;
                    }

                    @Override
                    public boolean onError(Throwable error) {
                        return false;
                    }
                });
    }

    private void showAutoInvestDialog(Activity activity) {
        // All must hold: an activity was found, the user is logged in, nothing was recorded today
        // under the shared key, the saved account's auto-investment status is 0, and role2 exists
        // with custStatus 0.
        AccountInfo accountInfo = UserSession.getAccount();
        User user = UserSession.getCurrentUser();
        if (user == null) {
            return;
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            String today = sdf.format(new Date());
            String lastShownDate = SharedPrefsUtils.get("showDialogDate_" + user.getCustId(), null);
            if (activity != null && UserSession.isLoggedIn() && !TextUtils.equals(lastShownDate, today)) {
                if (accountInfo != null && accountInfo.getAutomaticInvestmentStatus() == 0
                        && user.getRole2() != null && user.getRole2().getCustStatus() == 0) {
                    AutoInvestDialog dialog = new AutoInvestDialog(activity);
                    dialog.show();
                    // Recording the date here also blocks the daily account dialog for the rest of
                    // the day, since both use the same key.
                    SharedPrefsUtils.put("showDialogDate_" + user.getCustId(), today);
                }
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        fragments = new ArrayList<>(4);
        // Each page is built the same way: a new fragment and view model, the fragment bound to
        // the model, and the fragment attached as the model's view.
        HomeFragment homeFragment = HomeFragment.newInstance();
        HomeViewModel homeViewModel = new HomeViewModel();
        homeFragment.bind(homeViewModel);
        homeViewModel.attachView(homeFragment);
        fragments.add(homeFragment);

        InvestListFragment investListFragment = InvestListFragment.newInstance();
        InvestListViewModel investListViewModel = new InvestListViewModel();
        investListFragment.bind(investListViewModel);
        investListViewModel.attachView(investListFragment);
        fragments.add(investListFragment);

        MeFragment meFragment = MeFragment.newInstance();
        meViewModel = new MeViewModel();
        // The me view model's error flag drives uiHelper; the callback is removed in onDestroy.
        viewModelCallback = new ErrorVisibilityCallback(uiHelper, meViewModel);
        meViewModel.errorVisible.addOnPropertyChangedCallback(viewModelCallback);
        meFragment.bind(meViewModel);
        meViewModel.attachView(meFragment);
        fragments.add(meFragment);

        // The adapter hands back the prebuilt instances through the child fragment manager instead
        // of creating fragments on demand.
        binding.viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        // 由外部代码决定显示哪一个Fragment
        int index = INDEX_HOME;
        // No range check is made: the index must be 0 to 2, because it is used both as a pager
        // page and as a radio child index.
        Bundle arguments = getArguments();
        if (arguments != null && arguments.containsKey("com.galrodor.pelbefen.index")) {
            index = arguments.getInt("com.galrodor.pelbefen.index");
        }
        currentTab = index;
        binding.viewPager.setCurrentItem(index, false);
        ((RadioButton) (binding.tabGroup.getChildAt(index))).setChecked(true);
        // The listeners are attached after the initial setChecked, so restoring the starting tab
        // does not run onCheckedChanged.
        binding.viewPager.setOnPageChangeListener(this);
        binding.tabGroup.setOnCheckedChangeListener(this);

        // 主Fragment不需要显示Header以及处理状态栏
        setHeaderVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (meViewModel != null) {
            if (viewModelCallback != null) {
                meViewModel.errorVisible.removeOnPropertyChangedCallback(viewModelCallback);
            }
        }
    }

    @Override
    public View createContentView() {
        binding = FragmentMainBinding.inflate(LayoutInflater.from(getActivity()));
        return binding.getRoot();
    }

    /**
     * Left empty so this fragment does no status bar adjustment.
     */
    @Override
    protected void adjustStatusBar(boolean enable) {
    }

    @Subscribe
    public void onEvent(BusEvent event) {
        // Types 1 and 15 rerun the activity lookup (this time also skipping RegisterActivity) and
        // the daily dialog check. Type 4 selects the tab carried in the event data, type 10
        // selects tab 1, type 12 opens auto-invest, and any other type is ignored.
        switch (event.getType()) {
            case 1:
            case 15:
                List<Activity> activities = ActivityStack.getActivities();
                BaseMVVMActivity activityToShowDialog = null;
                BaseViewModel viewModelToLoadData = null;
                for (int i = activities.size() - 1; i >= 0; --i) {
                    Activity activity = activities.get(i);
                    if (activity instanceof LoginActivity || activity instanceof SplashActivity || activity instanceof RegisterActivity) {
                        // do not show dialog in login, splash or register page
                    } else {
                        if (activity instanceof BaseMVVMActivity
                                && ((BaseMVVMActivity) activity).viewModel instanceof BaseViewModel) {
                            activityToShowDialog = (BaseMVVMActivity) activity;
                            viewModelToLoadData = (BaseViewModel) activityToShowDialog.viewModel;
                            break;
                        }
                    }
                }
                showDailyDialog(activityToShowDialog, viewModelToLoadData);
                break;
            case 4:
                selectTab((Integer) event.getData());
                break;
            case 10:
                selectTab(1);
                break;
            case 12:
                openAutoInvest();
                break;
            default:
                break;
        }
    }

    /**
     * Page events are not handled, so neither the radio group nor currentTab is updated from them
     * here.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // An unknown id falls through with index 0, the home page.
        int index = 0;
        switch (checkedId) {
            case R.id.rb_home:
                index = 0;
                break;
            case R.id.rb_discover:
                index = 1;
                break;
            case R.id.rb_me:
                // When not logged in, this returns before the pager moves, leaving the previous
                // page showing.
                if (requireLogin()) {
                    return;
                }
                index = 2;
                break;
            default:
                break;
        }
        currentTab = index;
        binding.viewPager.setCurrentItem(index, false);
    }

    private boolean requireLogin() {
        if (!UserSession.isLoggedIn()) {
            // Re-checking the previous tab's button fires onCheckedChanged again for that button,
            // which sets the pager back to the same page.
            UiHelper.openLogin();
            ((RadioButton) (binding.tabGroup.getChildAt(currentTab))).setChecked(true);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void finishActivity() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void openUrl(String url) {
        // Hands the URL to any app that can view it through ACTION_VIEW.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(intent);
    }

    private void selectTab(int index) {
        // Indexes above 2 are ignored. Checking the button fires onCheckedChanged, so moving to
        // the me tab while logged out still goes through requireLogin, which returns the pager to
        // currentTab.
        if (index <= 2) {
            binding.viewPager.setCurrentItem(index, false);
            ((RadioButton) (binding.tabGroup.getChildAt(index))).setChecked(true);
        }
    }

    @Override
    public void openAutoInvest() {
        Intent intent = new Intent(getActivity(), AutoInvestActivity.class);
        startActivity(intent);
    }
}
