/*
 * Binds the coupon list fragment to a CouponChildViewModel through a SmartRefreshLayout root, a
 * ViewSwitcher whose displayed child depends on whether the list is empty, an empty-state TextView
 * and a RecyclerView. setViewModel observes the model in slot 3. Each executeBindings() pass
 * re-registers the model's items list and two Boolean fields in slots 0 to 2, so each change
 * reaches onFieldChange and sets its own dirty bit. executeBindings() then runs only the groups
 * whose mask holds a set bit, so a list change refreshes the switcher and adapter data without
 * touching the refresh listener or loading state.
 */
package com.galrodor.pelbefen.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.biz.coupon.CouponChildViewModel;
import com.galrodor.pelbefen.biz.coupon.model.CouponModel;
import com.galrodor.pelbefen.common.ItemClickListener2;
import com.galrodor.pelbefen.mvvm.binding.RecyclerBindingAdapters;
import com.galrodor.pelbefen.mvvm.binding.RefreshBindingAdapters;

public class CouponChildBindingImpl extends CouponChildBinding {

    /**
     * Both tables are null because all four views carry binding tags, so mapBindings finds indices
     * 0 to 3 without id lookups.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // dirty bits: 0x1 coupons, 0x2 loading3, 0x4 loading, 0x8 view model, 0x10 everything
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final com.scwang.smart.refresh.layout.SmartRefreshLayout mboundView0;
    @NonNull
    private final android.widget.ViewSwitcher mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    /**
     * mapBindings is asked for four views, and index 3 becomes the inherited recyclerView.
     */
    public CouponChildBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CouponChildBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observed local fields, matching cases 0 to 3 in onFieldChange and the dirty
        // bits 0x1 to 0x8.
        super(bindingComponent, root, 4
            , (android.support.v7.widget.RecyclerView) bindings[3]
            );
        // Each tag is cleared once mapBindings has found the view, and setRootTag then ties the
        // root view to this binding.
        this.mboundView0 = (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ViewSwitcher) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * The 0x10 bit alone lies inside every mask used in executeBindings() (0x19, 0x18, 0x1a and 0x1c), so the
     * next pass rebinds everything.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Nonzero flags, including the initial 0x10, mean a pass is still owed.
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
        // Only variable id 12 routes to setViewModel; other ids return false with no effect.
        if (12 == variableId) {
            setViewModel((com.galrodor.pelbefen.biz.coupon.CouponChildViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galrodor.pelbefen.biz.coupon.CouponChildViewModel ViewModel) {
        // Slot 3 must match case 3 in onFieldChange and the 0x8 bit set below.
        updateRegistration(3, ViewModel);
        // The model is stored before the 0x8 bit is raised, and 0x8 sits in every group mask, so a
        // new model refreshes all views.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Case 1 receives the field registered from viewModel.loading3 in executeBindings(), with bit 0x2. Case
        // 2 receives viewModel.loading, with bit 0x4, which drives the refreshing state.
        switch (localFieldId) {
            // localFieldId is the slot given to updateRegistration; any slot outside 0 to 3
            // returns false and no rebind is scheduled.
            case 0 :
                return onChangeViewModelCoupons((android.databinding.ObservableList<com.galrodor.pelbefen.biz.coupon.model.CouponModel.Coupon>) object, fieldId);
            case 1 :
                return onChangeViewModelLoading((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelHasMore((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModel((com.galrodor.pelbefen.biz.coupon.CouponChildViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCoupons(android.databinding.ObservableList<com.galrodor.pelbefen.biz.coupon.model.CouponModel.Coupon> ViewModelCoupons, int fieldId) {
        // List changes arrive with fieldId 0, so any insert, removal or replacement in items sets
        // 0x1 and triggers the 0x19 group.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoading(android.databinding.ObservableField<java.lang.Boolean> ViewModelLoading, int fieldId) {
        // Only a whole-value change of the Boolean field, as set() sends, marks 0x2; other field
        // ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHasMore(android.databinding.ObservableField<java.lang.Boolean> ViewModelHasMore, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.galrodor.pelbefen.biz.coupon.CouponChildViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change arriving mid-pass sets
            // new bits for another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelCouponsIsEmpty = false;
        int viewModelLoading3Visibility = 0;
        int viewSwitcherDisplayedChild = 0;
        android.databinding.ObservableList<CouponModel.Coupon> viewModelCoupons = null;
        int viewModelEmptyTextRes = 0;
        CouponChildViewModel viewModel = mViewModel;
        int[] viewModelClickableIds;
        boolean viewModelLoadingGet;

        // 0x1f covers all five dirty bits, and each inner group then tests its own mask: 0x19 for
        // items, 0x18 for model-wide values, 0x1a for loading3 and 0x1c for loading.
        if ((dirtyFlags & 0x1fL) != 0) {



            if ((dirtyFlags & 0x19L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.items
                        viewModelCoupons = viewModel.items;
                    }
                    updateRegistration(0, viewModelCoupons);


                    // A null list leaves isEmpty false, so with no model the switcher shows child
                    // 1, the same as for a non-empty list.
                    if (viewModelCoupons != null) {
                        // read viewModel.items.isEmpty()
                        viewModelCouponsIsEmpty = viewModelCoupons.isEmpty();
                    }

                // Example: an empty items list gives displayed child 0, and a list with one coupon
                // gives child 1.
                if((dirtyFlags & 0x19L) != 0) {
                    if(viewModelCouponsIsEmpty) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                    // read viewModel.items.isEmpty() ? 0 : 1
                    viewSwitcherDisplayedChild = viewModelCouponsIsEmpty ? 0 : 1;
            }
            else {
                    viewModelCoupons = null;
            }
            // emptyTextRes and clickableIds are plain fields, not observed, so they refresh only
            // on 0x8 or 0x10: a new model, a whole-model notification or invalidateAll.
            if ((dirtyFlags & 0x18L) != 0 && viewModel != null) {
                    // read viewModel.emptyTextRes
                    viewModelEmptyTextRes = viewModel.emptyTextRes;
                    // read viewModel.clickableIds
                    viewModelClickableIds = viewModel.clickableIds;
            }
            else {
                    viewModelClickableIds = null;
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                    android.databinding.ObservableField<java.lang.Boolean> viewModelLoading3;
                    if (viewModel != null) {
                        // read viewModel.loading3
                        viewModelLoading3 = viewModel.loading3;
                    }
                    else {
                        viewModelLoading3 = null;
                    }
                    // Slot 1 must match case 1 in onFieldChange; slot 2 below matches case
                    // 2.
                    updateRegistration(1, viewModelLoading3);

                    // read viewModel.loading3.get()
                    boolean viewModelLoading3Get = ViewDataBinding.safeUnbox(viewModelLoading3 != null ? viewModelLoading3.get() : null);

                // Example: loading3 holding true shows the ViewSwitcher; false, or a null value
                // that safeUnbox turns into false, hides it with GONE.
                if((dirtyFlags & 0x1aL) != 0) {
                    if(viewModelLoading3Get) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                    // read viewModel.loading3.get() ? View.VISIBLE : View.GONE
                    viewModelLoading3Visibility = viewModelLoading3Get ? View.VISIBLE : View.GONE;
            }
            else {
                    viewModelLoading3Visibility = 0;
            }
            // This group alone holds bit 0x4, so a change to loading reruns only the refreshing
            // state.
            if ((dirtyFlags & 0x1cL) != 0) {
                    android.databinding.ObservableField<java.lang.Boolean> viewModelLoading;
                    if (viewModel != null) {
                        // read viewModel.loading
                        viewModelLoading = viewModel.loading;
                    }
                    else {
                        viewModelLoading = null;
                    }
                    updateRegistration(2, viewModelLoading);

                    // read viewModel.loading.get()
                    viewModelLoadingGet = ViewDataBinding.safeUnbox(viewModelLoading != null ? viewModelLoading.get() : null);
            }
            else {
                    viewModelLoadingGet = false;
            }
        }
        else {
            viewModelClickableIds = null;
            viewModelEmptyTextRes = 0;
            viewModelCoupons = null;
            viewModelLoadingGet = false;
            viewSwitcherDisplayedChild = 0;
        }
        // batch finished
        if ((dirtyFlags & 0x18L) != 0) {

            // The refresh listener and click wiring receive the model itself and run only on 0x8
            // or 0x10, so a list or loading change does not re-register them.
            RefreshBindingAdapters.setOnRefreshLoadMoreListener(this.mboundView0, viewModel);
            this.mboundView2.setText(viewModelEmptyTextRes);
            RecyclerBindingAdapters.setItemClickListeners(this.recyclerView, viewModel, (ItemClickListener2) null, viewModelClickableIds);
        }
        // Example: set() on loading raises only 0x4, so this is the sole view update in that pass.
        if ((dirtyFlags & 0x1cL) != 0) {

            RefreshBindingAdapters.setRefreshing(this.mboundView0, viewModelLoadingGet);
        }
        // The ViewSwitcher's visibility follows loading3 alone; its displayed child is set
        // separately below from items.
        if ((dirtyFlags & 0x1aL) != 0) {

            this.mboundView1.setVisibility(viewModelLoading3Visibility);
        }
        // A change to items sets 0x1 and lands here, flipping the switcher and passing the current
        // list to the adapter along with R.layout.item_coupon.
        if ((dirtyFlags & 0x19L) != 0) {

            this.mboundView1.setDisplayedChild(viewSwitcherDisplayedChild);
            RecyclerBindingAdapters.setRecyclerData(this.recyclerView, viewModelCoupons, R.layout.item_coupon, (View) null);
        }
    }
}
