/*
 * Fills an item_borrower row from one InvestLoanDetail. setInvestLoanDetail stores the item, sets
 * a dirty bit and requests a rebind, and executeBindings later reads the item and writes five
 * texts. Nothing here is observed, so a change inside the same item shows only after the setter is
 * called again or invalidateAll runs.
 */
package com.galrodor.pelbefen.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.biz.invest.model.BorrowerListModel;
import com.galrodor.pelbefen.util.StringUtils;

/**
 * binding implementation
 **/
public class ItemBorrowerBindingImpl extends ItemBorrowerBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout clRoot;
    /**
     * Bit 1 marks a new item and bit 2 a full invalidate. The 0x3 mask in executeBindings covers
     * both.
     */
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The divider has only an id and no binding expression, so it is found by id and placed in
        // slot 6, after the tagged views in slots 0 to 5.
        sViewsWithIds.put(R.id.view_split, 6);
    }

    public ItemBorrowerBindingImpl(@Nullable DataBindingComponent component,
            @NonNull View view) {
        // 7 slots: the root, five tagged text views and the divider.
        this(component, view, mapBindings(component, view, 7, sIncludes, sViewsWithIds));
    }

    private ItemBorrowerBindingImpl(DataBindingComponent component, View view,
            Object[] objectArray) {
        // 0 observable slots. Slot 5 is tvAmount, 4 is tvInvestTime, 3 is tvDays, 1 is
        // tvHolderName and 2 is tvStatus, an order that must match the layout's tags.
        super(component, view, 0, (TextView) objectArray[5], (TextView) objectArray[4], (TextView) objectArray[3],
                (TextView) objectArray[1], (TextView) objectArray[2], (View) objectArray[6]);
        this.mDirtyFlags = -1L;
        this.clRoot = (ConstraintLayout) objectArray[0];
        this.clRoot.setTag(null);
        this.tvAmount.setTag(null);
        this.tvInvestTime.setTag(null);
        this.tvDays.setTag(null);
        this.tvHolderName.setTag(null);
        this.tvStatus.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the -1 start value, so the first pass runs with bit 2 set and writes every
            // text even before an item is set.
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
        // 6 is the id the setter also passes to notifyPropertyChanged. Other ids are not handled
        // and return false.
        if (6 == variableId) {
            this.setInvestLoanDetail((BorrowerListModel.InvestLoanDetail) variable);
        } else {
            binding = false;
        }
        return binding;
    }

    @Override
    public void setInvestLoanDetail(@Nullable BorrowerListModel.InvestLoanDetail investLoanDetail) {
        this.investLoanDetail = investLoanDetail;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int variableId, Object object, int fieldId) {
        // Always false, because no observable was ever registered and numBindings is 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        String holderName = null;
        String tvAmountAndroidStringMoneyString = null;
        int itemStageDaysInt = 0;
        String tvDaysAndroidStringDaysString = null;
        String itemStatus = null;
        String investTime = null;
        String itemAmountFormatString = null;
        double itemAmount = 0;

        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        BorrowerListModel.InvestLoanDetail investLoanDetail = this.investLoanDetail;
        if ((dirtyFlags & 0x3L) != 0) {
            // A null item leaves days and amount at zero and status, holder and time null, so the
            // row shows zero values and empty texts.
            if (investLoanDetail != null) {
                // read investLoanDetail.getItemStageDays()
                itemStageDaysInt = investLoanDetail.getItemStageDays();
                // read investLoanDetail.getItemAmount()
                itemAmount = investLoanDetail.getItemAmount();
                // read investLoanDetail.getItemStatus()
                itemStatus = investLoanDetail.getItemStatus();
                // read investLoanDetail.getHolderName()
                holderName = investLoanDetail.getHolderName();
                // read investLoanDetail.getInvestTime()
                investTime = investLoanDetail.getInvestTime();
            }

            // Formats through string resources, so the wording and the placement of the number
            // come from R.string.days and R.string.money. tvDays and tvAmount only supply the
            // Resources.
            tvDaysAndroidStringDaysString = tvDays.getResources().getString(R.string.days,
                    Integer.valueOf(itemStageDaysInt));
            // Under DecimalFormat rules this pattern groups thousands and drops trailing zeros:
            // 1234.5 gives 1,234.5 and 1000 gives 1,000.
            itemAmountFormatString = StringUtils.formatWithPattern(itemAmount, "#,##0.##");
            tvAmountAndroidStringMoneyString = tvAmount.getResources().getString(R.string.money,
                    itemAmountFormatString);
        }
        // Uses the same mask as above, so the texts are written only in a pass that also computed
        // them.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.tvAmount, tvAmountAndroidStringMoneyString);
            TextViewBindingAdapter.setText(this.tvInvestTime, investTime);
            TextViewBindingAdapter.setText(this.tvDays, tvDaysAndroidStringDaysString);
            TextViewBindingAdapter.setText(this.tvHolderName, holderName);
            TextViewBindingAdapter.setText(this.tvStatus, itemStatus);
        }
    }
}
