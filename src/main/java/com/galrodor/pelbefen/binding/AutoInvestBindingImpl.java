/*
 * Keeps the auto-invest form in step with an AutoInvestViewModel and the info model inside its
 * info field, and sends the form's clicks back to the view model. Setters and field-change
 * callbacks only OR bits into mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the object lock, then refreshes only the views whose masks they hit. The
 * model's status, together with isAutoInvestEnabled, decides whether the inputs are enabled,
 * whether the row arrows show and what the confirm button says. Text typed into amountEdit goes
 * back into the model's surplus through an inverse listener.
 */
package com.galrodor.pelbefen.binding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.biz.invest.AutoInvestViewModel;
import com.galrodor.pelbefen.biz.invest.model.AutoInvestInfoModel;
import com.galrodor.pelbefen.listener.IndexedClickListener;

/**
 * Binding for the auto-invest settings screen. It observes four local fields, the info model,
 * viewModel.info, viewModel.isAutoInvestEnabled and the view model, under ids 0 to 3 in onFieldChange.
 * Clicks are routed through IndexedClickListener indexes.
 */
public class AutoInvestBindingImpl extends AutoInvestBinding implements IndexedClickListener.Callback {
    
    /**
     * Both are null: the layout has no included layouts and no views that are mapped by id alone,
     * so every bound view is found by its binding slot.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout layoutTitle;
    @NonNull
    private final android.widget.LinearLayout layoutSwitch;
    @NonNull
    private final android.widget.TextView textStatus;
    @NonNull
    private final android.widget.TextView textAuthorizationType;
    @NonNull
    private final android.widget.LinearLayout layoutTimeLimit;
    @NonNull
    private final android.widget.TextView textMaxAmount;
    @NonNull
    private final android.widget.LinearLayout layoutMaxAmount;
    @NonNull
    private final android.widget.TextView textInvestTimeLimit;
    @NonNull
    private final android.widget.TextView textAgreement;
    @NonNull
    private final android.widget.TextView textConfirm;



    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback13;
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    @Nullable
    private final android.view.View.OnClickListener mCallback15;
    @Nullable
    private final android.view.View.OnClickListener mCallback17;
    @Nullable
    private final android.view.View.OnClickListener mCallback14;
    @Nullable
    private final android.view.View.OnClickListener mCallback16;
    // Inverse Binding Event Handlers
    private InverseBindingListener mViewModelInfoSurplus = new InverseBindingListener() {
        // Runs when amountEdit's text changes and writes that text into the model's surplus. It is
        // installed by setTextWatcher in executeBindings. If the view model, its info field or the
        // model inside it is null, the edit is dropped.
        @Override
        public void onChange() {
            // Inverse of viewModel.info.surplus
            java.lang.String viewModelInfoSurplus = TextViewBindingAdapter.getTextString(amountEdit);
            // viewModel
            com.galrodor.pelbefen.biz.invest.AutoInvestViewModel viewModel = AutoInvestBindingImpl.this.viewModel;
            // viewModel.info
            ObservableField<AutoInvestInfoModel> viewModelInfo = null;

            if (viewModel != null) {


                viewModelInfo = viewModel.info;

                if (viewModelInfo != null) {
                    // viewModel.info.get()
                    AutoInvestInfoModel viewModelInfoGet = viewModelInfo.get();
                    if (viewModelInfoGet != null) {
                        viewModelInfoGet.setSurplus(viewModelInfoSurplus);
                    }
                }
            }
        }
    };

    public AutoInvestBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // mapBindings walks root and collects the 11 bound views into an array indexed by binding
        // slot, which the private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private AutoInvestBindingImpl(DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Four observed local fields (ids 0 to 3). amountEdit, from slot 7, is handed to the base
        // class constructor and the other ten views are kept here.
        super(bindingComponent, root, 4
            , (EditText) bindings[7]
            );
        // Each view's tag is cleared once the view has been located. setRootTag then ties this
        // binding to root.
        this.amountEdit.setTag(null);
        this.layoutTitle = (android.widget.LinearLayout) bindings[0];
        this.layoutTitle.setTag(null);
        this.layoutSwitch = (android.widget.LinearLayout) bindings[1];
        this.layoutSwitch.setTag(null);
        this.textStatus = (android.widget.TextView) bindings[10];
        this.textStatus.setTag(null);
        this.textAuthorizationType = (android.widget.TextView) bindings[2];
        this.textAuthorizationType.setTag(null);
        this.layoutTimeLimit = (android.widget.LinearLayout) bindings[3];
        this.layoutTimeLimit.setTag(null);
        this.textMaxAmount = (android.widget.TextView) bindings[4];
        this.textMaxAmount.setTag(null);
        this.layoutMaxAmount = (android.widget.LinearLayout) bindings[5];
        this.layoutMaxAmount.setTag(null);
        this.textInvestTimeLimit = (android.widget.TextView) bindings[6];
        this.textInvestTimeLimit.setTag(null);
        this.textAgreement = (android.widget.TextView) bindings[8];
        this.textAgreement.setTag(null);
        this.textConfirm = (android.widget.TextView) bindings[9];
        this.textConfirm.setTag(null);
        setRootTag(root);
        // listeners
        mCallback13 = new IndexedClickListener(this, 2);
        mCallback11 = new IndexedClickListener(this, 1);
        mCallback15 = new IndexedClickListener(this, 6);
        mCallback17 = new IndexedClickListener(this, 5);
        mCallback14 = new IndexedClickListener(this, 4);
        mCallback16 = new IndexedClickListener(this, 3);
        // Sets the full-rebind bit, so the first executeBindings fills every view and installs the
        // listeners.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing the all-ones starting value. 0x200 is part of
                // every mask in executeBindings, so this bit alone refreshes every view and also
                // installs the listeners, which depend on 0x200 only.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit counts as pending, whether it came from a setter, a field change or
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 12 is the data-binding id of viewModel; any other id is refused with false.
        if (12 == variableId) {
            setViewModel((AutoInvestViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable AutoInvestViewModel ViewModel) {
        // Moves the observer for local field 3 from the old view model to the new one, so
        // onChangeViewModel hears the new one's changes.
        updateRegistration(3, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x8 is in every model-reading mask, so a new view model re-reads info, each text,
            // the status and the enabled flag.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true tells the base class that a bound value changed and a rebind is needed.
        // Unknown local ids and unhandled field ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.galrodor.pelbefen.biz.invest.model.AutoInvestInfoModel) object, fieldId);
            case 1 :
                return onChangeViewModelInfo((ObservableField<com.galrodor.pelbefen.biz.invest.model.AutoInvestInfoModel>) object, fieldId);
            case 2 :
                return onChangeViewModelFlag((ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModel((com.galrodor.pelbefen.biz.invest.AutoInvestViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps a change on the info model to one dirty bit; fieldId 0 means all properties changed.
     * The masks in executeBindings show what each id feeds: 9 (0x10) the status, 1 (0x20) the
     * authorization type name, 8 (0x40) the max amount name, 5 (0x80) the time limit name and 10
     * (0x100) the surplus. For example, field 8 alone hits only the 0x24b branch and rewrites only
     * textMaxAmount.
     */
    private boolean onChangeModel(com.galrodor.pelbefen.biz.invest.model.AutoInvestInfoModel Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 9) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 1) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 8) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 5) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 10) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * 0x2 marks the info field's value as replaced and is in every model-reading mask. Field 9
     * here sets the same status bit, 0x10, that the model uses.
     */
    private boolean onChangeViewModelInfo(ObservableField<com.galrodor.pelbefen.biz.invest.model.AutoInvestInfoModel> ViewModelInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 9) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * 0x4 lies only in the 0x21f mask. It reruns the status branch, which re-reads
     * isAutoInvestEnabled only when the status is not 0. textStatus visibility (0x21b) and the
     * text fields are left alone.
     */
    private boolean onChangeViewModelFlag(ObservableField<java.lang.Boolean> ViewModelFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * fieldId 0 means the view model reported that all its properties changed. It is treated like
     * setting a new view model (0x8).
     */
    private boolean onChangeViewModel(com.galrodor.pelbefen.biz.invest.AutoInvestViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the bits under the lock. A change that arrives while views are being
        // updated then sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelInvestTimeLimitName = null;
        boolean modelStatusIsOne = false;
        java.lang.String modelMaxInvestAmountName = null;
        Drawable textInvestTimeLimitDrawable = null;
        java.lang.String modelAuthorizationItemTypeName = null;
        java.lang.String modelSurplus = null;
        ObservableField<com.galrodor.pelbefen.biz.invest.model.AutoInvestInfoModel> viewModelInfo = null;
        int textStatusVisibility = 0;
        boolean modelStatusIsZero = false;
        com.galrodor.pelbefen.biz.invest.AutoInvestViewModel viewModel = this.viewModel;

        // Any low bit, from 0x1 to 0x200, leads to re-reading viewModel.info and its model.
        if ((dirtyFlags & 0x3ffL) != 0) {

                if (viewModel != null) {
                    // read viewModel.info
                    viewModelInfo = viewModel.info;
                }
                // Re-registering on each pass moves the observers for ids 1 and 0 to the current
                // info field and model, so a replaced model stops being watched and its successor
                // is watched instead.
                updateRegistration(1, viewModelInfo);

                com.galrodor.pelbefen.biz.invest.model.AutoInvestInfoModel modelInfo = null;
                if (viewModelInfo != null) {
                    // read viewModel.info.get()
                    modelInfo = viewModelInfo.get();
                }
                updateRegistration(0, modelInfo);
            // Each getter runs only when a bit that can change its value is set. 0x28b covers a
            // full rebind, the view model, the info field, the whole model, or field 5 (0x80).
            if ((dirtyFlags & 0x28bL) != 0) {

                    if (modelInfo != null) {
                        // read viewModel.info.get().investTimeLimitName
                        modelInvestTimeLimitName = modelInfo.getInvestTimeLimitName();
                    }
            }
            if ((dirtyFlags & 0x24bL) != 0) {

                    if (modelInfo != null) {
                        // read viewModel.info.get().maxInvestAmountName
                        modelMaxInvestAmountName = modelInfo.getMaxInvestAmountName();
                    }
            }
            if ((dirtyFlags & 0x22bL) != 0) {

                    if (modelInfo != null) {
                        // read viewModel.info.get().authorizationItemTypeName
                        modelAuthorizationItemTypeName = modelInfo.getAuthorizationItemTypeName();
                    }
            }
            if ((dirtyFlags & 0x30bL) != 0) {

                    if (modelInfo != null) {
                        // read viewModel.info.get().surplus
                        modelSurplus = modelInfo.getSurplus();
                    }
            }
            if ((dirtyFlags & 0x21fL) != 0) {
                    int intModelStatus0 = 0;
                    // A null model counts as status 0.
                    if (modelInfo != null) {
                        // read viewModel.info.get().status
                        intModelStatus0 = modelInfo.getStatus();
                    }
                    // read viewModel.info.get().status == 1
                    modelStatusIsOne = intModelStatus0 == 1;
                    // read viewModel.info.get().status == 0
                    modelStatusIsZero = intModelStatus0 == 0;
                if ((dirtyFlags & 0x21fL) != 0) {

                        // Bits 0x4000 and above never reach mDirtyFlags. They are set on the local
                        // copy to record which side of each status test was taken, and later
                        // blocks test them. 0x20000 means status 1, and 0x4000 or 0x100000 means
                        // status is not 0.
                        if(modelStatusIsOne) {
                                dirtyFlags |= 0x20000L;
                        }
                        else {
                                dirtyFlags |= 0x10000L;
                        }
                }
                if ((dirtyFlags & 0x21bL) != 0) {

                        if(modelStatusIsOne) {
                                dirtyFlags |= 0x2000000L;
                        }
                        else {
                                dirtyFlags |= 0x1000000L;
                        }
                }
                if ((dirtyFlags & 0x21fL) != 0) {

                        if(modelStatusIsZero) {
                                dirtyFlags |= 0x8000L | 0x200000L;
                        }
                        else {
                                dirtyFlags |= 0x4000L | 0x100000L;
                        }
                }
                // textStatus shows only for status 1. The 0x21b mask leaves out 0x4, so a change
                // of the flag alone does not touch it.
                if ((dirtyFlags & 0x21bL) != 0) {
                        // read viewModel.info.get().status == 1 ? View.VISIBLE : View.GONE
                        textStatusVisibility = modelStatusIsOne ? View.VISIBLE : View.GONE;
                }
            }
        }
        boolean inputEnabled;
        java.lang.String confirmText;
        boolean hideArrows;
        // The flag is read and observed only when status is not 0 (0x4000, 0x100000) or is 1
        // (0x20000); for status 0 it is neither read nor registered. A null view model or a null
        // flag value unboxes to false.
        if ((dirtyFlags & 0x124000L) != 0) {
                ObservableField<java.lang.Boolean> viewModelFlag = null;
                if (viewModel != null) {
                    // read viewModel.isAutoInvestEnabled
                    viewModelFlag = viewModel.isAutoInvestEnabled;
                }
                updateRegistration(2, viewModelFlag);
                // read viewModel.isAutoInvestEnabled.get()
                inputEnabled = ViewDataBinding.safeUnbox(viewModelFlag != null ? viewModelFlag.get() : null);
            if ((dirtyFlags & 0x4000L) != 0) {

                    if(inputEnabled) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
            }
            if ((dirtyFlags & 0x4000L) != 0) {
                    // When status is not 0, the confirm text follows the flag: modify_confirm when
                    // it is true, modify_auto_invest when it is false.
                    confirmText = inputEnabled
                            ? this.textConfirm.getResources().getString(R.string.modify_confirm)
                            : this.textConfirm.getResources().getString(R.string.modify_auto_invest);
            }
            else {
                    confirmText = null;
            }
            // the arrows are hidden while status is 1 and the settings are not being modified
            hideArrows = (dirtyFlags & 0x20000L) != 0 && !inputEnabled;
        }
        else {
            // No flag-dependent status was seen. The 0x21f block below either overrides these
            // defaults or does not apply them.
            inputEnabled = false;
            hideArrows = false;
            confirmText = null;
        }
        Drawable textAuthorizationTypeDrawable;
        Drawable textMaxAmountDrawable;
        // Status 0 overrides the flag-based values with the open_auto_invest text and enabled
        // inputs. Worked cases: status 0 gives enabled inputs and arrows. Status 1 with the flag
        // false gives disabled inputs, no arrows and modify_auto_invest. Status 1 with the flag
        // true gives enabled inputs, arrows and modify_confirm. Any other status takes enabling
        // and text from the flag and always shows the arrows.
        if ((dirtyFlags & 0x21fL) != 0) {
            if (modelStatusIsZero) {
                confirmText = this.textConfirm.getResources().getString(R.string.open_auto_invest);
            }
            if (!modelStatusIsOne) {
                hideArrows = false;
            }
            if (modelStatusIsZero) {
                inputEnabled = true;
            }
            if ((dirtyFlags & 0x21fL) != 0) {
                if (hideArrows) {
                    dirtyFlags |= 0x800L | 0x2000L | 0x800000L;
                }
                else {
                    dirtyFlags |= 0x400L | 0x1000L | 0x400000L;
                }
            }
            // A null drawable is passed to setDrawableRight when the arrows are hidden.
            textInvestTimeLimitDrawable = hideArrows ? null : getDrawableFromResource(this.textInvestTimeLimit, R.drawable.ic_arrow_right);
            textAuthorizationTypeDrawable = hideArrows ? null : getDrawableFromResource(this.textAuthorizationType, R.drawable.ic_arrow_right);
            textMaxAmountDrawable = hideArrows ? null : getDrawableFromResource(this.textMaxAmount, R.drawable.ic_arrow_right);
        }
        else {
            // textInvestTimeLimitDrawable keeps its null initial value. None of these values are
            // applied, because the block below has the same 0x21f guard.
            textMaxAmountDrawable = null;
            inputEnabled = false;
            confirmText = null;
            textAuthorizationTypeDrawable = null;
        }
        if ((dirtyFlags & 0x21fL) != 0) {

            // amountEdit and the three rows share one enabled state, and all three text rows get
            // the same arrow drawable or none.
            this.amountEdit.setEnabled(inputEnabled);
            this.layoutSwitch.setEnabled(inputEnabled);
            TextViewBindingAdapter.setDrawableRight(this.textAuthorizationType, textAuthorizationTypeDrawable);
            this.layoutTimeLimit.setEnabled(inputEnabled);
            TextViewBindingAdapter.setDrawableRight(this.textMaxAmount, textMaxAmountDrawable);
            this.layoutMaxAmount.setEnabled(inputEnabled);
            TextViewBindingAdapter.setDrawableRight(this.textInvestTimeLimit, textInvestTimeLimitDrawable);
            TextViewBindingAdapter.setText(this.textConfirm, confirmText);
        }
        if ((dirtyFlags & 0x30bL) != 0) {

            // Rewritten on a surplus change and on any change at view-model, info or model level.
            // User edits reach setSurplus through mViewModelInfoSurplus.
            TextViewBindingAdapter.setText(this.amountEdit, modelSurplus);
        }
        if ((dirtyFlags & 0x200L) != 0) {

            // Only a full rebind (0x200, set by invalidateAll) installs the text watcher and the
            // click listeners, since they do not depend on data. The watcher's only callback is
            // the inverse listener.
            TextViewBindingAdapter.setTextWatcher(this.amountEdit, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mViewModelInfoSurplus);
            this.layoutSwitch.setOnClickListener(mCallback11);
            this.textStatus.setOnClickListener(mCallback15);
            this.layoutTimeLimit.setOnClickListener(mCallback13);
            this.layoutMaxAmount.setOnClickListener(mCallback16);
            this.textAgreement.setOnClickListener(mCallback14);
            this.textConfirm.setOnClickListener(mCallback17);
        }
        if ((dirtyFlags & 0x21bL) != 0) {

            this.textStatus.setVisibility(textStatusVisibility);
        }
        if ((dirtyFlags & 0x22bL) != 0) {

            TextViewBindingAdapter.setText(this.textAuthorizationType, modelAuthorizationItemTypeName);
        }
        if ((dirtyFlags & 0x24bL) != 0) {

            TextViewBindingAdapter.setText(this.textMaxAmount, modelMaxInvestAmountName);
        }
        if ((dirtyFlags & 0x28bL) != 0) {

            TextViewBindingAdapter.setText(this.textInvestTimeLimit, modelInvestTimeLimitName);
        }
    }
    // Listener Stub Implementations
    public final void onItemClick(int sourceId , View view) {
        // Each case reads the view model at click time and ignores the click if none is set. The
        // constructor shows which view sends which index.
        switch(sourceId) {
            case 1: {
                // viewModel
                com.galrodor.pelbefen.biz.invest.AutoInvestViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.publishAuthTypes();
                }
                break;
            }
            case 2: {
                // viewModel
                com.galrodor.pelbefen.biz.invest.AutoInvestViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.publishTimeLimits();
                }
                break;
            }
            case 5: {
                // viewModel
                com.galrodor.pelbefen.biz.invest.AutoInvestViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.submit();
                }
                break;
            }
            case 6: {
                // viewModel
                com.galrodor.pelbefen.biz.invest.AutoInvestViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.notifyFinish();
                }
                break;
            }
            case 4: {
                // viewModel
                com.galrodor.pelbefen.biz.invest.AutoInvestViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.openPage();
                }
                break;
            }
            case 3: {
                // viewModel
                com.galrodor.pelbefen.biz.invest.AutoInvestViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.publishMaxAmounts();
                }
                break;
            }
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
