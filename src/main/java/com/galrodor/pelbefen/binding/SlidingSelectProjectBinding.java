/*
 * Declares the binding contract for the item_sliding_select_project layout. It holds eight public
 * view references passed in by a subclass constructor, a bindable view model field, and static
 * factories that inflate or bind that layout through DataBindingUtil. Subclasses supply
 * setViewModel. The overloads without a component argument pass DataBindingUtil's default
 * component.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.biz.invest.InvestRecordListViewModel;

public abstract class SlidingSelectProjectBinding extends ViewDataBinding {

    @NonNull
    public final View dividerBottom;
    @NonNull
    public final View dividerExtra;
    @NonNull
    public final View dividerMiddle;
    @NonNull
    public final View dividerTop;
    @NonNull
    public final RelativeLayout firstOptionLayout;
    @NonNull
    public final RelativeLayout secondOptionLayout;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final RelativeLayout thirdOptionLayout;

    /**
     * Written by the subclass's setViewModel; getViewModel returns it as is, which is null until a
     * model is set.
     */
    @Bindable protected InvestRecordListViewModel viewModel;

    /**
     * The subclass resolves each view from the inflated hierarchy and hands it in here;
     * localFieldCount is forwarded unchanged to ViewDataBinding.
     */
    protected SlidingSelectProjectBinding(DataBindingComponent bindingComponent, View root,
            int localFieldCount,
            LinearLayout rootLayout,
            RelativeLayout firstOptionLayout, RelativeLayout secondOptionLayout,
            RelativeLayout thirdOptionLayout, View dividerTop, View dividerMiddle,
            View dividerBottom, View dividerExtra) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.firstOptionLayout = firstOptionLayout;
        this.secondOptionLayout = secondOptionLayout;
        this.thirdOptionLayout = thirdOptionLayout;
        this.dividerTop = dividerTop;
        this.dividerMiddle = dividerMiddle;
        this.dividerBottom = dividerBottom;
        this.dividerExtra = dividerExtra;
    }

    public abstract void setViewModel(@Nullable InvestRecordListViewModel viewModel);

    @Nullable
    public InvestRecordListViewModel getViewModel() {
        return viewModel;
    }

    @Nullable
    public static SlidingSelectProjectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SlidingSelectProjectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }


    @NonNull
    public static SlidingSelectProjectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_sliding_select_project, null, false,
                bindingComponent);
    }

    @NonNull
    public static SlidingSelectProjectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_sliding_select_project, root, attachToRoot,
                bindingComponent);
    }

    @NonNull
    public static SlidingSelectProjectBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SlidingSelectProjectBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        return (SlidingSelectProjectBinding) bind(bindingComponent, view, R.layout.item_sliding_select_project);
    }

}
