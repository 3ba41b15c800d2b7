/*
 * Holds the views of the item_coupon layout together with the coupon they display, and offers
 * static factories that inflate that layout or attach to a view tree already built from it. Every
 * factory ends in DataBindingUtil or the base class's bind and casts the result to this type.
 * ItemCouponBindingImpl wires the fields and refreshes the views. Callers pass a coupon to
 * setCoupon, and the views change on the next binding pass, not during the call.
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
import com.galrodor.pelbefen.biz.coupon.model.CouponModel;

public abstract class ItemCouponBinding extends ViewDataBinding {
  /**
   * The coupon last passed to setCoupon. It is null until one is set, and every derived view value
   * then falls back to its default.
   */
  @Bindable
  protected CouponModel.Coupon mCoupon;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView cutoffText;

  @NonNull
  public final TextView conditionText;

  @NonNull
  public final TextView buttonText;

  @NonNull
  public final TextView titleText;

  /**
   * The five text views arrive already located in the inflated tree. localFieldCount is passed to
   * the base class unchanged.
   */
  protected ItemCouponBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, TextView amountText,
      TextView cutoffText, TextView conditionText, TextView buttonText, TextView titleText) {
    super(bindingComponent, root, localFieldCount);
    this.amountText = amountText;
    this.cutoffText = cutoffText;
    this.conditionText = conditionText;
    this.buttonText = buttonText;
    this.titleText = titleText;
  }

  /**
   * ItemCouponBindingImpl stores the coupon, marks it dirty and schedules a rebind. It does not
   * touch the views directly.
   */
  public abstract void setCoupon(@Nullable CouponModel.Coupon mCoupon);

  @Nullable
  public CouponModel.Coupon getCoupon() {
    return mCoupon;
  }

  @NonNull
  public static ItemCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses DataBindingUtil's default component. Only the four-argument overload lets a caller
    // supply a different component for binding adapters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // The cast relies on DataBindingUtil mapping R.layout.item_coupon to a binding of this type.
    return (ItemCouponBinding)DataBindingUtil.inflate(inflater, R.layout.item_coupon, root, attachToRoot, bindingComponent);
  }

  @Nullable
  public static ItemCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // A null parent and false mean the returned root has no parent, so the caller must add it to a
    // container itself.
    return (ItemCouponBinding)DataBindingUtil.inflate(inflater, R.layout.item_coupon, null, false, bindingComponent);
  }

  @NonNull
  public static ItemCouponBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCouponBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Returns the binding already stored on the root if there is one, otherwise creates one for
    // the existing item_coupon tree.
    return (ItemCouponBinding)bind(bindingComponent, view, R.layout.item_coupon);
  }
}
