/*
 * Declares the binding contract for the fragment_borrowing_requirement_info layout: a RecyclerView
 * reference plus two bindable variables, a content View and a BorrowingRequirementInfoViewModel,
 * whose setters subclasses implement. The static inflate and bind helpers pass that layout id to
 * DataBindingUtil, using the default binding component when none is given, and cast the result to
 * this type.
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

import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.biz.invest.BorrowingRequirementInfoViewModel;

public abstract class FragmentBorrowingRequirementInfoBinding extends ViewDataBinding {


    /**
     * Holds the value last passed to setContentView; getContentView returns it as is, null until
     * set.
     */
    @Bindable
    protected View contentView;
    @Bindable
    protected BorrowingRequirementInfoViewModel viewModel;

    @NonNull
    public final RecyclerView  recyclerView;


    /**
     * localFieldCount tells the base class how many observables the subclass tracks; recyclerView
     * is fixed here and never reassigned.
     */
    protected FragmentBorrowingRequirementInfoBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;

    }

    public abstract void setContentView(@Nullable View contentView);

    public abstract void setViewModel(@Nullable BorrowingRequirementInfoViewModel viewModel);

    @Nullable
    public View getContentView() {
        return contentView;
    }

    @Nullable
    public BorrowingRequirementInfoViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static FragmentBorrowingRequirementInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * root and attachToRoot are forwarded, so with attachToRoot false the caller adds the returned
     * root itself.
     */
    @NonNull
    public static FragmentBorrowingRequirementInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
                                                                  @Nullable DataBindingComponent bindingComponent) {
        return (FragmentBorrowingRequirementInfoBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_borrowing_requirement_info, root, attachToRoot, bindingComponent);
    }


    @Nullable
    public static FragmentBorrowingRequirementInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and without attaching, so no parent layout params are applied.
     */
    @NonNull
    public static FragmentBorrowingRequirementInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentBorrowingRequirementInfoBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_borrowing_requirement_info, null, false, bindingComponent);
    }


    @NonNull
    public static FragmentBorrowingRequirementInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds an already inflated view; the cast assumes it came from
     * fragment_borrowing_requirement_info.
     */
    @NonNull
    public static FragmentBorrowingRequirementInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentBorrowingRequirementInfoBinding)bind(bindingComponent, view, R.layout.fragment_borrowing_requirement_info);
    }





}
