/*
 * Declares the public views and the bindable RepaymentListModel.Data for the item_repayment_phb
 * layout, with static factories tied to that layout. inflate builds the layout through
 * DataBindingUtil, and bind wraps a view already inflated from it. Overloads lacking a
 * DataBindingComponent use DataBindingUtil.getDefaultComponent(). The abstract setRepaymentData is
 * the one route by which data reaches the views, and a subclass decides how.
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

public abstract class RepaymentPhbItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView instalNoText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView returnTimeText;

  /**
   * Written by the subclass's setRepaymentData and read back as-is through getRepaymentData.
   */
  @Bindable
  protected RepaymentListModel.Data repaymentData;

  /**
   * The subclass passes the three views it has already found, ordered instalment number, status,
   * return time.
   */
  protected RepaymentPhbItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView instalNoText, TextView statusText, TextView returnTimeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.instalNoText = instalNoText;
    this.statusText = statusText;
    this.returnTimeText = returnTimeText;
  }

  /**
   * Implementations take null, store the data and schedule a rebind.
   */
  public abstract void setRepaymentData(@Nullable RepaymentListModel.Data repaymentData);

  @Nullable
  public RepaymentListModel.Data getRepaymentData() {
    return repaymentData;
  }

  @NonNull
  public static RepaymentPhbItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RepaymentPhbItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return ((RepaymentPhbItemBinding)DataBindingUtil.inflate(inflater, R.layout.item_repayment_phb, root, attachToRoot, bindingComponent));
  }

  @Nullable
  public static RepaymentPhbItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates detached and without a parent, so the root gets no layout params from a container.
   */
  @NonNull
  public static RepaymentPhbItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    return (RepaymentPhbItemBinding)DataBindingUtil.inflate(inflater, R.layout.item_repayment_phb, null, false, bindingComponent);
  }

  @NonNull
  public static RepaymentPhbItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RepaymentPhbItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // The cast relies on the view having been inflated from item_repayment_phb.
    return (RepaymentPhbItemBinding)bind(bindingComponent, view, R.layout.item_repayment_phb);
  }
}
