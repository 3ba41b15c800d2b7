/*
 * Declares the binding for an investment-record row that exposes no views publicly, only the
 * InvestmentRecord it shows. Subclasses implement setInvestmentRecord. The static inflate and bind
 * overloads resolve to DataBindingUtil with R.layout.item_investment_record, default the component
 * when none is given, and cast the result to this type.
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
import com.galrodor.pelbefen.biz.invest.model.InvestmentRecordModel;

public abstract class ItemInvestmentRecordBinding extends ViewDataBinding {
    /**
     * The record last handed to setInvestmentRecord, readable through getInvestmentRecord; null
     * until then.
     */
    @Bindable
    protected InvestmentRecordModel.InvestmentRecord investmentRecord;

    /**
     * With no view fields to fill, the constructor just forwards the component, the root and the
     * observed-field count.
     */
    protected ItemInvestmentRecordBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setInvestmentRecord(@Nullable InvestmentRecordModel.InvestmentRecord investmentRecord);

    @Nullable
    public InvestmentRecordModel.InvestmentRecord getInvestmentRecord() {
        return investmentRecord;
    }

    @NonNull
    public static ItemInvestmentRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemInvestmentRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemInvestmentRecordBinding)DataBindingUtil.inflate(inflater, R.layout.item_investment_record, root, attachToRoot, bindingComponent);
    }

    @Nullable
    public static ItemInvestmentRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemInvestmentRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Creates an unattached row; the caller must add the binding's root view to a parent
        // itself.
        return (ItemInvestmentRecordBinding)DataBindingUtil.inflate(inflater, R.layout.item_investment_record, null, false, bindingComponent);
    }

    @NonNull
    public static ItemInvestmentRecordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemInvestmentRecordBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Builds the binding over a view inflated elsewhere, keyed by the same layout id.
        return (ItemInvestmentRecordBinding)bind(bindingComponent, view, R.layout.item_investment_record);
    }
}
