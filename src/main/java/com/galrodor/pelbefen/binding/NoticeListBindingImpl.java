/*
 * Drives a SmartRefreshLayout and its RecyclerView of notices from a NoticeListViewModel. Change
 * callbacks and setViewModel only record dirty bits under the object lock and request a rebind.
 * executeBindings consumes those bits in one step, re-reads and re-observes just the affected view
 * model fields, and calls the refresh and recycler adapters for the groups that changed. The first
 * pass covers everything, because the constructor ends with invalidateAll.
 */
package com.galrodor.pelbefen.binding;

import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galrodor.pelbefen.biz.main.NoticeListViewModel;
import com.galrodor.pelbefen.biz.main.model.NoticeModel;

/**
 * Same scheme as the media report list: ids 0 to 4 are loadingMore, hasNoMoreData, items, loading
 * and the view model, each on bit 1 << id. Here the rows use item_notice.
 */
public class NoticeListBindingImpl extends NoticeListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    // One bit per observed field (0x1 to 0x10), 0x20 marks a full rebind.
    private long mDirtyFlags = -1L;

    @NonNull
    private final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;
    @NonNull
    private final RecyclerView recyclerView;

    public NoticeListBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the view count mapBindings gathers; the private constructor takes index 0 as
        // the refresh layout and index 1 as the recycler view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private NoticeListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five local slots, ids 0 to 4, one per observed object.
        super(bindingComponent, root, 5);
        this.refreshLayout = (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[0];
        this.refreshLayout.setTag(null);
        this.recyclerView = (RecyclerView) bindings[1];
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Leaves mDirtyFlags at 0x20 and schedules the first pass, which sets every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit, including the 0x20 of a pending full rebind, counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 12, the viewModel variable, is accepted; any other id returns false without
        // touching state.
        if (12 == variableId) {
            setViewModel((NoticeListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable NoticeListViewModel ViewModel) {
        // Slot 4 observes the view model itself; its whole-object changes set 0x10, and a null
        // model detaches the slot.
        updateRegistration(4, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 is in every group mask, so a new view model refreshes all four view setters.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot N maps to the handler that sets bit 1 << N; unknown ids return false and mark
        // nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRefreshing((ObservableField<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelLoading((ObservableField<Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelNotices((ObservableList<NoticeModel.Notice>) object, fieldId);
            case 3 :
                return onChangeViewModelEmpty((ObservableField<Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModel((NoticeListViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelRefreshing(ObservableField<Boolean> ViewModelRefreshing, int fieldId) {
        // A change counts only when it is reported for the whole object, BR._all; other property
        // ids return false. The handlers below apply the same test to their own bits.
        if (fieldId == com.galrodor.pelbefen.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoading(ObservableField<Boolean> ViewModelLoading, int fieldId) {
        if (fieldId == com.galrodor.pelbefen.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNotices(ObservableList<NoticeModel.Notice> ViewModelNotices, int fieldId) {
        if (fieldId == com.galrodor.pelbefen.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmpty(ObservableField<Boolean> ViewModelEmpty, int fieldId) {
        if (fieldId == com.galrodor.pelbefen.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(NoticeListViewModel ViewModel, int fieldId) {
        if (fieldId == com.galrodor.pelbefen.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear under one lock: a bit set by a listener during the view updates below
        // survives and leads to another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelRefreshingGet = null;
        android.databinding.ObservableField<java.lang.Boolean> viewModelRefreshing = null;
        android.databinding.ObservableField<java.lang.Boolean> viewModelEmpty = null;
        boolean viewModelEmptyGet = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGet = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelRefreshingGet = false;
        android.databinding.ObservableField<java.lang.Boolean> viewModelLoading = null;
        java.lang.Boolean viewModelLoadingGet = null;
        // Taken once so every group in this pass reads from the same view model.
        com.galrodor.pelbefen.biz.main.NoticeListViewModel viewModel = mViewModel;
        android.databinding.ObservableList<com.galrodor.pelbefen.biz.main.model.NoticeModel.Notice> viewModelNotices = null;

        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x33 covers loadingMore, hasNoMoreData, the view model and a full rebind.
            if ((dirtyFlags & 0x33L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.loadingMore
                        viewModelRefreshing = viewModel.loadingMore;
                        // read ViewModel.hasNoMoreData
                        viewModelLoading = viewModel.hasNoMoreData;
                    }
                    // Registering on every pass moves slots 0 and 1 to the current model's fields,
                    // so a replaced model's old fields stop raising changes here.
                    updateRegistration(0, viewModelRefreshing);
                    updateRegistration(1, viewModelLoading);


                    if (viewModelRefreshing != null) {
                        // read ViewModel.loadingMore.get()
                        viewModelRefreshingGet = viewModelRefreshing.get();
                    }
                    // Missing fields leave the Booleans null; safeUnbox then yields false for
                    // them.
                    if (viewModelLoading != null) {
                        // read ViewModel.hasNoMoreData.get()
                        viewModelLoadingGet = viewModelLoading.get();
                    }


                    // read ViewDataBinding.safeUnbox(ViewModel.loadingMore.get())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelRefreshingGet = ViewDataBinding.safeUnbox(viewModelRefreshingGet);
                    // read ViewDataBinding.safeUnbox(ViewModel.hasNoMoreData.get())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGet = ViewDataBinding.safeUnbox(viewModelLoadingGet);
            }
            // 0x34 covers items, the view model and a full rebind.
            if ((dirtyFlags & 0x34L) != 0) {



                    if (viewModel != null) {
                        // read ViewModel.items
                        viewModelNotices = viewModel.items;
                    }
                    // Slot 2 follows the list object, so a change reported on the list sets 0x4
                    // and only the recycler data is reset.
                    updateRegistration(2, viewModelNotices);
            }
            // 0x38 covers loading, the view model and a full rebind. A null field leaves
            // viewModelEmptyGet false.
            if ((dirtyFlags & 0x38L) != 0) {



                    if (viewModel != null) {
                        // read ViewModel.loading
                        viewModelEmpty = viewModel.loading;
                    }
                    updateRegistration(3, viewModelEmpty);


                    if (viewModelEmpty != null) {
                        // read ViewDataBinding.safeUnbox(ViewModel.loading.get())
                        viewModelEmptyGet = ViewDataBinding.safeUnbox(viewModelEmpty.get());
                    }
            }
        }
        // Listeners are rebound only on a new view model or a full rebind; the item click adapter
        // gets no extra listener and no view ids.
        if ((dirtyFlags & 0x30L) != 0) {

            com.galrodor.pelbefen.mvvm.binding.RefreshBindingAdapters.setOnRefreshLoadMoreListener(this.refreshLayout, viewModel);
                com.galrodor.pelbefen.mvvm.binding.RecyclerBindingAdapters.setItemClickListeners(this.recyclerView, viewModel, (com.galrodor.pelbefen.common.ItemClickListener2) null, (int[])null);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // Refresh indicator follows loading, false if the field or the model is null.
            com.galrodor.pelbefen.mvvm.binding.RefreshBindingAdapters.setRefreshing(this.refreshLayout, viewModelEmptyGet);
        }
        if ((dirtyFlags & 0x33L) != 0) {

            // Load-more state takes both flags together, so a change to either one resends both
            // values.
            com.galrodor.pelbefen.mvvm.binding.RefreshBindingAdapters.setLoadingMore(this.refreshLayout, androidxDatabindingViewDataBindingSafeUnboxViewModelRefreshingGet, androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGet);
        }
        // Example: a change reported on items gives dirtyFlags 0x4; only 0x34 matches it, so
        // setRecyclerData reruns with the current list and item_notice as row layout, while 0x30,
        // 0x38 and 0x33 all give zero.
        if ((dirtyFlags & 0x34L) != 0) {

            com.galrodor.pelbefen.mvvm.binding.RecyclerBindingAdapters.setRecyclerData(this.recyclerView, viewModelNotices, com.galrodor.pelbefen.R.layout.item_notice, (android.view.View)null);
        }
    }
}
