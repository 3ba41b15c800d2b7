/*
 * Fragment for the personal account area: it inflates a data-bound layout, hands that layout its
 * MeViewModel, and sets the header and style once the view exists. It implements the MeView
 * callbacks. Every callback but one starts a single activity with a plain Intent and no extras;
 * showTips instead opens the invite URL in a web view. Once the host activity is created, it
 * observes the view model's authRequired value and passes each value on to the account dialog
 * helper.
 */
package com.galrodor.pelbefen.biz.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;

import com.galrodor.pelbefen.BaseFragment;
import com.galrodor.pelbefen.Constants;
import com.galrodor.pelbefen.binding.MeBinding;
import com.galrodor.pelbefen.biz.account.SettingActivity;
import com.galrodor.pelbefen.biz.account.TopUpActivity;
import com.galrodor.pelbefen.biz.account.WithdrawActivity;
import com.galrodor.pelbefen.biz.coupon.CouponActivity;
import com.galrodor.pelbefen.biz.invest.AutoInvestActivity;
import com.galrodor.pelbefen.biz.invest.InvestRecordListActivity;
import com.galrodor.pelbefen.biz.notification.NotificationActivity;
import com.galrodor.pelbefen.biz.transaction.TransactionActivity;
import com.galrodor.pelbefen.ui.UiHelper;
import com.galrodor.pelbefen.util.UserSession;

/**
 * 我的
 */
public class MeFragment extends BaseFragment<MeViewModel> implements MeView {

    public static MeFragment newInstance() {
        return new MeFragment();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Each emitted value goes to UserSession.showAccountDialog as the authorized argument,
        // along with the host activity and the view model. The fragment itself is passed as the
        // observer's owner.
        viewModel.authRequired.observe(this, authorized -> {
            UserSession.showAccountDialog(getActivity(), viewModel, authorized);
        });
    }

    @Override
    public View createContentView() {
        // The layout is inflated from the activity's inflater with no parent. Binding the view
        // model lets the layout read it directly, and the binding's root is returned as this
        // fragment's content view.
        MeBinding binding = MeBinding.inflate(LayoutInflater.from(getActivity()));
        binding.setViewModel(viewModel);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // These run after super.onViewCreated, so the base setup is done before style 1 is applied
        // and the header is hidden.
        applyStyle(1);
        setHeaderVisibility(View.GONE);
    }

    /**
     * 消息中心
     */
    @Override
    public void openNotifications() {
        startActivity(new Intent(getActivity(), NotificationActivity.class));
    }

    /**
     * 充值
     */
    @Override
    public void openTopUp() {
        startActivity(new Intent(getActivity(), TopUpActivity.class));
    }

    /**
     * 提现
     */
    @Override
    public void openWithdraw() {
        startActivity(new Intent(getActivity(), WithdrawActivity.class));
    }

    /**
     * 优惠券
     */
    @Override
    public void openCoupons() {
        startActivity(new Intent(getActivity(), CouponActivity.class));
    }

    /**
     * 设置
     */
    @Override
    public void openSettings() {
        startActivity(new Intent(getActivity(), SettingActivity.class));
    }

    /**
     * 打开网页
     */
    @Override
    public void showTips() {
        // This starts no activity itself. It passes Constants.ApiUrls.INVITE_URL and two null
        // arguments to UiHelper.openWebView.
        UiHelper.openWebView(Constants.ApiUrls.INVITE_URL, null, null);
    }

    /**
     * 出借记录
     */
    @Override
    public void openInvestRecords() {
        startActivity(new Intent(getActivity(), InvestRecordListActivity.class));
    }

    /**
     * 交易记录
     */
    @Override
    public void openTransactions() {
        startActivity(new Intent(getActivity(), TransactionActivity.class));
    }

    @Override
    public void openAutoInvest() {
        // Starts AutoInvestActivity with no extras, in the same way as the other navigation
        // callbacks.
        startActivity(new Intent(getActivity(), AutoInvestActivity.class));
    }
}
