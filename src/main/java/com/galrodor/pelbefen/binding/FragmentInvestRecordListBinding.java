/*
 * Declares the views and included bindings of the fragment_invest_record_list layout, and the
 * factory methods that inflate or bind that layout. The concrete subclass supplies the view-model
 * wiring. The subclass constructor hands every view in already cast from its mapBindings array.
 * The three included bindings are registered as contained bindings right after they are assigned.
 * Each factory overload without a component argument passes DataBindingUtil's default component to
 * the overload that takes one.
 */
package com.galrodor.pelbefen.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrodor.pelbefen.ui.widget.slidinglayer.SlidingLayer;

public abstract class FragmentInvestRecordListBinding extends ViewDataBinding {
    @NonNull
    public final ItemTopSelectTwoBinding topSelectTwo;
    @NonNull
    public final SlidingSelectProjectBinding slidingSelectProject;
    @NonNull
    public final SlidingSelectStatusBinding slidingSelectStatus;
    @NonNull
    public final ImageView noDataImage;
    @NonNull
    public final SlidingLayer slidingLayer;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView noDataText;
    @NonNull
    public final View filterDivider;
    @NonNull
    public final View splitView;
    /**
     * The subclass's setViewModel assigns this field, and getViewModel returns it. It stays null
     * until a model is set.
     */
    @Bindable
    protected com.galrodor.pelbefen.biz.invest.InvestRecordListViewModel viewModel;

    protected FragmentInvestRecordListBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root_, int localFieldCount
        , ItemTopSelectTwoBinding topSelectTwo
        , SlidingSelectProjectBinding slidingSelectProject
        , SlidingSelectStatusBinding slidingSelectStatus
        , android.widget.ImageView noDataImage
        , SlidingLayer slidingLayer
        , android.widget.TextView statusText
        , android.widget.TextView noDataText
        , android.view.View filterDivider
        , android.view.View splitView
    ) {
        // localFieldCount is the number of observable slots the base class tracks. The subclass in
        // this document passes 10.
        super(bindingComponent, root_, localFieldCount);
        this.topSelectTwo = topSelectTwo;
        // Each included binding is registered as contained by this one immediately after it is
        // stored.
        setContainedBinding(this.topSelectTwo);
        this.slidingSelectProject = slidingSelectProject;
        setContainedBinding(this.slidingSelectProject);
        this.slidingSelectStatus = slidingSelectStatus;
        setContainedBinding(this.slidingSelectStatus);
        // Plain views are only stored and need no registration.
        this.noDataImage = noDataImage;
        this.slidingLayer = slidingLayer;
        this.statusText = statusText;
        this.noDataText = noDataText;
        this.filterDivider = filterDivider;
        this.splitView = splitView;
    }
    /**
     * An implementation registers the model for change notices, stores it and schedules a rebind,
     * as the subclass below does.
     */
    public abstract void setViewModel(@Nullable com.galrodor.pelbefen.biz.invest.InvestRecordListViewModel ViewModel);
    @Nullable
    public com.galrodor.pelbefen.biz.invest.InvestRecordListViewModel getViewModel() {
        return viewModel;
    }
    @NonNull
    public static FragmentInvestRecordListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentInvestRecordListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The cast works only because DataBindingUtil.inflate returns the binding generated for
        // this layout id.
        return (FragmentInvestRecordListBinding)android.databinding.DataBindingUtil.inflate(inflater, com.galrodor.pelbefen.R.layout.fragment_invest_record_list, root, attachToRoot, bindingComponent);
    }
    @Nullable
    public static FragmentInvestRecordListBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent view and does not attach, so the inflated layout comes back detached.
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentInvestRecordListBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (FragmentInvestRecordListBinding)android.databinding.DataBindingUtil.inflate(inflater, com.galrodor.pelbefen.R.layout.fragment_invest_record_list, null, false, bindingComponent);
    }
    @NonNull
    public static FragmentInvestRecordListBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentInvestRecordListBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Binds a view that has already been inflated from this layout, instead of inflating a new
        // one.
        return (FragmentInvestRecordListBinding)bind(bindingComponent, view, com.galrodor.pelbefen.R.layout.fragment_invest_record_list);
    }
}
