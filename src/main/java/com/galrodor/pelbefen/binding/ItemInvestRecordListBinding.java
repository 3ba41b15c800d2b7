/*
 * Declares the typed view holder for one invest-record list row: eight row views exposed as final
 * fields, plus the record bound to them. A subclass supplies setInvestRecord and the rendering.
 * The static inflate and bind overloads are how an instance is obtained. Each ends in
 * DataBindingUtil with R.layout.item_invest_record_list and casts the result, and the forms
 * without a component substitute DataBindingUtil's default component.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.biz.invest.model.InvestRecordListModel;

public abstract class ItemInvestRecordListBinding extends ViewDataBinding {
    @NonNull
    public final TextView amountLabel;
    @NonNull
    public final TextView annualRateView;
    @NonNull
    public final TextView investAmountView;
    @NonNull
    public final TextView statusView;
    @NonNull
    public final TextView waitProfitView;
    @NonNull
    public final ImageView itemImage;
    @NonNull
    public final TextView markingInterestView;
    @NonNull
    public final TextView profitAmountView;
    @Bindable
    protected InvestRecordListModel.InvestRecord investRecord;

    /**
     * The constructor only stores the views the subclass found in the inflated layout. Argument
     * order, not field order, decides which view lands in which field, so a subclass must pass
     * them in exactly this sequence.
     */
    protected ItemInvestRecordListBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , ImageView itemImage, TextView amountLabel, TextView investAmountView, TextView markingInterestView, TextView statusView, TextView profitAmountView, TextView waitProfitView, TextView annualRateView) {
        super(bindingComponent, root, localFieldCount);
        this.itemImage = itemImage;
        this.amountLabel = amountLabel;
        this.investAmountView = investAmountView;
        this.markingInterestView = markingInterestView;
        this.statusView = statusView;
        this.profitAmountView = profitAmountView;
        this.waitProfitView = waitProfitView;
        this.annualRateView = annualRateView;
    }

    public abstract void setInvestRecord(@Nullable InvestRecordListModel.InvestRecord investRecord);

    @Nullable
    public InvestRecordListModel.InvestRecord getInvestRecord() {
        return investRecord;
    }

    @NonNull
    public static ItemInvestRecordListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemInvestRecordListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemInvestRecordListBinding)DataBindingUtil.inflate(inflater, R.layout.item_invest_record_list, root, attachToRoot, bindingComponent);
    }

    @Nullable
    public static ItemInvestRecordListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemInvestRecordListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Detached inflation with no parent and attachToRoot false, so the caller must add the
        // root view to a container itself.
        return (ItemInvestRecordListBinding)DataBindingUtil.inflate(inflater, R.layout.item_invest_record_list, null, false, bindingComponent);
    }

    @NonNull
    public static ItemInvestRecordListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemInvestRecordListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ItemInvestRecordListBinding)bind(bindingComponent, view, R.layout.item_invest_record_list);
    }
}
