/*
 * Declares the typed binding for the dialog_select_coupon layout. It exposes the layout's close
 * icon and coupon RecyclerView, and two bindable variables: a raw coupon List and an
 * ItemClickListener. A concrete subclass implements the setters, and the getters only read the
 * protected fields. Every static inflate and bind overload calls DataBindingUtil with
 * R.layout.dialog_select_coupon and casts the result to this type. Overloads without a component
 * argument fall back to DataBindingUtil.getDefaultComponent().
 */
package com.galrodor.pelbefen.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.common.ItemClickListener;

import java.util.List;

public abstract class CouponDialogBinding extends ViewDataBinding {

    @NonNull
    public final ImageView closeIcon;
    @NonNull
    public final RecyclerView couponList;

    /**
     * The List is raw, so no element type is checked at compile time. Whatever the caller stores
     * is what the subclass later hands to the RecyclerView adapter.
     */
    @Bindable
    protected List coupons;

    @Bindable
    protected ItemClickListener callback;

    /**
     * The views arrive already looked up by the subclass. The local field count is passed straight
     * through to ViewDataBinding.
     */
    protected CouponDialogBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            ImageView closeIcon, RecyclerView couponList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeIcon = closeIcon;
        this.couponList = couponList;
    }

    /**
     * Abstract so the concrete binding can mark its dirty bit and request a rebind, not just store
     * the value.
     */
    public abstract void setCoupons(@Nullable List coupons);

    @Nullable
    public List getCoupons() {
        return coupons;
    }

    public abstract void setCallback(@Nullable ItemClickListener callback);

    @Nullable
    public ItemClickListener getCallback() {
        return callback;
    }

    @Nullable
    public static CouponDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CouponDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent component) {
        // Inflates with no parent and no attach, so the returned root carries no layout params
        // from a container.
        return (CouponDialogBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_select_coupon, null, false,
                component);
    }

    @NonNull
    public static CouponDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CouponDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent, @Nullable DataBindingComponent component) {
        return (CouponDialogBinding) DataBindingUtil
                .inflate(inflater, com.galrodor.pelbefen.R.layout.dialog_select_coupon, parent,
                        attachToParent, component);
    }

    @NonNull
    public static CouponDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CouponDialogBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The cast assumes the view was inflated from dialog_select_coupon.
        return (CouponDialogBinding) bind(component, view,
                com.galrodor.pelbefen.R.layout.dialog_select_coupon);
    }
}
