/*
 * Keeps the notification list screen in step with a NotificationViewModel. Slots 0 to 4 observe
 * loadingMore, noMoreData, notifications, loading and the view model; a whole-object change on
 * slot N sets bit 1 << N in mDirtyFlags, and 0x20 marks a full rebind. executeBindings takes and
 * clears the bits under the lock and re-reads and re-registers the fields of each dirty group. It
 * then updates the recycler data, the refresh and load-more listener, the refreshing indicator and
 * the load-more state.
 */
package com.galrodor.pelbefen.binding;

import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galrodor.pelbefen.biz.notification.NotificationViewModel;
import com.galrodor.pelbefen.biz.notification.model.NotificationModel;

public class NotificationBindingImpl extends NotificationBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    // One bit per observed field (0x1 to 0x10), 0x20 marks a full rebind.
    private long mDirtyFlags = -1L;

    public NotificationBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills two slots: index 1 is passed up as the recycler view and index 0 as
        // the refresh layout, in the order the base constructor expects.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private NotificationBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 5
            , (RecyclerView) bindings[1]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[0]
            );
        // Tags are cleared on both views once captured; setRootTag then links the root to this
        // binding.
        this.recyclerView.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // Sets 0x20 so the first pass matches every group and fills all views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 by itself matches each group mask, so dropping any finer pending bits loses
                // nothing.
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
        // 12 is the viewModel variable id; other ids are left unset and reported with false.
        if (12 == variableId) {
            setViewModel((NotificationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable NotificationViewModel ViewModel) {
        // Slot 4 observes the model object; null detaches it. Bit 0x10 then makes every group in
        // executeBindings run.
        updateRegistration(4, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatch by slot id; an id outside 0 to 4 returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoadingMore((ObservableField<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelNoMoreData((ObservableField<Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelNotifications((ObservableList<NotificationModel.Notification>) object, fieldId);
            case 3 :
                return onChangeViewModelLoading((ObservableField) object, fieldId);
            case 4 :
                return onChangeViewModel((NotificationViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoadingMore(ObservableField<Boolean> ViewModelLoadingMore, int fieldId) {
        // Only BR._all, a whole-object change, sets the bit and returns true; other property ids
        // are ignored, here and in the handlers below.
        if (fieldId == com.galrodor.pelbefen.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNoMoreData(ObservableField<Boolean> ViewModelNoMoreData, int fieldId) {
        if (fieldId == com.galrodor.pelbefen.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNotifications(ObservableList<NotificationModel.Notification> ViewModelNotifications, int fieldId) {
        if (fieldId == com.galrodor.pelbefen.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoading(ObservableField ViewModelLoading, int fieldId) {
        if (fieldId == com.galrodor.pelbefen.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(NotificationViewModel ViewModel, int fieldId) {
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
        // Copying and zeroing under one lock means a bit set during the view updates stays for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.galrodor.pelbefen.biz.notification.NotificationViewModel viewModel = mViewModel;
        android.databinding.ObservableField<java.lang.Boolean> viewModelLoadingMore = null;
        java.lang.Boolean viewModelLoadingMoreGet = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelNoMoreDataGet = false;
        java.lang.Boolean viewModelNoMoreDataGet = null;
        android.databinding.ObservableList<com.galrodor.pelbefen.biz.notification.model.NotificationModel.Notification> viewModelNotifications = null;
        android.databinding.ObservableField viewModelLoading = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingMoreGet = false;
        android.databinding.ObservableField<java.lang.Boolean> viewModelNoMoreData = null;

        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x33: loadingMore, noMoreData, the view model or a full rebind.
            if ((dirtyFlags & 0x33L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.loadingMore
                        viewModelLoadingMore = viewModel.loadingMore;
                        // read ViewModel.noMoreData
                        viewModelNoMoreData = viewModel.noMoreData;
                    }
                    // Re-registering each pass points slots 0 and 1 at the current model's fields;
                    // with no model both are null and the slots detach.
                    updateRegistration(0, viewModelLoadingMore);
                    updateRegistration(1, viewModelNoMoreData);


                    if (viewModelLoadingMore != null) {
                        // read ViewModel.loadingMore.get()
                        viewModelLoadingMoreGet = viewModelLoadingMore.get();
                    }
                    // A null field leaves its Boolean null, and safeUnbox below turns that into
                    // false.
                    if (viewModelNoMoreData != null) {
                        // read ViewModel.noMoreData.get()
                        viewModelNoMoreDataGet = viewModelNoMoreData.get();
                    }


                    // read ViewDataBinding.safeUnbox(ViewModel.loadingMore.get())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingMoreGet = ViewDataBinding.safeUnbox(viewModelLoadingMoreGet);
                    // read ViewDataBinding.safeUnbox(ViewModel.noMoreData.get())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelNoMoreDataGet = ViewDataBinding.safeUnbox(viewModelNoMoreDataGet);
            }
            // 0x34: notifications, the view model or a full rebind; slot 2 then follows the
            // current list.
            if ((dirtyFlags & 0x34L) != 0) {



                    if (viewModel != null) {
                        // read ViewModel.notifications
                        viewModelNotifications = viewModel.notifications;
                    }
                    updateRegistration(2, viewModelNotifications);
            }
            // 0x38: loading, the view model or a full rebind. The field is held raw and passed on
            // as an object, not as a value.
            if ((dirtyFlags & 0x38L) != 0) {


                    if (viewModel != null) {
                        // read ViewModel.loading
                        viewModelLoading = viewModel.loading;
                    }
                    updateRegistration(3, viewModelLoading);


                    if (viewModelLoading != null) {
                        // read ViewModel.loading.get()
                        viewModelLoading.get();
                    }
            }
        }
        // Example: a change reported on notifications sets 0x4, which only 0x34 matches, so the
        // list is reset with item_notification rows and the three refresh setters below are
        // skipped.
        if ((dirtyFlags & 0x34L) != 0) {

            com.galrodor.pelbefen.mvvm.binding.RecyclerBindingAdapters.setRecyclerData(this.recyclerView, viewModelNotifications, com.galrodor.pelbefen.R.layout.item_notification, (android.view.View)null);
        }
        // Only the refresh and load-more listener is rebound on a new model; no item click adapter
        // is applied to the recycler here.
        if ((dirtyFlags & 0x30L) != 0) {

            com.galrodor.pelbefen.mvvm.binding.RefreshBindingAdapters.setOnRefreshLoadMoreListener(this.refreshLayout, viewModel);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // The refreshing state is whatever RefreshBindingAdapters.unboxBoolean returns for the
            // loading field object, which is null when there is no view model.
            com.galrodor.pelbefen.mvvm.binding.RefreshBindingAdapters.setRefreshing(this.refreshLayout, com.galrodor.pelbefen.mvvm.binding.RefreshBindingAdapters.unboxBoolean(viewModelLoading));
        }
        if ((dirtyFlags & 0x33L) != 0) {

            // Both load-more flags are sent together, so a change to either one resends the pair;
            // each is false when its field or the model is null.
            com.galrodor.pelbefen.mvvm.binding.RefreshBindingAdapters.setLoadingMore(this.refreshLayout, androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingMoreGet, androidxDatabindingViewDataBindingSafeUnboxViewModelNoMoreDataGet);
        }
    }
}
