/*
 * Base binding for the fragment_invest_record layout, holding its InvestRecordViewModel. The
 * static inflate and bind methods all end in DataBindingUtil.inflate or ViewDataBinding.bind with
 * that one layout id and cast the result to this type. Subclasses implement setViewModel, which
 * stores the model in mViewModel.
 */
package com.galrodor.pelbefen.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galrodor.pelbefen.R;

public abstract class InvestRecordBinding extends ViewDataBinding {
    @NonNull
    public static InvestRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Overloads without a component pass android.databinding.DataBindingUtil.getDefaultComponent() as the component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static InvestRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The cast holds because the binding created for this layout id is a subclass of this
        // type.
        return (InvestRecordBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_invest_record, root, attachToRoot, bindingComponent);
    }
    @Nullable
    public static InvestRecordBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates an unattached view with no parent.
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static InvestRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With a null parent and attachToRoot false, the root gets no layout params from a
        // container.
        return (InvestRecordBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_invest_record, null, false, bindingComponent);
    }
    @NonNull
    public static InvestRecordBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static InvestRecordBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Works on an already inflated view instead of creating one.
        return (InvestRecordBinding)bind(bindingComponent, view, R.layout.fragment_invest_record);
    }
    /**
     * localFieldCount is the number of observable slots the subclass registers listeners in.
     */
    protected InvestRecordBinding(android.databinding.DataBindingComponent bindingComponent, View root_, int localFieldCount) {
        super(bindingComponent, root_, localFieldCount);
    }

    public abstract void setViewModel(@Nullable com.galrodor.pelbefen.biz.invest.InvestRecordViewModel viewModel);
    @Nullable
    public com.galrodor.pelbefen.biz.invest.InvestRecordViewModel getViewModel() {
        return mViewModel;
    }

    @Bindable
    protected com.galrodor.pelbefen.biz.invest.InvestRecordViewModel mViewModel;
}
