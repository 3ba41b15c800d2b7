/*
 * Binds a two-label header to InvestRecordListViewModel. The first label shows the product type
 * name and the second the status name. Each label turns dark when its filter value is non-zero and
 * shows a close icon on the right when selectedIndex points at it. Observable slots 0, 1 and 2
 * hold the model's statusFilter, productType and selectedIndex fields and slot 3 holds the model
 * itself; each has its own dirty bit, so executeBindings redoes only the views that depend on what
 * changed. Bit 0x10 marks a full pass.
 */
package com.galrodor.pelbefen.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.biz.invest.InvestRecordListViewModel;

public class ItemTopSelectTwoBindingImpl extends ItemTopSelectTwoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // ll_project and ll_status take no expressions, so they are found by id at slots 3 and 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_project, 3);
        sViewsWithIds.put(R.id.ll_status, 4);
    }

    // bit flags of the bindings that still have to be executed
    private long mDirtyFlags = -1L;

    public ItemTopSelectTwoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }


    private ItemTopSelectTwoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observable slots: 0 is statusFilter, 1 is productType and 2 is selectedIndex (all
        // registered in executeBindings), and 3 is the model (registered in setViewModel).
        super(bindingComponent, root, 4
                , (LinearLayout) bindings[3]
                , (LinearLayout) bindings[0]
                , (LinearLayout) bindings[4]
                , (TextView) bindings[1]
                , (TextView) bindings[2]
        );
        this.llStatusOne.setTag(null);
        this.tvCategoryOne.setTag(null);
        this.tvCategoryTwo.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x10 is part of every mask used in executeBindings (0x18, 0x19, 0x1a, 0x1c), so
            // one pass rewrites both texts, both colors and both icons.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (12 == variableId) {
            setViewModel((InvestRecordListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable InvestRecordListViewModel ViewModel) {
        // Bit 0x8 also reaches every mask, so swapping the model refreshes the names, colors and
        // icons together.
        updateRegistration(3, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Go by slot, not by handler name: slot 0 is statusFilter, 1 is productType and 2 is
        // selectedIndex, as registered in executeBindings.
        switch (localFieldId) {
            case 0: {
                return onChangeViewModelSelected((ObservableField<Integer>) object, fieldId);
            }
            case 1: {
                return onChangeViewModelLabel((ObservableField<Integer>) object, fieldId);
            }
            case 2: {
                return onChangeViewModelIcon((ObservableField<Integer>) object, fieldId);
            }
            case 3: {
                return onChangeViewModel((InvestRecordListViewModel) object, fieldId);
            }
        }
        return false;
    }

    /**
     * Bit 0x1 falls only in the 0x19 mask, so only tvCategoryTwo's color is redone. The status
     * name text is not read again.
     */
    private boolean onChangeViewModelSelected(ObservableField<Integer> ViewModelSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x2 falls only in the 0x1a mask, so tvCategoryOne is recolored without reading the
     * product type name again.
     */
    private boolean onChangeViewModelLabel(ObservableField<Integer> ViewModelLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x4 falls only in the 0x1c mask, so only the two right-hand icons are swapped.
     */
    private boolean onChangeViewModelIcon(ObservableField<Integer> ViewModelIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Only a field-id-0 change sets 0x8. Besides setViewModel and invalidateAll, this is the only
     * path that reads both label texts again.
     */
    private boolean onChangeViewModel(InvestRecordListViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelProductTypeName = null;
        java.lang.String viewModelStatusName = null;
        ObservableField<java.lang.Integer> statusFilter = null;
        int colorTvCategoryTwo = 0;
        InvestRecordListViewModel viewModel = this.viewModel;
        int colorTvCategoryOne;
        Drawable drawableTvCategoryTwo;
        Drawable drawableTvCategoryOne;

        // 0x1f covers every source bit. If none is set, the else branch clears all outputs, and no
        // view is written because every write mask is a subset of 0x1f.
        if ((dirtyFlags & 0x1fL) != 0) {
            // The names are read only on a model swap or a full pass. With a null model they stay
            // null, and null is what setText receives.
            if ((dirtyFlags & 0x18L) != 0 && viewModel != null) {
                viewModelProductTypeName = viewModel.getProductTypeName();
                viewModelStatusName = viewModel.getStatusName();
            }
            if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    statusFilter = viewModel.statusFilter;
                }
                // Re-registered each time this block runs so slot 0 follows the current model's
                // statusFilter. A null model registers null.
                updateRegistration(0, statusFilter);
                // any status other than 0 highlights the status label
                boolean hasStatusFilter = ViewDataBinding.safeUnbox(statusFilter != null ? statusFilter.get() : null) != 0;
                if ((dirtyFlags & 0x19L) != 0) {
                    if (hasStatusFilter) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
                // Example: statusFilter 4 gives C_33_33_33, while 0 or a null field gives
                // C_99_99_99.
                colorTvCategoryTwo = hasStatusFilter ? getColorFromResource(tvCategoryTwo, R.color.C_33_33_33) : getColorFromResource(tvCategoryTwo, R.color.C_99_99_99);
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                ObservableField<java.lang.Integer> productType;
                if (viewModel != null) {
                    productType = viewModel.productType;
                } else {
                    productType = null;
                }
                updateRegistration(1, productType);
                // any product type other than 0 highlights the project label
                boolean hasProductType = ViewDataBinding.safeUnbox(productType != null ? productType.get() : null) != 0;
                if ((dirtyFlags & 0x1aL) != 0) {
                    if (hasProductType) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
                colorTvCategoryOne = hasProductType ? getColorFromResource(tvCategoryOne, R.color.C_33_33_33) : getColorFromResource(tvCategoryOne, R.color.C_99_99_99);
            } else {
                colorTvCategoryOne = 0;
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                ObservableField<java.lang.Integer> selectedIndex;
                if (viewModel != null) {
                    selectedIndex = viewModel.selectedIndex;
                } else {
                    selectedIndex = null;
                }
                updateRegistration(2, selectedIndex);
                // A null field unboxes to 0, so with no model the first label shows the close
                // icon. Index 1 closes the second label and opens the first; index 2 leaves both
                // open.
                int viewModelSelectedIndex = ViewDataBinding.safeUnbox(selectedIndex != null ? selectedIndex.get() : null);
                boolean isSecondSelected = viewModelSelectedIndex == 1;
                boolean isFirstSelected = viewModelSelectedIndex == 0;
                if ((dirtyFlags & 0x1cL) != 0) {
                    if (isSecondSelected) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
                if ((dirtyFlags & 0x1cL) != 0) {
                    if (isFirstSelected) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }
                drawableTvCategoryTwo = isSecondSelected ? getDrawableFromResource(tvCategoryTwo, R.drawable.ic_top_select_close) : getDrawableFromResource(tvCategoryTwo, R.drawable.ic_top_select_open);
                drawableTvCategoryOne = isFirstSelected ? getDrawableFromResource(tvCategoryOne, R.drawable.ic_top_select_close) : getDrawableFromResource(tvCategoryOne, R.drawable.ic_top_select_open);
            } else {
                drawableTvCategoryTwo = null;
                drawableTvCategoryOne = null;
            }
        } else {
            drawableTvCategoryTwo = null;
            colorTvCategoryOne = 0;
            colorTvCategoryTwo = 0;
            drawableTvCategoryOne = null;
            viewModelStatusName = null;
            viewModelProductTypeName = null;
        }
        // Each write uses the same mask as its computation, so a pass raised by bit 0x4 alone
        // touches only the two drawables.
        if ((dirtyFlags & 0x1cL) != 0) {

            TextViewBindingAdapter.setDrawableRight(this.tvCategoryOne, drawableTvCategoryOne);
            TextViewBindingAdapter.setDrawableRight(this.tvCategoryTwo, drawableTvCategoryTwo);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            TextViewBindingAdapter.setText(this.tvCategoryOne, viewModelProductTypeName);
            TextViewBindingAdapter.setText(this.tvCategoryTwo, viewModelStatusName);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            this.tvCategoryOne.setTextColor(colorTvCategoryOne);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.tvCategoryTwo.setTextColor(colorTvCategoryTwo);
        }
    }
}
