/*
 * Holds typed references to the views of the fragment_home layout and a bindable HomeViewModel,
 * and offers static factories that either inflate that layout or attach to a view that is already
 * inflated, both through DataBindingUtil. A concrete subclass must implement setViewModel;
 * getViewModel only reads the protected field that the subclass writes. Each overload without a
 * DataBindingComponent argument passes DataBindingUtil's default component to the overload that
 * takes one.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gongwen.marqueen.SimpleMarqueeView;
import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.biz.main.HomeViewModel;
import com.galrodor.pelbefen.ui.widget.NumberFontTextView;

public abstract class HomeFragmentBinding extends ViewDataBinding {

    @Bindable
    protected HomeViewModel viewModel;
    
    @NonNull
    public final LinearLayout noticeLayout;
    
    @NonNull
    public final LinearLayout menuLayout;
    
    @NonNull
    public final SimpleMarqueeView marqueeView;
    
    @NonNull
    public final RecyclerView recyclerView;
    
    @NonNull
    public final TextView titleText;
    
    @NonNull
    public final TextView subtitleText;
    
    @NonNull
    public final NumberFontTextView amountText;
    
    @NonNull
    public final TextView labelText;
    
    @NonNull
    public final TextView valueText;
    
    @NonNull
    public final TextView hintText;

    /**
     * localFieldCount goes straight to ViewDataBinding and gives the number of observable slots
     * the subclass registers. Every view parameter is stored once in a final field, so the
     * references cannot change after construction.
     */
    protected HomeFragmentBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount, LinearLayout noticeLayout
        , LinearLayout menuLayout
        , SimpleMarqueeView marqueeView
        , RecyclerView recyclerView
        , TextView titleText
        , TextView subtitleText
        , NumberFontTextView amountText
        , TextView labelText
        , TextView valueText
        , TextView hintText
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.noticeLayout = noticeLayout;
        this.menuLayout = menuLayout;
        this.marqueeView = marqueeView;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.amountText = amountText;
        this.labelText = labelText;
        this.valueText = valueText;
        this.hintText = hintText;
    }
    public abstract void setViewModel(@Nullable HomeViewModel viewModel);
    @Nullable
    public HomeViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent) {
        // Forwards to the four-argument overload with the default component, so both overloads
        // produce the same binding.
        return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root
        , boolean attachToParent, @Nullable DataBindingComponent bindingComponent) {
        // When attachToParent is true and root is not null, the inflated view is added to root.
        // The cast holds only because the layout id is fixed to fragment_home.
        return (HomeFragmentBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_home
            , root, attachToParent, bindingComponent);
    }
    @Nullable
    public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // A null parent with attachToParent false inflates the layout detached, and layout params
        // are not resolved against any parent until the caller adds the view.
        return (HomeFragmentBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_home, null, false, bindingComponent);
    }
    @NonNull
    public static HomeFragmentBinding bind(@NonNull View view) {
        // Binds a view that is already inflated instead of inflating a new one, using the default
        // component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HomeFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // This calls ViewDataBinding's static bind, which returns the binding for the view under
        // the given layout id. The cast relies on the view having come from fragment_home.
        return (HomeFragmentBinding)bind(bindingComponent, view, R.layout.fragment_home);
    }
}
