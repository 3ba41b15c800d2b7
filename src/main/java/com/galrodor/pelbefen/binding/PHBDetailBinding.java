/*
 * Abstract binding for the fragment_phb_detail layout. It holds two bindable variables, a
 * PHBDetailViewModel and a plain View, plus the layout's RecyclerView and SmartRefreshLayout as
 * final public fields. The concrete class supplies setViewModel and setView; the static inflate
 * and bind overloads all go through DataBindingUtil with this layout id, using the default
 * DataBindingComponent when none is passed.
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
import com.galrodor.pelbefen.biz.invest.PHBDetailViewModel;

public abstract class PHBDetailBinding extends ViewDataBinding {
    @NonNull
    
    public static PHBDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    
    public static PHBDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (PHBDetailBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_phb_detail, root, attachToRoot, bindingComponent);
    }
    @Nullable
    
    public static PHBDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    
    public static PHBDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Detached inflate: no parent and attachToRoot false, so no parent layout params are
        // applied.
        return (PHBDetailBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_phb_detail, null, false, bindingComponent);
    }
    @NonNull
    
    public static PHBDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
     @NonNull
    
    public static PHBDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (PHBDetailBinding) bind(bindingComponent, view, R.layout.fragment_phb_detail);    } public abstract void setViewModel(@Nullable PHBDetailViewModel ViewModel);
    /**
     * A second bindable variable beside the view model, set independently of it.
     */
    public abstract void setView(@Nullable View View);

    @Nullable
    public PHBDetailViewModel getViewModel() { return mViewModel; }
    /**
     * Returns mView as stored, null until a View is set.
     */
    @Nullable
    public View getView() { return mView; }

    @Bindable
     protected PHBDetailViewModel mViewModel;
    /**
     * Bindable like mViewModel, so it has its own property id for change notifications.
     */
    @Bindable
     protected View mView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    /**
     * Takes the two views found in the inflated layout and the subclass's count of observed slots;
     * the views are stored once and never reassigned.
     */
    protected PHBDetailBinding(android.databinding.DataBindingComponent _bindingComponent, View _root,
        int _localFieldCount
, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

}
