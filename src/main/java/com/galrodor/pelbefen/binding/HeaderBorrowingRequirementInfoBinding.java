/*
 * Declares the binding contract for the header_borrowing_requirement_info layout: a title TextView
 * and a bindable BorrowingRequirementInfoViewModel whose setter subclasses implement. The static
 * inflate and bind helpers pass that layout id to DataBindingUtil, using the default binding
 * component unless one is given, and cast the result to this type.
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
import android.widget.TextView;

import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.biz.invest.BorrowingRequirementInfoViewModel;

public abstract class HeaderBorrowingRequirementInfoBinding extends ViewDataBinding {

    /**
     * Holds the value last given to setViewModel; getViewModel returns it, null until set.
     */
    @Bindable
    protected BorrowingRequirementInfoViewModel viewModel;

    @NonNull
    public final TextView  titleView;

    /**
     * titleView is fixed at construction, and localFieldCount goes unchanged to the base class.
     */
    protected HeaderBorrowingRequirementInfoBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, TextView titleView) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;

    }

    public abstract void setViewModel(@Nullable BorrowingRequirementInfoViewModel viewModel);

    @Nullable
    public BorrowingRequirementInfoViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static HeaderBorrowingRequirementInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * root and attachToRoot are forwarded, so the caller decides whether the header is added to
     * the parent.
     */
    @NonNull
    public static HeaderBorrowingRequirementInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
                                                                @Nullable DataBindingComponent bindingComponent) {
        return (HeaderBorrowingRequirementInfoBinding)DataBindingUtil.inflate(inflater, R.layout.header_borrowing_requirement_info, root, attachToRoot, bindingComponent);
    }


    @Nullable
    public static HeaderBorrowingRequirementInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates detached with no parent, so the caller must place the returned root.
     */
    @NonNull
    public static HeaderBorrowingRequirementInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (HeaderBorrowingRequirementInfoBinding)DataBindingUtil.inflate(inflater, R.layout.header_borrowing_requirement_info, null, false, bindingComponent);
    }


    @NonNull
    public static HeaderBorrowingRequirementInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds an existing view; the cast assumes it was inflated from
     * header_borrowing_requirement_info.
     */
    @NonNull
    public static HeaderBorrowingRequirementInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (HeaderBorrowingRequirementInfoBinding)bind(bindingComponent, view, R.layout.header_borrowing_requirement_info);
    }


}
