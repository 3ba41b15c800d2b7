/*
 * Keeps a detail header layout in step with a PHBDetailViewModel: it fills texts, visibility and
 * progress from the model held in viewModel.detail and sends clicks on two buttons to the view
 * model. Changes arrive through setViewModel or through onFieldChange for three observed objects
 * (view model, the detail field, the model). Each of these sets a bit in dirtyFlags and asks for a
 * rebind. executeBindings then takes and clears the flags under the lock, registers observers
 * again down the chain viewModel to detail to model, recomputes every expression and writes the
 * results to the views. Clicks pass through IndexedClickListener into onItemClick with source id 1
 * or 2.
 */
package com.galrodor.pelbefen.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.biz.invest.PHBDetailViewModel;
import com.galrodor.pelbefen.biz.invest.model.PHBDetailModel;
import com.galrodor.pelbefen.listener.IndexedClickListener;
import com.galrodor.pelbefen.ui.widget.NumberFontTextView;
import com.galrodor.pelbefen.util.StringUtils;

/**
 * Implements IndexedClickListener.Callback so that both click listeners created in the constructor
 * can call onItemClick with their own id.
 */
public class PHBDetailHeaderBindingImpl extends PHBDetailHeaderBinding implements IndexedClickListener.Callback {

    /**
     * null tells mapBindings that this layout has no included sub-layouts to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Filled once in the static block and read only by mapBindings in the public constructor.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    // bits 0-3: observed objects and full rebind; higher bits: which branch each expression took
    private long dirtyFlags = 0xffffffffffffffffL;
    
    @NonNull
    private final LinearLayout rootLayout;
    
    @NonNull
    private final TextView rateText;
    
    @NonNull
    private final TextView investableText;
    
    @NonNull
    private final TextView expandButton;
    
    @NonNull
    private final TextView investIntroText;
    
    @NonNull
    private final TextView itemPoolDescText;
    
    @NonNull
    private final TextView investButton;
    
    /**
     * Attached to expandButton only in a pass where bit 0x8 is set. It is created once and reused
     * for the life of the binding.
     */
    @Nullable
    private final View.OnClickListener expandClickListener;
    
    @Nullable
    private final View.OnClickListener investClickListener;

    // views without binding expressions, mapped to their index in the bound views
    static {
        viewsWithIds.put(R.id.tv_percent, 10);
        viewsWithIds.put(R.id.tv_annual_earnings, 11);
    }

    /**
     * mapBindings walks the view tree and fills an array of 12 slots, finding the views with
     * expressions by their tags and the other two by the ids in viewsWithIds.
     */
    public PHBDetailHeaderBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 12, includes, viewsWithIds));
        
    }
    private PHBDetailHeaderBindingImpl(android.databinding.DataBindingComponent bindingComponent, View view, Object[] views) {
        // The 3 matches local field ids 0 to 2 dispatched in onFieldChange. The views array
        // has 12 slots, and indices 10 and 11 come from viewsWithIds.
        super(bindingComponent, view, 3
            , (ProgressBar) views[5]
            , (TextView) views[11]
            , (NumberFontTextView) views[1]
            , (TextView) views[3]
            , (NumberFontTextView) views[10]
        );
        
        // Slots 0, 2, 4 and 6 to 9 are kept by this class; the other slots were handed to the
        // superclass constructor above.
        this.rootLayout = (LinearLayout) views[0];
        // Each located view has its tag cleared so the tag is free again once the mapping is done.
        this.rootLayout.setTag(null);
        
        this.rateText = (TextView) views[2];
        this.rateText.setTag(null);
        
        this.investableText = (TextView) views[4];
        this.investableText.setTag(null);
        
        this.expandButton = (TextView) views[6];
        this.expandButton.setTag(null);
        
        this.investIntroText = (TextView) views[7];
        this.investIntroText.setTag(null);
        
        this.itemPoolDescText = (TextView) views[8];
        this.itemPoolDescText.setTag(null);
        
        this.investButton = (TextView) views[9];
        this.investButton.setTag(null);
        
        
        progressBar.setTag(null);
        itemPoolRateText.setTag(null);
        timeLimitText.setTag(null);
        // Stores this binding on the root view, so a later bind call on the same view can return
        // this instance.
        setRootTag(view);
        // These are created before invalidateAll() because the 0x8 bit it sets is what makes executeBindings() attach them.
        // Ids 1 and 2 select the branch in onItemClick.
        this.expandClickListener = new IndexedClickListener(this, 1);
        this.investClickListener = new IndexedClickListener(this, 2);
        // Bit 0x8 schedules the first full pass, which writes every view and attaches both click
        // listeners.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs, dropping pending bits, because 0x8 alone already
            // forces every expression in executeBindings() to be recomputed.
            this.dirtyFlags = 0x8L;
        }

        // Requests a pass instead of running executeBindings immediately, so several changes in a
        // row can end up in one pass.
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This stays true until executeBindings() clears the field. The initial all-ones value also counts
            // as pending.
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 12 is the only variable id this binding takes. Any other id returns false, so the caller
        // can tell that the value was not used.
        if (12 == variableId) {
            setViewModel((PHBDetailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PHBDetailViewModel ViewModel) {
        // Moves the observer under local field id 2 from the old view model to the new one, so
        // that the new one's change notifications reach onFieldChange case 2. Passing null only
        // drops the old registration.
        updateRegistration(2, ViewModel);
        // The field is written before bit 0x4 is raised, so a pass started by that bit reads the
        // new view model. Property id 12 matches the id accepted in setVariable.
        this.viewModel = ViewModel;
    
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        // Tells any listeners on this binding that property 12, the view model, has been replaced.
        this.notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local ids match the updateRegistration slots: 0 for the detail field, 1 for the
        // model, 2 for the view model. A result of true asks the base class for a rebind, and any
        // other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeDetailObservable((android.databinding.ObservableField<PHBDetailModel>) object
                    , fieldId);
            case 1 :
                return onChangeModel((PHBDetailModel) object
                    , fieldId);
            case 2 :
                return onChangeViewModel((PHBDetailViewModel) object
                    , fieldId);
        }
        return false;
    }
    private boolean onChangeDetailObservable(android.databinding.ObservableField<PHBDetailModel> DetailObservable, int fieldId) {
        // Only fieldId 0, which reports a change of the whole object, sets a bit. A change
        // reported for a single property returns false and starts no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                    return true;
        }
        return false;
    }
    private boolean onChangeModel(PHBDetailModel Model, int fieldId) {
        // As with the detail field, only a whole-object notice from the model counts and raises
        // bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
                }
                    return true;
        }
        return false;
    }
    private boolean onChangeViewModel(PHBDetailViewModel ViewModel, int fieldId) {
        // A whole-object notice from the view model raises the same bit 0x4 that setViewModel
        // uses.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
                }
                    return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change that arrives during the
        // pass sets new bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // These defaults remain when the view model, the detail field or the model is null:
        // strings stay null and numbers stay 0.
        java.lang.String RepaymentWay = null;
        java.lang.String ItemPoolDesc = null;
        java.lang.String InvestmentTimeLimit = null;
        java.lang.String InvestmentWay = null;
        android.databinding.ObservableField<PHBDetailModel> DetailObservable = null;
        double RatItemPoolShow = 0;
        double markingInterestRate = 0;
        PHBDetailViewModel ViewModel = viewModel;
        double MarkingRest = 0;
        java.lang.String AssureType = null;
        boolean RepaymentWayIsNull = false;
        boolean IsMarkingInterestRate0 = false;
        java.lang.String ratItemPoolShowgetVal = null;
        PHBDetailModel Model = null;
        java.lang.String investmentTimeLimitutilsGetVal = null;
        double ItemProgress = 0;
        boolean AssureTypeIsNull = false;
        java.lang.String repaymentWayutilsGetVal = null;
        boolean InvestmentTimeLimitIsNull = false;
        java.lang.String canInvestString = null;
        int ItemProgressIntvalue = 0;
        boolean investmentWayIsNull = false;
        java.lang.String AssureTypeutilsGetVal = null;
        java.lang.String investmentWayutilsGetVal = null;
        java.lang.String daystringGetStringresourcesString = null;
        java.lang.String investIntroString = null;
        java.lang.String MarkingInterestRateFormatrate_percent = null;
        boolean isMoreThanTenThousand = false;
        int MarkingInterestRate0 = 0;

        // Bit 0x8 from invalidateAll is part of this mask, so the first pass after construction
        // always recomputes everything.
        if ((dirtyFlags & 0xfL) != 0) {


                // A null view model leaves DetailObservable null, and the calls below then
                // register nothing and read no model.
                if (ViewModel != null) {
                    // read viewModel.detail
                    DetailObservable = ViewModel.detail;
                }
                // observe the detail field
                updateRegistration(0, DetailObservable);

                if (DetailObservable != null) {
                    // read viewModel.detail.get()
                    Model = DetailObservable.get();
                }
                // Registering the model again on every pass means that after detail.set(newModel)
                // the detail notice raises 0x1, and this pass moves observation to the new model.
                updateRegistration(1, Model);


                // With a null model, the rate stays 0 so rateText is hidden, and the remaining
                // amount stays 0 so the below-ten-thousand text is chosen.
                if (Model != null) {
                    // read model.RepaymentWay
                    RepaymentWay = Model.getRepaymentWay();
                    // read model.itemPoolDesc
                    ItemPoolDesc = Model.getItemPoolDesc();
                    // read model.InvestmentTimeLimit
                    InvestmentTimeLimit = Model.getInvestmentTimeLimit();
                    // read model.InvestmentWay
                    InvestmentWay = Model.getInvestmentWay();
                    // read model.MarkingInterestRate
                    markingInterestRate = Model.getMarkingInterestRate();
                    // read model.ItemPoolRest
                    MarkingRest = Model.getItemPoolRest();
                    // read model.itemProgress
                    ItemProgress = Model.getItemProgress();
                    // read model.assureType
                    AssureType = Model.getAssureType();
                    // read model.ratItemPoolShow
                    RatItemPoolShow = Model.getRatItemPoolShow();
                }


            // read model.RepaymentWay == null
            RepaymentWayIsNull = RepaymentWay == null;
            // read model.InvestmentTimeLimit == null
            InvestmentTimeLimitIsNull = InvestmentTimeLimit == null;
            // read model.InvestmentWay == null
            investmentWayIsNull = InvestmentWay == null;
            // read model.MarkingInterestRate == 0
            IsMarkingInterestRate0 = (markingInterestRate) == (0);
            // read ("+") + (model.MarkingInterestRate)
            java.lang.String MarkingInterestRateFormat = "+" + (markingInterestRate);
            // read (model.ItemPoolRest) >= (10000)
            isMoreThanTenThousand = (MarkingRest) >= (10000);
            // read (int) (model.itemProgress)
            ItemProgressIntvalue = (int) (ItemProgress);
            // read model.AssureType == null
            AssureTypeIsNull = AssureType == null;
            // read String.valueOf(model.ratItemPoolShow)
            ratItemPoolShowgetVal = String.valueOf(RatItemPoolShow);


            // The local copy records the side of each test that was taken. For example, a null
            // repayment way adds 0x200 and a non-null one adds 0x100.
            if ((dirtyFlags & 0xfL) != 0) {
                if (RepaymentWayIsNull) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0xfL) != 0) {
                if (InvestmentTimeLimitIsNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0xfL) != 0) {
                if (investmentWayIsNull) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            if ((dirtyFlags & 0xfL) != 0) {
                if (IsMarkingInterestRate0) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            // These two bits choose which amount string is formatted further down. For example, a
            // remaining amount of 25000 sets 0x8000 and 9999 sets 0x4000.
            if ((dirtyFlags & 0xfL) != 0) {
                if (isMoreThanTenThousand) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
            if ((dirtyFlags & 0xfL) != 0) {
                if (AssureTypeIsNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

            // 8 and 0 are View.GONE and View.VISIBLE. For example, a rate of exactly 0.0 gives 8
            // and hides rateText, while 1.5 gives 0.
            if ((dirtyFlags & 0xfL) != 0) {
                // read isMarkingInterestRate0 ? View.GONE : View.VISIBLE
                MarkingInterestRate0 = ((IsMarkingInterestRate0) ? (8) : (0));
            }
                // read MarkingInterestRateFormat + "%"
                MarkingInterestRateFormatrate_percent = (MarkingInterestRateFormat) + ("%");

                // read model.AssureType == null ? "" : model.AssureType
                AssureTypeutilsGetVal = ((AssureTypeIsNull) ? ("") : (AssureType));
                // read model.RepaymentWay == null ? "" : model.RepaymentWay
                repaymentWayutilsGetVal = ((RepaymentWayIsNull) ? ("") : (RepaymentWay));
                // read model.InvestmentWay == null ? "" : model.InvestmentWay
                investmentWayutilsGetVal = ((investmentWayIsNull) ? ("") : (InvestmentWay));
                // read model.InvestmentTimeLimit == null ? "" : model.InvestmentTimeLimit
                investmentTimeLimitutilsGetVal = ((InvestmentTimeLimitIsNull) ? ("") : (InvestmentTimeLimit));
                // read investmentTimeLimit + resources.getString(R.string.day)
                daystringGetStringresourcesString = (investmentTimeLimitutilsGetVal) + (timeLimitText.getResources().getString(R.string.day));
                // read resources.getString(R.string.phb_introduce, investmentWay, repaymentWay, assureType)
                investIntroString = investIntroText.getResources().getString(R.string.phb_introduce, investmentWayutilsGetVal, repaymentWayutilsGetVal, AssureTypeutilsGetVal);
        }
        java.lang.String canInvestBelowTenThousandString = null;
        // The below-ten-thousand case formats the remaining amount as it is, with pattern 0.##,
        // and puts it into can_invest_money.
        if ((dirtyFlags & 0x4000L) != 0) {
            // read com.galrodor.pelbefen.util.StringUtils.formatWithPattern(model.ItemPoolRest, "0.##")
            java.lang.String canInvest = StringUtils.formatWithPattern(MarkingRest, "0.##");
            canInvestBelowTenThousandString = investableText.getResources().getString(R.string.can_invest_money, canInvest);
        }
        // The case of ten thousand or more divides first, so 25000 becomes 2.5 before formatting,
        // and puts the result into can_invest_money_wan.
        if ((dirtyFlags & 0x8000L) != 0) {
            // read com.galrodor.pelbefen.util.StringUtils.formatWithPattern(model.ItemPoolRest / 10000, "0.##")
            java.lang.String canInvestMoreThanTenThousand = StringUtils.formatWithPattern(((MarkingRest) / (10000)), "0.##");
            canInvestString = investableText.getResources().getString(R.string.can_invest_money_wan, canInvestMoreThanTenThousand);
        }
        // canInvestString already holds the wan text when the amount is 10000 or more, so only the
        // lower case needs to replace it. The else path clears it only in a pass that writes no
        // views.
        if ((dirtyFlags & 0xfL) != 0) {
            // read (model.ItemPoolRest) >= (10000) ? can_invest_money_wan : can_invest_money
            if (!isMoreThanTenThousand) {
                canInvestString = canInvestBelowTenThousandString;
            }
        } else {
            canInvestString = null;
        }

        // Nothing records which input changed, so every expression-bound view is written again
        // whenever any of bits 0 to 3 is set.
        if ((dirtyFlags & 0xfL) != 0) {
            // The text is "+" followed by Double's string form and "%". For example, 1.5 gives
            // "+1.5%" and 2 gives "+2.0%".
            android.databinding.adapters.TextViewBindingAdapter.setText(this.rateText, MarkingInterestRateFormatrate_percent);

            this.rateText.setVisibility(MarkingInterestRate0);

            android.databinding.adapters.TextViewBindingAdapter.setText(this.investableText, canInvestString);

            // phb_introduce receives the investment way, the repayment way and the assure type in
            // that order, and each null has already been replaced by an empty string.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.investIntroText, investIntroString);

            android.databinding.adapters.TextViewBindingAdapter.setText(this.itemPoolDescText, ItemPoolDesc);

            // The cast to int truncates toward zero, so a progress of 42.9 shows as 42.
            this.progressBar.setProgress(ItemProgressIntvalue);

            // String.valueOf on a double always includes a decimal part, so a missing model shows
            // "0.0".
            android.databinding.adapters.TextViewBindingAdapter.setText(this.itemPoolRateText, ratItemPoolShowgetVal);

            // The time limit, or an empty string when it is null, is followed by the R.string.day
            // text. A null limit therefore shows only the day text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.timeLimitText, daystringGetStringresourcesString);
        }
        // Only a full pass attaches the listeners. Later passes caused by data changes leave them
        // as they are.
        if ((dirtyFlags & 0x8L) != 0) {
            this.expandButton.setOnClickListener(expandClickListener);

            this.investButton.setOnClickListener(investClickListener);
        }
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        boolean viewModelNotNull1 = false;
        boolean viewModelNotNull = false;
        switch(sourceId) {
            case 1: {
                PHBDetailViewModel ViewModel = viewModel;
                // viewModel != null
                viewModelNotNull = (ViewModel) != (null);
                // viewModel.openItemPool()
                if (viewModelNotNull) {
                    // Id 1 belongs to the listener on expandButton.
                    ViewModel.openItemPool();
                }
                break;
            }
            case 2: {
                PHBDetailViewModel ViewModel = viewModel;
                // viewModel != null
                viewModelNotNull1 = (ViewModel) != (null);
                // viewModel.openProductRule()
                if (viewModelNotNull1) {
                    // Id 2 belongs to the listener on investButton.
                    ViewModel.openProductRule();
                }
                break;
            }
        }
    }
}
