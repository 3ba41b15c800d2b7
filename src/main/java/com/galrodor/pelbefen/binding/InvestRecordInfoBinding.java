/*
 * Declares the binding type for the fragment_invest_info layout, which exposes no view fields and
 * only an InvestRecordInfoViewModel slot. Static factories either inflate that layout or bind an
 * existing view of it through DataBindingUtil. Overloads lacking a DataBindingComponent pass
 * DataBindingUtil.getDefaultComponent() to the ones that take it. The concrete subclass implements
 * setViewModel and decides how the model is observed.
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

import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.biz.invest.InvestRecordInfoViewModel;

public abstract class InvestRecordInfoBinding extends ViewDataBinding {

  /**
   * Only a subclass's setViewModel writes this, and getViewModel returns it, null when nothing is
   * bound.
   */
  @Bindable
  protected InvestRecordInfoViewModel viewModel;

  /**
   * localFieldCount is how many observables the subclass registers; no views are passed here
   * because none are exposed.
   */
  protected InvestRecordInfoBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount) {
    super(bindingComponent, root_, localFieldCount);
  }

  @Nullable
  public InvestRecordInfoViewModel getViewModel() {
    return viewModel;
  }

  public abstract void setViewModel(@Nullable InvestRecordInfoViewModel viewModel);

  @NonNull
  public static InvestRecordInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static InvestRecordInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (InvestRecordInfoBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_invest_info, root, attachToRoot, bindingComponent);
  }

  @Nullable
  public static InvestRecordInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static InvestRecordInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and no attachment, so the caller adds getRoot() to a container
    // itself.
    return (InvestRecordInfoBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_invest_info, null, false, bindingComponent);
  }

  @NonNull
  public static InvestRecordInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static InvestRecordInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // The layout id tells the base bind which generated binding to build for the view.
    return (InvestRecordInfoBinding)bind(bindingComponent, view, R.layout.fragment_invest_info);
  }
}
