/*
 * Abstract binding for the fragment_notice_list layout that keeps a NoticeListViewModel in the
 * bindable mViewModel and leaves setViewModel to the concrete class. Each inflate and bind
 * overload ends in DataBindingUtil with that layout id, fills in the default DataBindingComponent
 * when none is passed, and casts the result to this type.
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

import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.biz.main.NoticeListViewModel;

public abstract class NoticeListBinding extends ViewDataBinding {
    @NonNull
    
    public static NoticeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    
    public static NoticeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (NoticeListBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_notice_list, root, attachToRoot, bindingComponent);
    }
    @Nullable
    
    public static NoticeListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    
    public static NoticeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent and attachToRoot false, so the view comes back detached and takes no layout
        // params from a parent.
        return (NoticeListBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_notice_list, null, false, bindingComponent);
    }
    @NonNull
    
    public static NoticeListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
     @NonNull
    
    public static NoticeListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Binds an already inflated fragment_notice_list view; the abstract setViewModel after it
        // is where the concrete class stores and observes the model.
        return (NoticeListBinding) bind(bindingComponent, view, R.layout.fragment_notice_list);    } public abstract void setViewModel(@Nullable NoticeListViewModel ViewModel);

    @Nullable
    public NoticeListViewModel getViewModel() { return mViewModel; }

    @Bindable
     protected NoticeListViewModel mViewModel;
    protected NoticeListBinding(DataBindingComponent _bindingComponent, View _root,
        int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
