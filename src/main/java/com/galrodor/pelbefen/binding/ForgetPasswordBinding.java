/*
 * Declares the typed handle on the forgot-password fragment layout: the views the fragment reaches
 * directly, plus the model it binds. The inflate and bind factories all go through DataBindingUtil
 * with this layout id and cast the result, so the object returned is whatever binding class is
 * registered for that layout. Setting the model is left abstract so that the concrete binding can
 * register it and schedule a rebind.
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.biz.account.ForgetPasswordViewModel;
import com.galrodor.pelbefen.ui.widget.EditTextEx;

/**
 * Base for the fragment_forget_password layout. It exposes the views ForgetPasswordFragment reaches
 * directly, and its only variable is the ForgetPasswordViewModel.
 */
public abstract class ForgetPasswordBinding extends ViewDataBinding {

    @Bindable
    protected ForgetPasswordViewModel mViewModel;
    @NonNull
    public final ImageView logoImage;
    @NonNull
    public final LinearLayout inputLayout;
    /**
     * The phone number input.
     */
    @NonNull
    public final EditTextEx passwordInput;
    /**
     * The new password input.
     */
    @NonNull
    public final EditText passwordEdit;
    @NonNull
    public final CheckBox showPasswordCheck;
    @NonNull
    public final LinearLayout bottomLayout;

    /**
     * The views come in already mapped by the subclass. The local field count sizes the base
     * class's table of observed fields.
     */
    protected ForgetPasswordBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ImageView logoImage, LinearLayout inputLayout, EditTextEx passwordInput, EditText passwordEdit, CheckBox showPasswordCheck, LinearLayout bottomLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.logoImage = logoImage;
        this.inputLayout = inputLayout;
        this.passwordInput = passwordInput;
        this.passwordEdit = passwordEdit;
        this.showPasswordCheck = showPasswordCheck;
        this.bottomLayout = bottomLayout;
    }

    @Nullable
    public ForgetPasswordViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Implementations must both store the model and schedule a rebind. Assigning mViewModel alone
     * would leave the views showing stale values.
     */
    public abstract void setViewModel(@Nullable ForgetPasswordViewModel viewModel);

    @NonNull
    public static ForgetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent, which may be null when none has been
        // set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ForgetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // As with LayoutInflater, attachToRoot false lets root supply layout params without the
        // view being added to it.
        return (ForgetPasswordBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_forget_password, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ForgetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ForgetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With a null parent and attachToRoot false, the view is returned detached and the caller
        // has to add it.
        return (ForgetPasswordBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_forget_password, null, false, bindingComponent);
    }
    @NonNull
    public static ForgetPasswordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ForgetPasswordBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The base class's static bind looks up the binding for the view using this layout id. The
        // cast holds only when the view really was inflated from fragment_forget_password.
        return (ForgetPasswordBinding) bind(bindingComponent, view, R.layout.fragment_forget_password);
    }
}
