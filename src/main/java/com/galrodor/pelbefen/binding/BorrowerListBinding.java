/*
 * Declares the binding for the borrower-list layout. It exposes that layout's empty-state TextView
 * and a bindable BorrowerListViewModel, and leaves setViewModel to a subclass. Every inflate and
 * bind overload ends in a DataBindingUtil or ViewDataBinding call tied to
 * R.layout.fragment_borrower_list. Overloads without a DataBindingComponent use
 * DataBindingUtil.getDefaultComponent().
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
import com.galrodor.pelbefen.biz.invest.BorrowerListViewModel;

public abstract class BorrowerListBinding extends ViewDataBinding {
    @NonNull
    public final TextView emptyView;

    /**
     * getViewModel returns this as is, so it stays null until something assigns it.
     */
    @Bindable
    protected BorrowerListViewModel viewModel;

    protected BorrowerListBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, TextView emptyView) {
        super(bindingComponent, root, localFieldCount);
        this.emptyView = emptyView;
    }

    public abstract void setViewModel(@Nullable BorrowerListViewModel viewModel);

    @Nullable
    public BorrowerListViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static BorrowerListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BorrowerListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<BorrowerListBinding>inflate(inflater, R.layout.fragment_borrower_list, root, attachToRoot, bindingComponent);
    }

    @Nullable
    public static BorrowerListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BorrowerListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent: the root is null and attachToRoot is false. The returned root
        // view therefore gets no layout parameters from a container until it is added somewhere.
        return DataBindingUtil.<BorrowerListBinding>inflate(inflater, R.layout.fragment_borrower_list, null, false, bindingComponent);
    }

    @NonNull
    public static BorrowerListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BorrowerListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The layout id selects which binding class is built for an already inflated view, and the
        // cast relies on that class being a BorrowerListBinding subtype.
        return (BorrowerListBinding) bind(bindingComponent, view, R.layout.fragment_borrower_list);
    }

}
