/*
 * Holds the views of the item_invest_record layout together with the investment record they show,
 * and offers static factories that inflate that layout or bind an existing tree built from it.
 * Each factory ends in DataBindingUtil or the base class's bind and casts the result to this type.
 * ItemInvestRecordBindingImpl wires the fields and turns a record passed to setInvest into texts
 * and colors on the next binding pass.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.biz.invest.model.InvestRecordModel;

public abstract class ItemInvestRecordBinding extends ViewDataBinding {
  /**
   * The record last passed to setInvest. While it is null, the implementation falls back to zero
   * amounts and status 0.
   */
  @Bindable
  protected InvestRecordModel.Invest mInvest;

  /**
   * The two dividers, titleLayout and investAmountLabel are located by id only; nothing derived
   * from the record is written to them.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View divider2;

  @NonNull
  public final TextView statusText;

  /**
   * A LinearLayout rather than a text view, so it is exposed for layout access only.
   */
  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextView investAmountLabel;

  @NonNull
  public final TextView investAmountText;

  @NonNull
  public final TextView notReceivedProfitText;

  @NonNull
  public final TextView notReceivedPrincipalText;

  /**
   * Receives all eight views already found in the inflated tree, in this parameter order.
   * localFieldCount goes to the base class unchanged.
   */
  protected ItemInvestRecordBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, View divider,
      View divider2, TextView statusText, LinearLayout titleLayout, TextView investAmountLabel,
      TextView investAmountText, TextView notReceivedProfitText, TextView notReceivedPrincipalText) {
    super(bindingComponent, root, localFieldCount);
    this.divider = divider;
    this.divider2 = divider2;
    this.statusText = statusText;
    this.titleLayout = titleLayout;
    this.investAmountLabel = investAmountLabel;
    this.investAmountText = investAmountText;
    this.notReceivedProfitText = notReceivedProfitText;
    this.notReceivedPrincipalText = notReceivedPrincipalText;
  }

  /**
   * ItemInvestRecordBindingImpl stores the record, marks it dirty and schedules a rebind. It does
   * not update the views during the call.
   */
  public abstract void setInvest(@Nullable InvestRecordModel.Invest mInvest);

  @Nullable
  public InvestRecordModel.Invest getInvest() {
    return mInvest;
  }

  @NonNull
  public static ItemInvestRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses DataBindingUtil's default component. The four-argument overload accepts a custom one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemInvestRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // The cast relies on DataBindingUtil mapping R.layout.item_invest_record to a binding of this
    // type.
    return (ItemInvestRecordBinding)DataBindingUtil.inflate(inflater, R.layout.item_invest_record, root, attachToRoot, bindingComponent);
  }

  @Nullable
  public static ItemInvestRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemInvestRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with a null parent and no attach, so the caller must add the returned root to a
    // container.
    return (ItemInvestRecordBinding)DataBindingUtil.inflate(inflater, R.layout.item_invest_record, null, false, bindingComponent);
  }

  @NonNull
  public static ItemInvestRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemInvestRecordBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Returns the binding already stored on the root if there is one, otherwise creates one for
    // the existing tree.
    return (ItemInvestRecordBinding)bind(bindingComponent, view, R.layout.item_invest_record);
  }
}
