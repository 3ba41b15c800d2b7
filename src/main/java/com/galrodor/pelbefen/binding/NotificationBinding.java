/*
 * Abstract binding for the fragment_notification layout. It exposes the layout's RecyclerView and
 * SmartRefreshLayout as final public fields set once by the constructor, keeps a
 * NotificationViewModel in the bindable mViewModel, and leaves setViewModel to the concrete class.
 * The static inflate and bind overloads all resolve through DataBindingUtil with that layout id,
 * using the default DataBindingComponent when none is given.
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
import com.galrodor.pelbefen.biz.notification.NotificationViewModel;

public abstract class NotificationBinding extends ViewDataBinding {
    @NonNull
    
    public static NotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    
    public static NotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (NotificationBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_notification, root, attachToRoot, bindingComponent);
    }
    @Nullable
    
    public static NotificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    
    public static NotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching, so the caller adds the root view
        // itself.
        return (NotificationBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_notification, null, false, bindingComponent);
    }
    @NonNull
    
    public static NotificationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
     @NonNull
    
    public static NotificationBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Binds an existing fragment_notification view; the abstract setViewModel after it is
        // implemented by the concrete class, which stores the model and requests a rebind.
        return (NotificationBinding) bind(bindingComponent, view, R.layout.fragment_notification);    } public abstract void setViewModel(@Nullable NotificationViewModel ViewModel);

    @Nullable
    public NotificationViewModel getViewModel() { return mViewModel; }

    @Bindable
     protected NotificationViewModel mViewModel;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    /**
     * Receives the two views the subclass pulls from the inflated layout, plus its count of
     * observed slots.
     */
    protected NotificationBinding(android.databinding.DataBindingComponent _bindingComponent, View _root,
        int _localFieldCount
, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

}
