/*
 * Holds the views and the one bindable InvestRecord for the item_phb_invest_record layout. It
 * leaves to a subclass, through the abstract setter, how the record reaches the views. The inflate
 * overloads create the layout through DataBindingUtil, and the bind overloads attach to a view
 * already inflated from it. Any overload given no DataBindingComponent passes on
 * DataBindingUtil.getDefaultComponent(). Callers keep the returned binding, call setInvestRecord,
 * and can reach investorText and amountText directly.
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
import com.galrodor.pelbefen.biz.invest.model.PHBInvestRecordModel;

public abstract class PhbInvestRecordBinding extends ViewDataBinding {
  @NonNull
  public final TextView investorText;

  @NonNull
  public final TextView amountText;

  /**
   * Assigned in the subclass's setInvestRecord and returned unchanged by getInvestRecord.
   */
  @Bindable
  protected PHBInvestRecordModel.InvestRecord investRecord;

  /**
   * The two text views arrive already located by the subclass, and _localFieldCount is handed to
   * ViewDataBinding unchanged.
   */
  protected PhbInvestRecordBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView investorText, TextView amountText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.investorText = investorText;
    this.amountText = amountText;
  }

  /**
   * Accepts null, and implementations store the record and schedule a rebind rather than writing
   * views at once.
   */
  public abstract void setInvestRecord(@Nullable PHBInvestRecordModel.InvestRecord investRecord);

  @Nullable
  public PHBInvestRecordModel.InvestRecord getInvestRecord() {
    return investRecord;
  }

  @NonNull
  public static PhbInvestRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PhbInvestRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return ((PhbInvestRecordBinding)DataBindingUtil.inflate(inflater, R.layout.item_phb_invest_record, root, attachToRoot, bindingComponent));
  }

  @Nullable
  public static PhbInvestRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so no container's layout params are applied to
   * the root.
   */
  @NonNull
  public static PhbInvestRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    return (PhbInvestRecordBinding)DataBindingUtil.inflate(inflater, R.layout.item_phb_invest_record, null, false, bindingComponent);
  }

  @NonNull
  public static PhbInvestRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PhbInvestRecordBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // bind is ViewDataBinding's protected static helper, and the cast assumes the view was
    // inflated from item_phb_invest_record.
    return (PhbInvestRecordBinding)bind(bindingComponent, view, R.layout.item_phb_invest_record);
  }
}
