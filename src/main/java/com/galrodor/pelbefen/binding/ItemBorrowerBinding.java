/*
 * Declares the typed binding for the item_borrower row layout: five text views, a divider view and
 * one BorrowerListModel.InvestLoanDetail slot that the subclass setter fills and turns into row
 * text. Instances come from inflate, which builds the row from the layout, or from bind, which
 * wraps a row that is already inflated. Each overload fills in the default DataBindingComponent
 * when none is given.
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
import com.galrodor.pelbefen.biz.invest.model.BorrowerListModel;

/**
 * binding wrapper
 **/
public abstract class ItemBorrowerBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvAmount;
    @NonNull
    public final TextView tvInvestTime;
    @NonNull
    public final TextView tvDays;
    @NonNull
    public final TextView tvHolderName;
    @NonNull
    public final TextView tvStatus;
    @NonNull
    public final View viewSplit;
    /**
     * Returned by getInvestLoanDetail. Only the subclass setter schedules a rebind, so writing
     * this field directly leaves the row stale.
     */
    @Bindable
    protected BorrowerListModel.InvestLoanDetail investLoanDetail;

    /**
     * numBindings is the count of observable slots in the subclass, which passes 0 because it
     * observes nothing.
     */
    protected ItemBorrowerBinding(DataBindingComponent component, View view, int numBindings, TextView tvAmount,
            TextView tvInvestTime, TextView tvDays, TextView tvHolderName, TextView tvStatus, View viewSplit) {
        super(component, view, numBindings);
        this.tvAmount = tvAmount;
        this.tvInvestTime = tvInvestTime;
        this.tvDays = tvDays;
        this.tvHolderName = tvHolderName;
        this.tvStatus = tvStatus;
        this.viewSplit = viewSplit;
    }

    public abstract void setInvestLoanDetail(@Nullable BorrowerListModel.InvestLoanDetail investLoanDetail);

    @Nullable
    public BorrowerListModel.InvestLoanDetail getInvestLoanDetail() {
        return investLoanDetail;
    }

    /**
     * The root supplies layout params, and the row is added to it only when attachToRoot is true.
     */
    @NonNull
    public static ItemBorrowerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemBorrowerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (ItemBorrowerBinding) DataBindingUtil.inflate(inflater, R.layout.item_borrower, root, attachToRoot,
                component);
    }

    @Nullable
    public static ItemBorrowerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Builds a detached row with no parent, so it gets no layout params from a container.
     */
    @NonNull
    public static ItemBorrowerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent component) {
        return (ItemBorrowerBinding) DataBindingUtil.inflate(inflater, R.layout.item_borrower, null, false, component);
    }

    @NonNull
    public static ItemBorrowerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast holds only for a view tree built from item_borrower, because that layout id selects
     * the binding class.
     */
    @NonNull
    public static ItemBorrowerBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        return (ItemBorrowerBinding) bind(component, view, R.layout.item_borrower);
    }
}
