/*
 * Fills an invest-record list row from an InvestRecord. The setter stores the record, marks bit
 * 0x1 in mDirtyFlags and asks for a rebind, while invalidateAll sets bit 0x2 instead.
 * executeBindings later snapshots and clears those flags, reads the record once, formats its
 * numbers with StringUtils.formatWithPattern and writes seven views. The constructor maps every
 * view before calling invalidateAll, so the first pass has its targets.
 */
package com.galrodor.pelbefen.binding;

import android.databinding.DataBindingComponent;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.biz.invest.model.InvestRecordListModel;
import com.galrodor.pelbefen.util.StringUtils;

public class ItemInvestRecordListBindingImpl extends ItemInvestRecordListBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // These views are reached by layout id rather than by binding slot. They go to slots 8 and
        // 9 of the ten-slot array, which the constructor passes on as amountLabel and
        // waitProfitView, and executeBindings writes to neither.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_invest_amount, 8);
        sViewsWithIds.put(R.id.tv_wait_profit, 9);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final TextView projectNameView;
    // 初始化为 -1
    private long mDirtyFlags = -1;

    public ItemInvestRecordListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: 0 is the root, 1 to 7 are the views written during binding, and 8 and 9 are
        // the id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ItemInvestRecordListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (TextView) bindings[8]
                , (TextView) bindings[3]
                , (TextView) bindings[7]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[9]
                , (TextView) bindings[6]
        );
        // Clears the tags of every slot the constructor stores, root included; slots 8 and 9 keep
        // theirs.
        this.itemImage.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.projectNameView = (TextView) bindings[2];
        this.projectNameView.setTag(null);
        this.investAmountView.setTag(null);
        this.markingInterestView.setTag(null);
        this.statusView.setTag(null);
        this.profitAmountView.setTag(null);
        this.annualRateView.setTag(null);
        setRootTag(root);
        // databinding 使用
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 alone asks for a full refresh. Overwriting also drops any 0x1 already set,
            // which changes nothing because both bits trigger the same work.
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
        // Only variable id 6 is handled, and the value is cast unchecked, so another type under
        // that id throws ClassCastException. Other ids return false so the caller knows nothing
        // was set.
        if (6 == variableId) {
            setInvestRecord((InvestRecordListModel.InvestRecord) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setInvestRecord(@Nullable InvestRecordListModel.InvestRecord investRecord) {
        // data value 设置 主要动作
        this.investRecord = investRecord;
        synchronized (this) {
            // The flag is set under the same lock executeBindings uses to read and reset the
            // flags, so a record set during a pass is picked up by the next pass rather than lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so there is never a
        // field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        InvestRecordListModel.InvestRecord constInvest;
        // Copies and zeroes the flags in one locked step; everything below works on the local
        // copy.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        double _annualInterestRate = 0d;
        String _projectStatusText = null;
        boolean isInterestZero = false;
        double _investAmount = 0d;
        double _markingInterestRate = 0d;
        double _profitAmount = 0d;
        Drawable itemImage = null;
        String _annualRate = null;
        String _projectName = null;
        String _formatAmount = null;
        String _formatMarkingRate = null;
        String _formatProfitAmount = null;
        int annualRateZeroVisible = 0;
        String annualRate = null;
        String formatWithPattern1 = null;
        constInvest = this.investRecord;
        if ((dirtyFlags & 0x3L) != 0) {
            // With no record, the rates and amounts are formatted from 0 and the name, status and
            // image are set from null. The marking-rate view then hides because its rate is 0.
            if (constInvest != null) {
                _annualInterestRate = constInvest.getAnnualInterestRate();
                _projectStatusText = constInvest.getProjectStatusText();
                _investAmount = constInvest.getInvestAmount();
                itemImage = constInvest.getItemImage();
                _markingInterestRate = constInvest.getMarkingInterestRate();
                _projectName = constInvest.getProjectName();
                _profitAmount = constInvest.getProfitAmount();
            }
            _annualRate = StringUtils.formatWithPattern(_annualInterestRate, "#,##0.0##");
            _formatAmount = StringUtils.formatWithPattern(_investAmount, "#,##0.00");

            // This is an exact comparison, so only a rate of exactly 0.0 hides the marking view.
            // For example, a rate of 1.5 is shown as "+", then its formatted value, then "%", and
            // stays visible.
            isInterestZero = (_markingInterestRate == 0d);
            _formatMarkingRate = StringUtils.formatWithPattern(_markingInterestRate, "#,##0.0##");
            _formatProfitAmount = StringUtils.formatWithPattern(_profitAmount, "#,##0.00");
            if ((dirtyFlags & 0x3L) != 0) {
                if (isInterestZero) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }

            formatWithPattern1 = "+" + _formatMarkingRate + "%";

            // The annual rate text is its formatted value with a percent sign appended; unlike the
            // marking rate, it is shown without any zero check.
            annualRate = _annualRate + "%";

            // 加息利率为 0 时隐藏加息利率
            annualRateZeroVisible = isInterestZero ? View.GONE : View.VISIBLE;
        }
        // Views are written only when bit 0x1 or 0x2 was set, so a pass with neither leaves the
        // row untouched.
        if ((dirtyFlags & 0x3L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.itemImage, itemImage);
            TextViewBindingAdapter.setText(this.projectNameView, _projectName);
            TextViewBindingAdapter.setText(this.investAmountView, _formatAmount);
            TextViewBindingAdapter.setText(this.markingInterestView, formatWithPattern1);
            this.markingInterestView.setVisibility(annualRateZeroVisible);
            TextViewBindingAdapter.setText(this.statusView, _projectStatusText);
            TextViewBindingAdapter.setText(this.profitAmountView, _formatProfitAmount);
            TextViewBindingAdapter.setText(this.annualRateView, annualRate);
        }
    }


}
