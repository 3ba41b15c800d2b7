/*
 * Binds a RegisterViewModel to the registration layout's text fields, one enabled state and four
 * click targets. executeBindings registers six ObservableFields from the view model in local slots
 * 0–5, and setViewModel registers the view model itself in slot 6. A change in a slot reaches
 * onFieldChange, which sets that slot's dirty bit (0x1 to 0x40). executeBindings then re-reads and
 * pushes only the values whose masks match the bits that are set. The invalidate bit 0x80 also
 * installs inverse text listeners, which copy edited text back into view-model fields, and click
 * listeners that all route through onItemClick by index. While the view model is null, text views
 * receive null, the button is disabled, and listeners do nothing.
 */
package com.galrodor.pelbefen.binding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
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
import com.galrodor.pelbefen.biz.account.RegisterViewModel;
import com.galrodor.pelbefen.listener.IndexedClickListener;
import com.galrodor.pelbefen.ui.widget.EditTextEx;

public class RegisterBinding extends FragmentRegisterBinding implements IndexedClickListener.Callback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These views are found by id, and the number is each view's slot in the 19-entry bindings
        // array.
        sViewsWithIds.put(R.id.iv_close, 9);
        sViewsWithIds.put(R.id.iv_logo, 10);
        sViewsWithIds.put(R.id.ll_content, 11);
        sViewsWithIds.put(R.id.ll_input, 12);
        sViewsWithIds.put(R.id.cb_show_or_hide_pwd, 13);
        sViewsWithIds.put(R.id.divider, 14);
        sViewsWithIds.put(R.id.ll_invite_code, 15);
        sViewsWithIds.put(R.id.cb_show_or_hide_invite_code, 16);
        sViewsWithIds.put(R.id.ll_contacts, 17);
        sViewsWithIds.put(R.id.tv_login, 18);
    }

    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final EditText passwordInput;
    @NonNull
    private final TextView loginButton;
    // listeners
    @Nullable
    private final View.OnClickListener loginClickListener;
    @Nullable
    private final View.OnClickListener showPwdClickListener;
    @Nullable
    private final View.OnClickListener inviteCodeClickListener;
    @Nullable
    private final View.OnClickListener closeClickListener;
    // onTextChangeListener
    private InverseBindingListener phoneTextWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textValue = TextViewBindingAdapter.getTextString(phoneEdit);
            RegisterViewModel viewModel = RegisterBinding.this.viewModel;
            boolean javaLangObjectNull = viewModel != null;
            if (javaLangObjectNull) {
                ObservableField<String> viewModelInviteCode = viewModel.inviteCode;
                boolean viewModelInviteCodeNull = viewModelInviteCode != null;
                if (viewModelInviteCodeNull) {
                    viewModelInviteCode.set(textValue);
                }
            }
        }
    };
    /**
     * Copies codeEdit's text into viewModel.phone, the field executeBindings shows in codeEdit. It
     * skips a null view model or field.
     */
    private InverseBindingListener codeTextWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textValue = TextViewBindingAdapter.getTextString(codeEdit);
            RegisterViewModel viewModel = RegisterBinding.this.viewModel;
            boolean javaLangObjectNull = viewModel != null;
            if (javaLangObjectNull) {
                ObservableField<String> viewModelPhone = viewModel.phone;
                boolean viewModelPhoneNull = viewModelPhone != null;
                if (viewModelPhoneNull) {
                    viewModelPhone.set(textValue);
                }
            }
        }
    };

    /**
     * Copies passwordEdit's text into viewModel.password, which executeBindings also writes back
     * into passwordEdit.
     */
    private InverseBindingListener pwdTextWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textValue = TextViewBindingAdapter.getTextString(passwordEdit);
            RegisterViewModel viewModel = RegisterBinding.this.viewModel;
            boolean javaLangObjectNull = viewModel != null;
            if (javaLangObjectNull) {
                ObservableField<String> viewModelPassword = viewModel.password;
                boolean viewModelPasswordNull = viewModelPassword != null;
                if (viewModelPasswordNull) {
                    viewModelPassword.set(textValue);
                }
            }
        }
    };

    /**
     * Copies passwordInput's text into viewModel.verifyCode, the field executeBindings shows in
     * passwordInput.
     */
    private InverseBindingListener passwordTextWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textValue = TextViewBindingAdapter.getTextString(passwordInput);
            RegisterViewModel viewModel = RegisterBinding.this.viewModel;
            boolean javaLangObjectNull = viewModel != null;
            if (javaLangObjectNull) {
                ObservableField<String> viewModelVerifyCode = viewModel.verifyCode;
                boolean viewModelVerifyCodeNull = viewModelVerifyCode != null;
                if (viewModelVerifyCodeNull) {
                    viewModelVerifyCode.set(textValue);
                }
            }
        }
    };
    /**
     * loginButton is a TextView whose text is bound to viewModel.codeText. Any change to its text,
     * including one made by executeBindings, is copied back into codeText.
     */
    private InverseBindingListener submitTextWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textValue = TextViewBindingAdapter.getTextString(loginButton);
            RegisterViewModel viewModel = RegisterBinding.this.viewModel;
            boolean javaLangObjectNull = viewModel != null;
            if (javaLangObjectNull) {
                ObservableField<String> viewModelCodeText = viewModel.codeText;
                boolean viewModelCodeTextNull = viewModelCodeText != null;
                if (viewModelCodeTextNull) {
                    viewModelCodeText.set(textValue);
                }
            }
        }
    };

    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x80.
     */
    private long mDirtyFlags = -1L;

    public RegisterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root, slots 1–8 are bound views, and slots 9–18 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private RegisterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 local observable slots are 0–5 for the view model's fields and 6 for the view
        // model itself.
        super(bindingComponent, root, 7
                , (CheckBox) bindings[16]
                , (CheckBox) bindings[13]
                , (View) bindings[14]
                , (EditTextEx) bindings[5]
                , (EditTextEx) bindings[1]
                , (EditText) bindings[4]
                , (ImageView) bindings[9]
                , (ImageView) bindings[10]
                , (LinearLayout) bindings[17]
                , (LinearLayout) bindings[11]
                , (LinearLayout) bindings[12]
                , (LinearLayout) bindings[15]
                , (TextView) bindings[7]
                , (TextView) bindings[6]
                , (TextView) bindings[18]
                , (TextView) bindings[8]
        );
        this.phoneEdit.setTag(null);
        this.codeEdit.setTag(null);
        this.passwordEdit.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.passwordInput = (EditText) bindings[2];
        this.passwordInput.setTag(null);
        this.loginButton = (TextView) bindings[3];
        this.loginButton.setTag(null);
        this.sendCodeText.setTag(null);
        this.registerText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        loginClickListener = new IndexedClickListener(this, 1);
        showPwdClickListener = new IndexedClickListener(this, 4);
        inviteCodeClickListener = new IndexedClickListener(this, 2);
        closeClickListener = new IndexedClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Every mask in executeBindings includes 0x80, and 0x80 alone gates installing the
            // watchers and click listeners. Those listeners are therefore attached only on a pass
            // following invalidateAll.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only this one variable id is accepted; any other id returns false and changes nothing.
        if (12 == variableId) {
            setViewModel((RegisterViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable RegisterViewModel ViewModel) {
        // Moves slot 6 to the new view model before storing it, so notifications from the view
        // model itself now set bit 0x40. A null argument leaves slot 6 unregistered.
        updateRegistration(6, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            // Every value mask (0xc1, 0xc2, 0xc4, 0xc8, 0xd0, 0xe0) contains 0x40. A new view
            // model therefore re-reads all six fields and re-registers slots 0–5 on the next pass.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by the slot number that executeBindings gave updateRegistration. For example,
        // slot 0 holds viewModel.phone, so a phone change takes case 0 and sets bit 0x1. An
        // unknown slot returns false.
        switch (localFieldId) {
            case 0:
                return onChangePhoneNumber((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeVerifyCode((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeInviteCode((ObservableField<String>) object, fieldId);
            case 3:
                return onChangePassword((ObservableField<String>) object, fieldId);
            case 4:
                return onChangeAgreed((ObservableField<Boolean>) object, fieldId);
            case 5:
                return onChangeConfirmPassword((ObservableField<String>) object, fieldId);
            case 6:
                return onChangeViewModel((RegisterViewModel) object, fieldId);
        }

        return false;
    }

    private boolean onChangePhoneNumber(ObservableField<String> phoneNumber, int fieldId) {
        // fieldId 0 is the whole-value notification an ObservableField sends. Other ids return
        // false, so no rebind is requested for them.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVerifyCode(ObservableField<String> verifyCode, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeInviteCode(ObservableField<String> inviteCode, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePassword(ObservableField<String> password, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeAgreed(ObservableField<Boolean> agreed, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeConfirmPassword(ObservableField<String> confirmPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(RegisterViewModel ViewModel, int fieldId) {
        // Only a whole-object notification (fieldId 0) from the view model marks 0x40;
        // notifications for a single property id are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    // Methods - Impl
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The mask is taken and cleared atomically, so bits set by a later change start a new
            // pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelPhonePhoneNumber = null;
        String viewModelCallingCodeString = null;
        String viewModelPassword = null;
        Boolean viewModelAgreedEnabled = null;
        String viewModelInviteCode = null;
        String viewModelVerifyCode = null;
        ObservableField<Boolean> javaLangBooleanFalsePhone = null;
        boolean viewModelCodeEnabled = false;
        RegisterViewModel viewModel = this.viewModel;
        ObservableField<String> inviteCode = null;
        ObservableField<String> viewModelPassword1 = null;
        ObservableField<String> codeText = null;
        ObservableField<String> phone = null;
        ObservableField<String> verifyCode = null;

        // 0xff covers all eight bits. If none is set, no field is read, and every block below
        // fails its own mask too.
        if ((dirtyFlags & 0xffL) != 0) {
            // 0xc1 is 0x80 | 0x40 | 0x1, so phone is re-read on invalidate, on a new view model,
            // or on a slot-0 change. With mask 0x1 alone this block runs, while 0x1 & 0xc2 is 0
            // and codeText is not re-read.
            if ((dirtyFlags & 0xc1L) != 0) {

                if (viewModel != null) {
                    // read viewModel.phone
                    phone = viewModel.phone;
                }
                // Re-points slot 0 at the current phone field, or at nothing when it is null. A
                // field from an earlier view model then stops marking this binding dirty.
                updateRegistration(0, phone);


                if (phone != null) {
                    // read viewModel.phone.get()
                    viewModelPhonePhoneNumber = phone.get();
                }
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                if (viewModel != null) {
                    // read viewModel.codeText
                    codeText = viewModel.codeText;
                }
                updateRegistration(1, codeText);


                if (codeText != null) {
                    // read viewModel.codeText.get()
                    viewModelCallingCodeString = codeText.get();
                }
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                if (viewModel != null) {
                    // read viewModel.password
                    viewModelPassword1 = viewModel.password;
                }
                updateRegistration(2, viewModelPassword1);


                if (viewModelPassword1 != null) {
                    // read viewModel.password.get()
                    viewModelPassword = viewModelPassword1.get();
                }
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                if (viewModel != null) {
                    // read viewModel.inviteCode
                    inviteCode = viewModel.inviteCode;
                }
                updateRegistration(3, inviteCode);


                if (inviteCode != null) {
                    // read viewModel.inviteCode.get()
                    viewModelInviteCode = inviteCode.get();
                }
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                if (viewModel != null) {
                    // read viewModel.codeEnabled
                    javaLangBooleanFalsePhone = viewModel.codeEnabled;
                }
                // Slot 4 tracks viewModel.codeEnabled, and its changes set bit 0x10 through the
                // case-4 handler.
                updateRegistration(4, javaLangBooleanFalsePhone);


                if (javaLangBooleanFalsePhone != null) {
                    // read viewModel.codeEnabled.get()
                    viewModelAgreedEnabled = javaLangBooleanFalsePhone.get();
                }

                // read safeUnbox(viewModel.codeEnabled.get())
                viewModelCodeEnabled = ViewDataBinding.safeUnbox(viewModelAgreedEnabled);
            }
            if ((dirtyFlags & 0xe0L) != 0) {

                if (viewModel != null) {
                    // read viewModel.verifyCode
                    verifyCode = viewModel.verifyCode;
                }
                updateRegistration(5, verifyCode);


                if (verifyCode != null) {
                    // read viewModel.verifyCode.get()
                    viewModelVerifyCode = verifyCode.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xc8L) != 0) {

            // phoneEdit displays viewModel.inviteCode, the field phoneTextWatcher writes to.
            TextViewBindingAdapter.setText(this.phoneEdit, viewModelInviteCode);
        }
        if ((dirtyFlags & 0x80L) != 0) {

            // Installed only on a 0x80 pass. The before, on and after callbacks are null, so only
            // the inverse listener reacts to edits.
            TextViewBindingAdapter.setTextWatcher(this.phoneEdit, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, phoneTextWatcher);
            TextViewBindingAdapter.setTextWatcher(this.codeEdit, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, codeTextWatcher);
            TextViewBindingAdapter.setTextWatcher(this.passwordEdit, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, pwdTextWatcher);

            TextViewBindingAdapter.setTextWatcher(this.passwordInput, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, passwordTextWatcher);
            // loginButton gets index 1, which runs sendVerifyCode. It also gets a watcher because
            // its text is two-way bound to codeText.
            this.loginButton.setOnClickListener(loginClickListener);
            TextViewBindingAdapter.setTextWatcher(this.loginButton, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, submitTextWatcher);
            // Index 3 (openPrivacyPolicy) goes to sendCodeText, index 2 (openUserAgreement) to
            // registerText and index 4 (register) to titleText.
            this.sendCodeText.setOnClickListener(closeClickListener);
            this.registerText.setOnClickListener(inviteCodeClickListener);
            this.titleText.setOnClickListener(showPwdClickListener);

        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // codeEdit displays viewModel.phone, so a slot-0 change (bit 0x1) refreshes it.
            TextViewBindingAdapter.setText(this.codeEdit, viewModelPhonePhoneNumber);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            TextViewBindingAdapter.setText(this.passwordEdit, viewModelPassword);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            // passwordInput displays viewModel.verifyCode, refreshed by the slot-5 bit 0x20.
            TextViewBindingAdapter.setText(this.passwordInput, viewModelVerifyCode);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            // Disabled whenever codeEnabled is null or there is no view model, since safeUnbox
            // gave false.
            this.loginButton.setEnabled(viewModelCodeEnabled);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            // loginButton's label comes from viewModel.codeText, refreshed by the slot-1 bit 0x2.
            TextViewBindingAdapter.setText(this.loginButton, viewModelCallingCodeString);
        }
    }


    // callback impls
    @Override
    public final void onItemClick(int callbackArg_0, View view) {
        // The index comes from the IndexedClickListener that fired. With a null view model every
        // case does nothing, and an unknown index matches no case.
        switch (callbackArg_0) {
            case 1:
                if (viewModel != null) {
                    viewModel.sendVerifyCode();
                }
                break;
            case 2:
                if (viewModel != null) {
                    viewModel.openUserAgreement();
                }

                break;
            case 3:
                if (viewModel != null) {
                    viewModel.openPrivacyPolicy();
                }
                break;
            case 4:
                if (viewModel != null) {
                    viewModel.register();
                }
        }
    }
}
