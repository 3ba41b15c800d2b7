/*
 * Declares the typed binding for the item_borrower_info row. It exposes no view fields, only a
 * PoolLoanDetailListModel.PoolLoanDetail slot that the subclass setter fills and draws into the
 * row. Instances come from inflate, which builds the row from the layout, or from bind, which
 * wraps an existing view tree. Both go through DataBindingUtil with the default component unless
 * one is given.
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
import com.galrodor.pelbefen.biz.invest.model.PoolLoanDetailListModel;

/**
 * binding wrapper
 **/
public abstract class ItemBorrowerInfoBinding extends ViewDataBinding {
    /**
     * Returned by getPoolLoanDetail. The subclass setter is what marks the row dirty and schedules
     * a rebind.
     */
    @Bindable
    protected PoolLoanDetailListModel.PoolLoanDetail poolLoanDetail;
    /**
     * Takes no views, so callers cannot reach the row's text views through this type.
     */
    protected ItemBorrowerInfoBinding(DataBindingComponent component, View view, int numBindings) {
        super(component, view, numBindings);
    }

    public abstract void setPoolLoanDetail(@Nullable PoolLoanDetailListModel.PoolLoanDetail poolLoanDetail);

    @Nullable
    public PoolLoanDetailListModel.PoolLoanDetail getPoolLoanDetail() {
        return poolLoanDetail;
    }

    @NonNull
    public static ItemBorrowerInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The root gives layout params, and the tree is added to it only when attachToRoot is true.
     */
    @NonNull
    public static ItemBorrowerInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (ItemBorrowerInfoBinding)DataBindingUtil.inflate(inflater, R.layout.item_borrower_info, root, attachToRoot, component);
    }
    @Nullable
    public static ItemBorrowerInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemBorrowerInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        return (ItemBorrowerInfoBinding)DataBindingUtil.inflate(inflater, R.layout.item_borrower_info, null, false, component);
    }
    @NonNull
    public static ItemBorrowerInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The cast holds only when the view tree was built from item_borrower_info.
     */
    @NonNull
    public static ItemBorrowerInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        return (ItemBorrowerInfoBinding)bind(component, view, R.layout.item_borrower_info);
    }
}
