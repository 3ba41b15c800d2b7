/*
 * Shows one investment record as three texts: customer name, amount with a currency suffix, and
 * date. setInvestmentRecord stores the record and flags bit 0x1, while invalidateAll flags 0x2.
 * executeBindings takes and clears the flags under a lock and, when either bit is present, reads
 * the record and writes all three views. The constructor locates the views once from a four-slot
 * array.
 */
package com.galrodor.pelbefen.binding;

import android.content.res.Resources;
import android.databinding.DataBindingComponent;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.biz.invest.model.InvestmentRecordModel;

public class ItemInvestmentRecordBindingImpl extends ItemInvestmentRecordBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView customerNameView;
    @NonNull
    private final TextView amountView;
    @NonNull
    private final TextView dateView;
    // 初始化为 -1
    private long mDirtyFlags = -1L;

    public ItemInvestmentRecordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots with no id-only views: 0 is the root layout, 1 the name, 2 the amount and 3
        // the date.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemInvestmentRecordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the observed-field count, which is why onFieldChange never has work to do.
        super(bindingComponent, root, 0);

        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.customerNameView = (TextView) bindings[1];
        this.customerNameView.setTag(null);
        this.amountView = (TextView) bindings[2];
        this.amountView.setTag(null);
        this.dateView = (TextView) bindings[3];
        this.dateView.setTag(null);
        setRootTag(root);
        // databinding 使用
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, so the -1 from the field initializer is replaced by 0x2
            // here.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Accepts only id 6 and casts the value to InvestmentRecord; any other id returns false
        // and changes nothing.
        if (6 == variableId) {
            setInvestmentRecord((InvestmentRecordModel.InvestmentRecord) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setInvestmentRecord(@Nullable InvestmentRecordModel.InvestmentRecord investmentRecord) {
        // data value 设置 主要动作
        this.investmentRecord = investmentRecord;
        synchronized (this) {
            // Set under the lock executeBindings takes, so a change made mid-pass forces another
            // pass.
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
        long dirtyFlags;
        InvestmentRecordModel.InvestmentRecord constInvestmentRecord;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        String datIvmt = null;
        String custName = null;
        String amtIvmtTotal = null;
        double _amtIvmtTotal = 0d;
        Resources resources = null;
        if ((dirtyFlags & 0x3L) != 0) {
            // The record is read only inside the dirty check, so a pass with no flags set never
            // touches it.
            constInvestmentRecord = this.investmentRecord;

            if (constInvestmentRecord != null) {
                datIvmt = constInvestmentRecord.getDatIvmt();
                custName = constInvestmentRecord.getCustName();
                _amtIvmtTotal = constInvestmentRecord.getAmtIvmtTotal();
            }
            // The suffix comes from the amount view's own resources, so it follows that view's
            // configuration.
            resources = this.amountView.getResources();
            // This is plain double-to-string concatenation with no number formatting. For example,
            // 1500 becomes 1500.0 before the suffix, values of 10^7 and above print in exponent
            // form such as 1.0E7, and with no record the amount reads 0.0 plus the suffix.
            amtIvmtTotal =  _amtIvmtTotal + resources.getString(R.string.yuan);
        }
        // Name and date go in exactly as fetched, so with no record both are set from null.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.customerNameView, custName);
            TextViewBindingAdapter.setText(this.amountView, amtIvmtTotal);
            TextViewBindingAdapter.setText(this.dateView, datIvmt);
        }
    }
}
