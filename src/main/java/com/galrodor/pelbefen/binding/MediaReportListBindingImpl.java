/*
 * Keeps a SmartRefreshLayout and the RecyclerView inside it in step with a
 * MediaReportListViewModel. setViewModel and the onChange handlers only OR bits into mDirtyFlags
 * and ask for a rebind. executeBindings later takes and clears those bits in one locked step and
 * re-reads only the view model fields whose groups are dirty. It re-registers listeners on those
 * fields and then pushes the values through RefreshBindingAdapters and RecyclerBindingAdapters.
 * Every access to mDirtyFlags is synchronized on this binding, so a bit set by a listener is not
 * lost between the snapshot and the reset.
 */
package com.galrodor.pelbefen.binding;

import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galrodor.pelbefen.biz.main.MediaReportListViewModel;
import com.galrodor.pelbefen.biz.main.model.NoticeModel;

/**
 * Binds a MediaReportListViewModel to a refresh layout that wraps a recycler view. Local field ids
 * 0 to 4 map to dirty bits 1 << id: loadingMore, hasNoMoreData, items, loading, then the view model
 * itself.
 */
public class MediaReportListBindingImpl extends MediaReportListBinding  {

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

    /**
     * mapBindings collects the 2 views of the layout into an array, which the private constructor
     * reads as index 0 for the refresh layout and index 1 for the recycler view.
     */
    public MediaReportListBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private MediaReportListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 local observable slots, matching the ids 0 to 4 that updateRegistration and
        // onFieldChange use.
        super(bindingComponent, root, 5);
        this.refreshLayout = (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[0];
        // Each view's tag is cleared once the view is captured, and setRootTag then ties the root
        // view to this binding.
        this.refreshLayout.setTag(null);
        this.recyclerView = (RecyclerView) bindings[1];
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Replaces the -1 start value of mDirtyFlags with 0x20, so the first pass of
        // executeBindings matches every group mask and fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing: 0x20 alone already matches all four group masks in
                // executeBindings, so no pending finer bit adds anything.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 12 is the id this layout uses for its viewModel variable; for any other id nothing is
        // set and false is returned.
        if (12 == variableId) {
            setViewModel((MediaReportListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable MediaReportListViewModel ViewModel) {
        // Slot 4 observes the view model object itself, so a whole-object change on it later sets
        // 0x10 through onChangeViewModel; a null view model detaches the slot.
        updateRegistration(4, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        // Property 12 is the view model, matching setVariable; the rebind then runs every group
        // because 0x10 is part of each mask.
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Sends a change from slot N to the handler that sets bit 1 << N; an id outside 0 to 4
        // marks nothing and returns false.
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
                return onChangeViewModel((MediaReportListViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelRefreshing(ObservableField<Boolean> ViewModelRefreshing, int fieldId) {
        // Only a whole-object change (BR._all) marks the bit and returns true; a change to any
        // other property id is ignored. The four handlers below follow the same rule for their own
        // bits.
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
    private boolean onChangeViewModel(MediaReportListViewModel ViewModel, int fieldId) {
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
        synchronized(this) {
            // Snapshot and reset happen together under the lock, so a change that arrives while
            // the views are being set lands as a new bit for the next pass instead of being wiped.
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
        // Read once into a local so all groups of this pass use the same view model instance.
        com.galrodor.pelbefen.biz.main.MediaReportListViewModel viewModel = this.viewModel;
        android.databinding.ObservableList<com.galrodor.pelbefen.biz.main.model.NoticeModel.Notice> viewModelNotices = null;

        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x33 = loadingMore (0x1) | hasNoMoreData (0x2) | view model (0x10) | full rebind (0x20).
            if ((dirtyFlags & 0x33L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.loadingMore
                        viewModelRefreshing = viewModel.loadingMore;
                        // read ViewModel.hasNoMoreData
                        viewModelLoading = viewModel.hasNoMoreData;
                    }
                    // Registering on each pass points slots 0 and 1 at the current view model's
                    // fields; with a null view model both fields are null and the slots are
                    // detached.
                    updateRegistration(0, viewModelRefreshing);
                    updateRegistration(1, viewModelLoading);


                    // A null field leaves the Boolean null, which safeUnbox below turns into false
                    // rather than throwing.
                    if (viewModelRefreshing != null) {
                        // read ViewModel.loadingMore.get()
                        viewModelRefreshingGet = viewModelRefreshing.get();
                    }
                    if (viewModelLoading != null) {
                        // read ViewModel.hasNoMoreData.get()
                        viewModelLoadingGet = viewModelLoading.get();
                    }


                    // read ViewDataBinding.safeUnbox(ViewModel.loadingMore.get())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelRefreshingGet = ViewDataBinding.safeUnbox(viewModelRefreshingGet);
                    // read ViewDataBinding.safeUnbox(ViewModel.hasNoMoreData.get())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGet = ViewDataBinding.safeUnbox(viewModelLoadingGet);
            }
            // 0x34 = items (0x4) | view model | full rebind.
            if ((dirtyFlags & 0x34L) != 0) {



                    if (viewModel != null) {
                        // read ViewModel.items
                        viewModelNotices = viewModel.items;
                    }
                    // Slot 2 watches the list itself, so a change reported on it sets 0x4 and only
                    // the setRecyclerData block reruns.
                    updateRegistration(2, viewModelNotices);
            }
            // 0x38 = loading (0x8) | view model | full rebind. loading reads as false when it or the
            // view model is null.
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
        // 0x30 is the view model bit or a full rebind: the refresh and load-more listener and the
        // item click listeners are rebound only when the view model itself changes, here with no
        // extra click listener and no view ids.
        if ((dirtyFlags & 0x30L) != 0) {

            com.galrodor.pelbefen.mvvm.binding.RefreshBindingAdapters.setOnRefreshLoadMoreListener(this.refreshLayout, viewModel);
                com.galrodor.pelbefen.mvvm.binding.RecyclerBindingAdapters.setItemClickListeners(this.recyclerView, viewModel, (com.galrodor.pelbefen.common.ItemClickListener2) null, (int[])null);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // Pull-to-refresh state follows loading, which reads false when the field or the view
            // model is null.
            com.galrodor.pelbefen.mvvm.binding.RefreshBindingAdapters.setRefreshing(this.refreshLayout, viewModelEmptyGet);
        }
        // Example: a change to loadingMore alone gives dirtyFlags 0x1; 0x1 & 0x33 is non-zero
        // while 0x1 & 0x30, 0x38 and 0x34 are all zero, so setLoadingMore is the only setter that
        // runs.
        if ((dirtyFlags & 0x33L) != 0) {

            com.galrodor.pelbefen.mvvm.binding.RefreshBindingAdapters.setLoadingMore(this.refreshLayout, androidxDatabindingViewDataBindingSafeUnboxViewModelRefreshingGet, androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // Hands the current items list, null when there is no view model, to the recycler with
            // item_media_report as the row layout.
            com.galrodor.pelbefen.mvvm.binding.RecyclerBindingAdapters.setRecyclerData(this.recyclerView, viewModelNotices, com.galrodor.pelbefen.R.layout.item_media_report, (android.view.View)null);
        }
    }
}
