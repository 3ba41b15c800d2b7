/*
 * Declares the binding type for the fragment_coupon_child layout, exposing the RecyclerView and
 * holding a CouponChildViewModel whose setter a subclass supplies. The static inflate and bind
 * overloads pass that layout id to DataBindingUtil, using its default component when none is
 * given, and cast the result.
 */
package com.galrodor.pelbefen.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.biz.coupon.CouponChildViewModel;

public abstract class CouponChildBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;


    /**
     * Holds the last model passed to the subclass's setViewModel; getViewModel() returns it, or
     * null before any model is set.
     */
    @Bindable
    protected CouponChildViewModel mViewModel;

    /**
     * The RecyclerView arrives already located, and localFieldCount reserves the observer slots
     * the subclass uses for the model and its fields.
     */
    protected CouponChildBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , RecyclerView recyclerView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }
    /**
     * getViewModel() reads mViewModel, so the getter reflects a model passed here only if the
     * implementation writes that field.
     */
    public abstract void setViewModel(@Nullable CouponChildViewModel viewModel);

    @Nullable
    public CouponChildViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static CouponChildBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * With attachToRoot false the parent supplies only layout params; with true the inflated view
     * is added to root.
     */
    @NonNull
    public static CouponChildBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (CouponChildBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_coupon_child, root, attachToRoot, bindingComponent);
    }
    @Nullable
    public static CouponChildBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CouponChildBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (CouponChildBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_coupon_child, null, false, bindingComponent);
    }
    @NonNull
    public static CouponChildBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Attaches a binding to a view of fragment_coupon_child; the cast to this type relies on that
     * layout id.
     */
    @NonNull
    public static CouponChildBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (CouponChildBinding)bind(bindingComponent, view, R.layout.fragment_coupon_child);
    }
}
