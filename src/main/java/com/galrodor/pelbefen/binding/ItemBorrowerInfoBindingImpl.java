/*
 * Fills an item_borrower_info row from one PoolLoanDetail. setPoolLoanDetail stores the item,
 * marks it dirty and requests a rebind, and executeBindings then writes the holder name, amount,
 * days and id card text. The text views are private and are found through the layout's binding
 * tags, since no view is registered by id. No observable is watched, so edits inside the current
 * item appear only after the setter or invalidateAll runs again.
 */
package com.galrodor.pelbefen.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.biz.invest.model.PoolLoanDetailListModel;
import com.galrodor.pelbefen.util.StringUtils;

/**
 * binding implementation
 **/
public class ItemBorrowerInfoBindingImpl extends ItemBorrowerInfoBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout llRoot;
    @NonNull
    private final TextView tvHolderName;
    @NonNull
    private final TextView tvAmount;
    @NonNull
    private final TextView tvDays;
    @NonNull
    private final TextView tvIdCard;
    /**
     * Bit 1 marks a new item and bit 2 a full invalidate. executeBindings acts when either is set
     * (mask 0x3).
     */
    private long mDirtyFlags;

    static {
        sIncludes = null;
        // Null because every mapped view carries a binding tag, so nothing is looked up by id.
        sViewsWithIds = null;
    }

    public ItemBorrowerInfoBindingImpl(@Nullable DataBindingComponent component,
            @NonNull View view) {
        // 5 slots: the root layout and four text views, in the order the private constructor reads
        // them.
        this(component, view, mapBindings(component, view, 5, sIncludes, sViewsWithIds));
    }

    private ItemBorrowerInfoBindingImpl(DataBindingComponent component, View view,
            Object[] objectArray) {
        super(component, view, 0);
        // This start value is replaced at once by invalidateAll, which sets bit 2 so the first
        // pass writes all four texts.
        this.mDirtyFlags = -1L;
        this.llRoot = (LinearLayout) objectArray[0];
        this.llRoot.setTag(null);
        this.tvHolderName = (TextView) objectArray[1];
        this.tvHolderName.setTag(null);
        this.tvAmount = (TextView) objectArray[2];
        this.tvAmount.setTag(null);
        this.tvDays = (TextView) objectArray[3];
        this.tvDays.setTag(null);
        this.tvIdCard = (TextView) objectArray[4];
        this.tvIdCard.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean binding = true;
        // 6 matches the id the setter passes to notifyPropertyChanged. Any other id returns false.
        if (6 == variableId) {
            this.setPoolLoanDetail((PoolLoanDetailListModel.PoolLoanDetail) variable);
        } else {
            binding = false;
        }
        return binding;
    }

    @Override
    public void setPoolLoanDetail(@Nullable PoolLoanDetailListModel.PoolLoanDetail poolLoanDetail) {
        this.poolLoanDetail = poolLoanDetail;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int variableId, Object object, int fieldId) {
        // There are no observable slots (numBindings is 0), so no field change can arrive.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        String idCard = null;
        String holderName = null;
        int itemStageDays = 0;
        double itemAmount = 0.0;
        String tvDaysAndroidStringDayString = null;
        String tvAmountAndroidStringMoneyString = null;

        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        PoolLoanDetailListModel.PoolLoanDetail poolLoanDetail = this.poolLoanDetail;
        if ((dirtyFlags & 0x3L) != 0) {
            // Without an item the defaults stay: null name and id card give empty texts, and days
            // and amount become 0.
            if (poolLoanDetail != null) {
                // read poolLoanDetail.getIdCard()
                idCard = poolLoanDetail.getIdCard();
                // read poolLoanDetail.getItemStageDays()
                itemStageDays = poolLoanDetail.getItemStageDays();
                // read poolLoanDetail.getItemAmount()
                itemAmount = poolLoanDetail.getItemAmount();
                // read poolLoanDetail.getHolderName()
                holderName = poolLoanDetail.getHolderName();
            }

            // The number comes first, then the day resource, so 30 days gives 30 followed directly
            // by that string, with no space added.
            tvDaysAndroidStringDayString = itemStageDays + tvDays.getResources().getString(R.string.day);
            // The pattern has no grouping and at most two decimals. Under DecimalFormat rules
            // 1234.5 gives 1234.5 and 1000 gives 1000, each after the fixed one-character prefix.
            tvAmountAndroidStringMoneyString = "\uffe5" + StringUtils.formatWithPattern(itemAmount, "0.##");
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.tvHolderName, holderName);

            TextViewBindingAdapter.setText(this.tvAmount, tvAmountAndroidStringMoneyString);

            TextViewBindingAdapter.setText(this.tvDays, tvDaysAndroidStringDayString);
            TextViewBindingAdapter.setText(this.tvIdCard, idCard);
        }
    }
}
