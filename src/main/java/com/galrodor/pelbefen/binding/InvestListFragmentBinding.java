/*
 * Declares the binding type for the fragment_invest_list layout. It exposes the layout's
 * RecyclerView and SmartRefreshLayout, keeps a bindable InvestListViewModel that a subclass stores
 * through setViewModel, and offers static inflate and bind helpers. Each helper reaches
 * DataBindingUtil with that layout id, passing the default component when none is given.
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.biz.invest.InvestListViewModel;

public abstract class InvestListFragmentBinding extends ViewDataBinding {

    /**
     * Filled by the concrete setViewModel and null until one is set; getViewModel returns it as
     * stored.
     */
    @Bindable
    protected InvestListViewModel viewModel;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * localFieldCount sizes the base class's table of observed fields; the two views arrive
     * already cast from the layout's bindings.
     */
    protected InvestListFragmentBinding(DataBindingComponent bindingComponent, View view, int localFieldCount, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
        super(bindingComponent, view, localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @Nullable
    public InvestListViewModel getViewModel() {
        return viewModel;
    }

    public abstract void setViewModel(@Nullable InvestListViewModel viewModel);

    @NonNull
    public static InvestListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and without attaching, so no container layout params are applied to
     * the root.
     */
    @Nullable
    public static InvestListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static InvestListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (InvestListFragmentBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_invest_list, null, false, bindingComponent);
    }

    @NonNull
    public static InvestListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return  (InvestListFragmentBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_invest_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static InvestListFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds a view of this layout that is already inflated instead of inflating a new one.
     */
    @NonNull
    public static InvestListFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (InvestListFragmentBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.fragment_invest_list);
    }

}
