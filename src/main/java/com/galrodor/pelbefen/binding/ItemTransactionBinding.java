/*
 * Declares the binding type for the item_transaction layout. It holds one bindable
 * TransListModel.Trans item and no view references, and a subclass implements setTrans. The static
 * inflate and bind factories resolve the layout through DataBindingUtil and cast the result to
 * this type, using the default DataBindingComponent when none is given.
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

import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.biz.account.model.TransListModel;

public abstract class ItemTransactionBinding extends ViewDataBinding {

    /**
     * Set only through the subclass's setTrans; getTrans returns null until then.
     */
    @Bindable
    protected TransListModel.Trans trans;

    /**
     * Passes localFieldCount straight through; this type captures no views of its own.
     */
    protected ItemTransactionBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @Nullable
    public TransListModel.Trans getTrans() {
        return trans;
    }

    public abstract void setTrans(@Nullable TransListModel.Trans model);

    @NonNull
    public static ItemTransactionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot false, root only supplies layout parameters and the inflated view is not
     * added to it.
     */
    @NonNull
    public static ItemTransactionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemTransactionBinding) DataBindingUtil.inflate(inflater, R.layout.item_transaction, root, attachToRoot, bindingComponent);
    }

    @Nullable
    public static ItemTransactionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so no parent layout parameters apply.
     */
    @NonNull
    public static ItemTransactionBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (ItemTransactionBinding) DataBindingUtil.inflate(inflater, R.layout.item_transaction, null, false, bindingComponent);
    }

    @NonNull
    public static ItemTransactionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds an item_transaction view that already exists, instead of inflating a new one.
     */
    @NonNull
    public static ItemTransactionBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ItemTransactionBinding) bind(bindingComponent, view, R.layout.item_transaction);
    }
}
