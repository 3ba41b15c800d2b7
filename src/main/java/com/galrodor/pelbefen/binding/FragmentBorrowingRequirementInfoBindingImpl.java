/*
 * Binds the borrowing requirement info screen, driving a refresh layout and a RecyclerView from a
 * BorrowingRequirementInfoViewModel and an optional content View. Observed view model fields each
 * set one bit of mDirtyFlags through onFieldChange, and the two setters set the bits for their
 * variables. executeBindings then takes and clears the flags, re-reads only what the set bits
 * cover, and applies refresh state, list visibility and row data.
 */
package com.galrodor.pelbefen.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.biz.invest.BorrowingRequirementInfoViewModel;
import com.galrodor.pelbefen.biz.invest.model.PoolLoanDetailListModel;
import com.galrodor.pelbefen.common.ItemClickListener2;
import com.galrodor.pelbefen.mvvm.binding.RecyclerBindingAdapters;
import com.galrodor.pelbefen.mvvm.binding.RefreshBindingAdapters;

/**
 * Local fields 0 to 6 own bits 0x1 to 0x40 and setContentView owns 0x80. invalidateAll sets 0x100,
 * which sits in every mask of executeBindings and so forces a full pass.
 */
public class FragmentBorrowingRequirementInfoBindingImpl extends FragmentBorrowingRequirementInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final SmartRefreshLayout refreshLayout;


    /**
     * -1L sets every bit, so anything before the constructor's invalidateAll counts as dirty.
     */
    private long mDirtyFlags = -1L;

    public FragmentBorrowingRequirementInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns the layout's two tagged views: index 0 the refresh layout, index 1
        // the list handed to the parent constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private FragmentBorrowingRequirementInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 observable local fields, ids 0 to 6, as handled in onFieldChange.
        super(bindingComponent, root, 7
                , (RecyclerView) bindings[1]
        );

        refreshLayout = (SmartRefreshLayout) bindings[0];
        this.refreshLayout.setTag(null);

        this.recyclerView.setTag(null);


        setRootTag(root);

        invalidateAll();

    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, because 0x100 alone matches every block.
            mDirtyFlags = 0x100;
        }
        requestRebind();

    }


    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        // Id 4 routes to setContentView and 12 to setViewModel; any other id is rejected with
        // false.
        if (4 == variableId) {
            setContentView( (View) value);
        } else if (12 == variableId) {
            setViewModel((BorrowingRequirementInfoViewModel) value);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setContentView(@Nullable View contentView) {
        // contentView is a plain View and not observed, so only this setter marks its bit 0x80.
        // That bit appears only in mask 0x1c8, so a new content view re-runs setRecyclerData and
        // nothing else.
        this.contentView = contentView;
        synchronized (this) {
            this.mDirtyFlags |= 0x80;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable BorrowingRequirementInfoViewModel viewModel) {
        // Registers the view model as local field 6. Bit 0x40 is in every mask, so a new view
        // model re-reads and re-registers all its fields.
        updateRegistration(6, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            this.mDirtyFlags |= 0x40;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field ids follow the updateRegistration calls: 0 loadingMore, 1 hasNoMoreData, 2
        // poolLoanLiveData, 3 items, 4 the loaded pool model, 5 loading, 6 the view model.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRefreshing((ObservableField<Boolean>) object, fieldId);

            case 1 :
                return onChangeViewModelLoadingMore((ObservableField<Boolean>) object, fieldId);

            case 2 :
                return onChangePoolModel((ObservableField<PoolLoanDetailListModel>) object, fieldId);

            case 3 :
                return onChangeViewModelDetails((android.databinding.ObservableList<PoolLoanDetailListModel.PoolLoanDetail>) object, fieldId);

            case 4 :
                return onChangePoolDetailModel((PoolLoanDetailListModel) object, fieldId);

            case 5 :
                return onChangeViewModelEmpty((ObservableField<Boolean>) object, fieldId);

            case 6 :
                return onChangeViewModel((BorrowingRequirementInfoViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Each handler accepts only fieldId 0, the id an ObservableField uses for a value change. It
     * sets its bit and returns true to ask for a rebind; other ids return false.
     */
    private boolean onChangeViewModelRefreshing(ObservableField<Boolean> viewModelRefreshing, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x2, like 0x1, falls only in mask 0x143, so both loadingMore and hasNoMoreData are
     * re-read and setLoadingMore is reapplied.
     */
    private boolean onChangeViewModelLoadingMore(ObservableField<Boolean> viewModelLoadingMore, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 0x2;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x4, like 0x10 from field 4, lands in mask 0x154, which re-reads the pool model and
     * recomputes list visibility.
     */
    private boolean onChangePoolModel(ObservableField<PoolLoanDetailListModel> poolModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 0x4;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x8 matches 0x1c8, which re-reads items and rebinds the row data.
     */
    private boolean onChangeViewModelDetails(android.databinding.ObservableList<PoolLoanDetailListModel.PoolLoanDetail> viewModelDetails, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 0x8;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePoolDetailModel(PoolLoanDetailListModel poolDetailModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 0x10;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x20 matches 0x160, which re-reads loading and calls setRefreshing.
     */
    private boolean onChangeViewModelEmpty(ObservableField<Boolean> viewModelEmpty, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 0x20;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(BorrowingRequirementInfoViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 0x40;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are swapped out under the lock, so changes arriving mid-pass set new bits and
        // schedule another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View contentView = this.contentView;

        ObservableField<Boolean> viewModelLoadingMore = null;
        ObservableField<PoolLoanDetailListModel> viewModelPoolModel = null;
        android.databinding.ObservableList<PoolLoanDetailListModel.PoolLoanDetail> viewModelDetails = null;
        ObservableField<Boolean> viewModelEmpty = null;
        ObservableField<Boolean> viewModelRefreshing = null;
        PoolLoanDetailListModel poolDetailModel = null;
        BorrowingRequirementInfoViewModel viewModel = this.viewModel;

        boolean viewModelLoadingMoreGet = false;
        int recyclerViewVisibility = 0;
        boolean viewModelEmptyGet = false;
        boolean viewModelRefreshingGet = false;

        // Worked case: a change notified on field 2 gives 0x4. 0x4 & 0x154 is nonzero while 0x143,
        // 0x1c8, 0x160 and 0x140 give 0, so only the pool block and the visibility update run.
        if ((dirtyFlags & 0x1ffL) != 0) {

            if ((dirtyFlags & 0x143L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.loadingMore
                        viewModelLoadingMore = viewModel.loadingMore;
                        // read viewModel.hasNoMoreData
                        viewModelEmpty = viewModel.hasNoMoreData;
                    }
                    // Registering null when the view model is absent drops the old listeners.
                    // safeUnbox maps a missing field or a null value to false.
                    updateRegistration(0, viewModelLoadingMore);
                    updateRegistration(1, viewModelEmpty);

                    // read viewModel.loadingMore.get()
                    viewModelLoadingMoreGet = ViewDataBinding.safeUnbox(viewModelLoadingMore != null ? viewModelLoadingMore.get() : null);
                    // read viewModel.hasNoMoreData.get()
                    viewModelEmptyGet = ViewDataBinding.safeUnbox(viewModelEmpty != null ? viewModelEmpty.get() : null);
            }
            if ((dirtyFlags & 0x154L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.poolLoanLiveData
                        viewModelPoolModel = viewModel.poolLoanLiveData;
                    }
                    // Both the holder (field 2) and the model it holds (field 4) are watched, so
                    // replacing the model or notifying a change on it re-runs this block.
                    updateRegistration(2, viewModelPoolModel);


                    if (viewModelPoolModel != null) {
                        // read viewModel.poolLoanLiveData.get()
                        poolDetailModel = viewModelPoolModel.get();
                    }
                    updateRegistration(4, poolDetailModel);


                    if ((poolDetailModel) != null) {
                        dirtyFlags |= 0x400L;
                    }
                    else {
                        dirtyFlags |= 0x200L;
                    }

                    // the list is only shown once the pool loan details are loaded
                    recyclerViewVisibility = (poolDetailModel) != null ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x1c8L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.items
                        viewModelDetails = viewModel.items;
                    }
                    // Only registers items here; the list itself goes to the adapter in the 0x1c8
                    // step at the end, together with contentView.
                    updateRegistration(3, viewModelDetails);
            }
            if ((dirtyFlags & 0x160L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loading
                        viewModelRefreshing = viewModel.loading;
                    }
                    updateRegistration(5, viewModelRefreshing);


                    // read viewModel.loading.get()
                    viewModelRefreshingGet = ViewDataBinding.safeUnbox(viewModelRefreshing != null ? viewModelRefreshing.get() : null);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x140L) != 0) {
            // Listener and adapter setup depend only on the bound view model, so they run on 0x40
            // or 0x100 and not on field changes. The click listener and int array are passed as
            // null.
            RefreshBindingAdapters.setOnRefreshLoadMoreListener(this.refreshLayout, viewModel);
            RecyclerBindingAdapters.setRecyclerViewModel(this.recyclerView, viewModel, (ItemClickListener2) null, (int[]) null);
        }
        if ((dirtyFlags & 0x160L) != 0) {
            RefreshBindingAdapters.setRefreshing(this.refreshLayout, viewModelRefreshingGet);
        }
        if ((dirtyFlags & 0x143L) != 0) {
            RefreshBindingAdapters.setLoadingMore(this.refreshLayout, viewModelLoadingMoreGet, viewModelEmptyGet);
        }
        if ((dirtyFlags & 0x154L) != 0) {
            // This runs only under the same mask that computes the value. With no view model or an
            // empty holder, the list is therefore set to View.GONE, not left at the initial 0.
            this.recyclerView.setVisibility(recyclerViewVisibility);
        }
        if ((dirtyFlags & 0x1c8L) != 0) {
            // Rows use item_borrower_info and receive contentView as the extra argument. When it
            // runs, setRecyclerViewModel comes earlier in the same pass.
            RecyclerBindingAdapters.setRecyclerData(this.recyclerView, viewModelDetails, R.layout.item_borrower_info, contentView);
        }
    }
}
