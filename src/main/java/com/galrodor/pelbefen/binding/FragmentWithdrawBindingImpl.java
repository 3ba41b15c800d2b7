/*
 * Keeps the withdraw screen in step with WithdrawViewModel. The model's observable fields (bank
 * card, hasAccountInfo, accountInfo, hasBankCard, amount, loading) and the model itself are
 * registered under local ids 0–6. Each change sets one bit in mDirtyFlags, and executeBindings
 * then rereads only the fields whose bits are set and pushes the results into the views. Typing in
 * the amount box flows the other way, through amountWatcher into viewModel.amount. Two click
 * listeners route through onItemClick to clearAmount and withdraw. Every flag read and write
 * happens under synchronized(this), so a change that arrives during a bind pass is not lost.
 */
package com.galrodor.pelbefen.binding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.biz.account.WithdrawViewModel;
import com.galrodor.pelbefen.biz.account.model.BankCardModel;
import com.galrodor.pelbefen.listener.IndexedClickListener;
import com.galrodor.pelbefen.db.bean.AccountInfo;
import com.galrodor.pelbefen.mvvm.binding.RefreshBindingAdapters;
import com.galrodor.pelbefen.util.StringUtils;

/**
 * Implements IndexedClickListener.Callback so each IndexedClickListener created in the constructor
 * can call onItemClick with its own index.
 */
public class FragmentWithdrawBindingImpl extends FragmentWithdrawBinding implements IndexedClickListener.Callback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // These are views that have an id but no binding expression. Each number is the view's
        // slot in the array mapBindings fills; slots 0–9 hold the views that carry binding tags.
        sViewsWithIds.put(R.id.iv_middle, 10);
        sViewsWithIds.put(R.id.iv_bank_right_img, 11);
        sViewsWithIds.put(R.id.tv_bank_right_name, 12);
        sViewsWithIds.put(R.id.tv_tip, 13);
    }
    /**
     * Bit meanings: 0x1 bankCard, 0x2 hasAccountInfo, 0x4 accountInfo, 0x8 hasBankCard, 0x10 amount,
     * 0x20 loading, 0x40 the model itself, 0x80 full rebind. Bits from 0x100 upward only record
     * which branch a condition took during a bind. The initial value of all ones makes the first
     * bind pending.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final SmartRefreshLayout refreshLayout;
    @NonNull
    private final LinearLayout layoutBank;
    @NonNull
    private final TextView tvAvailable;
    @NonNull
    private final ImageView ivBankChevron;
    // listeners
    @Nullable
    private final View.OnClickListener firstClickListener;
    @Nullable
    private final View.OnClickListener secondClickListener;
    /**
     * Inverse half of the two-way amount binding. executeBindings installs it on etAmount only
     * during a full rebind. It copies the current text into viewModel.amount and does nothing when
     * the model or its amount field is null.
     */
    private InverseBindingListener amountWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.amount.get()
            java.lang.String viewModelAmount = TextViewBindingAdapter.getTextString(etAmount);
            // viewModel
            WithdrawViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.amount
            ObservableField<java.lang.String> viewModelAmount1 = null;
            // viewModel.amount != null
            boolean viewModelAmountJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelAmount1 = viewModel.amount;

                viewModelAmountJavaLangObjectNull = (viewModelAmount1) != (null);
                if (viewModelAmountJavaLangObjectNull) {

                    // This set() fires the amount observable, which marks 0x10 and makes
                    // executeBindings write the same text back into etAmount.
                    // TextViewBindingAdapter.setText leaves the view alone when the text is
                    // unchanged, which stops the round trip from repeating.
                    viewModelAmount1.set(((java.lang.String) (viewModelAmount)));
                }
            }
        }
    };

    public FragmentWithdrawBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root hierarchy and fills 14 slots. Tagged views go in by their tag
        // index, and the views listed in sViewsWithIds go in by their id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentWithdrawBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of local observable ids, 0–6, matching onFieldChange. The index in each
        // cast must be the slot mapBindings gave that view, so changing which views the layout
        // tags or ids means updating these indices.
        super(bindingComponent, root, 7
            , (EditText) bindings[7]
            , (ImageView) bindings[3]
            , (ImageView) bindings[11]
            , (ImageView) bindings[10]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[12]
            , (TextView) bindings[2]
            , (TextView) bindings[9]
            , (TextView) bindings[13]
            );
        // Clearing the tags removes the binding markers that mapBindings used to find these views.
        this.etAmount.setTag(null);
        this.ivClearAmount.setTag(null);
        this.refreshLayout = (SmartRefreshLayout) bindings[0];
        this.refreshLayout.setTag(null);
        this.layoutBank = (LinearLayout) bindings[1];
        this.layoutBank.setTag(null);
        this.tvAvailable = (TextView) bindings[6];
        this.tvAvailable.setTag(null);
        this.ivBankChevron = (ImageView) bindings[8];
        this.ivBankChevron.setTag(null);
        this.tvBankName.setTag(null);
        this.tvCardNo.setTag(null);
        this.tvAllAmount.setTag(null);
        this.tvWithdrawAll.setTag(null);
        // setRootTag stores this binding on the root view, so a later DataBindingUtil.getBinding
        // or bind call on that view returns this instance.
        setRootTag(root);
        // listeners
        firstClickListener = new IndexedClickListener(this, 1);
        secondClickListener = new IndexedClickListener(this, 2);
        // Sets 0x80 so the first executeBindings reads every field and installs the text watcher
        // and the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing is enough, because 0x80 alone falls inside every
                // mask that executeBindings tests.
                mDirtyFlags = 0x80L;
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
            // 12 is this binding's variable id for viewModel, the same id setViewModel passes to
            // notifyPropertyChanged. Any other id returns false, so the caller can tell the
            // variable was not handled.
            if (12 == variableId) {
                setViewModel((WithdrawViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable WithdrawViewModel ViewModel) {
        // Registering under local id 6 makes a notifyChange on the whole model reach
        // onChangeViewModel and set 0x40. The registration also moves off the previous model, or
        // is dropped when null is passed. The field is stored and the flag set before the rebind
        // request, so the bind pass sees the new model.
        updateRegistration(6, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        // Notifies callbacks added with addOnPropertyChangedCallback that this binding's viewModel
        // property changed.
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id that was given to updateRegistration, and each case casts to the
        // type registered under it. Returning true asks the base class to schedule a rebind.
        // Example: viewModel.amount.set("50") arrives as id 4, sets bit 0x10, and the next pass
        // only rewrites etAmount.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBankCard((ObservableField<BankCardModel.BankCard>) object, fieldId);
            case 1 :
                return onChangeViewModelCanWithdraw((ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelAccountInfo((ObservableField<AccountInfo>) object, fieldId);
            case 3 :
                return onChangeViewModelHasBankCard((ObservableField<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelAmount((ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelRefreshing((ObservableField) object, fieldId);
            case 6 :
                return onChangeViewModel((WithdrawViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelBankCard(ObservableField<BankCardModel.BankCard> ViewModelBankCard, int fieldId) {
        // fieldId 0 is the whole-object id that an ObservableField reports when set() changes its
        // value. Any other id returns false, so no rebind is scheduled.
        if (fieldId == 0) {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
            return true;
                }
        return false;
    }
    /**
     * Registered for viewModel.hasAccountInfo under id 1. It sets 0x2, which lies in the 0xca mask
     * that drives layoutBank's visibility.
     */
    private boolean onChangeViewModelCanWithdraw(ObservableField<java.lang.Boolean> ViewModelCanWithdraw, int fieldId) {
        if (fieldId == 0) {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
            return true;
                }
        return false;
    }
    private boolean onChangeViewModelAccountInfo(ObservableField<AccountInfo> ViewModelAccountInfo, int fieldId) {
        if (fieldId == 0) {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
            return true;
                }
        return false;
    }
    /**
     * Registered for viewModel.hasBankCard under id 3. It sets 0x8, so a hasBankCard change alone
     * also reruns the layoutBank decision.
     */
    private boolean onChangeViewModelHasBankCard(ObservableField<java.lang.Boolean> ViewModelHasBankCard, int fieldId) {
        if (fieldId == 0) {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
            return true;
                }
        return false;
    }
    private boolean onChangeViewModelAmount(ObservableField<java.lang.String> ViewModelAmount, int fieldId) {
        if (fieldId == 0) {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
            return true;
                }
        return false;
    }
    /**
     * Registered for viewModel.loading under id 5. Bit 0x20 only feeds the setRefreshing call.
     */
    private boolean onChangeViewModelRefreshing(ObservableField ViewModelRefreshing, int fieldId) {
        if (fieldId == 0) {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
            return true;
                }
        return false;
    }
    /**
     * Reacts only when the model reports a change to all of its properties. Notifications for a
     * single property return false and schedule nothing.
     */
    private boolean onChangeViewModel(WithdrawViewModel ViewModel, int fieldId) {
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
        // The flags are copied and cleared under the lock. A change arriving mid-pass then sets
        // fresh bits and schedules another pass instead of being wiped when this one ends.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelBankCardCardNoShort = null;
        int tvAllAmountVisibility = 0;
        ObservableField<BankCardModel.BankCard> viewModelBankCard = null;
        java.lang.String tvCardNoAndroidStringCashCard = null;
        java.lang.String tvAllAmountAndroidStringDepositoryAccount = null;
        java.lang.String viewModelBankCardBankName = null;
        Drawable viewModelBankCardBankIcon = null;
        ObservableField viewModelRefreshing = null;
        WithdrawViewModel viewModel = mViewModel;
        boolean viewModelCanWithdrawGetValue;
        java.lang.String viewModelAmountGetValue;
        java.lang.String tvAvailableAndroidStringAvailableBalance;
        int tvCardNoVisibility;
        // When no change bit is set, the else branch's defaults are never used, because every
        // setter at the end is guarded by a mask that lies within 0xff.
        if ((dirtyFlags & 0xffL) != 0) {

            // 0xc1 is bankCard (0x1) plus model (0x40) and full rebind (0x80). The two model bits
            // appear in every mask because a new model means every field must be reread.
            if ((dirtyFlags & 0xc1L) != 0) {

                if ((viewModel) != (null)) {
                    // read viewModel.bankCard
                    viewModelBankCard = viewModel.bankCard;
                }
                // Calling this on each pass moves the id-0 listener to the current model's
                // bankCard field, or removes it when there is no model.
                updateRegistration(0, viewModelBankCard);

                BankCardModel.BankCard viewModelBankCardGetValue;
                if ((viewModelBankCard) != (null)) {
                    // read viewModel.bankCard.get()
                    viewModelBankCardGetValue = viewModelBankCard.get();
                }
                else {
                    viewModelBankCardGetValue = null;
                }

                java.lang.String viewModelBankCardAcctNoShort;
                // With no card, the name and icon stay null, so tvBankName and the image are
                // cleared rather than left showing an older card.
                if ((viewModelBankCardGetValue) != (null)) {
                    viewModelBankCardAcctNoShort = viewModelBankCardGetValue.getAcctNoShort();
                    viewModelBankCardCardNoShort = viewModelBankCardGetValue.getCardNoShort();
                    viewModelBankCardBankName = viewModelBankCardGetValue.getBankName();
                    viewModelBankCardBankIcon = viewModelBankCardGetValue.getBankIcon();
                }
                else {
                    viewModelBankCardAcctNoShort = null;
                }

                    // read viewModel.bankCard.get().getAcctNoShort() == null
                    boolean viewModelBankCardAcctNoShortIsNull = (viewModelBankCardAcctNoShort) == (null);
                    // The string is formatted even when the short account number is null. The view
                    // is then hidden by tvAllAmountVisibility, so that text never shows.
                    tvAllAmountAndroidStringDepositoryAccount = tvAllAmount.getResources().getString(R.string.depository_account, viewModelBankCardAcctNoShort);
                    // read viewModel.bankCard.get().getCardNoShort() == null
                    boolean viewModelBankCardCardNoShortIsNull = (viewModelBankCardCardNoShort) == (null);
                    tvCardNoAndroidStringCashCard = tvCardNo.getResources().getString(R.string.cash_card, viewModelBankCardCardNoShort);
                if((dirtyFlags & 0xc1L) != 0) {
                    if(viewModelBankCardAcctNoShortIsNull) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                if((dirtyFlags & 0xc1L) != 0) {
                    if(viewModelBankCardCardNoShortIsNull) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }

                    // Example: a card with a short account number but a null short card number
                    // gives tvAllAmount VISIBLE and tvCardNo GONE.
                    tvAllAmountVisibility = ((viewModelBankCardAcctNoShortIsNull) ? (View.GONE) : (View.VISIBLE));
                    tvCardNoVisibility = ((viewModelBankCardCardNoShortIsNull) ? (View.GONE) : (View.VISIBLE));
            }
            else {
                // Only reached when the bank-card block is skipped. The value is then unused,
                // because tvCardNo is only updated under the same 0xc1 mask.
                tvCardNoVisibility = 0;
            }
            // 0xca also includes hasBankCard, because layoutBank visibility depends on both
            // hasAccountInfo and hasBankCard.
            if ((dirtyFlags & 0xcaL) != 0) {

                ObservableField<java.lang.Boolean> viewModelCanWithdraw;
                if ((viewModel) != (null)) {
                    // read viewModel.hasAccountInfo
                    viewModelCanWithdraw = viewModel.hasAccountInfo;
                }
                else {
                    viewModelCanWithdraw = null;
                }
                // Id 1 now follows hasAccountInfo of the current model. On the next line,
                // safeUnbox turns a missing field or a null value into false, which counts as
                // having no account info.
                updateRegistration(1, viewModelCanWithdraw);

                    // read safeUnbox(viewModel.hasAccountInfo.get())
                    viewModelCanWithdrawGetValue = ViewDataBinding.safeUnbox((viewModelCanWithdraw) != (null) ? viewModelCanWithdraw.get() : null);
                // The true branch is recorded in 0x800, which is what later allows hasBankCard to
                // be read. The false-branch bit 0x400 is never tested.
                if((dirtyFlags & 0xcaL) != 0) {
                    if(viewModelCanWithdrawGetValue) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
            }
            else {
                // Only reached when the 0xca block is skipped. Then 0x800 is never set, and the
                // hasBankCard and layoutBank blocks below are skipped as well.
                viewModelCanWithdrawGetValue = false;
            }

            if ((dirtyFlags & 0xc4L) != 0) {

                ObservableField<AccountInfo> viewModelAccountInfo;
                if ((viewModel) != (null)) {
                    // read viewModel.accountInfo
                    viewModelAccountInfo = viewModel.accountInfo;
                }
                else {
                    viewModelAccountInfo = null;
                }
                // Id 2 follows accountInfo. Only tvAvailable depends on it, under mask 0xc4.
                updateRegistration(2, viewModelAccountInfo);

                AccountInfo viewModelAccountInfoGetValue;
                if ((viewModelAccountInfo) != (null)) {
                    // read viewModel.accountInfo.get()
                    viewModelAccountInfoGetValue = viewModelAccountInfo.get();
                }
                else {
                    viewModelAccountInfoGetValue = null;
                }

                    // read StringUtils.formatWithPattern(available amount or 0.0, "0.00")
                    java.lang.String doubleTostring = StringUtils.formatWithPattern((viewModelAccountInfoGetValue) != (null) ? viewModelAccountInfoGetValue.getAvailableAmount() : 0.0, "0.00");
                    // When accountInfo or its value is null, the amount formatted on the line
                    // above is 0.0, so tvAvailable still shows a balance instead of being cleared.
                    tvAvailableAndroidStringAvailableBalance = tvAvailable.getResources().getString(R.string.available_balance, doubleTostring);
            }
            else {
                tvAvailableAndroidStringAvailableBalance = null;
            }

            if ((dirtyFlags & 0xd0L) != 0) {

                ObservableField<java.lang.String> viewModelAmount;
                if ((viewModel) != (null)) {
                    // read viewModel.amount
                    viewModelAmount = viewModel.amount;
                }
                else {
                    viewModelAmount = null;
                }
                // Id 4 follows amount. On a full rebind, both this registration and the watcher
                // installed below become active, closing the two-way loop.
                updateRegistration(4, viewModelAmount);

                if((viewModelAmount) != (null)) {
                    // read viewModel.amount.get()
                    viewModelAmountGetValue = viewModelAmount.get();
                }
                else {
                    viewModelAmountGetValue = null;
                }
            }
            else {
                viewModelAmountGetValue = null;
            }
            // 0xe0 covers loading changes. The value read here is discarded, because the setter
            // below reads the field itself through unboxBoolean.
            if ((dirtyFlags & 0xe0L) != 0) {

                if ((viewModel) != (null)) {
                    // read viewModel.loading
                    viewModelRefreshing = viewModel.loading;
                }
                // Id 5 follows loading of the current model, or is removed when there is no model.
                updateRegistration(5, viewModelRefreshing);

                if((viewModelRefreshing) != (null)) {
                    // read viewModel.loading.get()
                    viewModelRefreshing.get();
                }
            }
        }
        else {
            tvAvailableAndroidStringAvailableBalance = null;
            viewModelAmountGetValue = null;
            tvCardNoVisibility = 0;
            viewModelCanWithdrawGetValue = false;
        }
        // Stays null unless 0x800 was set in this pass's local copy of the flags.
        java.lang.Boolean viewModelHasBankCardGetValue;
        // hasBankCard is only read, and its registration refreshed, when hasAccountInfo is true (bit
        // 0x800). This matches the short-circuit of the ternary below.
        if ((dirtyFlags & 0x800L) != 0) {

                ObservableField<java.lang.Boolean> viewModelHasBankCard;
                if ((viewModel) != (null)) {
                    // read viewModel.hasBankCard
                    viewModelHasBankCard = viewModel.hasBankCard;
                }
                else {
                    viewModelHasBankCard = null;
                }
                // Id 3 is only refreshed in this block, so while hasAccountInfo is false the
                // registration still points at whichever hasBankCard field was last read.
                updateRegistration(3, viewModelHasBankCard);

                if ((viewModelHasBankCard) != (null)) {
                    // read viewModel.hasBankCard.get()
                    viewModelHasBankCardGetValue = viewModelHasBankCard.get();
                }
                else {
                    viewModelHasBankCardGetValue = null;
                }
        }
        else {
            viewModelHasBankCardGetValue = null;
        }
        // Example: after only hasBankCard changes, bit 0x8 passes the 0xca test, hasAccountInfo is
        // reread, and if it is true, 0x800 lets hasBankCard be read and the visibility be
        // recomputed.
        int layoutBankVisibility;
        // layoutBank is VISIBLE only when hasAccountInfo and hasBankCard are both true. hasAccountInfo
        // false gives GONE whatever hasBankCard holds.
        if ((dirtyFlags & 0xcaL) != 0) {

                // read safeUnbox(viewModel.hasAccountInfo.get()) ? viewModel.hasBankCard.get() : false
                boolean visibleLayoutBank = ViewDataBinding.safeUnbox(java.lang.Boolean.valueOf((viewModelCanWithdrawGetValue) ? (viewModelHasBankCardGetValue.booleanValue()) : (false)));
                if((dirtyFlags & 0xcaL) != 0) {
                    if(visibleLayoutBank) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }

                layoutBankVisibility = ((visibleLayoutBank) ? (View.VISIBLE) : (View.GONE));
        }
        else {
            // Only reached when 0xca is clear. The value is then unused, because layoutBank is
            // only updated under that same mask.
            layoutBankVisibility = 0;
        }
        // Runs on an amount change, a model change or a full rebind, and writes the model's text
        // into the box.
        if ((dirtyFlags & 0xd0L) != 0) {
            TextViewBindingAdapter.setText(this.etAmount, viewModelAmountGetValue);
        }
        // Only a full rebind installs the watcher and the click listeners. They read mViewModel
        // when they fire, so they need not be reinstalled when the model changes.
        if ((dirtyFlags & 0x80L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.etAmount, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null,
                    (TextViewBindingAdapter.AfterTextChanged) null, amountWatcher);
            this.ivBankChevron.setOnClickListener(firstClickListener);
            this.tvWithdrawAll.setOnClickListener(secondClickListener);
        }
        // All six bank-card values are applied together whenever the card, the model or everything
        // changed.
        if ((dirtyFlags & 0xc1L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.ivClearAmount, viewModelBankCardBankIcon);
            TextViewBindingAdapter.setText(this.tvBankName, viewModelBankCardBankName);
            TextViewBindingAdapter.setText(this.tvCardNo, tvCardNoAndroidStringCashCard);
            this.tvCardNo.setVisibility(tvCardNoVisibility);
            TextViewBindingAdapter.setText(this.tvAllAmount, tvAllAmountAndroidStringDepositoryAccount);
            this.tvAllAmount.setVisibility(tvAllAmountVisibility);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            // Hands the current model to the refresh layout only when the model itself changed or
            // on a full rebind.
            RefreshBindingAdapters.setViewModel(this.refreshLayout, viewModel);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            // Runs on a loading change as well as on model and full rebinds. The field is passed
            // directly, and may be null when there is no model.
            RefreshBindingAdapters.setRefreshing(this.refreshLayout, RefreshBindingAdapters.unboxBoolean(viewModelRefreshing));
        }
        if ((dirtyFlags & 0xcaL) != 0) {
            this.layoutBank.setVisibility(layoutBankVisibility);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            TextViewBindingAdapter.setText(this.tvAvailable, tvAvailableAndroidStringAvailableBalance);
        }
    }
    // Listener Stub Implementations

    @Override
    public final void onItemClick(int index, View view) {
            // index comes from the IndexedClickListener that fired. When no model is set, the
            // click is ignored.
            switch(index) {
            case 1: {
                // viewModel
                WithdrawViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // Index 1 belongs to firstClickListener, which is set on ivBankChevron.
                    viewModel.clearAmount();
                }
                break;
            }
            case 2: {
                // viewModel
                WithdrawViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // Index 2 belongs to secondClickListener, which is set on tvWithdrawAll.
                    viewModel.withdraw();
                }
                break;
            }
            // The constructor creates listeners only for indices 1 and 2.
            default:
                break;
        }
    }
}
