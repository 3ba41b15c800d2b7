/*
 * Holds typed references to three views of the transaction detail layout and the transaction shown
 * in it. Static factories inflate R.layout.activity_transaction_detail or attach to a view already
 * inflated from it, using DataBindingUtil. The concrete subclass supplies the views and implements
 * setTrans; callers create an instance, then call setTrans to fill the screen.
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
import com.galrodor.pelbefen.biz.account.model.TransListModel;

public abstract class TransactionDetailBinding extends ViewDataBinding {

    @NonNull
    public final TextView payWay;

    @NonNull
    public final TextView status;

    @NonNull
    public final TextView time;

    /**
     * getTrans reads this field. The subclass setter writes it together with scheduling a rebind,
     * so assigning it directly would leave the views stale.
     */
    @Bindable
    protected TransListModel.Trans mTrans;

    /**
     * _localFieldCount is zero for the transaction implementation, because it registers no
     * observables.
     */
    protected TransactionDetailBinding(DataBindingComponent _bindingComponent, View _root,
                                       int _localFieldCount, TextView payWay, TextView status, TextView time) {
        super(_bindingComponent, _root, _localFieldCount);
        this.payWay = payWay;
        this.status = status;
        this.time = time;
    }

    @Nullable
    public TransListModel.Trans getTrans() {
        return mTrans;
    }

    public abstract void setTrans(@Nullable TransListModel.Trans trans);

    @NonNull
    public static TransactionDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component, which stays null unless one was installed
        // with DataBindingUtil.setDefaultComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TransactionDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return DataBindingUtil.<TransactionDetailBinding>inflate(inflater, R.layout.activity_transaction_detail, root, attachToRoot, component);
    }

    @Nullable
    public static TransactionDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TransactionDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // A null parent with attachToRoot false gives a detached root view that the caller must
        // add to a hierarchy itself.
        return DataBindingUtil.<TransactionDetailBinding>inflate(inflater, R.layout.activity_transaction_detail, null, false, component);
    }

    @NonNull
    public static TransactionDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TransactionDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The cast holds only when the view's root came from activity_transaction_detail, whose
        // layout id picks the binding class.
        return (TransactionDetailBinding)bind(component, view, R.layout.activity_transaction_detail);
    }
}
