/*
 * Declares the binding type for the item_top_select_two layout. It holds the three layout
 * containers, the two category labels and a bindable InvestRecordListViewModel, and leaves setting
 * that model to a subclass. Every static inflate and bind factory goes through DataBindingUtil
 * with this layout id and casts the result to this type, using the default DataBindingComponent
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.biz.invest.InvestRecordListViewModel;

public abstract class ItemTopSelectTwoBinding extends ViewDataBinding {

    @Bindable
    protected InvestRecordListViewModel viewModel;
    @NonNull
    public final LinearLayout llProject;
    @NonNull
    public final LinearLayout llStatusOne;

    /**
     * Only stores the views the subclass pulled from the mapped layout. The parameter order
     * decides which mapped view becomes which field.
     */
    protected ItemTopSelectTwoBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , LinearLayout llProject
            , LinearLayout llStatusOne
            , LinearLayout llStatusTwo
            , TextView tvCategoryOne
            , TextView tvCategoryTwo
    ) {
        super(bindingComponent, root, localFieldCount);
        this.llProject = llProject;
        this.llStatusOne = llStatusOne;
        this.llStatusTwo = llStatusTwo;
        this.tvCategoryOne = tvCategoryOne;
        this.tvCategoryTwo = tvCategoryTwo;
    }

    @NonNull
    public final LinearLayout llStatusTwo;
    @NonNull
    public final TextView tvCategoryOne;
    @NonNull
    public final TextView tvCategoryTwo;

    /**
     * Returns null until a model has been set.
     */
    @Nullable
    public InvestRecordListViewModel getViewModel() {
        return viewModel;
    }

    public abstract void setViewModel(@Nullable InvestRecordListViewModel model);

    @NonNull
    public static ItemTopSelectTwoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot false, root only supplies layout parameters and the inflated view is not
     * added to it.
     */
    @NonNull
    public static ItemTopSelectTwoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemTopSelectTwoBinding) DataBindingUtil.inflate(inflater, R.layout.item_top_select_two, root, attachToRoot, bindingComponent);
    }

    @Nullable
    public static ItemTopSelectTwoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so the root view gets no parent layout parameters.
     */
    @NonNull
    public static ItemTopSelectTwoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (ItemTopSelectTwoBinding) DataBindingUtil.inflate(inflater, R.layout.item_top_select_two, null, false, bindingComponent);
    }

    @NonNull
    public static ItemTopSelectTwoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds a view of this layout that is already inflated, instead of inflating a new one.
     */
    @NonNull
    public static ItemTopSelectTwoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ItemTopSelectTwoBinding) bind(bindingComponent, view, R.layout.item_top_select_two);
    }
}
