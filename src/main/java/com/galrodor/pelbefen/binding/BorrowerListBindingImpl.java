/*
 * Binds a borrower list screen to a BorrowerListViewModel: a refresh layout, a list, and text
 * views for investor, investor count and total amount. Each observed view model field sets one bit
 * of mDirtyFlags through onFieldChange, and requestRebind leads to executeBindings.
 * executeBindings takes and clears the flags, re-reads only the fields whose masks match, and
 * pushes the results through the refresh, recycler and text adapters. Until setViewModel or
 * setVariable supplies a view model, every read falls back to null, false or zero.
 */
package com.galrodor.pelbefen.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.biz.invest.BorrowerListViewModel;
import com.galrodor.pelbefen.biz.invest.model.BorrowerListModel;
import com.galrodor.pelbefen.common.ItemClickListener2;
import com.galrodor.pelbefen.mvvm.binding.RecyclerBindingAdapters;
import com.galrodor.pelbefen.mvvm.binding.RefreshBindingAdapters;
import com.galrodor.pelbefen.util.StringUtils;

/**
 * Local field ids 0 to 6 each own one dirty bit, 0x1 to 0x40. Bit 0x80 is set only by
 * invalidateAll and is part of every mask in executeBindings, so it forces a full pass.
 */
public class BorrowerListBindingImpl extends BorrowerListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;


    // views
    @NonNull
    private final SmartRefreshLayout refreshLayout;
    @NonNull
    private final LinearLayout container;
    @NonNull
    private final TextView investorText;
    @NonNull
    private final TextView investCountText;
    @NonNull
    private final RecyclerView recyclerView;

    /**
     * Starts at -1L with every bit set, so any pass before the constructor's invalidateAll still
     * counts everything as dirty.
     */
    private long mDirtyFlags = -1L;


    /**
     * mapBindings returns the layout's six tagged views in an array that the private constructor
     * reads by index: 0 refresh layout, 1 container, 2 investor text, 3 passed to the parent, 4
     * count text, 5 list.
     */
    public BorrowerListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private BorrowerListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 here is the number of observable local fields, ids 0 to 6, matching the cases in
        // onFieldChange.
        super(bindingComponent, root, 7
                , (TextView) bindings[3]
        );

        refreshLayout = (SmartRefreshLayout) bindings[0];
        this.refreshLayout.setTag(null);

        container = (LinearLayout) bindings[1];
        container.setTag(null);

        investorText = (TextView) bindings[2];
        investorText.setTag(null);

        investCountText = (TextView) bindings[4];
        investCountText.setTag(null);

        recyclerView = (RecyclerView) bindings[5];;
        recyclerView.setTag(null);



        emptyView.setTag(null);


        setRootTag(root);
        invalidateAll();

    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs the flags, because 0x80 alone already matches every block in
        // executeBindings.
        synchronized(this) {
                mDirtyFlags = 128;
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
        // 12 is the only variable id accepted; any other id returns false so the caller can tell
        // the value was not taken.
        if (12 == variableId) {

            setViewModel( (BorrowerListViewModel) value );

        }
        else  {
            variableSet = false;
            
        }

        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable BorrowerListViewModel ViewModel) {
        // Moves the local field 6 listener onto the new view model. Bit 0x40 is in every mask, so
        // a new view model (or null) makes executeBindings re-read and re-register all its fields.
        updateRegistration(6, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            this.mDirtyFlags |= 0x40;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field ids follow the updateRegistration calls: 0 loadingMore, 1 hasNoMoreData, 2 the
        // loaded model, 3 items, 4 borrowerListLiveData, 5 loading, 6 the view model. Unknown ids
        // return false.
        switch (localFieldId) {
        case 0 :
            return onChangeViewModelRefreshing((ObservableField<Boolean>) object, fieldId);
        case 1 :
            return onChangeViewModelLoadingMore((ObservableField<Boolean>) object, fieldId);
        case 2 :
            return onChangeInvestModel((BorrowerListModel) object, fieldId);
        case 3 :
            return onChangeInvestDetails((android.databinding.ObservableList<BorrowerListModel.InvestLoanDetail>) object, fieldId);
        case 4 :
            return onChangeInvestInfo((ObservableField<BorrowerListModel>) object, fieldId);
        case 5 :
            return onChangeViewModelEmpty((ObservableField<Boolean>) object, fieldId);
        case 6 :
            return onChangeViewModel((BorrowerListViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Each handler reacts only to fieldId 0, the id an ObservableField uses when its value
     * changes. It sets its own bit and returns true so a rebind is requested; other ids return
     * false and leave the flags alone.
     */
    private boolean onChangeViewModelRefreshing(ObservableField<Boolean> ViewModelRefreshing, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoadingMore(ObservableField<Boolean> ViewModelLoadingMore, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 0x2;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4, like 0x10 from field 4, falls in mask 0xd4, so all three texts are rebuilt.
     */
    private boolean onChangeInvestModel(BorrowerListModel InvestModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 0x4;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 matches only 0xc8 among the field masks, so only the row data is rebound.
     */
    private boolean onChangeInvestDetails(android.databinding.ObservableList<BorrowerListModel.InvestLoanDetail> InvestDetails, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 0x8;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInvestInfo(ObservableField<BorrowerListModel> InvestInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 0x10;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 matches 0xe0, which re-reads loading and calls setRefreshing.
     */
    private boolean onChangeViewModelEmpty(ObservableField<Boolean> ViewModelEmpty, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 0x20;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(BorrowerListViewModel ViewModel, int fieldId) {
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
        // Copies and clears the flags under the lock. A change landing while this pass runs then
        // sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String InvestorTextgetResourcesgetStringRInvestInvestorInvestInfoGetInvestorJavaLangString = null;
        double InvestInfoGetInvestAmount = 0.0;
        String StringUtilsformatWithPatternInvestInfoGetInvestAmount = null;
        ObservableField<Boolean> ViewModelLoadingMore = null;
        android.databinding.ObservableList<BorrowerListModel.InvestLoanDetail> ViewModelDetails = null;
        ObservableField<Boolean> ViewModelEmpty = null;
        String InvestCountTextgetResourcesgetStringRInvestInvestPersonTotalInvestInfoGetInvestItemNumJavaLangInteger = null;
        ObservableField<BorrowerListModel> InvestInfo = null;
        String EmptyViewgetResourcesgetStringRTotalMoneyStringUtilsformatWithPatternInvestInfoGetInvestAmount = null;
        int InvestInfoGetInvestItemNum = 0;
        ObservableField<Boolean> ViewModelRefreshing = null;
        BorrowerListModel InvestModel = null;
        String InvestModelGetInvestor = null;
        boolean ViewModelLoadingMoreGet = false;
        boolean ViewModelEmptyGet = false;
        boolean ViewModelRefreshingGet = false;
        BorrowerListViewModel ViewModel = viewModel;

        // Worked case: a change on local field 3 alone gives 0x08. That matches 0xc8 but not 0xc3,
        // 0xd4, 0xe0 or 0xc0, so only items are re-read and only setRecyclerData runs.
        if ((dirtyFlags & 0xffL) != 0) {


            if ((dirtyFlags & 0xc3L) != 0) {
                    if (ViewModel != null) {
                        // read viewModel.loadingMore
                        ViewModelLoadingMore = ViewModel.loadingMore;
                        // read viewModel.hasNoMoreData
                        ViewModelEmpty = ViewModel.hasNoMoreData;
                    }
                    // Registering even when the view model is null drops listeners from the old
                    // fields. safeUnbox turns a missing field or a null value into false.
                    updateRegistration(0, ViewModelLoadingMore);
                    updateRegistration(1, ViewModelEmpty);


                    // read viewModel.loadingMore.get()
                    ViewModelLoadingMoreGet = ViewDataBinding.safeUnbox(ViewModelLoadingMore != null ? ViewModelLoadingMore.get() : null);
                    // read viewModel.hasNoMoreData.get()
                    ViewModelEmptyGet = ViewDataBinding.safeUnbox(ViewModelEmpty != null ? ViewModelEmpty.get() : null);
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (ViewModel != null) {
                        // read viewModel.items
                        ViewModelDetails = ViewModel.items;
                    }
                    updateRegistration(3, ViewModelDetails);
            }
            if ((dirtyFlags & 0xd4L) != 0) {

                    if (ViewModel != null) {
                        // read viewModel.borrowerListLiveData
                        InvestInfo = ViewModel.borrowerListLiveData;
                    }
                    // Both the holder (field 4) and the model inside it (field 2) are watched, so
                    // replacing the model or notifying a change on it sets a bit in 0xd4.
                    updateRegistration(4, InvestInfo);


                    if (InvestInfo != null) {
                        // read viewModel.borrowerListLiveData.get()
                        InvestModel = InvestInfo.get();
                    }
                    updateRegistration(2, InvestModel);


                    // With no model loaded the defaults stay, so the strings are still built from
                    // a null investor, a count of 0 and an amount of 0.0.
                    if (InvestModel != null) {
                        // read viewModel.borrowerListLiveData.get().getInvestor()
                        InvestModelGetInvestor = InvestModel.getInvestor();
                        // read viewModel.borrowerListLiveData.get().getInvestItemNum()
                        InvestInfoGetInvestItemNum = InvestModel.getInvestItemNum();
                        // read viewModel.borrowerListLiveData.get().getInvestAmount()
                        InvestInfoGetInvestAmount = InvestModel.getInvestAmount();
                    }


                    // read StringUtils.formatWithPattern(viewModel.borrowerListLiveData.get().getInvestAmount(), "#,##0.##")
                    StringUtilsformatWithPatternInvestInfoGetInvestAmount = StringUtils.formatWithPattern(InvestInfoGetInvestAmount, "#,##0.##");
                    // read investorText.getResources().getString(R.string.investor, viewModel.borrowerListLiveData.get().getInvestor())
                    InvestorTextgetResourcesgetStringRInvestInvestorInvestInfoGetInvestorJavaLangString = investorText.getResources().getString(R.string.investor, InvestModelGetInvestor);
                    // read investCountText.getResources().getString(R.string.invest_person_total, viewModel.borrowerListLiveData.get().getInvestItemNum())
                    InvestCountTextgetResourcesgetStringRInvestInvestPersonTotalInvestInfoGetInvestItemNumJavaLangInteger = investCountText.getResources().getString(R.string.invest_person_total, InvestInfoGetInvestItemNum);
                    // read emptyView.getResources().getString(R.string.total_money, StringUtils.formatWithPattern(viewModel.borrowerListLiveData.get().getInvestAmount(), "#,##0.##"))
                    EmptyViewgetResourcesgetStringRTotalMoneyStringUtilsformatWithPatternInvestInfoGetInvestAmount = emptyView.getResources().getString(R.string.total_money, StringUtilsformatWithPatternInvestInfoGetInvestAmount);
            }
            if ((dirtyFlags & 0xe0L) != 0) {

                    if (ViewModel != null) {
                        // read viewModel.loading
                        ViewModelRefreshing = ViewModel.loading;
                    }
                    updateRegistration(5, ViewModelRefreshing);


                    // read viewModel.loading.get()
                    ViewModelRefreshingGet = ViewDataBinding.safeUnbox(ViewModelRefreshing != null ? ViewModelRefreshing.get() : null);
            }

        }
        // batch finished
        if ((dirtyFlags & 0xc0L) != 0) {

                // Listener and adapter setup depend only on which view model is bound, so they run
                // on 0x40 or 0x80 and not on field changes. The click listener and int array are
                // passed as null.
                RefreshBindingAdapters.setOnRefreshLoadMoreListener(this.refreshLayout, ViewModel);
                RecyclerBindingAdapters.setRecyclerViewModel(this.recyclerView, ViewModel, (ItemClickListener2) null, (int[]) null);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

                RefreshBindingAdapters.setRefreshing(this.refreshLayout, ViewModelRefreshingGet);
        }
        if ((dirtyFlags & 0xc3L) != 0) {

                // Loading-more state and the no-more-data flag go in one call because both come
                // from the 0xc3 block.
                RefreshBindingAdapters.setLoadingMore(this.refreshLayout, ViewModelLoadingMoreGet, ViewModelEmptyGet);
        }
        if ((dirtyFlags & 0xd4L) != 0) {

                // The three texts are set together since they derive from the same model;
                // emptyView receives the total_money string built from the formatted amount.
                TextViewBindingAdapter.setText(this.investorText, InvestorTextgetResourcesgetStringRInvestInvestorInvestInfoGetInvestorJavaLangString);
                TextViewBindingAdapter.setText(this.investCountText, InvestCountTextgetResourcesgetStringRInvestInvestPersonTotalInvestInfoGetInvestItemNumJavaLangInteger);
                TextViewBindingAdapter.setText(this.emptyView, EmptyViewgetResourcesgetStringRTotalMoneyStringUtilsformatWithPatternInvestInfoGetInvestAmount);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

                // Rows use the item_borrower layout with no extra view. When the view model
                // changes, setRecyclerViewModel has already run earlier in the same pass.
                RecyclerBindingAdapters.setRecyclerData(this.recyclerView, ViewModelDetails, R.layout.item_borrower, null);
        }
    }
}
