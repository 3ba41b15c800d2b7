/*
 * Declares the views and the bindable RepaymentListModel.Data for the item_repayment layout, plus
 * static factories that return a binding for it. The inflate overloads create the layout through
 * DataBindingUtil, and the bind overloads wrap a view already inflated from it. Overloads without
 * a DataBindingComponent pass DataBindingUtil.getDefaultComponent(). Values reach the views only
 * through the subclass's setRepaymentData.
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
import com.galrodor.pelbefen.biz.invest.model.RepaymentListModel;

public abstract class RepaymentItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView instalNoText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView returnTimeText;

  /**
   * Assigned in the subclass's setRepaymentData and returned unchanged by getRepaymentData.
   */
  @Bindable
  protected RepaymentListModel.Data repaymentData;

  /**
   * The three views arrive already located by the subclass, in the order instalment number,
   * status, return time.
   */
  protected RepaymentItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView instalNoText, TextView statusText, TextView returnTimeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.instalNoText = instalNoText;
    this.statusText = statusText;
    this.returnTimeText = returnTimeText;
  }

  /**
   * Null is accepted, and implementations store the data and schedule a rebind.
   */
  public abstract void setRepaymentData(@Nullable RepaymentListModel.Data repaymentData);

  @Nullable
  public RepaymentListModel.Data getRepaymentData() {
    return repaymentData;
  }

  @NonNull
  public static RepaymentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RepaymentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return ((RepaymentItemBinding)DataBindingUtil.inflate(inflater, R.layout.item_repayment, root, attachToRoot, bindingComponent));
  }

  @Nullable
  public static RepaymentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent and no attaching, so no container's layout params apply to the inflated root.
   */
  @NonNull
  public static RepaymentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    return (RepaymentItemBinding)DataBindingUtil.inflate(inflater, R.layout.item_repayment, null, false, bindingComponent);
  }

  @NonNull
  public static RepaymentItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RepaymentItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // The cast assumes the view was inflated from item_repayment.
    return (RepaymentItemBinding)bind(bindingComponent, view, R.layout.item_repayment);
  }
}
