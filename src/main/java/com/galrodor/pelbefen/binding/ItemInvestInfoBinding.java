/*
 * Holds the views of the item_invest_info layout together with the loan detail they display, and
 * offers static factories that inflate the layout or attach to an existing tree built from it.
 * Each factory ends in DataBindingUtil or the base class's bind, using either the default
 * component or one the caller passes, and casts the result to this type. ItemInvestInfoBindingImpl
 * fills the fields and turns a detail passed to setInvestLoanDetail into view text on the next
 * binding pass.
 */
package com.galrodor.pelbefen.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.biz.invest.model.InvestLoanDetailRecordListModel;

public abstract class ItemInvestInfoBinding extends ViewDataBinding {
  /**
   * The detail last passed to setInvestLoanDetail. While it is null, the views show the defaults
   * the implementation computes.
   */
  @Bindable
  protected InvestLoanDetailRecordListModel.InvestLoanDetail mInvestLoanDetail;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView returnTimeText;

  @NonNull
  public final TextView daysText;

  @NonNull
  public final TextView holderNameText;

  @NonNull
  public final TextView statusText;

  /**
   * The split view is located by id only and is never written from the detail.
   */
  @NonNull
  public final View splitView;

  /**
   * Receives the six views already found in the inflated tree. localFieldCount goes to the base
   * class unchanged.
   */
  protected ItemInvestInfoBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, TextView amountText,
      TextView returnTimeText, TextView daysText, TextView holderNameText, TextView statusText, View splitView) {
    super(bindingComponent, root, localFieldCount);
    this.amountText = amountText;
    this.returnTimeText = returnTimeText;
    this.daysText = daysText;
    this.holderNameText = holderNameText;
    this.statusText = statusText;
    this.splitView = splitView;
  }

  /**
   * ItemInvestInfoBindingImpl stores the detail and schedules a rebind instead of updating the
   * views immediately.
   */
  public abstract void setInvestLoanDetail(
      @Nullable InvestLoanDetailRecordListModel.InvestLoanDetail mInvestLoanDetail);

  @Nullable
  public InvestLoanDetailRecordListModel.InvestLoanDetail getInvestLoanDetail() {
    return mInvestLoanDetail;
  }

  @NonNull
  public static ItemInvestInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default binding component. Only the four-argument overload lets a caller supply its
    // own.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemInvestInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // The cast relies on DataBindingUtil mapping R.layout.item_invest_info to a binding of this
    // type.
    return (ItemInvestInfoBinding)DataBindingUtil.inflate(inflater, R.layout.item_invest_info, root, attachToRoot, bindingComponent);
  }

  @Nullable
  public static ItemInvestInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemInvestInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and without attaching, so the caller places the returned root
    // itself.
    return (ItemInvestInfoBinding)DataBindingUtil.inflate(inflater, R.layout.item_invest_info, null, false, bindingComponent);
  }

  @NonNull
  public static ItemInvestInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemInvestInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Returns the binding already stored on the root if there is one, otherwise creates one for
    // the existing tree.
    return (ItemInvestInfoBinding)bind(bindingComponent, view, R.layout.item_invest_info);
  }
}
