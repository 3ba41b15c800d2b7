/*
 * Shows one coupon list page bound to a CouponChildViewModel supplied by CouponActivity, and acts
 * as that view model's CouponFragmentCallback. It turns the view model's two cash events into
 * dialogs: a confirm dialog that calls cashCoupon, or an account dialog from UserSession.
 * closePage posts BusEvent 10 on the default EventBus, and CouponActivity handles that event by
 * finishing.
 */
package com.galrodor.pelbefen.biz.coupon;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;

import com.galrodor.pelbefen.BaseFragment;
import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.binding.CouponChildBinding;
import com.galrodor.pelbefen.common.BusEvent;
import com.galrodor.pelbefen.ui.dialog.AlertDialog;
import com.galrodor.pelbefen.util.UserSession;

import org.greenrobot.eventbus.EventBus;

public class CouponListFragment extends BaseFragment<CouponChildViewModel> implements CouponFragmentCallback {

    public static CouponListFragment newInstance() {
        return new CouponListFragment();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The observer is tied to this fragment's lifecycle, and the dialog is skipped when the
        // fragment has no activity. Cancel does nothing, so no request is sent unless the user
        // confirms.
        viewModel.cashCouponEvent.observe(this, item -> {
                    if (getActivity() != null) {
                        new AlertDialog.Builder(getActivity())
                                .setMessage(R.string.confirm_cash_to_your_balance)
                                .setPositiveButton(R.string.confirm, (d, which) -> viewModel.cashCoupon(item))
                                .setNegativeButton(R.string.cancel, null)
                                .show();
                    }
                }
        );

        // Passes the flag through: true when the user has no role2, false when custStatus is 2.
        viewModel.cashCheckEvent.observeNonNull(this,
                s -> UserSession.showAccountDialog(getActivity(), viewModel, s));
    }

    @Override
    public View createContentView() {
        // viewModel must already be set, which CouponActivity does by calling bind before the
        // pager shows the fragment.
        CouponChildBinding binding = CouponChildBinding.inflate(LayoutInflater.from(getActivity()));
        binding.setViewModel(viewModel);
        return binding.getRoot();
    }

    @Override
    protected void adjustStatusBar(boolean adjust) {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The activity makes its own header visible, so the fragment's header is hidden.
        setHeaderVisibility(View.GONE);
    }

    @Override
    public void closePage() {
        EventBus.getDefault().post(new BusEvent(10));
    }
}
