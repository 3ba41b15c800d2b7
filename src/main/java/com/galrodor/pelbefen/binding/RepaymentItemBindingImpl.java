/*
 * Writes one repayment entry onto the item_repayment views. It shows the instalment number, the
 * recovered amount with a plus sign, the status description with its icon on the left, and the
 * return time. Setting the data or invalidating records a bit in mDirtyFlags and requests a
 * rebind. executeBindings later takes and clears the bits; when either is present, it derives
 * every value from the current data and writes all views. A status code of 0 switches the status
 * and return time texts to the lighter grey.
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

public class RepaymentItemBindingImpl extends RepaymentItemBinding {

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
     * Holds 0x1 after setRepaymentData and 0x2 after invalidateAll; the constructor's
     * invalidateAll replaces the initial -1.
     */
    private long mDirtyFlags = -1;
    public RepaymentItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns 5 views: 0 the root layout, 1 instalNoText, 2 returnTimeText, 3
        // amountText, 4 statusText. The super call wants instalment, status, return time, hence
        // indices 1, 4, 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private RepaymentItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        // Registers this binding on root, then schedules a first full bind while no data is set
        // yet.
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
        // Only id 6 is accepted, the id that setRepaymentData announces; any other id returns
        // false.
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
            // ORed in so that a pending full invalidation is not lost.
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
        // Read and cleared together under the lock, so a set made during binding causes another
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RepaymentListModel.Data repaymentData = this.repaymentData;
        double repaymentDataAmtRecovery = 0;
        String repaymentDataAmtRecoveryString = null;
        String repaymentDataInstalNo = null;
        String repaymentDataCodStatusDesc = null;
        int returnTimeTextColor = 0;
        Drawable repaymentDataRepaymentTypeIcon = null;
        String repaymentDataReturnTimeFormated = null;
        int repaymentDataCodStatus = 0;
        int statusTextColor;

        if ((dirtyFlags & 0x3L) != 0) {

                // With null data the defaults stay: amount 0, null texts and icon, and status code
                // 0, so an empty row still gets the grey colours.
                if (repaymentData != null) {
                    repaymentDataAmtRecovery = repaymentData.getAmtRecovery();
                    repaymentDataInstalNo = repaymentData.getInstalNo();
                    repaymentDataCodStatusDesc = repaymentData.getCodStatusDesc();
                    repaymentDataRepaymentTypeIcon = repaymentData.getRepaymentTypeIcon();
                    repaymentDataReturnTimeFormated = repaymentData.getReturnTimeFormated();
                    repaymentDataCodStatus = repaymentData.getCodStatus();
                }

                // The grouping pattern #,##0.## is applied by StringUtils.formatWithPattern before
                // the + prefix is added.
                String repaymentDataAmtRecoveryFormatted = StringUtils.formatWithPattern(repaymentDataAmtRecovery, "#,##0.##");
                boolean codStatusZero = repaymentDataCodStatus == 0;
                dirtyFlags = (dirtyFlags & 0x3L) != 0 ? (codStatusZero ? 0x8L | dirtyFlags | 0x20L : 0x4L | dirtyFlags | 0x10L) : dirtyFlags;

                repaymentDataAmtRecoveryString = "+" + repaymentDataAmtRecoveryFormatted;
                // status 0 is shown in the lighter grey
                returnTimeTextColor = codStatusZero ? getColorFromResource(this.returnTimeText, R.color.C_B0_B0_B0) : getColorFromResource(this.returnTimeText, R.color.C_33_33_33);
                // Both colours follow one test: status 0 gives C_B0_B0_B0 and any other code gives
                // C_33_33_33. Example: code 2 colours both texts C_33_33_33.
                statusTextColor = codStatusZero ? getColorFromResource(this.statusText, R.color.C_B0_B0_B0) : getColorFromResource(this.statusText, R.color.C_33_33_33);
        }
        else {
                statusTextColor = 0;
        }

        // The views are written only after a set or invalidation; the icon becomes the left
        // compound drawable of statusText, beside the description.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.amountText, repaymentDataAmtRecoveryString);
            TextViewBindingAdapter.setText(this.instalNoText, repaymentDataInstalNo);
            TextViewBindingAdapter.setDrawableLeft(this.statusText, repaymentDataRepaymentTypeIcon);
            TextViewBindingAdapter.setText(this.statusText, repaymentDataCodStatusDesc);
            this.statusText.setTextColor(statusTextColor);
            TextViewBindingAdapter.setText(this.returnTimeText, repaymentDataReturnTimeFormated);
            this.returnTimeText.setTextColor(returnTimeTextColor);
        }
    }

}
