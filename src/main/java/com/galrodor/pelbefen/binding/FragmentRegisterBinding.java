/*
 * Declares the typed handle for the fragment_register layout: one final field per view of that
 * layout, plus a bindable RegisterViewModel slot that a concrete subclass fills through
 * setViewModel. The static inflate overloads inflate R.layout.fragment_register through
 * DataBindingUtil and cast the result to this type, while the bind overloads attach to a view
 * already inflated from that layout. Each overload that takes no DataBindingComponent passes
 * DataBindingUtil.getDefaultComponent() on to its fuller counterpart. The constructor passes the
 * component, root and local field count upward, then only stores the views it is handed.
 */
package com.galrodor.pelbefen.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.biz.account.RegisterViewModel;

/**
 * Fragment注册
 */
public abstract class FragmentRegisterBinding extends ViewDataBinding{

    /**
     * Each view field is final and assigned once in the constructor, so it stays the same object
     * for the life of the binding.
     */
    @NonNull
    public final android.widget.CheckBox agreementCheckBox;
    @NonNull
    public final android.widget.CheckBox protocolCheckBox;
    @NonNull
    public final android.view.View divider;
    @NonNull
    public final com.galrodor.pelbefen.ui.widget.EditTextEx phoneEdit;
    @NonNull
    public final com.galrodor.pelbefen.ui.widget.EditTextEx codeEdit;
    @NonNull
    public final android.widget.EditText passwordEdit;
    @NonNull
    public final android.widget.ImageView clearPhoneIcon;
    @NonNull
    public final android.widget.ImageView clearCodeIcon;
    @NonNull
    public final android.widget.LinearLayout phoneLayout;
    @NonNull
    public final android.widget.LinearLayout codeLayout;
    @NonNull
    public final android.widget.LinearLayout passwordLayout;
    @NonNull
    public final android.widget.LinearLayout agreementLayout;
    @NonNull
    public final TextView sendCodeText;
    @NonNull
    public final TextView registerText;
    @NonNull
    public final TextView loginText;
    @NonNull
    public final TextView titleText;

    /**
     * Left abstract so the concrete binding can store the model, mark its own pending-change state
     * and request a rebind, which this class has no means to do.
     */
    public abstract void setViewModel(@Nullable RegisterViewModel viewModel);
    /**
     * Returns whatever setViewModel last stored, or null before any model is set.
     */
    @Nullable
    public RegisterViewModel getViewModel() {
        return viewModel;
    }

    @Bindable
    protected RegisterViewModel viewModel;

    /**
     * The caller supplies every view already resolved from the layout; localFieldCount tells the
     * base class how many observable slots the concrete binding will track.
     */
    protected FragmentRegisterBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.CheckBox agreementCheckBox
        , android.widget.CheckBox protocolCheckBox
        , android.view.View divider
        , com.galrodor.pelbefen.ui.widget.EditTextEx phoneEdit
        , com.galrodor.pelbefen.ui.widget.EditTextEx codeEdit
        , android.widget.EditText passwordEdit
        , android.widget.ImageView clearPhoneIcon
        , android.widget.ImageView clearCodeIcon
        , android.widget.LinearLayout phoneLayout
        , android.widget.LinearLayout codeLayout
        , android.widget.LinearLayout passwordLayout
        , android.widget.LinearLayout agreementLayout
        , TextView sendCodeText
        , TextView registerText
        , TextView loginText
        , TextView titleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.agreementCheckBox = agreementCheckBox;
        this.protocolCheckBox = protocolCheckBox;
        this.divider = divider;
        this.phoneEdit = phoneEdit;
        this.codeEdit = codeEdit;
        this.passwordEdit = passwordEdit;
        this.clearPhoneIcon = clearPhoneIcon;
        this.clearCodeIcon = clearCodeIcon;
        this.phoneLayout = phoneLayout;
        this.codeLayout = codeLayout;
        this.passwordLayout = passwordLayout;
        this.agreementLayout = agreementLayout;
        this.sendCodeText = sendCodeText;
        this.registerText = registerText;
        this.loginText = loginText;
        this.titleText = titleText;
    }

    /**
     * Uses the default component; with attachToRoot true the inflated layout is added to root,
     * otherwise root only supplies layout parameters.
     */
    @NonNull
    public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The cast holds only because R.layout.fragment_register maps to a binding of this type.
     */
    @NonNull
    public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (FragmentRegisterBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_register, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent and no attachment, so the caller must place the returned root view
     * itself.
     */
    @Nullable
    public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (FragmentRegisterBinding)android.databinding.DataBindingUtil
            .inflate(inflater, R.layout.fragment_register
                    , null
                    , false, bindingComponent
            );
    }
    /**
     * Attaches to a view that was already inflated from fragment_register rather than inflating a
     * new one.
     */
    @NonNull
    public static FragmentRegisterBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The protected static bind of ViewDataBinding checks the view against
     * R.layout.fragment_register before the result is cast to this type.
     */
    @NonNull
    public static FragmentRegisterBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (FragmentRegisterBinding)bind(bindingComponent, view, R.layout.fragment_register);
    }
}
