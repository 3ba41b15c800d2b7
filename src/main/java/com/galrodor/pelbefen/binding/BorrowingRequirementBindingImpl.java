/*
 * Binds a borrowing-requirement header layout to a BorrowingRequirementInfoViewModel. A root
 * LinearLayout and three text views show a project name, a count-based total and a formatted
 * amount. setViewModel observes the model in slot 2. Each executeBindings() pass re-registers the
 * model's poolLoanLiveData field in slot 0 and the model it holds in slot 1, so a change at any of
 * the three levels reaches onFieldChange, sets a dirty bit and schedules a rebind. Writes to
 * mDirtyFlags are made under the object's lock, and executeBindings() takes and clears them in one
 * step before recomputing all three texts together.
 */
package com.galrodor.pelbefen.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.util.StringUtils;

public class BorrowingRequirementBindingImpl extends HeaderBorrowingRequirementInfoBinding {

    /**
     * Both tables are null because every bound view carries a binding tag, so mapBindings finds
     * all four views without id lookups or included layouts.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // dirty bits: 0x1 loan detail field, 0x2 loan detail, 0x4 view model, 0x8 everything
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView3;

    /**
     * mapBindings collects four views, indices 0 to 3, from root, and the private constructor
     * unpacks that array; index 2 becomes the inherited titleView.
     */
    public BorrowingRequirementBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private BorrowingRequirementBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observed local fields, matching cases 0 to 2 in onFieldChange and the dirty
        // bits 0x1 to 0x4.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[2]
            );
        // Clearing each tag removes the marker mapBindings used to locate the view, and setRootTag
        // then ties the root view to this binding.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // Calling it from the constructor schedules the first full bind through requestRebind().
        invalidateAll();
    }

    /**
     * Sets only the 0x8 bit, which replaces the initial -1, so the next pass in executeBindings() rewrites all
     * three texts.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero bit, including the constructor's 0x8, means executeBindings() still owes a
        // pass; it returns false only after a pass has cleared the flags.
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
        // Only variable id 12 is accepted and routed to setViewModel; any other id leaves the
        // binding untouched and returns false so the caller can tell.
        if (12 == variableId) {
            setViewModel((com.galrodor.pelbefen.biz.invest.BorrowingRequirementInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galrodor.pelbefen.biz.invest.BorrowingRequirementInfoViewModel ViewModel) {
        // Slot 2 must match case 2 in onFieldChange and the 0x4 bit set below.
        updateRegistration(2, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Reports the change under the same id 12 that setVariable accepts, then schedules a
        // rebind that will read the new model's poolLoanLiveData.
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration; an unknown slot returns
        // false, which tells the base class not to rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoanDetailList((android.databinding.ObservableField<com.galrodor.pelbefen.biz.invest.model.PoolLoanDetailListModel>) object, fieldId);
            case 1 :
                return onChangeLoanDetail((com.galrodor.pelbefen.biz.invest.model.PoolLoanDetailListModel) object, fieldId);
            case 2 :
                return onChangeViewModel((com.galrodor.pelbefen.biz.invest.BorrowingRequirementInfoViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoanDetailList(android.databinding.ObservableField<com.galrodor.pelbefen.biz.invest.model.PoolLoanDetailListModel> ViewModelLoanDetailList, int fieldId) {
        // fieldId 0 is the whole-object change an ObservableField sends on set(); returning true
        // asks the base class to schedule a rebind, while property-specific ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoanDetail(com.galrodor.pelbefen.biz.invest.model.PoolLoanDetailListModel LoanDetail, int fieldId) {
        // Only whole-object notifications from the held model mark bit 0x2, so a notification for
        // a single property of it does not refresh the texts.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.galrodor.pelbefen.biz.invest.BorrowingRequirementInfoViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing mDirtyFlags under the lock means a change arriving during the pass
        // sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.galrodor.pelbefen.biz.invest.model.PoolLoanDetailListModel loanDetailGetValueViewModelLoanDetailListGet = null;
        android.databinding.ObservableField<com.galrodor.pelbefen.biz.invest.model.PoolLoanDetailListModel> viewModelLoanDetailList = null;
        com.galrodor.pelbefen.biz.invest.BorrowingRequirementInfoViewModel viewModel = this.viewModel;
        double loanDetailGetProjectAmount = 0.0;
        java.lang.String loanDetailProjectAmountFormatString = null;
        java.lang.String loanDetailGetProjectAmountViewTitleviewRes = null;
        java.lang.String loanDetailGetProjectNumviewRes = null;
        int loanDetailGetProjectNum = 0;
        java.lang.String loanDetailGetProjectName = null;

        // 0xf covers all four dirty bits, so any change re-reads the whole chain from viewModel
        // through poolLoanLiveData to the model and rebuilds every text.
        if ((dirtyFlags & 0xfL) != 0) {



                if (viewModel != null) {
                    // read viewModel.poolLoanLiveData
                    viewModelLoanDetailList = viewModel.poolLoanLiveData;
                }
                // Slot 0 must match case 0 in onFieldChange. Slot 1 below matches case 1.
                updateRegistration(0, viewModelLoanDetailList);


                if (viewModelLoanDetailList != null) {
                    // read viewModel.poolLoanLiveData.get()
                    loanDetailGetValueViewModelLoanDetailListGet = viewModelLoanDetailList.get();
                }
                updateRegistration(1, loanDetailGetValueViewModelLoanDetailListGet);


                // With a null viewModel or an empty field the three reads are skipped, so the pass
                // clears mboundView1 and still fills the other two texts from resources with
                // projectNum 0 and amount 0.0.
                if (loanDetailGetValueViewModelLoanDetailListGet != null) {
                    // read projectAmount
                    loanDetailGetProjectAmount = loanDetailGetValueViewModelLoanDetailListGet.getProjectAmount();
                    // read projectNum
                    loanDetailGetProjectNum = loanDetailGetValueViewModelLoanDetailListGet.getProjectNum();
                    // read projectName
                    loanDetailGetProjectName = loanDetailGetValueViewModelLoanDetailListGet.getProjectName();
                }
            // format projectAmount with "0.##"
            loanDetailProjectAmountFormatString = StringUtils.formatWithPattern(loanDetailGetProjectAmount, "0.##");
            // @string/invest_person_total with projectNum
            loanDetailGetProjectAmountViewTitleviewRes = mboundView3.getResources().getString(R.string.invest_person_total, Integer.valueOf(loanDetailGetProjectNum));
            // @string/total_money with the formatted projectAmount
            loanDetailGetProjectNumviewRes = titleView.getResources().getString(R.string.total_money, loanDetailProjectAmountFormatString);
        }
        // batch finished
        if ((dirtyFlags & 0xfL) != 0) {

            // The mask repeats the one above, so texts are written only on passes that computed
            // them.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, loanDetailGetProjectName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, loanDetailGetProjectAmountViewTitleviewRes);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, loanDetailGetProjectNumviewRes);
        }
    }
}
