/*
 * Bottom sheet listing coupons for selection. The list is bound to the given coupon objects, and
 * item clicks come back through onItemClick, which updates their checked flags in place. It then
 * refreshes the list, reports the clicked coupon and closes. The close icon only dismisses.
 */
package com.galrodor.pelbefen.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.binding.CouponDialogBinding;
import com.galrodor.pelbefen.biz.coupon.model.CouponModel;
import com.galrodor.pelbefen.common.ItemClickListener;
import com.galrodor.pelbefen.util.ScreenUtils;

import java.util.List;

/**
 * 优惠券选择对话框
 */
public class CouponDialog extends Dialog implements View.OnClickListener, ItemClickListener {

    private CouponDialogBinding binding;
    private List<CouponModel.Coupon> coupons;
    private OnCouponSelectedListener listener;

    public interface OnCouponSelectedListener {
        void onCouponSelected(CouponModel.Coupon coupon);
    }

    public CouponDialog(@NonNull Context context, List<CouponModel.Coupon> coupons, OnCouponSelectedListener listener) {
        super(context, R.style.CustomDialog);
        this.coupons = coupons;
        this.listener = listener;
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.slideBottomAnim);
            window.setGravity(Gravity.BOTTOM);
        }

        binding = CouponDialogBinding.inflate(LayoutInflater.from(context));
        binding.closeIcon.setOnClickListener(this);
        binding.setCallback(this);
        binding.setCoupons(coupons);
        // Full screen width and half the screen height; longer lists scroll inside that height.
        setContentView(binding.getRoot(), new ViewGroup.LayoutParams(ScreenUtils.getScreenWidth(context),
                ScreenUtils.getScreenHeight(context) / 2));
    }

    @Override
    public void onItemClick(View root, int position) {
        if (root.getId() == R.id.item) {
            CouponModel.Coupon coupon = coupons.get(position);
            // Tapping the checked coupon clears it; tapping another checks it and clears the rest,
            // so at most one stays checked.
            if (coupon.isChecked()) {
                coupon.setChecked(false);
            } else {
                for (int i = 0;i < coupons.size();i++) {
                    coupons.get(i).setChecked(i == position);
                }
            }
            binding.couponList.getAdapter().notifyDataSetChanged();
            if (listener != null) {
                // The listener receives the coupon even when it was just unchecked, so it must
                // read isChecked to tell selection from clearing.
                listener.onCouponSelected(coupon);
            }
            dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
