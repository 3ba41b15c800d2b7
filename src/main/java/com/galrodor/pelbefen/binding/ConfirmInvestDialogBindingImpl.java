/*
 * Fills the confirm-investment dialog from an AgreementInfo. Four text views show a rate line, a
 * coupon or red-packet line, an actual-payment line and a profit line, and the coupon and profit
 * lines are hidden when their amount is zero. No fields of the model are observed, so the views
 * change only when setViewModel or invalidateAll sets a dirty bit and a rebind runs
 * executeBindings(). That pass reads every getter once and sets one bit of each of four branch
 * pairs in a local copy of the flags to choose which texts to build. It then writes all four texts
 * and both visibilities together.
 */
package com.galrodor.pelbefen.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.ui.dialog.AgreementDialog.AgreementInfo;
import com.galrodor.pelbefen.util.StringUtils;

public class ConfirmInvestDialogBindingImpl extends ConfirmInvestDialogBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views R.id.tv_agree and R.id.tv_confirm have no binding expressions, so mapBindings finds
     * them by id and stores them at indices 5 and 6, after the root and the four tagged text
     * views.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_agree, 5);
        sViewsWithIds.put(R.id.tv_confirm, 6);
    }
    // dirty bits: 0x1 view model, 0x2 everything; higher bits pick the branch results
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;

    /**
     * mapBindings sizes its array at 7 to hold indices 0 to 6: the root, four bound text views and
     * the two id-only views.
     */
    public ConfirmInvestDialogBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ConfirmInvestDialogBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields. Changes inside AgreementInfo are not routed through
        // onFieldChange, which always returns false here.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets only bit 0x2, which lies in the 0x3 mask tested throughout executeBindings(), so the
     * next pass recomputes every text and visibility.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts only variable id 3; every other id returns false and changes nothing.
        if (3 == variableId) {
            setViewModel((com.galrodor.pelbefen.ui.dialog.AgreementDialog.AgreementInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galrodor.pelbefen.ui.dialog.AgreementDialog.AgreementInfo ViewModel) {
        // Only the reference is stored and no updateRegistration is made, so later edits to the
        // same AgreementInfo show up only after setViewModel or invalidateAll is called again.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and zeroing mDirtyFlags under the lock lets a change made during the pass set new
        // bits for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        double viewModelAmount = 0.0;
        java.lang.String bonusYuanText = null;
        double viewModelFee = 0.0;
        double viewModelBonus = 0.0;
        boolean viewModelTermIsRateCoupon = false;
        java.lang.String actualPaymentText = null;
        boolean viewModelBonusIsZero = false;
        AgreementInfo viewModel = mViewModel;
        java.lang.String feeYuanText = null;
        int profitVisibility = 0;
        int couponVisibility;
        java.lang.String investAmountText;

        // With a null viewModel the getters are skipped and every number stays zero, so both the
        // coupon and profit lines are hidden and term 0 selects the red-packet text.
        if ((dirtyFlags & 0x3L) != 0) {
            double viewModelRate;
            double viewModelLimit;
            int viewModelTerm;
            if (viewModel != null) {
                viewModelAmount = viewModel.getAmount();
                viewModelTerm = viewModel.getTerm();
                viewModelFee = viewModel.getFee();
                viewModelRate = viewModel.getRate();
                viewModelBonus = viewModel.getBonus();
                viewModelLimit = viewModel.getLimit();
            }
            else {
                viewModelLimit = 0.0;
                viewModelRate = 0.0;
                viewModelTerm = 0;
            }
            boolean viewModelAmountIsZero = viewModelAmount == 0.0;
            // getTerm() == 3 selects the rate-coupon text, otherwise the red-packet text
            viewModelTermIsRateCoupon = viewModelTerm == 3;
            boolean viewModelFeeIsZero = viewModelFee == 0.0;
            java.lang.String feeFormatted = StringUtils.formatWithPattern(viewModelFee, "0.##");
            java.lang.String rateFormatted = StringUtils.formatTwoDecimals(viewModelRate);
            viewModelBonusIsZero = viewModelBonus == 0.0;
            java.lang.String limitFormatted = StringUtils.formatWithPattern(viewModelLimit, "0.##");

            // Inside the outer block this test always holds, so exactly one bit of each pair is
            // set in the local copy: 0x200 or 0x100 for amount, 0x20 or 0x10 for term, 0x80 or
            // 0x40 for fee, 0x8 or 0x4 for bonus.
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelAmountIsZero) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelTermIsRateCoupon) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelFeeIsZero) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelBonusIsZero) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            // Example: amount 0.0 hides the coupon line, and fee 0.0 hides the profit line even
            // when bonus is nonzero.
            couponVisibility = viewModelAmountIsZero ? View.GONE : View.VISIBLE;
            profitVisibility = viewModelFeeIsZero ? View.GONE : View.VISIBLE;
            // feeYuanText is the formatted fee followed by the yuan string, and it forms the start
            // of the profit value below.
            feeYuanText = feeFormatted + mboundView4.getResources().getString(R.string.yuan);
            // The confirm_invest_amount text is filled from getRate() through formatTwoDecimals,
            // and the actual-payment text from getLimit() through the "0.##" pattern.
            investAmountText = mboundView1.getResources().getString(R.string.confirm_invest_amount, rateFormatted);
            actualPaymentText = mboundView3.getResources().getString(R.string.confirm_invest_actual_payment, limitFormatted);
        }
        else {
            // These defaults are never written to a view, because the final block tests the same
            // 0x3 mask that skipped this branch.
            investAmountText = null;
            couponVisibility = 0;
        }
        java.lang.String rateCouponText;
        // Only term 3 sets 0x20, so the rate-coupon string, which formats amount with "0.0#", is
        // built only when it will be shown.
        if ((dirtyFlags & 0x20L) != 0) {
            java.lang.String amountFormatted = StringUtils.formatWithPattern(viewModelAmount, "0.0#");
            rateCouponText = mboundView2.getResources().getString(R.string.confirm_invest_rate_coupon, amountFormatted);
        }
        else {
            rateCouponText = null;
        }
        // Bit 0x4 means bonus is nonzero, and no format pattern applies here; Java's
        // double-to-string gives "+2.5" for 2.5 and "+10.0" for 10.
        if ((dirtyFlags & 0x4L) != 0) {
            java.lang.String bonusText = "+" + viewModelBonus;
            bonusYuanText = bonusText + mboundView4.getResources().getString(R.string.yuan);
        }
        java.lang.String redPacketText;
        // Bit 0x10 covers any term other than 3; the red-packet string formats amount with "0.##"
        // rather than the rate coupon's "0.0#".
        if ((dirtyFlags & 0x10L) != 0) {
            java.lang.String amountFormatted = StringUtils.formatWithPattern(viewModelAmount, "0.##");
            redPacketText = mboundView2.getResources().getString(R.string.confirm_invest_red_packet, amountFormatted);
        }
        else {
            redPacketText = null;
        }
        java.lang.String couponText;
        java.lang.String profitText;
        if ((dirtyFlags & 0x3L) != 0) {
            // The empty suffix replaces bonusYuanText, which stays null when bonus is zero, so the
            // concatenation below never sees it; a bonus of 2.5 instead appends "+2.5" and the
            // yuan string.
            java.lang.String bonusSuffix = viewModelBonusIsZero ? "" : bonusYuanText;
            // Exactly one of rateCouponText and redPacketText was built, and this picks it by the
            // same term test.
            couponText = viewModelTermIsRateCoupon ? rateCouponText : redPacketText;
            java.lang.String profitValue = feeYuanText + bonusSuffix;
            profitText = mboundView4.getResources().getString(R.string.confirm_invest_profit, profitValue);
        }
        else {
            profitText = null;
            couponText = null;
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // All four texts and both visibilities are written in one pass, since every dirty bit
            // this binding sets falls in the 0x3 mask.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, investAmountText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, couponText);
            this.mboundView2.setVisibility(couponVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, actualPaymentText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, profitText);
            this.mboundView4.setVisibility(profitVisibility);
        }
    }
}
