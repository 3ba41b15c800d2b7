/*
 * Binds one repayment entry onto the item_repayment_phb views: instalment number, recovered amount
 * with a plus sign, status description and icon, and return time. setRepaymentData and
 * invalidateAll mark bits in mDirtyFlags and request a rebind. executeBindings then snapshots and
 * clears the bits and, if either is set, recomputes every value from the current data and writes
 * each view. Status code 0 gives the instalment, status and return time texts grey colours; any
 * other code gives C_33_33_33.
 */
package com.galrodor.pelbefen.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.biz.invest.model.RepaymentListModel;
import com.galrodor.pelbefen.util.StringUtils;

public class RepaymentPhbItemBindingImpl extends RepaymentPhbItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView amountText;
    /**
     * Only 0x1 (data set) and 0x2 (invalidate all) are stored; the initial -1 is replaced with 0x2
     * by the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1;
    public RepaymentPhbItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 mapped views are 0 the root layout, 1 instalNoText, 2 returnTimeText, 3
        // amountText, 4 statusText. The super call reorders them to instalment, status, return
        // time.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private RepaymentPhbItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.amountText = (TextView) bindings[3];
        this.amountText.setTag(null);
        instalNoText.setTag(null);
        statusText.setTag(null);
        returnTimeText.setTag(null);
        // Attaches this binding to root so the same view can be bound again, then queues a first
        // full bind with no data.
        setRootTag(root);
        invalidateAll();
    }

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
        // Variable id 6 is the one setRepaymentData announces, and any other id returns false
        // without changing state.
        if (6 == variableId) {
            setRepaymentData((RepaymentListModel.Data) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRepaymentData(@Nullable RepaymentListModel.Data RepaymentData) {
        this.repaymentData = RepaymentData;
        synchronized(this) {
            // ORing keeps a pending 0x2 from invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags in one locked step means a set made mid-binding triggers a
        // separate pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RepaymentListModel.Data repaymentData = this.repaymentData;
        int instalNoTextColor = 0;
        double repaymentDataAmtRecovery = 0;
        String repaymentDataAmtRecoveryString = null;
        String repaymentDataInstalNo = null;
        int statusTextColor = 0;
        String repaymentDataCodStatusDesc = null;
        Drawable repaymentDataRepaymentTypeIcon = null;
        int returnTimeTextColor = 0;
        String repaymentDataReturnTimeFormated = null;
        int repaymentDataCodStatus = 0;
        int statusTextLightColor;

        if ((dirtyFlags & 0x3L) != 0) {

                // Null data keeps the defaults: amount 0, null texts and icon, and status code 0,
                // so an empty row is drawn grey.
                if (repaymentData != null) {
                    repaymentDataAmtRecovery = repaymentData.getAmtRecovery();
                    repaymentDataInstalNo = repaymentData.getInstalNo();
                    repaymentDataCodStatusDesc = repaymentData.getCodStatusDesc();
                    repaymentDataRepaymentTypeIcon = repaymentData.getRepaymentTypeIcon();
                    repaymentDataReturnTimeFormated = repaymentData.getReturnTimeFormated();
                    repaymentDataCodStatus = repaymentData.getCodStatus();
                }

                // The amount is grouped with #,##0.## by StringUtils.formatWithPattern, and + is
                // prefixed afterwards.
                String repaymentDataAmtRecoveryFormatted = StringUtils.formatWithPattern(repaymentDataAmtRecovery, "#,##0.##");
                boolean codStatusZero = repaymentDataCodStatus == 0;
                dirtyFlags = (dirtyFlags & 0x3L) != 0 ? (codStatusZero ? 0x8L | dirtyFlags | 0x20L | 0x80L | 0x200L : 0x4L | dirtyFlags | 0x10L | 0x40L | 0x100L) : dirtyFlags;

                repaymentDataAmtRecoveryString = "+" + repaymentDataAmtRecoveryFormatted;
                // status 0 is shown in grey
                instalNoTextColor = codStatusZero ? getColorFromResource(this.instalNoText, R.color.C_99_99_99) : getColorFromResource(this.instalNoText, R.color.C_33_33_33);
                // Example: status 3 colours the instalment, status and return time texts
                // C_33_33_33, while status 0 gives each of them C_99_99_99.
                statusTextColor = codStatusZero ? getColorFromResource(this.statusText, R.color.C_99_99_99) : getColorFromResource(this.statusText, R.color.C_33_33_33);
                returnTimeTextColor = codStatusZero ? getColorFromResource(this.returnTimeText, R.color.C_99_99_99) : getColorFromResource(this.returnTimeText, R.color.C_33_33_33);
                // A second status colour uses C_B0_B0_B0 for status 0 and C_33_33_33 otherwise.
                statusTextLightColor = codStatusZero ? getColorFromResource(this.statusText, R.color.C_B0_B0_B0) : getColorFromResource(this.statusText, R.color.C_33_33_33);
        }
        else {
                statusTextLightColor = 0;
        }

        // Views are written only after a set or invalidation; the icon goes to the left of
        // statusText.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.amountText, repaymentDataAmtRecoveryString);
            TextViewBindingAdapter.setText(this.instalNoText, repaymentDataInstalNo);
            this.instalNoText.setTextColor(instalNoTextColor);
            TextViewBindingAdapter.setDrawableLeft(this.statusText, repaymentDataRepaymentTypeIcon);
            TextViewBindingAdapter.setText(this.statusText, repaymentDataCodStatusDesc);
            this.statusText.setTextColor(statusTextColor);
            this.statusText.setTextColor(statusTextLightColor);
            TextViewBindingAdapter.setText(this.returnTimeText, repaymentDataReturnTimeFormated);
            this.returnTimeText.setTextColor(returnTimeTextColor);
            this.returnTimeText.setTextColor(returnTimeTextColor);
        }
    }

}
