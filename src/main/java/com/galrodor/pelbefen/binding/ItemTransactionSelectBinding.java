/*
 * Declares the typed view holder for one selectable transaction row in
 * R.layout.item_transaction_select: a RelativeLayout container, a label TextView and a divider
 * view. The row carries a single bindable String, mText, which the subclass shows in the label
 * through setText. The static inflate and bind overloads all go through DataBindingUtil, which
 * creates the concrete binding for this layout and returns it cast to this type.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrodor.pelbefen.R;

public abstract class ItemTransactionSelectBinding extends ViewDataBinding {

    /**
     * Written only by subclasses; getText returns it unchanged, so it stays null until setText is
     * called.
     */
    @Bindable
    protected String mText;
    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final TextView label;
    @NonNull
    public final View divider;

    /**
     * The view arguments come in the order the subclass casts them from its bindings array:
     * container at 0, label at 1 and divider at 2.
     */
    protected ItemTransactionSelectBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout container, TextView label, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.label = label;
        this.divider = divider;
    }
    @Nullable
    public String getText() {
        return mText;
    }

    @NonNull
    public static ItemTransactionSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent, which may be null if none was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemTransactionSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds only while item_transaction_select maps to a subclass of this type in
        // DataBindingUtil.
        return (ItemTransactionSelectBinding) DataBindingUtil.inflate(inflater, R.layout.item_transaction_select, root, attachToRoot, bindingComponent);
    }
    @Nullable
    public static ItemTransactionSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemTransactionSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching, as when building a row outside any
        // container.
        return (ItemTransactionSelectBinding) DataBindingUtil.inflate(inflater, R.layout.item_transaction_select, null, false, bindingComponent);
    }
    @NonNull
    public static ItemTransactionSelectBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemTransactionSelectBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Wraps an already inflated item_transaction_select root view instead of creating new
        // views.
        return (ItemTransactionSelectBinding) bind(bindingComponent, view, R.layout.item_transaction_select);
    }

    /**
     * The implementation stores the text and schedules a rebind that copies it into the label.
     */
    public abstract void setText(@Nullable String text);
}
