/*
 * Declares the binding for a version-two investment list row: six views as public final fields,
 * among them a RingProgressView and a NumberFontTextView, plus the bound Invest. A subclass
 * implements setInvest and fills the views. The static inflate and bind overloads all go through
 * DataBindingUtil with R.layout.item_investment_v2 and cast the result, defaulting the binding
 * component when absent.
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
import com.galrodor.pelbefen.biz.invest.model.InvestListModelV2;
import com.galrodor.pelbefen.ui.widget.NumberFontTextView;
import com.galrodor.pelbefen.ui.widget.RingProgressView;

public abstract class ItemInvestmentV2Binding extends ViewDataBinding {
    @NonNull
    public final RingProgressView progressRing;
    @NonNull
    public final TextView termView;
    @NonNull
    public final TextView projectNameView;
    @NonNull
    public final NumberFontTextView interestView;
    @NonNull
    public final TextView rateTagView;
    @NonNull
    public final TextView yearIncomeView;
    /**
     * The Invest last passed to setInvest and returned by getInvest; null until set.
     */
    @Bindable
    protected InvestListModelV2.Invest invest;

    /**
     * Fields take the constructor arguments in parameter order, so a subclass must pass the ring,
     * term, name, interest, rate tag and year-income views in that sequence.
     */
    protected ItemInvestmentV2Binding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                      RingProgressView progressRing, TextView termView, TextView projectNameView, NumberFontTextView interestView, TextView rateTagView, TextView yearIncomeView) {
        super(bindingComponent, root, localFieldCount);
        this.progressRing = progressRing;
        this.termView = termView;
        this.projectNameView = projectNameView;
        this.interestView = interestView;
        this.rateTagView = rateTagView;
        this.yearIncomeView = yearIncomeView;
    }

    public abstract void setInvest(@Nullable InvestListModelV2.Invest invest);

    @Nullable
    public InvestListModelV2.Invest getInvest() {
        return invest;
    }

    @NonNull
    public static ItemInvestmentV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Attaches to root only when attachToRoot is true; otherwise root just supplies layout
        // parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemInvestmentV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemInvestmentV2Binding) DataBindingUtil.inflate(inflater, R.layout.item_investment_v2, root, attachToRoot, bindingComponent);
    }

    @Nullable
    public static ItemInvestmentV2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemInvestmentV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without any parent, leaving attachment to the caller.
        return (ItemInvestmentV2Binding) DataBindingUtil.inflate(inflater, R.layout.item_investment_v2, null, false, bindingComponent);
    }

    @NonNull
    public static ItemInvestmentV2Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemInvestmentV2Binding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Wraps a view that already holds this layout, choosing the binding by its layout id.
        return (ItemInvestmentV2Binding) bind(bindingComponent, view, R.layout.item_investment_v2);
    }
}
