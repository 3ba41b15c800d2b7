/*
 * Gives typed access to the header views and to the view model slot that a subclass fills through
 * setViewModel. Each static inflate or bind overload either inflates the layout or binds a view
 * that already exists. When no binding component is given, it passes the default component, then
 * casts the result to this type. The view fields are set once in the constructor from views the
 * subclass resolves, so callers read them directly.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.biz.invest.PHBDetailViewModel;
import com.galrodor.pelbefen.ui.widget.NumberFontTextView;

/**
 * Base binding for header_phb_detail, the header of the PHB detail list. PHBDetailHeaderBindingImpl
 * binds it to a PHBDetailViewModel.
 */
public abstract class PHBDetailHeaderBinding extends ViewDataBinding {

    /**
     * The subclass's setViewModel writes this field before raising its dirty bit, so the next
     * binding pass reads the new value. It stays null until that call.
     */
    @Bindable
    protected PHBDetailViewModel viewModel;

    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView annualEarningsText;
    @NonNull
    public final NumberFontTextView itemPoolRateText;
    @NonNull
    public final TextView timeLimitText;
    @NonNull
    public final NumberFontTextView percentText;

    /**
     * localFieldCount is the number of observed slots the subclass tracks; the implementation
     * passes 3, for the detail holder, the model and the view model.
     */
    protected PHBDetailHeaderBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                     ProgressBar progressBar, TextView annualEarningsText,
                                     NumberFontTextView itemPoolRateText, TextView timeLimitText,
                                     NumberFontTextView percentText) {
        super(bindingComponent, root, localFieldCount);
        this.progressBar = progressBar;
        this.annualEarningsText = annualEarningsText;
        this.itemPoolRateText = itemPoolRateText;
        this.timeLimitText = timeLimitText;
        this.percentText = percentText;
    }

    /**
     * Implementations also register the model for change callbacks and request a rebind, so
     * calling this is what refreshes the header views.
     */
    public abstract void setViewModel(@Nullable PHBDetailViewModel viewModel);

    @Nullable
    public PHBDetailViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static PHBDetailHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PHBDetailHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
                                                 @Nullable DataBindingComponent bindingComponent) {
        // The cast relies on DataBindingUtil returning the binding made for header_phb_detail.
        return (PHBDetailHeaderBinding) DataBindingUtil.inflate(inflater, R.layout.header_phb_detail, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static PHBDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PHBDetailHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With a null parent and no attaching, the caller must add the returned root view to a
        // hierarchy itself.
        return (PHBDetailHeaderBinding) DataBindingUtil.inflate(inflater, R.layout.header_phb_detail, null, false, bindingComponent);
    }

    @NonNull
    public static PHBDetailHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PHBDetailHeaderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Binds a view already inflated from header_phb_detail rather than inflating a new one.
        return (PHBDetailHeaderBinding) bind(bindingComponent, view, R.layout.header_phb_detail);
    }
}
