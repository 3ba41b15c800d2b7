/*
 * Keeps a refresh layout and a recycler in step with an InvestRecordViewModel through Android data
 * binding. Setting the view model, or a change to any of its four observable members, sets a bit
 * in mDirtyFlags and requests a rebind. executeBindings() later takes and clears those bits in one
 * synchronized step. It then re-reads only the members whose bits are set, re-registers listeners
 * on them, and pushes the values through static methods on RefreshBindingAdapters and
 * RecyclerBindingAdapters. The registration slots 0 to 4 used in executeBindings() and
 * setViewModel() must match the cases in onFieldChange(), which maps each slot to its dirty bit.
 */
package com.galrodor.pelbefen.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.galrodor.pelbefen.BR;
import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.biz.invest.model.InvestRecordModel;

/**
 * Binds the view model's refresh flags and invest list onto the refresh layout and the recycler.
 * Dirty bits: 0x1 loadingMore, 0x2 hasNoMoreData, 0x4 items, 0x8 loading, 0x10 view model, 0x20
 * rebind everything.
 */
public class InvestRecordBindingImpl extends InvestRecordBinding  {

    /**
     * Both lookups are null, so mapBindings() collects only the tagged views, with nothing for
     * included layouts or id-only views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS = null;
    // views
    @NonNull
    private final SmartRefreshLayout refreshLayout;
    @NonNull
    private final RecyclerView recyclerView;


    /**
     * The 2 passed to mapBindings() is the size of the bindings array; its slots 0 and 1 become
     * refreshLayout and recyclerView in the private constructor.
     */
    public InvestRecordBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, INCLUDES, VIEWS_WITH_IDS));
    }
    private InvestRecordBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the count of local observable slots, matching the registration slots 0 to 4 handled
        // in onFieldChange().
        super(bindingComponent, root, 5
        );
        this.refreshLayout = (SmartRefreshLayout) bindings[0];
        // Clears the binding tag left on each view by inflation once the view has been picked out
        // of the bindings array.
        this.refreshLayout.setTag(null);
        this.recyclerView = (RecyclerView) bindings[1];
        this.recyclerView.setTag(null);
        setRootTag(root);
        // invalidateAll() runs last, so the first executeBindings() binds every view from whatever
        // view model is present, even a null one.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. 0x20 alone falls inside every mask in executeBindings(), so all
                // bindings rerun.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any change is still waiting for executeBindings().
            return mDirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // 12 is the id this binding uses for the view model, the same one passed to
            // notifyPropertyChanged(); any other id returns false, telling the caller the variable
            // does not belong to this layout.
            if (12 == variableId) {
                setViewModel((com.galrodor.pelbefen.biz.invest.InvestRecordViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galrodor.pelbefen.biz.invest.InvestRecordViewModel ViewModel) {
        // Registering slot 4 first moves the change listener from the old view model to the new
        // one, so onChangeViewModel() only hears from the current view model.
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
        // Slot numbers follow the updateRegistration(n, ...) calls in executeBindings(). An unknown slot returns false
        // and schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFirstFlag((android.databinding.ObservableField<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelSecondFlag((android.databinding.ObservableField<Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelInvestList((android.databinding.ObservableList<InvestRecordModel.Invest>) object, fieldId);
            case 3 :
                return onChangeViewModelThirdFlag((android.databinding.ObservableField<Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModel((com.galrodor.pelbefen.biz.invest.InvestRecordViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only the whole-object notification BR._all, which ObservableField.set() sends, marks bit
     * 0x1; returning true makes the base class schedule a rebind, while any other field id returns
     * false and schedules nothing.
     */
    private boolean onChangeViewModelFirstFlag(android.databinding.ObservableField<Boolean> ViewModelFirstFlag, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelSecondFlag(android.databinding.ObservableField<Boolean> ViewModelSecondFlag, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Same pattern as the flag handlers: a BR._all notification from the list sets 0x4, which
     * makes the next pass re-read items and resend them to the recycler.
     */
    private boolean onChangeViewModelInvestList(android.databinding.ObservableList<InvestRecordModel.Invest> ViewModelInvestList, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelThirdFlag(android.databinding.ObservableField<Boolean> ViewModelThirdFlag, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * 0x10 falls inside every mask in executeBindings(), so a whole-object change on the view
     * model re-reads all four members and re-attaches the listeners.
     */
    private boolean onChangeViewModel(com.galrodor.pelbefen.biz.invest.InvestRecordViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means changes that arrive while the views are being
        // updated set fresh bits and trigger another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The locals default to false and null, so with a null view model every adapter receives
        // false or null.
        boolean ViewModelSecondFlagGet = false;
        boolean ViewModelFirstFlagGet = false;
        android.databinding.ObservableField<Boolean> ViewModelFirstFlag = null;
        com.galrodor.pelbefen.biz.invest.InvestRecordViewModel ViewModel = mViewModel;
        boolean ViewModelThirdFlagGet = false;
        android.databinding.ObservableList<InvestRecordModel.Invest> ViewModelInvestList = null;
        android.databinding.ObservableField<Boolean> ViewModelThirdFlag = null;
        android.databinding.ObservableField<Boolean> ViewModelSecondFlag = null;



        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x33 = loadingMore | hasNoMoreData | view model | full rebind.
            if ((dirtyFlags & 0x33L) != 0) {

                    // With a null view model both fields stay null; updateRegistration() then
                    // drops the listeners in slots 0 and 1, and safeUnbox() turns the missing
                    // value into false.
                    if (ViewModel != null) {
                        // read ViewModel.loadingMore
                        ViewModelFirstFlag = ViewModel.loadingMore;
                        // read ViewModel.hasNoMoreData
                        ViewModelSecondFlag = ViewModel.hasNoMoreData;
                    }
                    // Registration is redone on each pass so that, if the view model now holds a
                    // different ObservableField object, the listener follows the new one.
                    updateRegistration(0, ViewModelFirstFlag);
                    updateRegistration(1, ViewModelSecondFlag);


                    // read ViewModel.loadingMore.get()
                    ViewModelFirstFlagGet = ViewDataBinding.safeUnbox(ViewModelFirstFlag != null ? ViewModelFirstFlag.get() : null);
                    // read ViewModel.hasNoMoreData.get()
                    ViewModelSecondFlagGet = ViewDataBinding.safeUnbox(ViewModelSecondFlag != null ? ViewModelSecondFlag.get() : null);
            }
            // 0x34 = items | view model | full rebind.
            if ((dirtyFlags & 0x34L) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.items
                        ViewModelInvestList = ViewModel.items;
                    }
                    updateRegistration(2, ViewModelInvestList);
            }
            // 0x38 = loading | view model | full rebind.
            if ((dirtyFlags & 0x38L) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.loading
                        ViewModelThirdFlag = ViewModel.loading;
                    }
                    updateRegistration(3, ViewModelThirdFlag);


                    // read ViewModel.loading.get()
                    ViewModelThirdFlagGet = ViewDataBinding.safeUnbox(ViewModelThirdFlag != null ? ViewModelThirdFlag.get() : null);
            }
        }
        // 0x30 covers only a new view model or a full rebind, so the refresh and click listeners
        // are attached once per view model, not on every member change; the null listener and null
        // id array are passed as they are.
        if ((dirtyFlags & 0x30L) != 0) {

            com.galrodor.pelbefen.mvvm.binding.RefreshBindingAdapters.setOnRefreshListener(this.refreshLayout, ViewModel);
            com.galrodor.pelbefen.mvvm.binding.RecyclerBindingAdapters.setItemClickListeners(this.recyclerView, ViewModel, (com.galrodor.pelbefen.common.OnItemClickListener) null, (int[]) null);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            com.galrodor.pelbefen.mvvm.binding.RefreshBindingAdapters.setRefreshing(this.refreshLayout, ViewModelThirdFlagGet);
        }
        if ((dirtyFlags & 0x33L) != 0) {

            // Both flags go to setLoadingMore() together, so a change to either one resends both;
            // this is why 0x33 reads both fields.
            com.galrodor.pelbefen.mvvm.binding.RefreshBindingAdapters.setLoadingMore(this.refreshLayout, ViewModelFirstFlagGet, ViewModelSecondFlagGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // The list is passed with R.layout.item_invest_record, and it is null when the view
            // model is null.
            com.galrodor.pelbefen.mvvm.binding.RecyclerBindingAdapters.setRecyclerData(this.recyclerView, ViewModelInvestList, R.layout.item_invest_record, (View) null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
