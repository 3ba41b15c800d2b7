/*
 * Binds InvestRecordScatterDetailViewModel to a refreshable page, using its repaymentList, detail
 * and loading5 observables to fill a project summary, a repayment list and two clickable rows.
 * Every setter and observable callback only ORs a bit into mDirtyFlags and requests a rebind.
 * executeBindings later copies and clears those bits under the lock, reads the view model once,
 * re-registers each observable it reads, and updates only the views whose bits are set. Clicks on
 * the two rows come back through onItemClick, which forwards to the view model's contract methods.
 */
package com.galrodor.pelbefen.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.biz.invest.InvestRecordScatterDetailViewModel;
import com.galrodor.pelbefen.biz.invest.model.InvestLoanDetailRecordListModel;
import com.galrodor.pelbefen.biz.invest.model.RepaymentListModel;
import com.galrodor.pelbefen.listener.IndexedClickListener;
import com.galrodor.pelbefen.mvvm.binding.RecyclerBindingAdapters;
import com.galrodor.pelbefen.mvvm.binding.RefreshBindingAdapters;
import com.galrodor.pelbefen.util.StringUtils;

/**
 * binding implementation
 */
public class FragmentInvestRecordScatterDetailBindingImpl
        extends FragmentInvestRecordScatterDetailBinding
        implements IndexedClickListener.Callback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final SmartRefreshLayout smartRefreshLayout;
    @NonNull
    private final ConstraintLayout clTopLayout;
    @NonNull
    private final LinearLayout llInvestLoanList;
    @NonNull
    private final LinearLayout llRepaymentList;
    /**
     * Pending-change bits: 1 is repaymentList, 2 is detail, 4 is loading5, 8 is the view model
     * itself and 16 is a full invalidate. Every access is inside synchronized(this), because
     * setters and callbacks may run on a different thread from executeBindings.
     */
    private long mDirtyFlags;
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;

    static {
        sIncludes = null;
        // Lists the views that have an id but no binding expression, each keyed to its slot in the
        // array mapBindings fills. The tagged views take slots 0 to 10, so these take 11 to 16.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.include, 11);
        sViewsWithIds.put(R.id.view_split_t, 12);
        sViewsWithIds.put(R.id.cl_top, 13);
        sViewsWithIds.put(R.id.view_top, 14);
        sViewsWithIds.put(R.id.tv_invest_amount, 15);
        sViewsWithIds.put(R.id.tv_marking_profit_show, 16);
    }

    public FragmentInvestRecordScatterDetailBindingImpl(@Nullable DataBindingComponent component,
            @NonNull View view) {
        // 17 is the total slot count: 11 tagged views plus the 6 id-only views registered in the
        // static block.
        this(component, view, mapBindings(component, view, 17, sIncludes, sViewsWithIds));
    }

    private FragmentInvestRecordScatterDetailBindingImpl(DataBindingComponent component, View view,
            Object[] objectArray) {
        // 4 is the number of observable slots, matching the updateRegistration ids 0 to 3. The
        // array indices here must stay in step with the layout's tags and sViewsWithIds.
        super(component, view, 4, (ConstraintLayout) objectArray[13], (View) objectArray[11], (ImageView) objectArray[2],
                (RecyclerView) objectArray[8], (TextView) objectArray[15], (TextView) objectArray[4],
                (TextView) objectArray[16], (TextView) objectArray[6], (TextView) objectArray[3],
                (TextView) objectArray[5], (View) objectArray[7], (View) objectArray[12], (View) objectArray[14]);
        this.mDirtyFlags = -1L;
        // Clears the binding tag each bound view carried from the layout, once mapping no longer
        // needs it.
        this.ivIcon.setTag(null);
        this.smartRefreshLayout = (SmartRefreshLayout) objectArray[0];
        this.smartRefreshLayout.setTag(null);
        this.clTopLayout = (ConstraintLayout) objectArray[1];
        this.clTopLayout.setTag(null);
        this.llInvestLoanList = (LinearLayout) objectArray[10];
        this.llInvestLoanList.setTag(null);
        this.llRepaymentList = (LinearLayout) objectArray[9];
        this.llRepaymentList.setTag(null);
        this.recyclerView.setTag(null);
        this.tvInvestTime.setTag(null);
        this.tvStageDays.setTag(null);
        this.tvHolderName.setTag(null);
        this.tvAmount.setTag(null);
        this.viewSplitT.setTag(null);
        setRootTag(view);
        // Each listener carries the index onItemClick switches on. Index 2 (mCallback1, set on
        // llInvestLoanList) opens the invest contract, and index 1 (mCallback2, set on
        // llRepaymentList) opens the project contract.
        this.mCallback1 = new IndexedClickListener(this, 2);
        this.mCallback2 = new IndexedClickListener(this, 1);
        // Replaces the -1 start value with the full-invalidate bit, so the first executeBindings
        // fills every view and attaches the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 16 is part of every mask in executeBindings, so on its own it forces a complete
            // rebind. Assigning rather than ORing drops partial bits that it already covers.
            this.mDirtyFlags = 16L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean binding = true;
        // 12 is the same variable id setViewModel announces through notifyPropertyChanged. Any
        // other id is not handled and returns false.
        if (12 == variableId) {
            this.setViewModel((InvestRecordScatterDetailViewModel) variable);
        } else {
            binding = false;
        }
        return binding;
    }

    @Override
    public void setViewModel(@Nullable InvestRecordScatterDetailViewModel viewModel) {
        // Registers the new view model on slot 3 before storing it, so its property changes reach
        // onChangeViewModel and the previous view model stops being observed.
        this.updateRegistration(3, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }
        this.notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean binding;
        // The slot number is the one given to updateRegistration: 0 is the repayment list, 1 is
        // detail, 2 is loading5 and 3 is the view model. A true result tells the base class a
        // rebind is needed.
        switch (localFieldId) {
            case 0:
                binding = this.onChangeRepaymentList((ObservableList<RepaymentListModel.Data>) object, fieldId);
                break;
            case 1:
                binding = this.onChangeLoanDetailList(
                        (ObservableField<InvestLoanDetailRecordListModel.InvestLoanDetail>) object, fieldId);
                break;
            case 2:
                binding = this.onChangeLoanAmount((ObservableField) object, fieldId);
                break;
            case 3:
                binding = this.onChangeViewModel((InvestRecordScatterDetailViewModel) object, fieldId);
                break;
            default:
                binding = false;
                break;
        }
        return binding;
    }

    private boolean onChangeRepaymentList(
            ObservableList<RepaymentListModel.Data> repaymentList, int fieldId) {
        // fieldId 0 stands for a change of the whole object. Only that id marks the list dirty;
        // other ids are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLoanDetailList(
            ObservableField<InvestLoanDetailRecordListModel.InvestLoanDetail> detail,
            int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLoanAmount(ObservableField loading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets the same bit as setViewModel, so a whole-object notification from the view model
     * rereads all three observables.
     */
    private boolean onChangeViewModel(InvestRecordScatterDetailViewModel object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        String itemName = null;
        ObservableList<RepaymentListModel.Data> repaymentList = null;
        String itemStageDays = null;
        Drawable itemImage = null;
        double itemAmount = 0.0;
        int repaymentListVisible = 0;
        int itemStageDaysInt = 0;
        double annualInterestRate = 0;
        ObservableField<Boolean> loadingObservableBoolean = null;
        boolean repaymentListIsEmpty = false;
        ObservableField<InvestLoanDetailRecordListModel.InvestLoanDetail> detailObservableField = null;
        String annualInterestRateStr = null;
        String itemAmountStr = null;
        InvestLoanDetailRecordListModel.InvestLoanDetail detail = null;

        synchronized (this) {
            // Copies and clears the bits in one locked step. A change flagged while views are
            // being updated therefore sets fresh bits and causes another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        InvestRecordScatterDetailViewModel viewModel = this.viewModel;
        // 0x1f covers bits 1 to 16. Each mask below joins one observable's bit with 8 (new view
        // model) and 16 (full invalidate); for example, 0x19 is 16 | 8 | 1 for the repayment list.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    // read viewModel.repaymentList
                    repaymentList = viewModel.repaymentList;
                }
                // Re-registers slot 0 on whatever list the current view model holds, so a replaced
                // list is observed from now on.
                this.updateRegistration(0, repaymentList);

                if (repaymentList != null) {
                    // read repaymentList.isEmpty()
                    repaymentListIsEmpty = repaymentList.isEmpty();
                }
                if ((dirtyFlags & 0x19L) != 0) {
                    if (repaymentListIsEmpty) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }
                // an empty list hides the list section
                if (repaymentListIsEmpty) {
                    // 8 and 0 are View.GONE and View.VISIBLE. A null list leaves
                    // repaymentListIsEmpty false, so a missing list still shows the section.
                    repaymentListVisible = 8;
                } else {
                    repaymentListVisible = 0;
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    // read viewModel.detail
                    detailObservableField = viewModel.detail;
                }
                this.updateRegistration(1, detailObservableField);
                if (detailObservableField != null) {
                    // read viewModel.detail.get()
                    detail = detailObservableField.get();
                }
                // With no detail the defaults stay: null name and image, and zero rate, days and
                // amount, which are still formatted below.
                if (detail != null) {
                    itemName = detail.getItemName();
                    itemImage = detail.getItemImage();
                    annualInterestRate = detail.getAnnualInterestRate();
                    itemStageDaysInt = detail.getItemStageDays();
                    itemAmount = detail.getItemAmount();
                }

                // The rate keeps one to three decimals and the amount exactly two. Under
                // DecimalFormat rules, with the percent sign added next, a rate of 8.5 reads 8.5%
                // and 12 reads 12.0%, while an amount of 1234.5 reads 1,234.50.
                annualInterestRateStr = StringUtils.formatWithPattern(annualInterestRate, "#,##0.0##");
                itemStageDays = String.valueOf(itemStageDaysInt);
                itemAmountStr = StringUtils.formatWithPattern(itemAmount, "#,##0.00");
                annualInterestRateStr = annualInterestRateStr + "%";
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                if (viewModel != null) {
                    // read viewModel.loading5
                    loadingObservableBoolean = viewModel.loading5;
                }
                // Slot 2 follows loading5, so a change to it sets bit 4 and reruns this step.
                this.updateRegistration(2, loadingObservableBoolean);

                if (loadingObservableBoolean != null) {
                    // read viewModel.loading5.get()
                    loadingObservableBoolean.get();
                }
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // The included view, the list and the divider share one visibility, so they hide and
            // show together. The list gets the current items with row layout item_repayment_phb.
            this.includeView.setVisibility(repaymentListVisible);
            this.recyclerView.setVisibility(repaymentListVisible);
            RecyclerBindingAdapters.setRecyclerData(this.recyclerView,
                    repaymentList, R.layout.item_repayment_phb, (View) null);

            this.viewSplitT.setVisibility(repaymentListVisible);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // Texts go to the views as paired here: amount to tvInvestTime, rate to tvStageDays,
            // name to tvHolderName and stage days to tvAmount.
            ImageViewBindingAdapter.setImageDrawable(this.ivIcon, itemImage);

            TextViewBindingAdapter.setText(this.tvInvestTime, itemAmountStr);
            TextViewBindingAdapter.setText(this.tvStageDays, annualInterestRateStr);
            TextViewBindingAdapter.setText(this.tvHolderName, itemName);
            TextViewBindingAdapter.setText(this.tvAmount, itemStageDays);
        }
        // The refresh listener depends only on which view model is bound, so it is reset only for
        // a new view model or a full invalidate.
        if ((dirtyFlags & 0x18L) != 0) {
            RefreshBindingAdapters
                    .setOnRefreshListener(this.smartRefreshLayout,
                            viewModel);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            RefreshBindingAdapters
                    .setRefreshing(this.smartRefreshLayout,
                            RefreshBindingAdapters.unboxBoolean(loadingObservableBoolean));
        }
        // These listeners never change, so they are attached only on a full invalidate, which the
        // constructor triggers.
        if ((dirtyFlags & 0x10L) != 0) {
            this.llInvestLoanList.setOnClickListener(mCallback1);
            this.llRepaymentList.setOnClickListener(mCallback2);
        }
    }

    @Override
    public final void onItemClick(int localFieldId, View view) {
        boolean viewModelNotNull = false;
        // Each case does nothing when no view model is bound, so a click before setViewModel is
        // dropped. Unknown indices fall to default.
        switch (localFieldId) {
            case 1: {
                InvestRecordScatterDetailViewModel viewModel = this.viewModel;
                viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {
                    viewModel.showProjectContract();
                }
                break;
            }
            case 2: {
                InvestRecordScatterDetailViewModel viewModel = this.viewModel;
                viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {
                    viewModel.showInvestContract();
                }
                break;
            }
            default:
                break;
        }
    }
}
