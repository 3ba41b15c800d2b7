/*
 * Declares the coupon layout, three text views and the bindable CouponModel.Coupon for the
 * item_select_coupon layout, with static factories that return a binding for it. The inflate
 * overloads create the layout through DataBindingUtil, and the bind overloads wrap a view already
 * inflated from it. Overloads without a DataBindingComponent fall back to
 * DataBindingUtil.getDefaultComponent(). setCoupon is abstract, so how a coupon reaches these
 * views is defined by a subclass.
 */
package com.galrodor.pelbefen.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.biz.coupon.model.CouponModel;

public abstract class SelectCouponItemBinding extends ViewDataBinding {
  /**
   * Public so callers can reach the coupon container itself, not only its texts.
   */
  @NonNull
  public final ConstraintLayout couponLayout;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView expiryText;

  /**
   * Assigned through the subclass's setCoupon and returned as-is by getCoupon.
   */
  @Bindable
  protected CouponModel.Coupon coupon;

  /**
   * All four views arrive already located by the subclass; _localFieldCount goes to
   * ViewDataBinding unchanged.
   */
  protected SelectCouponItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout couponLayout, TextView amountText, TextView nameText,
      TextView expiryText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.couponLayout = couponLayout;
    this.amountText = amountText;
    this.nameText = nameText;
    this.expiryText = expiryText;
  }

  /**
   * Accepts null, and implementations store the coupon and arrange for the views to be rebound.
   */
  public abstract void setCoupon(@Nullable CouponModel.Coupon coupon);

  @Nullable
  public CouponModel.Coupon getCoupon() {
    return coupon;
  }

  @NonNull
  public static SelectCouponItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SelectCouponItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return ((SelectCouponItemBinding)DataBindingUtil.inflate(inflater, R.layout.item_select_coupon, root, attachToRoot, bindingComponent));
  }

  @Nullable
  public static SelectCouponItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent and no attaching, so no container's layout params are applied.
   */
  @NonNull
  public static SelectCouponItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    return (SelectCouponItemBinding)DataBindingUtil.inflate(inflater, R.layout.item_select_coupon, null, false, bindingComponent);
  }

  @NonNull
  public static SelectCouponItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SelectCouponItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // The cast assumes the view was inflated from item_select_coupon.
    return (SelectCouponItemBinding)bind(bindingComponent, view, R.layout.item_select_coupon);
  }
}
