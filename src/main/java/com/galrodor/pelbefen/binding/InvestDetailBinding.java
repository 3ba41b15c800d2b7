/*
 * Holds typed references to the views of the fragment_invest_detail layout, along with the current
 * InvestDetailViewModel. Static factories build a binding either by inflating that layout or by
 * attaching to a view that already exists. Each overload without a DataBindingComponent fills in
 * DataBindingUtil's default component and forwards to the overload that takes one, which casts
 * DataBindingUtil's result to this type. setViewModel is abstract, so storing the model and
 * triggering a rebind are left to a subclass, and getViewModel only returns mViewModel as it
 * stands.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.biz.invest.InvestDetailViewModel;
import com.galrodor.pelbefen.ui.widget.NumberFontTextView;

public abstract class InvestDetailBinding extends ViewDataBinding {

    @Bindable
    protected InvestDetailViewModel mViewModel;
    @NonNull
    public final View bottomLine;
    @NonNull
    public final View bottomPadView;
    @NonNull
    public final View topPadView;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final NumberFontTextView amountText;
    @NonNull
    public final NumberFontTextView profitText;
    @NonNull
    public final TextView periodText;
    @NonNull
    public final TextView rateText;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView tagText;
    @NonNull
    public final TextView titleText;

    /**
     * Receives views already located in the inflated hierarchy and keeps them in final fields.
     * localFieldCount goes to ViewDataBinding and sets how many observable slots a subclass can
     * register.
     */
    protected InvestDetailBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , View bottomLine
            , View bottomPadView
            , View topPadView
            , ProgressBar progressBar
            , RecyclerView recyclerView
            , TextView dateText
            , NumberFontTextView amountText
            , NumberFontTextView profitText
            , TextView periodText
            , TextView rateText
            , TextView statusText
            , TextView tagText
            , TextView titleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.bottomLine = bottomLine;
        this.bottomPadView = bottomPadView;
        this.topPadView = topPadView;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.dateText = dateText;
        this.amountText = amountText;
        this.profitText = profitText;
        this.periodText = periodText;
        this.rateText = rateText;
        this.statusText = statusText;
        this.tagText = tagText;
        this.titleText = titleText;
    }
    public abstract void setViewModel(@Nullable InvestDetailViewModel ViewModel);
    @Nullable
    public InvestDetailViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static InvestDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static InvestDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot
            , @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot false, root still supplies layout params but attaching the view is
        // left to the caller. The cast only holds if the layout's binding class is a subtype of
        // this one.
        return (InvestDetailBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_invest_detail, root, attachToRoot,
                bindingComponent);
    }
    @Nullable
    public static InvestDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static InvestDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is given, so the root view gets no layout params from a container and is not
        // attached anywhere.
        return (InvestDetailBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_invest_detail, null, false, bindingComponent);
    }
    @NonNull
    public static InvestDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static InvestDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Binds to a view already inflated from fragment_invest_detail; the layout id tells
        // ViewDataBinding which layout the view must come from.
        return (InvestDetailBinding)bind(bindingComponent, view, R.layout.fragment_invest_detail);
    }
}
