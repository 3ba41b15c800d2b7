/*
 * Declares the binding type for the dialog_confirm_invest layout, exposing the agreeText and
 * confirmText views and holding an AgreementInfo as its view model, with setViewModel left to a
 * subclass. The static inflate and bind overloads all resolve to DataBindingUtil with that layout
 * id and cast the result to this type.
 */
package com.galrodor.pelbefen.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.ui.dialog.AgreementDialog.AgreementInfo;

public abstract class ConfirmInvestDialogBinding extends ViewDataBinding {

    @NonNull
    public final TextView agreeText;

    @NonNull
    public final TextView confirmText;


    /**
     * Written by the subclass's setViewModel and read back by getViewModel(); it is null until a
     * model is set.
     */
    @Bindable
    protected AgreementInfo mViewModel;

    /**
     * localFieldCount tells the base class how many observer slots to reserve; the two views are
     * handed in already located, not looked up here.
     */
    protected ConfirmInvestDialogBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView agreeText
        , TextView confirmText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.agreeText = agreeText;
        this.confirmText = confirmText;
    }
    /**
     * getViewModel() reads mViewModel, so it reflects a model passed here only if the
     * implementation writes that field.
     */
    public abstract void setViewModel(@Nullable AgreementInfo viewModel);

    @Nullable
    public AgreementInfo getViewModel() {
        return mViewModel;
    }

    /**
     * Every inflate and bind overload ends at the same layout id, so the cast to this type holds
     * only for that layout. The overloads without a component take one from
     * android.databinding.DataBindingUtil.getDefaultComponent().
     */
    @NonNull
    public static ConfirmInvestDialogBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ConfirmInvestDialogBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ConfirmInvestDialogBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.dialog_confirm_invest, root, attachToRoot, bindingComponent);
    }
    @Nullable
    public static ConfirmInvestDialogBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ConfirmInvestDialogBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ConfirmInvestDialogBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.dialog_confirm_invest, null, false, bindingComponent);
    }
    @NonNull
    public static ConfirmInvestDialogBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The component, which may be null, is passed through to the base bind for the binding to use.
     */
    @NonNull
    public static ConfirmInvestDialogBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ConfirmInvestDialogBinding)bind(bindingComponent, view, R.layout.dialog_confirm_invest);
    }
}
