/*
 * Declares the binding type for the fragment_auto_invest layout, exposing its amount EditText and
 * an AutoInvestViewModel slot. Static factories either inflate that layout or bind a view already
 * inflated from it, both through DataBindingUtil. Overloads without a DataBindingComponent forward
 * to the ones that take it, passing DataBindingUtil.getDefaultComponent(). setViewModel is
 * abstract, so the concrete binding decides how a new view model is observed and applied to the
 * views.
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
import android.widget.EditText;

import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.biz.invest.AutoInvestViewModel;

public abstract class AutoInvestBinding extends ViewDataBinding {
  @NonNull
  public final EditText amountEdit;

  /**
   * Only a subclass's setViewModel writes this, and getViewModel reads it back; null means no
   * model is bound.
   */
  @Bindable
  protected AutoInvestViewModel viewModel;

  protected AutoInvestBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount,
      EditText amountEdit) {
    super(bindingComponent, root_, localFieldCount);
    this.amountEdit = amountEdit;
  }

  @Nullable
  public AutoInvestViewModel getViewModel() {
    return viewModel;
  }

  public abstract void setViewModel(@Nullable AutoInvestViewModel viewModel);

  @NonNull
  public static AutoInvestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AutoInvestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // The cast relies on DataBindingUtil building a binding of this type for fragment_auto_invest.
    return (AutoInvestBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_auto_invest, root, attachToRoot, bindingComponent);
  }

  @Nullable
  public static AutoInvestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AutoInvestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and no attachment, so the caller must add getRoot() to a container
    // itself.
    return (AutoInvestBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_auto_invest, null, false, bindingComponent);
  }

  @NonNull
  public static AutoInvestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AutoInvestBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    return (AutoInvestBinding)bind(bindingComponent, view, R.layout.fragment_auto_invest);
  }
}
