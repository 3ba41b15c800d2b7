/*
 * Declares the binding for the fragment_me layout. It exposes the available-amount, total-assets,
 * record and setting TextViews, the avatar ImageView and the SmartRefreshLayout, plus a bindable
 * MeViewModel. Subclasses supply setViewModel and fill the view fields through the constructor.
 * The static inflate and bind overloads all go through DataBindingUtil or ViewDataBinding with
 * R.layout.fragment_me, and use DataBindingUtil.getDefaultComponent() when no DataBindingComponent
 * is given.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.biz.main.MeViewModel;

public abstract class MeBinding extends ViewDataBinding {
    @NonNull
    public final TextView availableAmountView;
    @NonNull
    public final TextView totalAssetsView;
    @NonNull
    public final TextView recordView;
    @NonNull
    public final TextView settingView;
    @NonNull
    public final ImageView avatarView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * MeBindingImpl.setViewModel assigns this, and its executeBindings and click handling read it
     * from here.
     */
    @Bindable
    protected MeViewModel viewModel;

    /**
     * localFieldCount is the number of observable slots the subclass will register; MeBindingImpl
     * passes 3.
     */
    protected MeBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, TextView availableAmountView, TextView totalAssetsView, TextView recordView, TextView settingView, ImageView avatarView, SmartRefreshLayout refreshLayout) {
        super(bindingComponent, root, localFieldCount);
        this.availableAmountView = availableAmountView;
        this.totalAssetsView = totalAssetsView;
        this.recordView = recordView;
        this.settingView = settingView;
        this.avatarView = avatarView;
        this.refreshLayout = refreshLayout;
    }

    public abstract void setViewModel(@Nullable MeViewModel viewModel);

    @Nullable
    public MeViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static MeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // attachToRoot false keeps the inflated views out of root while still using root for
        // layout parameters.
        return DataBindingUtil.<MeBinding>inflate(inflater, R.layout.fragment_me, root, attachToRoot, bindingComponent);
    }

    @Nullable
    public static MeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<MeBinding>inflate(inflater, R.layout.fragment_me, null, false, bindingComponent);
    }

    @NonNull
    public static MeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The cast relies on the binding built for fragment_me being a MeBinding subtype such as
        // MeBindingImpl.
        return (MeBinding) bind(bindingComponent, view, R.layout.fragment_me);
    }

}
