/*
 * Binds the layout behind PHBDetailBinding to a PHBDetailViewModel and an optional View: setters
 * and observer callbacks only set bits in dirtyFlags and request a rebind, and executeBindings
 * later consumes those bits to decide which parts of the screen to refresh. Eight observable slots
 * (0 to 7) track the detail field, the loadingMore, hasNoMoreData and loading flags, the detail
 * model, the items list, investAmount and the view model itself, and a whole-object change on any
 * of them marks its own bit. The amount box works both ways: executeBindings pushes investAmount
 * into the EditText, and inverseAmountListener writes typed text back. The invest button routes
 * through IndexedClickListener to onItemClick.
 */
package com.galrodor.pelbefen.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.biz.invest.PHBDetailViewModel;
import com.galrodor.pelbefen.biz.invest.model.PHBDetailModel;
import com.galrodor.pelbefen.biz.invest.model.PHBInvestRecordModel;

public class PhbDetailBindingImpl extends PHBDetailBinding implements com.galrodor.pelbefen.listener.IndexedClickListener.Callback {

    /**
     * Both lookup tables are null, so mapBindings finds all 8 views through their layout tags
     * alone, with no included layouts and no id-only views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds = null;
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final android.widget.LinearLayout balanceLayout;
    @NonNull
    private final android.widget.TextView balanceText;
    @NonNull
    private final android.widget.EditText amountEdit;
    @NonNull
    private final android.widget.TextView investButton;
    @NonNull
    private final android.view.View emptyView;
    @Nullable
    private final android.view.View.OnClickListener investClickListener;
    /**
     * Two-way half of the amount box: when the EditText text changes, the text is copied into
     * viewModel.investAmount. If the model or its field is null the typed text is dropped.
     */
    private android.databinding.InverseBindingListener inverseAmountListener = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.investAmount.get()
            java.lang.String investAmountValue = android.databinding.adapters.TextViewBindingAdapter.getTextString(PhbDetailBindingImpl.this.amountEdit);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.investAmount != null
            boolean viewModelInvestAmountJavaLangObjectNull = false;
            // viewModel.investAmount
            android.databinding.ObservableField<java.lang.String> viewModelInvestAmount = null;
            // viewModel
            com.galrodor.pelbefen.biz.invest.PHBDetailViewModel viewModel = PhbDetailBindingImpl.this.mViewModel;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelInvestAmount = viewModel.investAmount;

                viewModelInvestAmountJavaLangObjectNull = (viewModelInvestAmount) != (null);
                if (viewModelInvestAmountJavaLangObjectNull) {





                    // Setting the field fires slot 5, which marks 0x20 and schedules a pass that
                    // writes the same text back; the TextViewBindingAdapter.setText adapter leaves
                    // the text alone when it already matches, which keeps this from looping.
                    viewModelInvestAmount.set(((java.lang.String) (investAmountValue)));
                }
            }
        }
    };
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x200 before
     * any pass runs.
     */
    private long dirtyFlags = -1L;

    /**
     * bindings holds the 8 views from mapBindings in layout-tag order; indices 2 and 1 go to the
     * superclass as recyclerView and refreshLayout, and the rest become the private fields.
     */
    private PhbDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 8
                , (android.support.v7.widget.RecyclerView) bindings[2]
                , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[1]
        );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Tags are cleared once the views are resolved, since they were only needed by
        // mapBindings.
        this.rootLayout.setTag(null);
        this.balanceLayout = (android.widget.LinearLayout) bindings[3];
        this.balanceLayout.setTag(null);
        this.balanceText = (android.widget.TextView) bindings[4];
        this.balanceText.setTag(null);
        this.amountEdit = (android.widget.EditText) bindings[5];
        this.amountEdit.setTag(null);
        this.investButton = (android.widget.TextView) bindings[6];
        this.investButton.setTag(null);
        this.emptyView = (android.view.View) bindings[7];
        this.emptyView.setTag(null);
        recyclerView.setTag(null);
        this.refreshLayout.setTag(null);
        // Links the root view to this binding so that a later bind on the same root can find it.
        setRootTag(root);
        // listeners
        investClickListener = new com.galrodor.pelbefen.listener.IndexedClickListener(this, 1);
        // invalidate all pending bindings
        invalidateAll();
    }

    /**
     * The 8 here must equal the slot count passed to super and the highest localFieldId in
     * onFieldChange plus one.
     */
    public PhbDetailBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x200 is the full-refresh bit: it lies inside every group mask in executeBindings,
            // so the next pass recomputes everything and also attaches the text watcher and click
            // listener.
            dirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from any setter or observer callback until executeBindings copies and
            // clears the flags.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 4 routes to setView and id 12 to setViewModel; any other id returns false so the
        // caller knows the variable was not taken.
        if (4 == variableId) {
            setView((android.view.View) variable);
        } else if (12 == variableId) {
            setViewModel((com.galrodor.pelbefen.biz.invest.PHBDetailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setView(@Nullable android.view.View view) {
        this.mView = view;
        synchronized (this) {
            // 0x100 is part only of the 0x390 mask, so a new view just reruns the items binding
            // that passes the view along.
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable com.galrodor.pelbefen.biz.invest.PHBDetailViewModel viewModel) {
        // Moves slot 7's observer to the new model (null removes it), so whole-object
        // notifications from the model mark 0x80 again.
        updateRegistration(7, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            // 0x80 is in every group mask, so replacing the model refreshes the whole screen on
            // the next pass.
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; each slot casts the sender to the
        // type registered there and returns whether a rebind is needed. Unknown slots return
        // false.
        switch (localFieldId) {
            case 0:
                return onChangeDetail((android.databinding.ObservableField<com.galrodor.pelbefen.biz.invest.model.PHBDetailModel>) object, fieldId);
            case 1:
                return onChangeFirstFlag((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2:
                return onChangeSecondFlag((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3:
                return onChangeModel((com.galrodor.pelbefen.biz.invest.model.PHBDetailModel) object, fieldId);
            case 4:
                return onChangeInvestRecords((android.databinding.ObservableList<com.galrodor.pelbefen.biz.invest.model.PHBInvestRecordModel.InvestRecord>) object, fieldId);
            case 5:
                return onChangeHint((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6:
                return onChangeThirdFlag((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 7:
                return onChangeViewModel((com.galrodor.pelbefen.biz.invest.PHBDetailViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeDetail(android.databinding.ObservableField<com.galrodor.pelbefen.biz.invest.model.PHBDetailModel> Detail, int fieldId) {
        // Only fieldId 0, the whole-object notification, counts; property-level changes return
        // false and cause no rebind. The same rule holds for every onChange method below.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFirstFlag(android.databinding.ObservableField<java.lang.Boolean> firstFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSecondFlag(android.databinding.ObservableField<java.lang.Boolean> secondFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModel(com.galrodor.pelbefen.biz.invest.model.PHBDetailModel Model, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeInvestRecords(android.databinding.ObservableList<com.galrodor.pelbefen.biz.invest.model.PHBInvestRecordModel.InvestRecord> InvestRecords, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeHint(android.databinding.ObservableField<java.lang.String> hint, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeThirdFlag(android.databinding.ObservableField<java.lang.Boolean> thirdFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(com.galrodor.pelbefen.biz.invest.PHBDetailViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock so that changes arriving during this pass
        // set fresh bits and schedule another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // field names
        java.lang.String formatedPropBalance = null;
        boolean modelItemPoolRest0 = false;
        double itemPoolRest = 0.0;
        double availableDouble = 0.0;
        boolean detailJavaLangObjectNull = false;
        int viewVISIBLEViewGONE = 0;
        PHBDetailModel detail = null;
        java.lang.String projectStatusdesc = null;
        java.lang.String formatedPropInvestMin = null;
        java.lang.String stringValueOfModelInvestMin = null;
        java.lang.String doubleValueOfModelAvailableAmount = null;
        java.lang.String cannotInvestHint = null;
        java.lang.String investHint = null;
        java.lang.String viewModelInvestAmount = null;
        java.lang.Boolean viewModelFirstFlagGet = null;
        java.lang.Boolean viewModelSecondFlagGet = null;
        java.lang.Boolean viewModelLoadingGet = null;
        boolean firstFlagValue = false;
        boolean secondFlagValue = false;
        boolean loadingValue = false;
        PHBDetailViewModel viewModel = this.mViewModel;
        android.databinding.ObservableField<PHBDetailModel> detail1 = null;
        android.databinding.ObservableField<java.lang.Boolean> secondFlag = null;
        android.databinding.ObservableField<java.lang.Boolean> firstFlag = null;
        android.databinding.ObservableField<java.lang.String> investAmount = null;
        android.view.View view = this.mView;
        android.databinding.ObservableList<PHBInvestRecordModel.InvestRecord> investRecords2 = null;
        android.databinding.ObservableField<java.lang.Boolean> loading = null;

        // 0x3ff covers bits 0x1 through 0x200; the derived bits 0x400 and up are set only on this
        // local copy, never in the stored field.
        if ((dirtyFlags & 0x3ffL) != 0) {


            // 0x289 is 0x200, 0x80, 0x8 and 0x1: a full refresh, a new model, a change to the
            // detail model or a new value in the detail field.
            if ((dirtyFlags & 0x289L) != 0) {

                    // read viewModel.detail
                    detail1 = (viewModel != null) ? viewModel.detail : null;

                // Slot 0 observes the detail field itself, so a new value placed in it marks 0x1.
                updateRegistration(0, detail1);


                if (detail1 != null) {
                    // read viewModel.detail.get()
                    detail = detail1.get();
                }
                // Slot 3 observes the current detail model, so whole-object changes on that model
                // mark 0x8; passing null when there is none drops the old observer.
                updateRegistration(3, detail);


                detailJavaLangObjectNull = (detail) != (null);
                if ((dirtyFlags & 0x289L) != 0) {
                    if (detailJavaLangObjectNull) {
                        // Picks one of two local branch bits from detail presence; these bits are
                        // only set here and are not stored.
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }
                if (detail != null) {
                    // read viewModel.detail.get().itemPoolRest
                    itemPoolRest = detail.getItemPoolRest();
                    // read viewModel.detail.get().availableAmount
                    availableDouble = detail.getAvailableAmount();
                }
                // read viewModel.detail.get() != null ? View.VISIBLE : View.GONE
                viewVISIBLEViewGONE = ((detailJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewModel.detail.get().itemPoolRest > 0
                modelItemPoolRest0 = (itemPoolRest) > (0);
                // Runs even when detail is null, in which case availableDouble stays 0.0 and that
                // is what gets formatted.
                doubleValueOfModelAvailableAmount = com.galrodor.pelbefen.util.StringUtils.formatWithPattern(availableDouble, "#,##0.##");

                if ((dirtyFlags & 0x289L) != 0) {
                    // Exactly one of 0x2000 and 0x1000 is set whenever this group runs, and
                    // neither is set otherwise. For example, itemPoolRest 0 gives 0x1000 and
                    // builds the cannot-invest hint, while itemPoolRest 5 gives 0x2000 and builds
                    // the minimum-amount hint.
                    if (modelItemPoolRest0) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }
                // Builds the balance line by passing the formatted available amount into
                // R.string.account_balance.
                formatedPropBalance = this.balanceText.getResources().getString(R.string.account_balance, doubleValueOfModelAvailableAmount);
            }

            // 0x286 is 0x200, 0x80, 0x4 and 0x2, so loadingMore and hasNoMoreData are reread
            // together when either changes.
            if ((dirtyFlags & 0x286L) != 0) {

                    // read viewModel.loadingMore
                    firstFlag = (viewModel != null) ? viewModel.loadingMore : null;
                    // read viewModel.hasNoMoreData
                    secondFlag = (viewModel != null) ? viewModel.hasNoMoreData : null;

                updateRegistration(1, firstFlag);
                updateRegistration(2, secondFlag);

                    // read viewModel.loadingMore.get()
                    viewModelFirstFlagGet = (firstFlag != null) ? firstFlag.get() : null;
                    // read viewModel.hasNoMoreData.get()
                    viewModelSecondFlagGet = (secondFlag != null) ? secondFlag.get() : null;

                // safeUnbox turns a null Boolean, from a missing model or an unset field, into
                // false.
                firstFlagValue = ViewDataBinding.safeUnbox(viewModelFirstFlagGet);
                secondFlagValue = ViewDataBinding.safeUnbox(viewModelSecondFlagGet);
            }

            // 0x390 adds 0x100 to the model bits, because the items binding below also passes the
            // view variable.
            if ((dirtyFlags & 0x390L) != 0) {

                    // read viewModel.items
                    investRecords2 = (viewModel != null) ? viewModel.items : null;

                updateRegistration(4, investRecords2);



            }

            // 0x2a0 is 0x200, 0x80 and 0x20; when investAmount has no field or value,
            // viewModelInvestAmount stays null and the box is set to that.
            if ((dirtyFlags & 0x2a0L) != 0) {

                    // read viewModel.investAmount
                    investAmount = (viewModel != null) ? viewModel.investAmount : null;

                updateRegistration(5, investAmount);


                if (investAmount != null) {
                    // read viewModel.investAmount.get()
                    viewModelInvestAmount = investAmount.get();
                }
            }

            // 0x2c0 is 0x200, 0x80 and 0x40, covering the loading flag.
            if ((dirtyFlags & 0x2c0L) != 0) {

                    // read viewModel.loading
                    loading = (viewModel != null) ? viewModel.loading : null;

                updateRegistration(6, loading);


                if (loading != null) {
                    // read viewModel.loading.get()
                    viewModelLoadingGet = loading.get();
                }
                loadingValue = ViewDataBinding.safeUnbox(viewModelLoadingGet);
            }
        }
        if ((dirtyFlags & 0x1000L) != 0) {
            // read viewModel.detail.get().projectStatusDesc
            projectStatusdesc = (detail != null) ? detail.getProjectStatusDesc() : null;
            cannotInvestHint = this.amountEdit.getResources().getString(R.string.has_been_in_harmony_with_can_not_invest, projectStatusdesc);
        }
        if ((dirtyFlags & 0x2000L) != 0) {
            // read viewModel.detail.get().itemInvestMin
            stringValueOfModelInvestMin = com.galrodor.pelbefen.util.StringUtils.formatWithPattern((detail != null) ? detail.getItemInvestMin() : 0.0, "0.##");
            formatedPropInvestMin = this.amountEdit.getResources().getString(R.string.invest_min, stringValueOfModelInvestMin);
        }
        if ((dirtyFlags & 0x289L) != 0) {
            // Chooses between the two hints built above, keyed by the same itemPoolRest > 0 test
            // that enables the input.
            investHint = ((modelItemPoolRest0) ? (formatedPropInvestMin) : (cannotInvestHint));
        }
        // batch finished
        if ((dirtyFlags & 0x289L) != 0) {

            // One visibility value drives balanceLayout, emptyView and recyclerView: all three are
            // VISIBLE when detail exists and GONE when it is null.
            this.balanceLayout.setVisibility(viewVISIBLEViewGONE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.balanceText, formatedPropBalance);
            // The amount box and invest button are enabled together, only while itemPoolRest is
            // above 0.
            this.amountEdit.setEnabled(modelItemPoolRest0);
            this.amountEdit.setHint(investHint);
            this.investButton.setEnabled(modelItemPoolRest0);
            this.emptyView.setVisibility(viewVISIBLEViewGONE);
            this.recyclerView.setVisibility(viewVISIBLEViewGONE);

        }
        if ((dirtyFlags & 0x2a0L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.amountEdit, viewModelInvestAmount);
        }
        // 0x200 comes only from invalidateAll, so the text watcher and click listener are attached
        // on a full refresh rather than on every model change.
        if ((dirtyFlags & 0x200L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.amountEdit
                    , (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null
                    , (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null
                    , (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null
                    , inverseAmountListener);
            this.investButton.setOnClickListener(investClickListener);
        }
        if ((dirtyFlags & 0x390L) != 0) {

            // Hands the items list, the item_phb_invest_record layout and the view variable to
            // RecyclerBindingAdapters.setRecyclerData; a null list is passed through as is.
            com.galrodor.pelbefen.mvvm.binding.RecyclerBindingAdapters.setRecyclerData(this.recyclerView, investRecords2, com.galrodor.pelbefen.R.layout.item_phb_invest_record, view);
        }
        // 0x280 is just a full refresh or a new model, because the model itself is what gets
        // passed as the item-click and refresh target.
        if ((dirtyFlags & 0x280L) != 0) {

            com.galrodor.pelbefen.mvvm.binding.RecyclerBindingAdapters.setItemClickListeners(this.recyclerView, viewModel, (com.galrodor.pelbefen.common.ItemClickListener2)null, (int[])null);
            com.galrodor.pelbefen.mvvm.binding.RefreshBindingAdapters.setOnRefreshListener(this.refreshLayout, viewModel);
        }
        if ((dirtyFlags & 0x2c0L) != 0) {

            com.galrodor.pelbefen.mvvm.binding.RefreshBindingAdapters.setRefreshing(this.refreshLayout, loadingValue);
        }
        if ((dirtyFlags & 0x286L) != 0) {

            // Both load-more flags go to the refresh layout in a single call, so they are always
            // applied as a pair.
            com.galrodor.pelbefen.mvvm.binding.RefreshBindingAdapters.setLoadingMore(this.refreshLayout, firstFlagValue, secondFlagValue);
        }
    }
    @Override
    public final void onItemClick(int callbackArg_0, android.view.View callbackArg_1) {
        boolean viewModelJavaLangObjectNull = false;
        com.galrodor.pelbefen.biz.invest.PHBDetailViewModel viewModel = this.mViewModel;


        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.onInvestClick();
        }
    }
}
