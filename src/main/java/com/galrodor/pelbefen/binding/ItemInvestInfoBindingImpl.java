/*
 * Fills the item_invest_info views from a loan detail using dirty flags. Setting a detail or
 * calling invalidateAll sets bits under a lock and requests a rebind. executeBindings takes and
 * clears the bits, reads the detail once, formats the days and amount strings through resources
 * and StringUtils, and writes the five texts together. Bit 0x1 means the detail changed and 0x2
 * means a full refresh.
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
import com.galrodor.pelbefen.biz.invest.model.InvestLoanDetailRecordListModel;
import com.galrodor.pelbefen.util.StringUtils;

public class ItemInvestInfoBindingImpl extends ItemInvestInfoBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Lets mapBindings find the split view by its id and place it at index 6 of the array.
    sViewsWithIds.put(R.id.view_split, 6);
  }

  @NonNull
  private final ConstraintLayout mboundView0;

  /**
   * Starts with every bit set until the constructor's invalidateAll replaces it with 0x2.
   */
  private long mDirtyFlags = -1L;

  public ItemInvestInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Maps 7 views: the root, five bound text views and the split view found by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ItemInvestInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Index order: holderNameText 1, statusText 2, daysText 3, returnTimeText 4, amountText 5 and
    // the split view 6.
    super(bindingComponent, root, 0 ,(TextView) bindings[5] ,(TextView) bindings[4] ,(TextView) bindings[3] ,(TextView) bindings[1] ,(TextView) bindings[2] ,(View) bindings[6] );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // The split view's tag is left alone because it was found by id, not by a binding tag.
    this.mboundView0.setTag(null);
    this.amountText.setTag(null);
    this.returnTimeText.setTag(null);
    this.daysText.setTag(null);
    this.holderNameText.setTag(null);
    this.statusText.setTag(null);
    setRootTag(root);
    // Ensures the first pass writes every text even if no detail is ever set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Overwrites rather than ors, since 0x2 alone forces a full refresh.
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
    // Accepts only variable id 6; any other id returns false, and a value of the wrong type makes
    // the cast throw.
    if (6 == variableId) {
      setInvestLoanDetail((InvestLoanDetailRecordListModel.InvestLoanDetail) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setInvestLoanDetail(@Nullable InvestLoanDetailRecordListModel.InvestLoanDetail InvestLoanDetail) {
    this.mInvestLoanDetail = InvestLoanDetail;
    synchronized(this) {
      // Ored in so that a pending full refresh is kept.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Clearing under the lock lets a detail set during this pass schedule another pass rather
      // than be lost.
      mDirtyFlags = 0;
    }
    java.lang.String returnTimeFormated = null;
    java.lang.String daysTextResourcesGetStringRString = null;
    java.lang.String itemStatusDesc = null;
    java.lang.String formattedItemAmount = null;
    java.lang.String amountTextString = null;
    com.galrodor.pelbefen.biz.invest.model.InvestLoanDetailRecordListModel.InvestLoanDetail investLoanDetail = mInvestLoanDetail;
    int itemStageDays = 0;
    java.lang.String holderName = null;
    double itemAmount = 0.0;


    if ((dirtyFlags & 0x3L) != 0) {



          // With a null detail the locals keep their defaults, so the days string is built from 0,
          // the amount from 0.0, and the other three texts are null.
          if (investLoanDetail != null) {
            // read investLoanDetail.itemStatusDesc
            itemStatusDesc = investLoanDetail.getItemStatusDesc();
            // read investLoanDetail.itemStageDays
            itemStageDays = investLoanDetail.getItemStageDays();
            // read investLoanDetail.itemAmount
            itemAmount = investLoanDetail.getItemAmount();
            // read investLoanDetail.returnTimeFormated
            returnTimeFormated = investLoanDetail.getReturnTimeFormated();
            // read investLoanDetail.holderName
            holderName = investLoanDetail.getHolderName();
          }


        // read daysText.Resources.getString(R.string.days, itemStageDays)
        daysTextResourcesGetStringRString = daysText.getResources().getString(R.string.days, itemStageDays);
        // read StringUtils.formatWithPattern(itemAmount, "#,##0.##")
        formattedItemAmount = StringUtils.formatWithPattern(itemAmount, "#,##0.##");
        // read amountText.Resources.getString(R.string.money, formattedItemAmount)
        amountTextString = amountText.getResources().getString(R.string.money, formattedItemAmount);
      }





    // All five texts are written together under the same mask that guarded their derivation.
    if ((dirtyFlags & 0x3L) != 0) {
      // Shows the formatted amount wrapped in the money string, not the raw number.
      TextViewBindingAdapter.setText(this.amountText, amountTextString);
      TextViewBindingAdapter.setText(this.returnTimeText, returnTimeFormated);
      TextViewBindingAdapter.setText(this.daysText, daysTextResourcesGetStringRString);
      TextViewBindingAdapter.setText(this.holderNameText, holderName);
      TextViewBindingAdapter.setText(this.statusText, itemStatusDesc);
    }
  }
}
