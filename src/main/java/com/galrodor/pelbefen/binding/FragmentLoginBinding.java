/*
 * Declares the typed view holder for the login screen layout: each public final field is one view
 * from R.layout.fragment_login, and a protected LoginViewModel slot carries the bound model. The
 * static inflate and bind overloads all end in DataBindingUtil, which creates the concrete
 * subclass for that layout and returns it cast to this type. Callers get a binding from one of
 * those factories and then hand it a model through setViewModel, which the subclass implements so
 * that a view refresh is scheduled.
 */
package com.galrodor.pelbefen.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.biz.account.LoginViewModel;
import com.galrodor.pelbefen.ui.widget.EditTextEx;

public abstract class FragmentLoginBinding extends ViewDataBinding {

    /**
     * Written only by subclasses; getViewModel returns it unchanged, so it stays null until
     * setViewModel has been called.
     */
    @Bindable
    protected LoginViewModel mViewModel;
    @NonNull
    public final CheckBox showPasswordCheck;
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final View separator;
    @NonNull
    public final EditTextEx accountInput;
    @NonNull
    public final EditText passwordInput;
    @NonNull
    public final ImageView closeIcon;
    @NonNull
    public final ImageView logoImage;
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final LinearLayout inputLayout;
    @NonNull
    public final TextView firstActionText;
    @NonNull
    public final TextView secondActionText;
    @NonNull
    public final TextView thirdActionText;

    /**
     * The _localFieldCount is passed on to ViewDataBinding, which uses it to size its table of
     * observed-object slots; the view arguments arrive in the order the subclass casts them out of
     * its mapped bindings array.
     */
    protected FragmentLoginBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , CheckBox showPasswordCheck, ConstraintLayout root, View separator, EditTextEx accountInput, EditText passwordInput, ImageView closeIcon, ImageView logoImage, LinearLayout bottomLayout, LinearLayout inputLayout, TextView firstActionText, TextView secondActionText, TextView thirdActionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.showPasswordCheck = showPasswordCheck;
        this.root = root;
        this.separator = separator;
        this.accountInput = accountInput;
        this.passwordInput = passwordInput;
        this.closeIcon = closeIcon;
        this.logoImage = logoImage;
        this.bottomLayout = bottomLayout;
        this.inputLayout = inputLayout;
        this.firstActionText = firstActionText;
        this.secondActionText = secondActionText;
        this.thirdActionText = thirdActionText;
    }
    @Nullable
    public LoginViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil.getDefaultComponent returns whatever component was set as default, which
        // may be null, and that value is passed on unchanged.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil chooses the binding class registered for R.layout.fragment_login, so
        // this cast holds only while that layout maps to a subclass of this type.
        return (FragmentLoginBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_login, root, attachToRoot, bindingComponent);
    }
    @Nullable
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With a null parent and attachToRoot false, the inflated root is not attached to
        // anything, and layout params declared on it are not resolved against a parent.
        return (FragmentLoginBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_login, null, false, bindingComponent);
    }
    @NonNull
    public static FragmentLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentLoginBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Wraps an already inflated fragment_login root view instead of inflating a new one; the
        // layout id tells the base which binding class to build.
        return (FragmentLoginBinding) bind(bindingComponent, view, R.layout.fragment_login);
    }

    /**
     * The implementation also registers the model for change tracking and requests a rebind, so
     * views refresh after the call.
     */
    public abstract void setViewModel(@Nullable LoginViewModel viewModel);
}
