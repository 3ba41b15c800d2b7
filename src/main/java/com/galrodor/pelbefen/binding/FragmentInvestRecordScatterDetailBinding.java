/*
 * Declares the typed binding for the fragment_invest_record_scatter_detail layout. It holds one
 * final reference for each view the layout exposes, plus the InvestRecordScatterDetailViewModel
 * slot, while the concrete subclass implements setViewModel and the rebinding. Callers get an
 * instance through inflate, which builds the view tree from the layout, or through bind, which
 * wraps a view tree that already exists. Both paths go through DataBindingUtil, so the returned
 * object is the binding class the data binding runtime registered for that layout id. The view
 * references are set once in the constructor and never reassigned.
 */
package com.galrodor.pelbefen.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.biz.invest.InvestRecordScatterDetailViewModel;

/**
 * binding wrapper
 **/
public abstract class FragmentInvestRecordScatterDetailBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clTop;
    @NonNull
    public final View includeView;
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView tvInvestAmount;
    @NonNull
    public final TextView tvInvestTime;
    @NonNull
    public final TextView tvMarkingProfit;
    @NonNull
    public final TextView tvStageDays;
    @NonNull
    public final TextView tvHolderName;
    @NonNull
    public final TextView tvAmount;
    @NonNull
    public final View viewSplitT;
    @NonNull
    public final View viewSplit;
    @NonNull
    public final View viewTop;
    /**
     * Stored here so getViewModel can return it. Only the subclass setter also schedules a rebind,
     * so assigning this field directly refreshes no view.
     */
    @Bindable
    protected InvestRecordScatterDetailViewModel viewModel;

    /**
     * numBindings is the number of observable slots the subclass listens on. Every view argument
     * is stored as given, in the order the subclass pulls them out of its mapped view array.
     */
    protected FragmentInvestRecordScatterDetailBinding(DataBindingComponent component, View view, int numBindings,
            ConstraintLayout clTop, View includeView, ImageView ivIcon, RecyclerView recyclerView,
            TextView tvInvestAmount, TextView tvInvestTime, TextView tvMarkingProfit, TextView tvStageDays,
            TextView tvHolderName, TextView tvAmount, View viewSplitT, View viewSplit, View viewTop) {
        super(component, view, numBindings);
        this.clTop = clTop;
        this.includeView = includeView;
        this.ivIcon = ivIcon;
        this.recyclerView = recyclerView;
        this.tvInvestAmount = tvInvestAmount;
        this.tvInvestTime = tvInvestTime;
        this.tvMarkingProfit = tvMarkingProfit;
        this.tvStageDays = tvStageDays;
        this.tvHolderName = tvHolderName;
        this.tvAmount = tvAmount;
        this.viewSplitT = viewSplitT;
        this.viewSplit = viewSplit;
        this.viewTop = viewTop;
    }

    public abstract void setViewModel(@Nullable InvestRecordScatterDetailViewModel viewModel);

    @Nullable
    public InvestRecordScatterDetailViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Supplies the default component. The root passes its layout params, and the tree is added to
     * it only when attachToRoot is true.
     */
    @NonNull
    public static FragmentInvestRecordScatterDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentInvestRecordScatterDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (FragmentInvestRecordScatterDetailBinding) DataBindingUtil.inflate(inflater,
                R.layout.fragment_invest_record_scatter_detail, root, attachToRoot, component);
    }

    /**
     * Shortcut for the parentless overload below, using the default component.
     */
    @Nullable
    public static FragmentInvestRecordScatterDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and without attaching, so the root view gets no layout params from a
     * container.
     */
    @NonNull
    public static FragmentInvestRecordScatterDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent component) {
        return (FragmentInvestRecordScatterDetailBinding) DataBindingUtil
                .inflate(inflater, R.layout.fragment_invest_record_scatter_detail, null, false, component);
    }

    @NonNull
    public static FragmentInvestRecordScatterDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast holds only when the view tree was built from fragment_invest_record_scatter_detail,
     * because that layout id selects the binding class.
     */
    @NonNull
    public static FragmentInvestRecordScatterDetailBinding bind(@NonNull View view,
            @Nullable DataBindingComponent component) {
        return (FragmentInvestRecordScatterDetailBinding) bind(component, view,
                R.layout.fragment_invest_record_scatter_detail);
    }
}
