/*
 * Drives a four-option status filter row from the view model's statusFilter field and turns taps
 * back into setStatusFilter calls. Setting the view model, a field-id-0 change on it, or a
 * statusFilter change raises a dirty bit, and executeBindings then restyles all four options. The
 * option matching the current status gets the darker color, the sp_16 size and a visible arrow;
 * the other three get the lighter color, sp_14 and a hidden arrow. Each option layout gets one
 * IndexedClickListener, and onItemClick maps its index to a status value. The dirty bits are
 * shared by the setter, the change callbacks and executeBindings, and are read and written only
 * under the instance lock.
 */
package com.galrodor.pelbefen.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.biz.invest.InvestRecordListViewModel;
import com.galrodor.pelbefen.listener.IndexedClickListener;

/**
 * Implements IndexedClickListener.Callback so the four listeners built in the constructor report
 * taps to onItemClick with their own index.
 */
public class InvestRecordFilterBindingImpl extends SlidingSelectStatusBinding implements IndexedClickListener.Callback {

    /**
     * No included layouts, so mapBindings has only plain views to collect.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives the five divider views binding slots 13 to 17 by id. They take no expressions and are
     * only handed to the superclass constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_split_top, 13);
        sViewsWithIds.put(R.id.view_split0, 14);
        sViewsWithIds.put(R.id.view_split, 15);
        sViewsWithIds.put(R.id.view_split2, 16);
        sViewsWithIds.put(R.id.view_split3, 17);
    }

    @NonNull
    private final TextView tvSelectOne;
    @NonNull
    private final ImageView ivArrowOne;
    @NonNull
    private final TextView tvSelectTwo;
    @NonNull
    private final ImageView ivArrowTwo;
    @NonNull
    private final TextView tvSelectThree;
    @NonNull
    private final ImageView ivArrowThree;
    @NonNull
    private final TextView tvSelectFour;
    @NonNull
    private final ImageView ivArrowFour;
    /**
     * One listener per option layout. The digit in each name equals the index it was built with,
     * which is what onItemClick switches on. Which layout gets which listener is decided in
     * executeBindings, not by that digit.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    // bit flags of the bindings that still have to be executed
    private long mDirtyFlags = -1L;

    public InvestRecordFilterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for 18 slots: 0 to 12 are the views cast in the constructor below, and
        // 13 to 17 are the dividers from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }


    private InvestRecordFilterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves two observable slots: slot 0 for the view model's statusFilter field and slot 1
        // for the view model itself. onFieldChange depends on this numbering.
        super(bindingComponent, root, 2
                , (LinearLayout) bindings[0]
                , (RelativeLayout) bindings[1]
                , (RelativeLayout) bindings[10]
                , (RelativeLayout) bindings[4]
                , (RelativeLayout) bindings[7]
                , (View) bindings[15]
                , (View) bindings[14]
                , (View) bindings[16]
                , (View) bindings[17]
                , (View) bindings[13]
        );
        // Clears the tags on the captured views once mapping is done, so they do not keep the
        // markers used to find them.
        this.rootLayout.setTag(null);
        this.tvSelectOne = (TextView) bindings[11];
        this.tvSelectOne.setTag(null);
        this.ivArrowOne = (ImageView) bindings[12];
        this.ivArrowOne.setTag(null);
        this.tvSelectTwo = (TextView) bindings[2];
        this.tvSelectTwo.setTag(null);
        this.ivArrowTwo = (ImageView) bindings[3];
        this.ivArrowTwo.setTag(null);
        this.tvSelectThree = (TextView) bindings[5];
        this.tvSelectThree.setTag(null);
        this.ivArrowThree = (ImageView) bindings[6];
        this.ivArrowThree.setTag(null);
        this.tvSelectFour = (TextView) bindings[8];
        this.tvSelectFour.setTag(null);
        this.ivArrowFour = (ImageView) bindings[9];
        this.ivArrowFour.setTag(null);
        this.firstOptionLayout.setTag(null);
        this.secondOptionLayout.setTag(null);
        this.thirdOptionLayout.setTag(null);
        this.fourthOptionLayout.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // listeners
        this.mCallback2 = new IndexedClickListener(this, 2);
        this.mCallback1 = new IndexedClickListener(this, 1);
        this.mCallback3 = new IndexedClickListener(this, 3);
        this.mCallback4 = new IndexedClickListener(this, 4);
        // Queues the first full pass, which also attaches the click listeners, before anything is
        // drawn.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. Bit 0x4 lies inside the 0x7 mask, so the next pass restyles
            // every option and also reattaches the listeners, which happens only on this bit.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit left over, including one raised by a field change since the last pass, means
            // the views are stale.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 12 is handled, by forwarding it to setViewModel. Any other id returns
        // false so the caller knows the variable was not taken here.
        if (12 == variableId) {
            setViewModel((InvestRecordListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable InvestRecordListViewModel ViewModel) {
        // Registers the new model in observable slot 1 so its change callbacks reach
        // onFieldChange. The model that was there before stops reporting.
        updateRegistration(1, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 0x2 falls in the 0x7 mask, so every option is restyled but the listeners are
            // left as they are.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers follow the updateRegistration calls: 0 is statusFilter (registered in
        // executeBindings) and 1 is the view model (registered in setViewModel). Unknown slots are
        // ignored.
        switch (localFieldId) {
            case 0: {
                return onChangeViewModelFilterStatus((ObservableField<Integer>) object, fieldId);
            }
            case 1: {
                return onChangeViewModel((InvestRecordListViewModel) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeViewModelFilterStatus(ObservableField<Integer> ViewModelFilterStatus, int fieldId) {
        // Only field id 0 counts as a new value. Any other id returns false and schedules no
        // rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(InvestRecordListViewModel ViewModel, int fieldId) {
        // As with the status field, only field id 0 marks the model dirty, so changes the model
        // reports under other property ids do not refresh this row.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the bits under the lock, so a change that arrives during this pass
        // sets fresh bits and gets its own pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int isStatusAllViewVISIBLEViewGONE = 0;
        int colorTvSelectTwo = 0;
        ObservableField<Integer> filterStatus = null;
        Integer viewModelFilterStatus = null;
        float dimenTvSelectTwoSp_2FLOATSp_16FLOATSp_14FLOAT = 0;
        int colorTvSelectOne = 0;
        float dimenTvSelectOneSp_2FLOATSp_16FLOATSp_14FLOAT = 0;
        int isStatusOneViewVISIBLEViewGONE = 0;
        int colorTvSelectThree = 0;
        float dimenTvSelectThreeSp_2FLOATSp_16FLOATSp_14FLOAT = 0;
        int isStatusThirtyTwoViewVISIBLEViewGONE = 0;
        int colorTvSelectFour = 0;
        float dimenTvSelectFourSp_2FLOATSp_16FLOATSp_14FLOAT = 0;
        int isStatusFourViewVISIBLEViewGONE = 0;
        int viewModelFilterStatusInt0 = 0;
        InvestRecordListViewModel viewModel = this.viewModel;

        // Bits 0x1, 0x2 and 0x4 all lead to the same full recompute; there is no partial path.
        if ((dirtyFlags & 0x7L) != 0) {


            if (viewModel != null) {
                // read viewModel.statusFilter
                filterStatus = viewModel.statusFilter;
            }
            // Re-registered on every pass so slot 0 follows the statusFilter of the current model.
            // With a null model the slot holds null and nothing reports.
            updateRegistration(0, filterStatus);


            if (filterStatus != null) {
                // read viewModel.statusFilter.get()
                viewModelFilterStatus = filterStatus.get();
            }
            // a missing status counts as 0
            viewModelFilterStatusInt0 = ViewDataBinding.safeUnbox(viewModelFilterStatus);
            // Only the exact values 0, 1, 32 and 4 select an option. Any other value, such as 2,
            // leaves all four texts light and at sp_14 with every arrow gone.
            boolean viewModelFilterStatus0 = (viewModelFilterStatusInt0) == (0);
            boolean viewModelFilterStatus1 = (viewModelFilterStatusInt0) == (1);
            boolean viewModelFilterStatus32 = (viewModelFilterStatusInt0) == (32);
            boolean viewModelFilterStatus4 = (viewModelFilterStatusInt0) == (4);
            if ((dirtyFlags & 0x7L) != 0) {
                if (viewModelFilterStatus0) {
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x1000L;
                    dirtyFlags |= 0x1000000L;
                } else {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x800L;
                    dirtyFlags |= 0x800000L;
                }
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (viewModelFilterStatus1) {
                    dirtyFlags |= 0x400L;
                    dirtyFlags |= 0x400000L;
                    dirtyFlags |= 0x4000000L;
                } else {
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x200000L;
                    dirtyFlags |= 0x2000000L;
                }
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (viewModelFilterStatus32) {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x8000L;
                }
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (viewModelFilterStatus4) {
                    dirtyFlags |= 0x4000L;
                    dirtyFlags |= 0x40000L;
                    dirtyFlags |= 0x100000L;
                } else {
                    dirtyFlags |= 0x2000L;
                    dirtyFlags |= 0x20000L;
                    dirtyFlags |= 0x80000L;
                }
            }

            // Status 32 styles tvSelectOne, 0 styles tvSelectTwo, 1 styles tvSelectThree and 4
            // styles tvSelectFour. For example, status 1 gives tvSelectThree C_33_33_33, sp_16 and
            // a visible ivArrowThree, while the other three texts get C_99_99_99 and sp_14.
            colorTvSelectTwo = viewModelFilterStatus0 ? getColorFromResource(tvSelectTwo, R.color.C_33_33_33) : getColorFromResource(tvSelectTwo, R.color.C_99_99_99);
            isStatusAllViewVISIBLEViewGONE = viewModelFilterStatus0 ? View.VISIBLE : View.GONE;

            isStatusOneViewVISIBLEViewGONE = viewModelFilterStatus1 ? View.VISIBLE : View.GONE;

            isStatusThirtyTwoViewVISIBLEViewGONE = viewModelFilterStatus32 ? View.VISIBLE : View.GONE;
            colorTvSelectOne = viewModelFilterStatus32 ? getColorFromResource(tvSelectOne, R.color.C_33_33_33) : getColorFromResource(tvSelectOne, R.color.C_99_99_99);

            isStatusFourViewVISIBLEViewGONE = viewModelFilterStatus4 ? View.VISIBLE : View.GONE;
            colorTvSelectThree = viewModelFilterStatus1 ? getColorFromResource(tvSelectThree, R.color.C_33_33_33) : getColorFromResource(tvSelectThree, R.color.C_99_99_99);
            // getDimension converts the sp resources to pixels using each text view's own
            // resources, and this is read again on every pass.
            dimenTvSelectTwoSp_2FLOATSp_16FLOATSp_14FLOAT = viewModelFilterStatus0 ? tvSelectTwo.getResources().getDimension(R.dimen.sp_16) : tvSelectTwo.getResources().getDimension(R.dimen.sp_14);
            colorTvSelectFour = viewModelFilterStatus4 ? getColorFromResource(tvSelectFour, R.color.C_33_33_33) : getColorFromResource(tvSelectFour, R.color.C_99_99_99);
            dimenTvSelectThreeSp_2FLOATSp_16FLOATSp_14FLOAT = viewModelFilterStatus1 ? tvSelectThree.getResources().getDimension(R.dimen.sp_16) : tvSelectThree.getResources().getDimension(R.dimen.sp_14);

            dimenTvSelectOneSp_2FLOATSp_16FLOATSp_14FLOAT = viewModelFilterStatus32 ? tvSelectOne.getResources().getDimension(R.dimen.sp_16) : tvSelectOne.getResources().getDimension(R.dimen.sp_14);
            dimenTvSelectFourSp_2FLOATSp_16FLOATSp_14FLOAT = viewModelFilterStatus4 ? tvSelectFour.getResources().getDimension(R.dimen.sp_16) : tvSelectFour.getResources().getDimension(R.dimen.sp_14);
        }
        // Written under the same mask as the computation above, so every local written here was
        // filled in during this pass.
        if ((dirtyFlags & 0x7L) != 0) {

            this.tvSelectOne.setTextColor(colorTvSelectOne);
            TextViewBindingAdapter.setTextSize(this.tvSelectOne, dimenTvSelectOneSp_2FLOATSp_16FLOATSp_14FLOAT);
            this.ivArrowOne.setVisibility(isStatusThirtyTwoViewVISIBLEViewGONE);
            this.tvSelectTwo.setTextColor(colorTvSelectTwo);
            TextViewBindingAdapter.setTextSize(this.tvSelectTwo, dimenTvSelectTwoSp_2FLOATSp_16FLOATSp_14FLOAT);
            this.ivArrowTwo.setVisibility(isStatusAllViewVISIBLEViewGONE);
            this.tvSelectThree.setTextColor(colorTvSelectThree);
            TextViewBindingAdapter.setTextSize(this.tvSelectThree, dimenTvSelectThreeSp_2FLOATSp_16FLOATSp_14FLOAT);
            this.ivArrowThree.setVisibility(isStatusOneViewVISIBLEViewGONE);
            this.tvSelectFour.setTextColor(colorTvSelectFour);
            TextViewBindingAdapter.setTextSize(this.tvSelectFour, dimenTvSelectFourSp_2FLOATSp_16FLOATSp_14FLOAT);
            this.ivArrowFour.setVisibility(isStatusFourViewVISIBLEViewGONE);
        }
        // The listeners do not depend on the model, so they are attached only on the invalidateAll
        // bit. The wiring is not in index order: the first layout gets index 1, the second 4, the
        // third 2 and the fourth 3.
        if ((dirtyFlags & 0x4L) != 0) {

            this.firstOptionLayout.setOnClickListener(mCallback1);
            this.secondOptionLayout.setOnClickListener(mCallback4);
            this.thirdOptionLayout.setOnClickListener(mCallback2);
            this.fourthOptionLayout.setOnClickListener(mCallback3);
        }
    }

    /**
     * Maps an index to a status: 1 sets 0, 2 sets 1, 3 sets 4 and 4 sets 32. A tap on the second
     * layout (index 4) asks for 32, which styles tvSelectOne once statusFilter holds that value.
     * Taps are ignored while no model is set.
     */
    @Override
    public final void onItemClick(int sourceId, View source) {
        InvestRecordListViewModel viewModel = this.viewModel;

        switch (sourceId) {
            case 1: {
                if (viewModel != null) {
                    viewModel.setStatusFilter(0);
                }
                break;
            }
            case 2: {
                if (viewModel != null) {
                    viewModel.setStatusFilter(1);
                }
                break;
            }
            case 3: {
                if (viewModel != null) {
                    viewModel.setStatusFilter(4);
                }
                break;
            }
            case 4: {
                if (viewModel != null) {
                    viewModel.setStatusFilter(32);
                }
                break;
            }
        }
    }
}
