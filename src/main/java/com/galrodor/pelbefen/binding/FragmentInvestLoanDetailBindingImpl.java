/*
 * Binds an invest-record view model to a pull-to-refresh layout holding two summary texts and a
 * list. Each observable the view model exposes is registered under a local id from 0 to 6. A
 * change notice sets that id's bit in mDirtyFlags and asks for a rebind. executeBindings later
 * takes and clears the bits, and it re-runs only the view updates whose mask overlaps them.
 * Setting a new view model sets bit 0x40 and a full invalidation sets 0x80, and every mask in
 * executeBindings contains both bits, so either one refreshes everything.
 */
package com.galrodor.pelbefen.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.util.StringUtils;

/**
 * The viewModel field read and written below is not declared here, so it comes from the
 * superclass.
 */
public class FragmentInvestLoanDetailBindingImpl extends InvestRecordInfoBinding{

    /**
     * Both tables are null, so mapBindings gets no included layouts and no extra id mappings, and
     * its five slots hold only the views cast below.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;
    @NonNull
    private final android.widget.LinearLayout container;
    @NonNull
    private final android.widget.TextView totalMoneyText;
    @NonNull
    private final android.widget.TextView investPersonTotalText;
    @NonNull
    private final android.support.v7.widget.RecyclerView recyclerView;

    public FragmentInvestLoanDetailBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and returns an array of 5 slots. The private
        // constructor casts each slot by position, so each index must match the slot mapBindings
        // filled.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentInvestLoanDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the count of local observable ids, 0 to 6, that onFieldChange dispatches on.
        super(bindingComponent, root, 7
        );
        this.refreshLayout = (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[0];
        // Each view's tag is cleared once it has been mapped, because the tag was only needed to
        // locate the view.
        this.refreshLayout.setTag(null);
        this.container = (android.widget.LinearLayout) bindings[1];
        this.container.setTag(null);
        this.totalMoneyText = (android.widget.TextView) bindings[2];
        this.totalMoneyText.setTag(null);
        this.investPersonTotalText = (android.widget.TextView) bindings[3];
        this.investPersonTotalText.setTag(null);
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[4];
        this.recyclerView.setTag(null);
        // Attaches this binding to the root view, so the binding can be looked up from that view
        // later.
        setRootTag(root);
        // Runs the first full bind pass, which fills every view from the view model.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This is an assignment, not an OR, so the all-ones starting value of mDirtyFlags is
            // replaced. Bit 0x80 alone is enough, because every mask tested in executeBindings
            // includes it.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // A binding is pending while any dirty bit is set. executeBindings is what clears the
        // bits.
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
        // 12 is the only variable id this binding accepts, and it routes to setViewModel. Any
        // other id returns false so the caller can see the variable was not set. A value of the
        // wrong type fails the cast.
        if (12 == variableId) {
            setViewModel((com.galrodor.pelbefen.biz.invest.InvestRecordInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galrodor.pelbefen.biz.invest.InvestRecordInfoViewModel ViewModel) {
        // Registers the new model under local id 6. This replaces the previous registration, so
        // notices from the old model no longer reach onFieldChange.
        updateRegistration(6, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x40 is in every mask in executeBindings, because every bound value is read
            // through the model.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(12);
        // Only schedules the rebind. The views change when executeBindings runs later.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each local id maps to one bit, as the flag table at the end shows. Returning true lets
        // the base class schedule a rebind, and an unknown id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeModelLoading((android.databinding.ObservableField<Boolean>) object, fieldId);
            case 1 :
                return onChangeModelHasMore((android.databinding.ObservableField<Boolean>) object, fieldId);
            case 2 :
                return onChangeInvestRecordModel((com.galrodor.pelbefen.biz.invest.model.InvestLoanDetailRecordListModel) object, fieldId);
            case 3 :
                return onChangeInvestItems((android.databinding.ObservableList<com.galrodor.pelbefen.biz.invest.model.InvestLoanDetailRecordListModel.InvestLoanDetail>) object, fieldId);
            case 4 :
                return onChangeInvestSummary((android.databinding.ObservableField<com.galrodor.pelbefen.biz.invest.model.InvestLoanDetailRecordListModel>) object, fieldId);
            case 5 :
                return onChangeEmptyState((android.databinding.ObservableField<Boolean>) object, fieldId);
            case 6 :
                return onChangeModel((com.galrodor.pelbefen.biz.invest.InvestRecordInfoViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelLoading(android.databinding.ObservableField<Boolean> ModelLoading, int fieldId) {
        // Only field id 0, the whole-object change notice, sets the bit. Any other field id
        // returns false and schedules nothing. Every handler below follows this same pattern with
        // its own bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelHasMore(android.databinding.ObservableField<Boolean> ModelHasMore, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInvestRecordModel(com.galrodor.pelbefen.biz.invest.model.InvestLoanDetailRecordListModel InvestRecordModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInvestItems(android.databinding.ObservableList<com.galrodor.pelbefen.biz.invest.model.InvestLoanDetailRecordListModel.InvestLoanDetail> InvestItems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInvestSummary(android.databinding.ObservableField<com.galrodor.pelbefen.biz.invest.model.InvestLoanDetailRecordListModel> InvestSummary, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmptyState(android.databinding.ObservableField<Boolean> EmptyState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * A notice from the view model itself with field id 0 sets the same 0x40 bit that setViewModel
     * sets, so every value is re-read from it.
     */
    private boolean onChangeModel(com.galrodor.pelbefen.biz.invest.InvestRecordInfoViewModel Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a copy of the bits and clears them under the lock. A change that arrives while
            // the views are being updated then sets a fresh bit and schedules another pass,
            // instead of being wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.databinding.ObservableField<Boolean> modelLoading = null;
        android.databinding.ObservableField<Boolean> modelHasMore = null;
        android.databinding.ObservableField<Boolean> emptyState = null;
        android.databinding.ObservableField<com.galrodor.pelbefen.biz.invest.model.InvestLoanDetailRecordListModel> investSummary = null;
        com.galrodor.pelbefen.biz.invest.model.InvestLoanDetailRecordListModel investRecordModel = null;
        android.databinding.ObservableList<com.galrodor.pelbefen.biz.invest.model.InvestLoanDetailRecordListModel.InvestLoanDetail> investItems = null;
        java.lang.String totalMoneyTextAndroidStringTotalMoneyInvestRecordModelInvestAmount = null;
        java.lang.String stringFormatWithPatternInvestRecordModelInvestAmountUtilsClass = null;
        java.lang.String investPersonTotalTextAndroidStringInvestPersonTotalInvestRecordModelInvestItemNum = null;
        int investRecordModelInvestItemNum = 0;
        double investRecordModelInvestAmount = 0.0;
        boolean modelLoadingJavaLangBooleanFalse = false;
        boolean modelHasMoreJavaLangBooleanFalse = false;
        boolean emptyStateJavaLangBooleanFalse = false;
        // The model is read once into a local, so every block below uses the same instance.
        com.galrodor.pelbefen.biz.invest.InvestRecordInfoViewModel model = viewModel;

        // 0xff covers all eight bits, so this guard passes whenever any bit was taken from
        // mDirtyFlags.
        if ((dirtyFlags & 0xffL) != 0) {


            // 0xc3 is loadingMore (0x1), hasNoMoreData (0x2), the model (0x40) and full
            // invalidation (0x80).
            if ((dirtyFlags & 0xc3L) != 0) {
                    // With a null model both fields stay null. updateRegistration then drops the
                    // old listeners, and safeUnbox turns each null into false.
                    if (model != null) {
                        modelLoading = model.loadingMore;
                        modelHasMore = model.hasNoMoreData;
                    }
                    // Registration is redone on every pass, so if the model swaps in a different
                    // ObservableField, the new one is the one being observed.
                    updateRegistration(0, modelLoading);
                    updateRegistration(1, modelHasMore);

                    modelLoadingJavaLangBooleanFalse = android.databinding.ViewDataBinding.safeUnbox(modelLoading != null ? modelLoading.get() : null);
                    modelHasMoreJavaLangBooleanFalse = android.databinding.ViewDataBinding.safeUnbox(modelHasMore != null ? modelHasMore.get() : null);
                }
            if ((dirtyFlags & 0xc8L) != 0) {
                    if (model != null) {
                        investItems = model.items;
                    }
                    updateRegistration(3, investItems);
                }
            // 0xd4 is the inner record model (0x4), the loanDetails field (0x10), the model (0x40)
            // and full invalidation (0x80).
            if ((dirtyFlags & 0xd4L) != 0) {
                    if (model != null) {
                        investSummary = model.loanDetails;
                    }
                    updateRegistration(4, investSummary);

                    if (investSummary != null) {
                        investRecordModel = investSummary.get();
                    }
                    // The inner record object is observed too, under id 2. Its own change notices
                    // set bit 0x4 and re-run this block.
                    updateRegistration(2, investRecordModel);

                    // If the summary is empty, the count stays 0 and the amount stays 0.0. Those
                    // zeros are still formatted below, so the texts show zero values rather than
                    // stale ones.
                    if (investRecordModel != null) {
                        investRecordModelInvestItemNum = investRecordModel.getInvestItemNum();
                        investRecordModelInvestAmount = investRecordModel.getInvestAmount();
                    }


                    stringFormatWithPatternInvestRecordModelInvestAmountUtilsClass = StringUtils.formatWithPattern(investRecordModelInvestAmount, "#,##0.##");
                    investPersonTotalTextAndroidStringInvestPersonTotalInvestRecordModelInvestItemNum = investPersonTotalText.getResources().getString(R.string.invest_person_total, investRecordModelInvestItemNum);
                    // The amount is formatted with the pattern first, and that string is then
                    // placed into the total_money resource. The count goes into
                    // invest_person_total as a raw int.
                    totalMoneyTextAndroidStringTotalMoneyInvestRecordModelInvestAmount = totalMoneyText.getResources().getString(R.string.total_money, stringFormatWithPatternInvestRecordModelInvestAmountUtilsClass);
                }

            // 0xe0 includes bit 0x20, which reads model.loading, along with the model and
            // full-invalidation bits.
            if ((dirtyFlags & 0xe0L) != 0) {
                    if (model != null) {
                        emptyState = model.loading;
                    }
                    updateRegistration(5, emptyState);

                    emptyStateJavaLangBooleanFalse = android.databinding.ViewDataBinding.safeUnbox(emptyState != null ? emptyState.get() : null);
                }
        }
        // The refresh listener and the item click listeners depend only on which model is set.
        // They are reattached only for the model bit or the full-invalidation bit.
        if ((dirtyFlags & 0xc0L) != 0) {

                com.galrodor.pelbefen.mvvm.binding.RefreshBindingAdapters.setOnRefreshLoadMoreListener(this.refreshLayout, model);
                com.galrodor.pelbefen.mvvm.binding.RecyclerBindingAdapters.setItemClickListeners(this.recyclerView, model, null, null);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

                // The refreshing indicator follows the loading flag.
                com.galrodor.pelbefen.mvvm.binding.RefreshBindingAdapters.setRefreshing(this.refreshLayout, emptyStateJavaLangBooleanFalse);
        }
        if ((dirtyFlags & 0xc3L) != 0) {

                // Both flags are passed together, so a change to either one (bit 0x1 or 0x2)
                // resends the pair.
                com.galrodor.pelbefen.mvvm.binding.RefreshBindingAdapters.setLoadingMore(this.refreshLayout, modelLoadingJavaLangBooleanFalse, modelHasMoreJavaLangBooleanFalse);
        }
        if ((dirtyFlags & 0xd4L) != 0) {

                android.databinding.adapters.TextViewBindingAdapter.setText(this.totalMoneyText, totalMoneyTextAndroidStringTotalMoneyInvestRecordModelInvestAmount);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.investPersonTotalText, investPersonTotalTextAndroidStringInvestPersonTotalInvestRecordModelInvestItemNum);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

                // Passes the items list with the item_invest_info row layout. This re-runs for bit
                // 0x8, which is set by a field-id-0 notice from the list, and for the model and
                // full bits.
                com.galrodor.pelbefen.mvvm.binding.RecyclerBindingAdapters.setRecyclerData(this.recyclerView, investItems, R.layout.item_invest_info, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.loadingMore
        flag 1 (0x2L): viewModel.hasNoMoreData
        flag 2 (0x4L): viewModel.loanDetails.get()
        flag 3 (0x8L): viewModel.items
        flag 4 (0x10L): viewModel.loanDetails
        flag 5 (0x20L): viewModel.loading
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
    flag mapping end*/
}
