/*
 * Declares the typed view fields and the viewModel slot for the invest record detail layout, along
 * with static factories. The factories either inflate fragment_invest_record_detail or bind an
 * already inflated view of it through DataBindingUtil. The fields are final and are filled once by
 * the constructor from views that the subclass maps out of the layout. setViewModel is abstract,
 * so the concrete binding decides how a new view model is observed and rebound. The overloads
 * without a DataBindingComponent forward to the ones that take it, passing
 * DataBindingUtil.getDefaultComponent().
 */
package com.galrodor.pelbefen.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.biz.invest.InvestRecordDetailViewModel;

public abstract class InvestRecordDetailBinding extends ViewDataBinding {

  @NonNull
  public final View divider;

  @NonNull
  public final TextView investAmountText;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final ImageView projectImage;

  @NonNull
  public final LinearLayout repaymentLayout;

  @NonNull
  public final RecyclerView repaymentList;

  @NonNull
  public final TextView investAmountLabel;

  @NonNull
  public final TextView itemNoText;

  @NonNull
  public final TextView profitRateText;

  @NonNull
  public final TextView annualRateText;

  @NonNull
  public final TextView profitAmountText;

  @Bindable
  protected InvestRecordDetailViewModel viewModel;

  /**
   * localFieldCount is the number of observables the subclass watches. The view arguments arrive
   * in a different order from the field declarations, so callers must follow this parameter list,
   * not the field order.
   */
  protected InvestRecordDetailBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount,
      ConstraintLayout topLayout, ImageView projectImage,
      LinearLayout repaymentLayout, RecyclerView repaymentList, TextView investAmountLabel,
      TextView investAmountText, TextView itemNoText, TextView profitRateText,
      TextView annualRateText, TextView profitAmountText, View divider) {
    super(bindingComponent, root_, localFieldCount);
    this.divider = divider;
    this.topLayout = topLayout;
    this.projectImage = projectImage;
    this.repaymentLayout = repaymentLayout;
    this.repaymentList = repaymentList;
    this.investAmountLabel = investAmountLabel;
    this.investAmountText = investAmountText;
    this.itemNoText = itemNoText;
    this.profitRateText = profitRateText;
    this.annualRateText = annualRateText;
    this.profitAmountText = profitAmountText;
  }

  @Nullable
  public InvestRecordDetailViewModel getViewModel() {
    return viewModel;
  }

  public abstract void setViewModel(@Nullable InvestRecordDetailViewModel viewModel);

  @NonNull
  public static InvestRecordDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static InvestRecordDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // The cast holds only if the layout's generated binding is a subclass of this type. With
    // attachToRoot false, a non-null root still supplies layout parameters without adding the view
    // to it.
    return (InvestRecordDetailBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_invest_record_detail, root, attachToRoot, bindingComponent);
  }

  @Nullable
  public static InvestRecordDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static InvestRecordDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and no attachment, so the caller must place binding.getRoot() in a
    // container itself.
    return (InvestRecordDetailBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_invest_record_detail, null, false, bindingComponent);
  }

  @NonNull
  public static InvestRecordDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static InvestRecordDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Wraps a view already inflated from fragment_invest_record_detail; the layout id lets the
    // base bind pick the matching binding class.
    return (InvestRecordDetailBinding)bind(bindingComponent, view, R.layout.fragment_invest_record_detail);
  }
}
