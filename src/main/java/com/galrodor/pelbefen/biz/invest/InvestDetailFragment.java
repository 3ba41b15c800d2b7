/*
 * Runs the invest detail screen: it inflates the bound layout and, once the activity exists,
 * subscribes to the view model's signals and turns each one into UI. A login request opens a
 * dialog leading to login, an account request goes to UserSession.showAccountDialog, and a low
 * balance offers a jump to TopUpActivity. A profit plan opens the agreement dialog, whose confirm
 * calls submitInvest. profitReady hides the soft keyboard, and a coupon list opens a picker that
 * reports the choice back through selectCoupon. Every handler except the account one returns early
 * when there is no activity.
 */
package com.galrodor.pelbefen.biz.invest;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.galrodor.pelbefen.BaseFragment;
import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.binding.InvestDetailBinding;
import com.galrodor.pelbefen.biz.account.TopUpActivity;
import com.galrodor.pelbefen.ui.UiHelper;
import com.galrodor.pelbefen.ui.dialog.AgreementDialog;
import com.galrodor.pelbefen.ui.dialog.AlertDialog;
import com.galrodor.pelbefen.ui.dialog.CouponDialog;
import com.galrodor.pelbefen.util.UserSession;

public class InvestDetailFragment extends BaseFragment<InvestDetailViewModel> {

    public static InvestDetailFragment newInstance() {
        InvestDetailFragment fragment = new InvestDetailFragment();
        return fragment;
    }

    /**
     * Kept in a field so the confirm callback created with it can dismiss it; each profitPlan
     * event replaces it with a new dialog.
     */
    private AgreementDialog dialog;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The emitted Boolean is not read; any emission shows the prompt.
        viewModel.needLogin.observeNonNull(this, aBoolean -> {
            if (getActivity() == null) return;
            new AlertDialog.Builder(getActivity())
                    .setMessage(R.string.please_login_before_invest)
                    .setPositiveButton(R.string.login_or_regist, (dialog, which) -> UiHelper.openLogin())
                    .setNegativeButton(R.string.cancel, null)
                    .show();
        });

        // The emitted value is passed on, together with the view model, to the shared account
        // dialog helper.
        viewModel.needOpenAccount.observeNonNull(this, aBoolean -> UserSession.showAccountDialog(getActivity(), viewModel, aBoolean));
        // 余额不足
        viewModel.insufficientBalance.observeNonNull(this, aBoolean -> {
            if (getActivity() == null) return;
            new AlertDialog.Builder(getActivity())
                    .setMessage(R.string.insufficient_account_balance_go_to_top_up)
                    .setPositiveButton(R.string.go_to_top_up, (dialog, which) -> startActivity(new Intent(getActivity(), TopUpActivity.class)))
                    .setNegativeButton(R.string.cancel, null)
                    .show();
        });
        // 拉起协议弹窗
        viewModel.profitPlan.observeNonNull(this,command -> {
            if (getActivity() == null) return;
            // Confirming submits the investment first and then closes the dialog; the lambda reads
            // the field, so it dismisses whichever dialog was created last.
            dialog = new AgreementDialog(getActivity(), command,view -> {
                viewModel.submitInvest();
                dialog.dismiss();
            });
            dialog.show();
        });
        // 收回软键盘
        viewModel.profitReady.observeNonNull(this, aBoolean -> {
            if (getActivity() == null) return;
            // getSystemService can return null, which is why the manager is checked before the
            // keyboard is hidden.
            final InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null)
                imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
        });
        // 优惠券选择弹窗
        viewModel.couponListLive.observe(this,list -> {
                    // Registered with plain observe, so a null list can arrive here; it is ignored
                    // just like an empty one, so the picker opens only when there are coupons to
                    // choose from.
                    if (list == null || list.isEmpty()) return;
                    if (getActivity() == null) return;
                    // A checked coupon becomes the selection, while an unchecked one clears it by
                    // passing null.
                    new CouponDialog(getActivity(), list, coupon -> viewModel.selectCoupon(coupon.isChecked() ? coupon : null)).show();
                }
        );
    }

    @Override
    public View createContentView() {
        InvestDetailBinding investDetailBinding = InvestDetailBinding.inflate(LayoutInflater.from(getContext()));
        // Turns off nested scrolling for the list, so it does not take part in nested scrolling
        // with its parent.
        investDetailBinding.recyclerView.setNestedScrollingEnabled(false);
        investDetailBinding.setViewModel(viewModel);
        return investDetailBinding.getRoot();
    }

    /**
     * 界面重新创建后，重新设置样式
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        applyStyle(1);
    }
}
