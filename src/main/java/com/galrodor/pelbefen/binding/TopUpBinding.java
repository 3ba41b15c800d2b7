/*
 * Declares the typed binding for the fragment_top_up layout. It exposes the layout's ten bound
 * views as public final fields and a single bindable TopUpViewModel, whose setter a concrete
 * subclass implements. Every inflate and bind overload calls DataBindingUtil with
 * R.layout.fragment_top_up and casts the result to this type. Overloads without a component use
 * DataBindingUtil.getDefaultComponent().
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.biz.account.TopUpViewModel;

public abstract class TopUpBinding extends ViewDataBinding {

    @NonNull
    public final EditText passwordInput;
    @NonNull
    public final ImageView closeIcon;
    @NonNull
    public final ImageView showPwdIcon;
    @NonNull
    public final ImageView clearIcon;
    @NonNull
    public final TextView bankNameText;
    @NonNull
    public final TextView cardNoText;
    @NonNull
    public final TextView textView3;
    @NonNull
    public final TextView acctNoText;
    @NonNull
    public final TextView topUpButton;
    @NonNull
    public final TextView tipsText;

    /**
     * Read by getViewModel, which returns null until something assigns this field.
     */
    @Bindable
    protected TopUpViewModel viewModel;

    /**
     * The views arrive already resolved, in parameter order. Swapping two arguments of the same
     * type would still compile but would put the wrong view in a field.
     */
    protected TopUpBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            EditText passwordInput, ImageView closeIcon, ImageView showPwdIcon,
            ImageView clearIcon, TextView bankNameText, TextView cardNoText,
            TextView textView3, TextView acctNoText, TextView topUpButton, TextView tipsText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.passwordInput = passwordInput;
        this.closeIcon = closeIcon;
        this.showPwdIcon = showPwdIcon;
        this.clearIcon = clearIcon;
        this.bankNameText = bankNameText;
        this.cardNoText = cardNoText;
        this.textView3 = textView3;
        this.acctNoText = acctNoText;
        this.topUpButton = topUpButton;
        this.tipsText = tipsText;
    }

    /**
     * Abstract so the concrete binding can record the change and schedule a rebind, not just store
     * the value.
     */
    public abstract void setViewModel(@Nullable TopUpViewModel viewModel);

    @Nullable
    public TopUpViewModel getViewModel() {
        return viewModel;
    }

    @Nullable
    public static TopUpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TopUpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent component) {
        // Inflates with no parent and no attach, so the root has no layout params from a container
        // until it is added to one.
        return (TopUpBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_top_up, null, false, component);
    }

    @NonNull
    public static TopUpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Delegates to the four-argument overload with the default component.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TopUpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent, @Nullable DataBindingComponent component) {
        return (TopUpBinding) DataBindingUtil
                .inflate(inflater, com.galrodor.pelbefen.R.layout.fragment_top_up, parent, attachToParent,
                        component);
    }

    @NonNull
    public static TopUpBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TopUpBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The cast assumes the view was inflated from fragment_top_up.
        return (TopUpBinding) bind(component, view, com.galrodor.pelbefen.R.layout.fragment_top_up);
    }
}
