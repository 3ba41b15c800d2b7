/*
 * Holds typed references to the views of the withdraw layout plus the withdraw view model, and
 * offers static factories that either inflate R.layout.fragment_withdraw or attach to an already
 * inflated view through DataBindingUtil. The concrete subclass finds each view, passes it to the
 * protected constructor and implements setViewModel. Callers get an instance from inflate or bind,
 * then call setViewModel so the layout receives data and starts following the model's changes.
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
import com.galrodor.pelbefen.biz.account.WithdrawViewModel;

public abstract class FragmentWithdrawBinding extends ViewDataBinding {

    @NonNull
    public final EditText etAmount;

    @NonNull
    public final ImageView ivClearAmount;

    @NonNull
    public final ImageView ivBankArrow;

    @NonNull
    public final ImageView ivBankIcon;

    @NonNull
    public final TextView tvBankName;

    @NonNull
    public final TextView tvCardNo;

    @NonNull
    public final TextView tvAccountBalance;

    @NonNull
    public final TextView tvAllAmount;

    @NonNull
    public final TextView tvWithdrawAll;

    @NonNull
    public final TextView tvSubmit;

    /**
     * getViewModel reads this field. The subclass setter writes it and schedules a rebind in the
     * same call, so assigning the field directly would not refresh any view.
     */
    @Bindable
    protected WithdrawViewModel mViewModel;

    /**
     * The subclass locates each view in the inflated hierarchy and hands it in here.
     * _localFieldCount is how many observables the subclass can register: seven for the withdraw
     * implementation, one per case in its onFieldChange.
     */
    protected FragmentWithdrawBinding(DataBindingComponent _bindingComponent, View _root,
                                      int _localFieldCount, EditText etAmount, ImageView ivClearAmount, ImageView ivBankArrow,
                                      ImageView ivBankIcon, TextView tvBankName, TextView tvCardNo, TextView tvAccountBalance,
                                      TextView tvAllAmount, TextView tvWithdrawAll, TextView tvSubmit) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etAmount = etAmount;
        this.ivClearAmount = ivClearAmount;
        this.ivBankArrow = ivBankArrow;
        this.ivBankIcon = ivBankIcon;
        this.tvBankName = tvBankName;
        this.tvCardNo = tvCardNo;
        this.tvAccountBalance = tvAccountBalance;
        this.tvAllAmount = tvAllAmount;
        this.tvWithdrawAll = tvWithdrawAll;
        this.tvSubmit = tvSubmit;
    }

    @Nullable
    public WithdrawViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable WithdrawViewModel viewModel);

    @NonNull
    public static FragmentWithdrawBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component, which stays null unless one was installed
        // with DataBindingUtil.setDefaultComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentWithdrawBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return DataBindingUtil.<FragmentWithdrawBinding>inflate(inflater, R.layout.fragment_withdraw, root, attachToRoot, component);
    }

    @Nullable
    public static FragmentWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentWithdrawBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // A null parent with attachToRoot false gives a detached root view whose layout params are
        // not resolved against any parent. The caller must add that view to a hierarchy itself.
        return DataBindingUtil.<FragmentWithdrawBinding>inflate(inflater, R.layout.fragment_withdraw, null, false, component);
    }

    @NonNull
    public static FragmentWithdrawBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentWithdrawBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The cast holds only when the view's root came from fragment_withdraw. The layout id
        // passed here tells the data binding mapper which binding class to create.
        return (FragmentWithdrawBinding)bind(component, view, R.layout.fragment_withdraw);
    }
}
