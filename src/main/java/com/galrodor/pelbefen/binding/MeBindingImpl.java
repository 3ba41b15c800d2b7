/*
 * Keeps the fragment_me views in step with a MeViewModel. It observes the view model and its
 * accountInfo and loading fields, records each change as a bit in mDirtyFlags and applies the bits
 * in executeBindings. setViewModel and the onChange handlers only set bits and ask for a rebind.
 * executeBindings takes and clears the bits under the lock, then redraws each view group whose
 * mask overlaps them; account amounts are formatted through StringUtils, and the loading flag
 * drives the SmartRefreshLayout. Nine IndexedClickListeners built in the constructor are attached
 * on the initial pass and report to onItemClick, which forwards each index to a MeViewModel method
 * when a view model is set.
 */
package com.galrodor.pelbefen.binding;

import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.biz.main.MeViewModel;
import com.galrodor.pelbefen.db.bean.AccountInfo;
import com.galrodor.pelbefen.mvvm.binding.RefreshBindingAdapters;
import com.galrodor.pelbefen.util.StringUtils;

public class MeBindingImpl extends MeBinding  implements com.galrodor.pelbefen.listener.IndexedClickListener.Callback {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Null because no view is located by id, so all 16 slots passed to mapBindings are filled from
     * the layout's binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    // 0x1: viewModel.accountInfo, 0x2: viewModel.loading, 0x4: viewModel, 0x8: initial binding
    private long mDirtyFlags = -1;

    /**
     * mboundView3 to mboundView5, mboundView9 and mboundView10 to mboundView15 are layout views
     * with no public field, and each number is the view's slot in the bindings array. Slots 3, 4
     * and 5 show stay-back principal, stay-back earnings and withdrawn earnings, and 14 shows
     * automatic-investment status. Slots 9 to 13 and 15 only take click listeners.
     */
    @NonNull
    private final android.widget.TextView mboundView10;

    @NonNull
    private final android.widget.TextView mboundView11;

    @NonNull
    private final android.widget.TextView mboundView12;

    @NonNull
    private final android.widget.LinearLayout mboundView13;

    @NonNull
    private final android.widget.TextView mboundView14;

    @NonNull
    private final android.widget.TextView mboundView15;

    @NonNull
    private final android.widget.TextView mboundView3;

    @NonNull
    private final android.widget.TextView mboundView4;

    @NonNull
    private final android.widget.TextView mboundView5;

    @NonNull
    private final android.widget.TextView mboundView9;

    /**
     * Each mCallbackN is an IndexedClickListener built with index N, so a click on its view
     * reaches onItemClick with callbackId N. They are final and are attached once, on the initial
     * pass.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    @Nullable
    private final android.view.View.OnClickListener mCallback6;

    @Nullable
    private final android.view.View.OnClickListener mCallback9;

    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    @Nullable
    private final android.view.View.OnClickListener mCallback7;

    @Nullable
    private final android.view.View.OnClickListener mCallback5;

    @Nullable
    private final android.view.View.OnClickListener mCallback8;

    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public MeBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent,
            @NonNull View root) {
        // 16 is the number of view slots; the private constructor casts each slot to its view
        // type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private MeBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The 3 local fields are slot 0 accountInfo, 1 loading and 2 the view model. They match the
        // onFieldChange cases and dirty bits 0x1, 0x2 and 0x4.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[0]
            );
        // Tags are only needed to find the views during mapBindings, so each is cleared once the
        // view is held in a field.
        this.availableAmountView.setTag(null);
        this.totalAssetsView.setTag(null);
        this.recordView.setTag(null);
        this.settingView.setTag(null);
        this.avatarView.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.LinearLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.refreshLayout.setTag(null);
        // Attaches this binding to the root view, so bind or DataBindingUtil.getBinding on that
        // root returns this object.
        setRootTag(root);
        // listeners
        mCallback1 = new com.galrodor.pelbefen.listener.IndexedClickListener(this, 1);
        mCallback6 = new com.galrodor.pelbefen.listener.IndexedClickListener(this, 6);
        mCallback9 = new com.galrodor.pelbefen.listener.IndexedClickListener(this, 9);
        mCallback4 = new com.galrodor.pelbefen.listener.IndexedClickListener(this, 4);
        mCallback7 = new com.galrodor.pelbefen.listener.IndexedClickListener(this, 7);
        mCallback5 = new com.galrodor.pelbefen.listener.IndexedClickListener(this, 5);
        mCallback8 = new com.galrodor.pelbefen.listener.IndexedClickListener(this, 8);
        mCallback2 = new com.galrodor.pelbefen.listener.IndexedClickListener(this, 2);
        mCallback3 = new com.galrodor.pelbefen.listener.IndexedClickListener(this, 3);
        // invalidateAll comes last, after every view and listener field is set, because the pass
        // it schedules attaches the listeners and writes to the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the initial bit 0x8 is set, not all four. Every mask tested in
                // executeBindings (0xd, 0xe, 0xc and 0x8) includes 0x8, so this one bit redraws
                // every view group.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit set by invalidateAll, setViewModel or an onChange handler has not
            // yet been taken by executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 12 is the variable id for viewModel, the same id setViewModel passes to
        // notifyPropertyChanged. Any other id returns false and changes nothing, and a value that
        // is not a MeViewModel fails the cast.
        if (12 == variableId) {
            setViewModel((MeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable MeViewModel viewModel) {
        // Registers the new view model in slot 2 and replaces the observer on any previous one, so
        // its notifications reach onFieldChange case 2. Passing null only drops the old
        // registration.
        updateRegistration(2, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x4 falls in masks 0xd, 0xe and 0xc, so a new view model refreshes the account
            // texts, the loading state and the refresh listener together.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A true result from a handler makes the base class schedule a rebind; an unknown slot
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAssetsInfo((android.databinding.ObservableField<com.galrodor.pelbefen.db.bean.AccountInfo>) object, fieldId);
            case 1 :
                return onChangeViewModelBoolean((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModel((com.galrodor.pelbefen.biz.main.MeViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelAssetsInfo(android.databinding.ObservableField<com.galrodor.pelbefen.db.bean.AccountInfo> ViewModelAssetsInfo, int fieldId) {
        // Field id 0 is the whole-object change that ObservableField.set reports; any other id is
        // ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBoolean(android.databinding.ObservableField<java.lang.Boolean> ViewModelBoolean, int fieldId) {
        // Same rule as for accountInfo, but it sets bit 0x2 so only the loading state is redrawn.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.galrodor.pelbefen.biz.main.MeViewModel ViewModel, int fieldId) {
        // Only a change reported for the whole view model (id 0) marks it dirty. Notifications for
        // a single MeViewModel property return false and do not refresh the views.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags in one synchronized step means a change that arrives
            // while this pass runs sets a new bit and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The defaults here (null, false, 0.0) are what the views get when the view model or its
        // fields are missing.
        boolean viewModelAssetsInfoStayBackEarningsNull = false;
        java.lang.String viewModelAssetsInfoAvailableAmountText = null;
        java.lang.String viewModelAssetsInfoStayBackEarnings = null;
        ObservableField<AccountInfo> viewModelAssetsInfo = null;
        boolean viewModelAssetsInfoWithdrawnEarningsNull = false;
        java.lang.String viewModelAssetsInfoAssetsText = null;
        java.lang.String viewModelAssetsInfoStayBackPrincipal = null;
        java.lang.String viewModelAssetsInfoWithdrawnEarnings = null;
        boolean viewModelLoadingGet = false;
        java.lang.String viewModelAssetsInfoAutomaticInvestmentText = null;
        boolean viewModelAssetsInfoStayBackPrincipalNull = false;
        double viewModelAssetsInfoAvailableAmount = 0.0;
        // The view model is read once into a local, so the whole pass works from one reference
        // even if the field is replaced meanwhile.
        MeViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0xfL) != 0) {


                // 0xd covers accountInfo, the view model and the initial bit, so a change to
                // loading alone skips all account work. Example: flags 0x2 give 0x2 & 0xd = 0 and
                // 0x2 & 0xe = 2, so only the refresh state is updated.
                if ((dirtyFlags & 0xdL) != 0) {
                        if(viewModel != null){
                                // read viewModel.accountInfo
                                viewModelAssetsInfo = viewModel.accountInfo;
                        }
                    // Registered again on every pass, so a replaced accountInfo field is observed
                    // instead of the old one.
                    updateRegistration(0, viewModelAssetsInfo);

                        AccountInfo viewModelAssetsInfoGet = null;
                        if(viewModelAssetsInfo != null){
                                // read viewModel.accountInfo.get()
                                viewModelAssetsInfoGet = viewModelAssetsInfo.get();
                        }

                        int viewModelAssetsInfoAutomaticInvestmentStatus = 0;
                        double viewModelAssetsInfoAssets = 0.0;
                        // With no account info, every number stays 0.0, the status stays 0 and the
                        // three amount strings stay null until they are replaced below.
                        if (viewModelAssetsInfoGet != null) {
                            viewModelAssetsInfoAutomaticInvestmentStatus = viewModelAssetsInfoGet.getAutomaticInvestmentStatus();
                            viewModelAssetsInfoAssets = viewModelAssetsInfoGet.getAssets();
                            viewModelAssetsInfoStayBackEarnings = viewModelAssetsInfoGet.getStayBackEarnings();
                            viewModelAssetsInfoStayBackPrincipal = viewModelAssetsInfoGet.getStayBackPrincipal();
                            viewModelAssetsInfoWithdrawnEarnings = viewModelAssetsInfoGet.getWithdrawnEarnings();
                            viewModelAssetsInfoAvailableAmount = viewModelAssetsInfoGet.getAvailableAmount();
                        }


                        // read viewModel.accountInfo.automaticInvestmentStatus == 1
                        boolean viewModelAssetsInfoAutomaticInvestmentStatusInt1 = viewModelAssetsInfoAutomaticInvestmentStatus == 1;
                        // Total assets is formatted with the grouping pattern #,##0.00 and
                        // available amount with 0.00. Both are formatted even when account info is
                        // missing, starting from 0.0.
                        viewModelAssetsInfoAssetsText = StringUtils.formatWithPattern(viewModelAssetsInfoAssets, "#,##0.00");
                        viewModelAssetsInfoStayBackEarningsNull = viewModelAssetsInfoStayBackEarnings == null;
                        viewModelAssetsInfoStayBackPrincipalNull = viewModelAssetsInfoStayBackPrincipal == null;
                        viewModelAssetsInfoWithdrawnEarningsNull = viewModelAssetsInfoWithdrawnEarnings == null;
                        viewModelAssetsInfoAvailableAmountText = StringUtils.formatWithPattern(viewModelAssetsInfoAvailableAmount, "0.00");
                    // Bits 0x10 to 0x800 record which side of each null or status test was taken.
                    // They are set on the local copy only and never reach mDirtyFlags.
                    if((dirtyFlags & 0xdL) != 0) {
                        if(viewModelAssetsInfoAutomaticInvestmentStatusInt1) {
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                    }
                    if((dirtyFlags & 0xdL) != 0) {
                        if(viewModelAssetsInfoStayBackEarningsNull) {
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                        }
                    }
                    if((dirtyFlags & 0xdL) != 0) {
                        if(viewModelAssetsInfoStayBackPrincipalNull) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }
                    if((dirtyFlags & 0xdL) != 0) {
                        if(viewModelAssetsInfoWithdrawnEarningsNull) {
                                dirtyFlags |= 0x20L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                        }
                    }

                        // Only a status of exactly 1 shows have_opened; 0, any other value, or
                        // missing account info shows have_not_opened.
                        viewModelAssetsInfoAutomaticInvestmentText = viewModelAssetsInfoAutomaticInvestmentStatusInt1 ? mboundView14.getResources().getString(R.string.have_opened) : mboundView14.getResources().getString(R.string.have_not_opened);
                }

                // 0xe covers loading, the view model and the initial bit, so a loading change
                // never touches the account texts.
                if ((dirtyFlags & 0xeL) != 0) {
                        ObservableField<java.lang.Boolean> viewModelLoading = null;
                        if(viewModel != null){
                                // read viewModel.loading
                                viewModelLoading = viewModel.loading;
                        }
                    // Slot 1 is handled like slot 0. The safeUnbox that follows turns a null
                    // Boolean into false, so a missing view model, loading field or value stops
                    // the refresh indicator instead of failing.
                    updateRegistration(1, viewModelLoading);


                        // read SafeUnbox.unbox(viewModel.loading.get())
                        viewModelLoadingGet = ViewDataBinding.safeUnbox(viewModelLoading != null ? viewModelLoading.get() : null);
                }
        }
        // missing amounts are shown as zero
        if ((dirtyFlags & 0xdL) != 0) {
                if (viewModelAssetsInfoWithdrawnEarningsNull) {
                    viewModelAssetsInfoWithdrawnEarnings = "0.00";
                }
                if (viewModelAssetsInfoStayBackPrincipalNull) {
                    viewModelAssetsInfoStayBackPrincipal = "0.00";
                }
                if (viewModelAssetsInfoStayBackEarningsNull) {
                    viewModelAssetsInfoStayBackEarnings = "0.00";
                }
        }
        else {
                // Reached only when the account group did not run; the views below are not written
                // then, so these values go nowhere.
                viewModelAssetsInfoStayBackEarnings = null;
                viewModelAssetsInfoStayBackPrincipal = null;
                viewModelAssetsInfoWithdrawnEarnings = null;
        }
            if ((dirtyFlags & 0xdL) != 0) {

                // The six account views are written as a group whenever accountInfo, the view
                // model or the initial bit is dirty, even if only one value changed.
                TextViewBindingAdapter.setText(this.availableAmountView, viewModelAssetsInfoAvailableAmountText);
                TextViewBindingAdapter.setText(this.totalAssetsView, viewModelAssetsInfoAssetsText);
                TextViewBindingAdapter.setText(this.mboundView14, viewModelAssetsInfoAutomaticInvestmentText);
                TextViewBindingAdapter.setText(this.mboundView3, viewModelAssetsInfoStayBackPrincipal);
                TextViewBindingAdapter.setText(this.mboundView4, viewModelAssetsInfoStayBackEarnings);
                TextViewBindingAdapter.setText(this.mboundView5, viewModelAssetsInfoWithdrawnEarnings);
            }
        // onItemClick reads the view model at click time, so the listeners need no view model.
        // They are attached once on the initial pass and stay in place through later setViewModel
        // calls.
        if ((dirtyFlags & 0x8L) != 0) {

            this.recordView.setOnClickListener(mCallback2);
            this.settingView.setOnClickListener(mCallback3);
            this.avatarView.setOnClickListener(mCallback1);
            this.mboundView10.setOnClickListener(mCallback5);
            this.mboundView11.setOnClickListener(mCallback6);
            this.mboundView12.setOnClickListener(mCallback7);
            this.mboundView13.setOnClickListener(mCallback8);
            this.mboundView15.setOnClickListener(mCallback9);
            this.mboundView9.setOnClickListener(mCallback4);
        }
        // Under mask 0xc the refresh listener gets the current view model, null included, on the
        // first pass and whenever the view model is replaced. accountInfo and loading changes
        // leave it alone.
        if ((dirtyFlags & 0xcL) != 0) {

            RefreshBindingAdapters.setOnRefreshListener(this.refreshLayout, viewModel);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Runs for loading, view model or initial changes and uses the unboxed value computed
            // above.
            RefreshBindingAdapters.setRefreshing(this.refreshLayout, viewModelLoadingGet);
        }
    }

    @Override
    public final void onItemClick(int callbackId, android.view.View callbackArg_0) {
        // callbackId is the index each IndexedClickListener got in the constructor: 1 avatar, 2
        // record, 3 setting, 4 to 7 mboundView9 to mboundView12, 8 mboundView13 and 9
        // mboundView15. Each case reads the current view model and does nothing if it is null, and
        // an id outside 1 to 9 is ignored.
        switch(callbackId) {
            case 1: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.galrodor.pelbefen.biz.main.MeViewModel viewModel = this.viewModel;



                // this.viewModel is read at click time, so a click after setViewModel(null) is
                // dropped instead of throwing.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onHeaderClick();
                }
                break;
            }
            case 2: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.galrodor.pelbefen.biz.main.MeViewModel viewModel = this.viewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onRecordClick();
                }
                break;
            }
            case 3: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.galrodor.pelbefen.biz.main.MeViewModel viewModel = this.viewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onSettingClick();
                }
                break;
            }
            case 4: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.galrodor.pelbefen.biz.main.MeViewModel viewModel = this.viewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onRepayClick();
                }
                break;
            }
            case 5: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.galrodor.pelbefen.biz.main.MeViewModel viewModel = this.viewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onInvestClick();
                }
                break;
            }
            case 6: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.galrodor.pelbefen.biz.main.MeViewModel viewModel = this.viewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onSignClick();
                }
                break;
            }
            case 7: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.galrodor.pelbefen.biz.main.MeViewModel viewModel = this.viewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onWithdrawClick();
                }
                break;
            }
            case 8: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.galrodor.pelbefen.biz.main.MeViewModel viewModel = this.viewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onQuickTopUpClick();
                }
                break;
            }
            // Index 9 comes from mboundView15; mboundView14, the status text, has no listener.
            case 9: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.galrodor.pelbefen.biz.main.MeViewModel viewModel = this.viewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onDepositoryClick();
                }
                break;
            }
        }
    }
}
