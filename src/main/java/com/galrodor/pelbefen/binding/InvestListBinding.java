/*
 * Connects an InvestListViewModel to a RecyclerView and a SmartRefreshLayout, pushing list data,
 * item decoration, click and refresh listeners, and the refreshing and load-more states into the
 * views through the project's binding adapters. Changes arrive through onFieldChange, which sets
 * one bit in mDirtyFlags per changed observable, and through setViewModel; both end in a rebind
 * request. executeBindings later snapshots and clears the bits, then reruns only the reads and
 * adapter calls whose mask overlaps them. The flag field is guarded by synchronizing on the
 * binding, while model reads and view updates happen after the lock is released.
 */
package com.galrodor.pelbefen.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.biz.invest.InvestListViewModel;
import com.galrodor.pelbefen.biz.invest.decoration.StickySectionDecoration;
import com.galrodor.pelbefen.biz.invest.model.InvestListModelV2;
import com.galrodor.pelbefen.common.ItemClickListener2;
import com.galrodor.pelbefen.mvvm.binding.RecyclerBindingAdapters;
import com.galrodor.pelbefen.mvvm.binding.RefreshBindingAdapters;

public class InvestListBinding extends InvestListFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // one bit per observed field, 0x20 requests a full rebind
    private long mDirtyFlags = -1L;

    public InvestListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and returns two views, index 0 the refresh layout and index 1
        // the recycler view, which the private constructor casts into place.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private InvestListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observable slots, matching the local field ids 0 to 4 used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 5
                , (RecyclerView) bindings[1]
                , (SmartRefreshLayout) bindings[0]
        );
        // Clears the tags used to locate the views during mapping, then tags the root so a later
        // bind on this view can find the binding.
        this.recyclerView.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // Schedules the first full pass; until then mDirtyFlags holds -1, which hasPendingBindings
        // also reports as pending.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than ORed, because 0x20 alone is enough: every mask tested in
            // executeBindings includes it.
            mDirtyFlags = 0x20L;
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
        // Only variable id 12 is handled; any other id returns false so the caller knows this
        // binding has no such variable.
        if (12 == variableId) {
            setViewModel((InvestListViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable InvestListViewModel ViewModel) {
        // Slot 4 observes the view model itself, so a later change reported for it with fieldId 0
        // sets 0x10 through onChangeViewModel; registering null drops the old observation.
        updateRegistration(4, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 0x10 appears in every mask of executeBindings, so a new model reruns all reads
            // and all adapter calls.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers must match the updateRegistration calls: 0 loadingLive, 1 noMoreLive, 2
        // investItems, 3 loading, 4 the view model. An unknown slot returns false, so no rebind
        // follows.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoading((ObservableField) object, fieldId);
            case 1 :
                return onChangeViewModelEmpty((ObservableField) object, fieldId);
            case 2 :
                return onChangeViewModelInvests((ObservableList) object, fieldId);
            case 3 :
                return onChangeViewModelRefreshing((ObservableField) object, fieldId);
            case 4 :
                return onChangeViewModel((InvestListViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoading(ObservableField<Boolean> ViewModelLoading, int fieldId) {
        // Only fieldId 0 counts as a change here and in the handlers below; any other property id
        // returns false and leaves the flags untouched.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmpty(ObservableField<Boolean> ViewModelEmpty, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInvests(ObservableList<InvestListModelV2.Invest> ViewModelInvests, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRefreshing(ObservableField<Boolean> ViewModelRefreshing, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(InvestListViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        ObservableField<Boolean> viewModelLoading = null;
        ObservableField<Boolean> viewModelRefreshing = null;
        boolean viewModelLoadingUnbox = false;
        boolean viewModelRefreshingUnbox = false;
        boolean viewModelEmptyUnbox = false;
        StickySectionDecoration viewModelSectionDecoration = null;
        InvestListViewModel viewModel = this.viewModel;
        ObservableField<Boolean> viewModelEmpty = null;
        ObservableList<InvestListModelV2.Invest> viewModelInvests = null;
        // Copying and zeroing under the lock means a change that lands while the views are being
        // updated sets fresh bits and triggers another pass, instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        if ((dirtyFlags & 0x3fL) != 0) {

            // 0x33 covers loadingLive, noMoreLive, the model and a full rebind. For example, a
            // loadingLive change sets only 0x1, which passes this test but fails 0x34, 0x30 and
            // 0x38, so only setLoadingMore runs and the list is left alone.
            if ((dirtyFlags & 0x33L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loadingLive
                        viewModelLoading = viewModel.loadingLive;
                        // read viewModel.noMoreLive
                        viewModelEmpty = viewModel.noMoreLive;
                    }
                    // Registering again on every pass moves observation to the current model's
                    // fields, or to nothing when the model or field is null.
                    updateRegistration(0, viewModelLoading);
                    updateRegistration(1, viewModelEmpty);

                    // safeUnbox turns a null Boolean into false, so a missing or unset field reads
                    // as not loading and not exhausted.
                    if (viewModelLoading != null) {
                        // read viewModel.loadingLive.get()
                        viewModelLoadingUnbox = safeUnbox(viewModelLoading.get());
                    }
                    if (viewModelEmpty != null) {
                        // read viewModel.noMoreLive.get()
                        viewModelEmptyUnbox = safeUnbox(viewModelEmpty.get());
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.investItems
                        viewModelInvests = viewModel.investItems;
                    }
                    updateRegistration(2, viewModelInvests);
            }
            // The decoration, click listener and refresh listener depend only on the model object,
            // so they are refreshed only when 0x10 or 0x20 is set.
            if ((dirtyFlags & 0x30L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.adapter
                        viewModelSectionDecoration = viewModel.adapter;
                    }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loading
                        viewModelRefreshing = viewModel.loading;
                    }
                    updateRegistration(3, viewModelRefreshing);

                    if (viewModelRefreshing != null) {
                        // read viewModel.loading.get()
                        viewModelRefreshingUnbox = safeUnbox(viewModelRefreshing.get());
                    }
            }
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // The model itself is passed in as both the item click listener and the refresh and
            // load-more listener; with a null model, both receive null.
            RecyclerBindingAdapters.setItemDecoration(this.recyclerView, viewModelSectionDecoration);
            RecyclerBindingAdapters.setItemClickListeners(this.recyclerView, viewModel, (ItemClickListener2) null, (int[]) null);
            RefreshBindingAdapters.setOnRefreshLoadMoreListener(this.refreshLayout, viewModel);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // Rows use item_investment_v2; the list comes from investItems and is null when there
            // is no model.
            RecyclerBindingAdapters.setRecyclerData(this.recyclerView, viewModelInvests, R.layout.item_investment_v2, (View) null);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            RefreshBindingAdapters.setRefreshing(this.refreshLayout, viewModelRefreshingUnbox);
        }
        if ((dirtyFlags & 0x33L) != 0) {

            // Both values are always sent together because one mask, 0x33, covers them, so a
            // change to either resends both.
            RefreshBindingAdapters.setLoadingMore(this.refreshLayout, viewModelLoadingUnbox, viewModelEmptyUnbox);
        }
    }
}
