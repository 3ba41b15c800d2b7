/*
 * Declares the binding type for the activity_coupon layout, exposing its TabLayout and ViewPager
 * as final fields and binding no variables. Its static inflate and bind overloads forward to
 * DataBindingUtil with that layout id and cast the result.
 */
package com.galrodor.pelbefen.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.galrodor.pelbefen.R;

public abstract class CouponActivityBinding extends ViewDataBinding {

    /**
     * Set once in the constructor from views already located, so callers reach them directly after
     * inflation.
     */
    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager viewPager;


    /**
     * localFieldCount goes straight to the base class as the number of observer slots; this type
     * adds no bindable variable of its own.
     */
    protected CouponActivityBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , TabLayout tabLayout
        , ViewPager viewPager
        ) {
        super(bindingComponent, root, localFieldCount);
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }


    /**
     * All inflate and bind overloads use R.layout.activity_coupon. The ones without a component
     * take it from android.databinding.DataBindingUtil.getDefaultComponent().
     */
    @NonNull
    public static CouponActivityBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CouponActivityBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (CouponActivityBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.activity_coupon, root, attachToRoot, bindingComponent);
    }
    @Nullable
    public static CouponActivityBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with a null parent and attachToRoot false, so the returned root view has no parent
     * until the caller adds it.
     */
    @NonNull
    public static CouponActivityBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (CouponActivityBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.activity_coupon, null, false, bindingComponent);
    }
    @NonNull
    public static CouponActivityBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Attaches a binding to an existing view of this layout; the given component goes to the base
     * bind unchanged.
     */
    @NonNull
    public static CouponActivityBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (CouponActivityBinding)bind(bindingComponent, view, R.layout.activity_coupon);
    }
}
