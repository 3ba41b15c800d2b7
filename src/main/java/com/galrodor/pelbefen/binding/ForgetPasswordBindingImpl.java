/*
 * Keeps the forgot-password form and its ForgetPasswordViewModel in step in both directions. Text
 * typed into the four edit views goes through inverse listeners into the model's observable
 * fields. A change to one of those fields comes back through onFieldChange as a dirty bit, and
 * executeBindings re-reads only the flagged fields and writes them into the views. Taps on the
 * captcha image, the send button and the submit text reach the model by index through onItemClick.
 * Listeners and watchers look up mViewModel each time they fire, so a new model does not need them
 * re-attached.
 */
package com.galrodor.pelbefen.binding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.biz.account.ForgetPasswordViewModel;
import com.galrodor.pelbefen.listener.IndexedClickListener;
import com.galrodor.pelbefen.mvvm.binding.ImageBindingAdapters;
import com.galrodor.pelbefen.ui.widget.EditTextEx;

/**
 * Two-way binds phone number, captcha, SMS code and password; one-way binds the captcha image and
 * the send button's text and enabled state. Local field n sets dirty bit 1 << n (0 phoneNumber,
 * 1 captcha, 2 captchaImage, 3 verifyCode, 4 password, 5 sendButtonText, 6 sendButtonEnabled,
 * 7 the model itself); 0x100 is a full invalidate.
 */
public class ForgetPasswordBindingImpl extends ForgetPasswordBinding implements IndexedClickListener.Callback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // These four views have no binding expressions and are found by id only. Their slots
        // continue after the eight tagged views, 0 to 7.
        sViewsWithIds.put(R.id.iv_logo, 8);
        sViewsWithIds.put(R.id.ll_input, 9);
        sViewsWithIds.put(R.id.cb_show_or_hide_pwd, 10);
        sViewsWithIds.put(R.id.ll_bottom, 11);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final EditText captchaInput;
    @NonNull
    private final ImageView captchaView;
    @NonNull
    private final EditText verifyCodeInput;
    @NonNull
    private final TextView sendCodeText;
    @NonNull
    private final TextView submitText;
    // listeners
    @Nullable
    private final View.OnClickListener captchaClickListener;
    @Nullable
    private final View.OnClickListener sendCodeClickListener;
    @Nullable
    private final View.OnClickListener submitClickListener;
    // Inverse Binding Event Handlers
    private InverseBindingListener phoneWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The phone number is read from passwordInput, the view the base class names
            // passwordInput.
            String callbackArg_0 = TextViewBindingAdapter.getTextString(passwordInput);
            ForgetPasswordViewModel viewModel = mViewModel;
            // If there is no model, or the field is null, the typed text is dropped and is not
            // stored anywhere.
            if (viewModel != null && viewModel.phoneNumber != null) {
                // The set notifies the registration for slot 0, which sets bit 0x1 and schedules a
                // pass. That pass writes the same text back, and TextViewBindingAdapter.setText
                // skips text that has not changed, so the two directions do not loop.
                viewModel.phoneNumber.set(callbackArg_0);
            }
        }
    };
    private InverseBindingListener captchaWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(captchaInput);
            ForgetPasswordViewModel viewModel = mViewModel;
            if (viewModel != null && viewModel.captcha != null) {
                viewModel.captcha.set(callbackArg_0);
            }
        }
    };
    private InverseBindingListener verifyCodeWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(verifyCodeInput);
            ForgetPasswordViewModel viewModel = mViewModel;
            if (viewModel != null && viewModel.verifyCode != null) {
                viewModel.verifyCode.set(callbackArg_0);
            }
        }
    };
    private InverseBindingListener passwordWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(passwordEdit);
            ForgetPasswordViewModel viewModel = mViewModel;
            if (viewModel != null && viewModel.password != null) {
                viewModel.password.set(callbackArg_0);
            }
        }
    };

    public ForgetPasswordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 views: 8 tagged ones plus 4 found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ForgetPasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Eight observable slots: the seven fields plus the model itself in slot 7.
        super(bindingComponent, root, 8
            , (ImageView) bindings[8]
            , (LinearLayout) bindings[9]
            , (EditTextEx) bindings[1]
            , (EditText) bindings[6]
            , (CheckBox) bindings[10]
            , (LinearLayout) bindings[11]
            );
        // Clearing the binding tags once the views are mapped keeps a later bind from matching
        // them again.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.passwordInput.setTag(null);
        this.captchaInput = (EditText) bindings[2];
        this.captchaInput.setTag(null);
        this.captchaView = (ImageView) bindings[3];
        this.captchaView.setTag(null);
        this.verifyCodeInput = (EditText) bindings[4];
        this.verifyCodeInput.setTag(null);
        this.sendCodeText = (TextView) bindings[5];
        this.sendCodeText.setTag(null);
        this.passwordEdit.setTag(null);
        this.submitText = (TextView) bindings[7];
        this.submitText.setTag(null);
        setRootTag(root);
        // listeners: 1 captcha image, 2 send code, 3 submit
        captchaClickListener = new IndexedClickListener(this, 1);
        // Each IndexedClickListener carries its own index back into onItemClick, so one callback
        // serves all three views.
        sendCodeClickListener = new IndexedClickListener(this, 2);
        submitClickListener = new IndexedClickListener(this, 3);
        // This has to come after the listeners are created, because the 0x100 pass attaches them
        // and would otherwise attach null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is part of every mask in executeBindings. It is also the only bit that
                // attaches the watchers and click listeners.
                mDirtyFlags = 0x100L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 12 is the viewModel id, the same one setViewModel passes to notifyPropertyChanged. A
        // value of the wrong type throws ClassCastException.
        if (12 == variableId) {
            setViewModel((ForgetPasswordViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ForgetPasswordViewModel ViewModel) {
        // Observing the model in slot 7 means a notification on the model as a whole sets 0x80.
        updateRegistration(7, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x80 is in all seven field masks, so a new model re-registers and re-reads every
            // field. It does not re-attach listeners, because that needs 0x100.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // fieldId 0 is the all-properties id that ObservableField.set reports.
        if (localFieldId >= 0 && localFieldId <= 7 && fieldId == 0) {
            synchronized(this) {
                    // For example, a change to the captcha (slot 1) sets 0x2, and a change to
                    // sendButtonEnabled (slot 6) sets 0x40.
                    mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        // Slots outside 0 to 7, or a change to one named property, are reported as no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared under the lock. A change that arrives during the pass
            // then sets fresh bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so every group in this pass works from the same model.
        ForgetPasswordViewModel viewModel = mViewModel;
        String viewModelPhoneNumberGet = null;
        String viewModelCaptchaGet = null;
        Bitmap viewModelCaptchaImageGet = null;
        String viewModelVerifyCodeGet = null;
        String viewModelPasswordGet = null;
        String viewModelSendButtonTextGet = null;
        boolean viewModelSendButtonEnabled = false;

        // Each mask is the field's own bit plus 0x80 and 0x100.
        if ((dirtyFlags & 0x181L) != 0) {
            // With no model the field is null. registration slot 0 is then dropped, and the view
            // is cleared with null text.
            ObservableField<String> viewModelPhoneNumber = (viewModel != null) ? viewModel.phoneNumber : null;
            updateRegistration(0, viewModelPhoneNumber);
            viewModelPhoneNumberGet = (viewModelPhoneNumber != null) ? viewModelPhoneNumber.get() : null;
        }
        if ((dirtyFlags & 0x182L) != 0) {
            ObservableField<String> viewModelCaptcha = (viewModel != null) ? viewModel.captcha : null;
            updateRegistration(1, viewModelCaptcha);
            viewModelCaptchaGet = (viewModelCaptcha != null) ? viewModelCaptcha.get() : null;
        }
        if ((dirtyFlags & 0x184L) != 0) {
            ObservableField<Bitmap> viewModelCaptchaImage = (viewModel != null) ? viewModel.captchaImage : null;
            updateRegistration(2, viewModelCaptchaImage);
            viewModelCaptchaImageGet = (viewModelCaptchaImage != null) ? viewModelCaptchaImage.get() : null;
        }
        if ((dirtyFlags & 0x188L) != 0) {
            ObservableField<String> viewModelVerifyCode = (viewModel != null) ? viewModel.verifyCode : null;
            updateRegistration(3, viewModelVerifyCode);
            viewModelVerifyCodeGet = (viewModelVerifyCode != null) ? viewModelVerifyCode.get() : null;
        }
        if ((dirtyFlags & 0x190L) != 0) {
            ObservableField<String> viewModelPassword = (viewModel != null) ? viewModel.password : null;
            updateRegistration(4, viewModelPassword);
            viewModelPasswordGet = (viewModelPassword != null) ? viewModelPassword.get() : null;
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            ObservableField<String> viewModelSendButtonText = (viewModel != null) ? viewModel.sendButtonText : null;
            updateRegistration(5, viewModelSendButtonText);
            viewModelSendButtonTextGet = (viewModelSendButtonText != null) ? viewModelSendButtonText.get() : null;
        }
        // 0x1c0 is 0x40 together with 0x80 and 0x100. For example, a change to sendButtonEnabled
        // alone gives 0x40 & 0x1c0, which is non-zero, so only this group and its setEnabled run.
        if ((dirtyFlags & 0x1c0L) != 0) {
            ObservableField<Boolean> viewModelSendButtonEnabledField = (viewModel != null) ? viewModel.sendButtonEnabled : null;
            updateRegistration(6, viewModelSendButtonEnabledField);
            // safeUnbox turns a null Boolean, or a missing field, into false, which leaves the
            // send button disabled.
            viewModelSendButtonEnabled = ViewDataBinding.safeUnbox((viewModelSendButtonEnabledField != null) ? viewModelSendButtonEnabledField.get() : null);
        }
        // batch finished
        if ((dirtyFlags & 0x181L) != 0) {
            TextViewBindingAdapter.setText(this.passwordInput, viewModelPhoneNumberGet);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            TextViewBindingAdapter.setText(this.captchaInput, viewModelCaptchaGet);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            // A null bitmap is passed straight to the adapter, for example when there is no model.
            ImageBindingAdapters.setBitmap(this.captchaView, viewModelCaptchaImageGet);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            TextViewBindingAdapter.setText(this.verifyCodeInput, viewModelVerifyCodeGet);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            TextViewBindingAdapter.setText(this.passwordEdit, viewModelPasswordGet);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            TextViewBindingAdapter.setText(this.sendCodeText, viewModelSendButtonTextGet);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
            // The send button's enabled state is set in a separate check from its text, so a
            // change to one does not rewrite the other.
            this.sendCodeText.setEnabled(viewModelSendButtonEnabled);
        }
        if ((dirtyFlags & 0x100L) != 0) {
            // Watchers and listeners read mViewModel when they fire, so they are attached once.
            TextViewBindingAdapter.setTextWatcher(this.passwordInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, phoneWatcher);
            TextViewBindingAdapter.setTextWatcher(this.captchaInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, captchaWatcher);
            TextViewBindingAdapter.setTextWatcher(this.verifyCodeInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, verifyCodeWatcher);
            TextViewBindingAdapter.setTextWatcher(this.passwordEdit, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, passwordWatcher);
            // Each click listener reports its own index, 1, 2 or 3, to onItemClick.
            this.captchaView.setOnClickListener(captchaClickListener);
            this.sendCodeText.setOnClickListener(sendCodeClickListener);
            this.submitText.setOnClickListener(submitClickListener);
        }
    }
    // Listener Stub Implementations
    public final void onItemClick(int callbackId, View callbackArg_0) {
        // A tap while no model is set does nothing.
        ForgetPasswordViewModel viewModel = mViewModel;
        if (viewModel == null) {
            return;
        }
        // The indices match those given to IndexedClickListener in the constructor. Any other
        // index falls through and does nothing.
        switch(callbackId) {
            case 1:
                viewModel.loadCaptcha();
                break;
            case 2:
                viewModel.sendVerifyCode();
                break;
            case 3:
                viewModel.resetPassword();
                break;
        }
    }
    /**
     * Initialised to -1 before the constructor body runs, so hasPendingBindings is true until
     * invalidateAll sets 0x100.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
