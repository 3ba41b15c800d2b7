/*
 * Binds the login screen two ways to a LoginViewModel. Changes to the model's observable fields
 * set bits in mDirtyFlags, and executeBindings then pushes only the affected values into the
 * views. Text typed into the account, password and code inputs flows back into the model through
 * three InverseBindingListener watchers. Clicks on the captcha image and the three action texts
 * come in through IndexedClickListener and are sent to model methods by id. Whether the code row
 * is shown depends on the failed-login count. All reads and writes of mDirtyFlags happen under the
 * object's monitor, so a change arriving mid-rebind leaves its bit set for the next pass.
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
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.biz.account.LoginViewModel;
import com.galrodor.pelbefen.listener.IndexedClickListener;
import com.galrodor.pelbefen.mvvm.binding.ImageBindingAdapters;
import com.galrodor.pelbefen.ui.widget.EditTextEx;

/**
 * Implements IndexedClickListener.Callback so that one onItemClick method can serve all four click
 * listeners, told apart by the id each listener was built with.
 */
public class FragmentLoginBindingImpl extends FragmentLoginBinding implements IndexedClickListener.Callback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views that have an id but no binding expression are found by id and stored at fixed
        // indices 10 to 14 of the bindings array; the views with expressions take indices 0 to 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_close, 10);
        sViewsWithIds.put(R.id.iv_logo, 11);
        sViewsWithIds.put(R.id.ll_input, 12);
        sViewsWithIds.put(R.id.cb_show_or_hide_pwd, 13);
        sViewsWithIds.put(R.id.ll_bottom, 14);
    }
    // views
    @NonNull
    private final LinearLayout codeLayout;
    @NonNull
    private final EditText codeInput;
    @NonNull
    private final ImageView captchaView;
    // listeners
    @Nullable
    private final View.OnClickListener thirdActionClickListener;
    @Nullable
    private final View.OnClickListener firstActionClickListener;
    @Nullable
    private final View.OnClickListener captchaClickListener;
    @Nullable
    private final View.OnClickListener secondActionClickListener;
    // Inverse Binding Event Handlers
    private InverseBindingListener accountWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(accountInput);
            LoginViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<String> viewModelPhoneNumber = viewModel.phoneNumber;
                if (viewModelPhoneNumber != null) {
                    viewModelPhoneNumber.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Pushes the password input's text into viewModel.password, with the same null handling as the
     * account watcher.
     */
    private InverseBindingListener passwordWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(passwordInput);
            LoginViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<String> viewModelPassword = viewModel.password;
                if (viewModelPassword != null) {
                    viewModelPassword.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Pushes the code input's text into viewModel.captchaCode, with the same null handling as the
     * other two watchers.
     */
    private InverseBindingListener codeWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(codeInput);
            LoginViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<String> viewModelCaptchaCode = viewModel.captchaCode;
                if (viewModelCaptchaCode != null) {
                    viewModelCaptchaCode.set(callbackArg_0);
                }
            }
        }
    };

    public FragmentLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fifteen slots cover indices 0 to 14: ten views with binding expressions plus the five
        // id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six observed slots: ids 0 to 4 are the model's captcha image, phone number, password,
        // captcha code and fail count fields, and id 5 is the model itself.
        super(bindingComponent, root, 6
            , (CheckBox) bindings[13]
            , (ConstraintLayout) bindings[0]
            , (View) bindings[3]
            , (EditTextEx) bindings[1]
            , (EditText) bindings[2]
            , (ImageView) bindings[10]
            , (ImageView) bindings[11]
            , (LinearLayout) bindings[14]
            , (LinearLayout) bindings[12]
            , (TextView) bindings[9]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            );
        // Clears the tags that mapBindings used to find the expression-bearing views; the
        // id-mapped views at 10 to 14 are never cleared here.
        this.root.setTag(null);
        this.separator.setTag(null);
        this.accountInput.setTag(null);
        this.passwordInput.setTag(null);
        this.codeLayout = (LinearLayout) bindings[4];
        this.codeLayout.setTag(null);
        this.codeInput = (EditText) bindings[5];
        this.codeInput.setTag(null);
        this.captchaView = (ImageView) bindings[6];
        this.captchaView.setTag(null);
        this.firstActionText.setTag(null);
        this.secondActionText.setTag(null);
        this.thirdActionText.setTag(null);
        setRootTag(root);
        // listeners
        thirdActionClickListener = new IndexedClickListener(this, 3);
        firstActionClickListener = new IndexedClickListener(this, 4);
        captchaClickListener = new IndexedClickListener(this, 1);
        secondActionClickListener = new IndexedClickListener(this, 2);
        // Runs after the field initializers, so it replaces the all-ones starting value of
        // mDirtyFlags with 0x40 and schedules the first full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x40 is part of every mask in executeBindings, so this one bit refreshes
                // every view and reattaches the watchers and click listeners.
                mDirtyFlags = 0x40L;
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
        if (12 == variableId) {
            setViewModel((LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable LoginViewModel ViewModel) {
        // Slot 5 now watches the new model, and the old one is unregistered, so later whole-object
        // change notices from it mark bit 0x20.
        updateRegistration(5, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 is in every field mask, so all five model-driven views are reread from the
            // new model, including when it is null.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCaptcha((ObservableField<Bitmap>) object, fieldId);
            case 1 :
                return onChangeViewModelAccount((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelPassword((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeViewModelCode((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeViewModelCount((ObservableField<Integer>) object, fieldId);
            case 5 :
                return onChangeViewModel((LoginViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCaptcha(ObservableField<Bitmap> ViewModelCaptcha, int fieldId) {
        // A fieldId of 0 means the whole observable changed, which is the only kind of notice
        // ObservableField.set sends; other ids return false and cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAccount(ObservableField<String> ViewModelAccount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPassword(ObservableField<String> ViewModelPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCode(ObservableField<String> ViewModelCaptchaCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCount(ObservableField<Integer> ViewModelLoginFailCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(LoginViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags in one locked step, so a change that arrives while views are
        // being updated sets a fresh bit and triggers another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableField<Bitmap> viewModelCaptcha = null;
        Bitmap viewModelCaptchaGet = null;
        int uIVisible = 0;
        String viewModelPhoneNumberGet = null;
        ObservableField<String> viewModelPassword = null;
        ObservableField<Integer> viewModelLoginFailCount = null;
        String viewModelPasswordGet = null;
        ObservableField<String> viewModelPhoneNumber = null;
        ObservableField<String> viewModelCaptchaCode = null;
        String viewModelCaptchaCodeGet = null;
        boolean viewModelLoginFailCountJavaLangObjectGreaterThan2 = false;
        LoginViewModel viewModel = mViewModel;
        int viewModelLoginFailCountInt = 0;
        Integer viewModelLoginFailCountGet = null;

        // 0x7f is the union of all seven flag bits; when none is set, the field values stay null
        // or zero and every view block below is skipped.
        if ((dirtyFlags & 0x7fL) != 0) {


            // The mask 0x61 is the captcha bit plus the model and full-refresh bits, so the image
            // is reread when the field changes, the model is swapped, or everything is
            // invalidated.
            if ((dirtyFlags & 0x61L) != 0) {

                    // read viewModel.captchaImage
                    viewModelCaptcha = (viewModel != null) ? viewModel.captchaImage : null;
                    // Re-registering on each read moves slot 0's listener to whatever field object
                    // the current model holds, or drops it when the model is null.
                    updateRegistration(0, viewModelCaptcha);
                    // read viewModel.captchaImage.get()
                    viewModelCaptchaGet = (viewModelCaptcha != null) ? viewModelCaptcha.get() : null;
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    // read viewModel.phoneNumber
                    viewModelPhoneNumber = (viewModel != null) ? viewModel.phoneNumber : null;
                    // Slot 1 follows the current phoneNumber field the same way; a null model
                    // gives null text for the account input.
                    updateRegistration(1, viewModelPhoneNumber);
                    // read viewModel.phoneNumber.get()
                    viewModelPhoneNumberGet = (viewModelPhoneNumber != null) ? viewModelPhoneNumber.get() : null;
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    // read viewModel.password
                    viewModelPassword = (viewModel != null) ? viewModel.password : null;
                    // Slot 2 follows the current password field.
                    updateRegistration(2, viewModelPassword);
                    // read viewModel.password.get()
                    viewModelPasswordGet = (viewModelPassword != null) ? viewModelPassword.get() : null;
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    // read viewModel.captchaCode
                    viewModelCaptchaCode = (viewModel != null) ? viewModel.captchaCode : null;
                    // Slot 3 follows the current captchaCode field.
                    updateRegistration(3, viewModelCaptchaCode);
                    // read viewModel.captchaCode.get()
                    viewModelCaptchaCodeGet = (viewModelCaptchaCode != null) ? viewModelCaptchaCode.get() : null;
            }
            if ((dirtyFlags & 0x70L) != 0) {

                    // read viewModel.loginFailCount
                    viewModelLoginFailCount = (viewModel != null) ? viewModel.loginFailCount : null;
                    // Slot 4 follows the current loginFailCount field.
                    updateRegistration(4, viewModelLoginFailCount);
                    // read viewModel.loginFailCount.get()
                    viewModelLoginFailCountGet = (viewModelLoginFailCount != null) ? viewModelLoginFailCount.get() : null;


                    // safeUnbox turns a null count into 0, so a missing count or model behaves
                    // like zero failures.
                    viewModelLoginFailCountInt = ViewDataBinding.safeUnbox(viewModelLoginFailCountGet);
                    viewModelLoginFailCountJavaLangObjectGreaterThan2 = (viewModelLoginFailCountInt) > (2);
                // Bits 0x80 and 0x100 are only recorded in the local copy and are read by no later
                // check in this method.
                if((dirtyFlags & 0x70L) != 0) {
                    if(viewModelLoginFailCountJavaLangObjectGreaterThan2) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                // the code row is only visible after more than two failed logins
                if(viewModelLoginFailCountJavaLangObjectGreaterThan2) {
                    // 0 is View.VISIBLE and 8 is View.GONE: a count of 3 gives 3 > 2 and shows the
                    // row, while a count of 2 or a null count hides it.
                    uIVisible = 0;
                }
                else {
                    uIVisible = 8;
                }
            }
        }
        // The separator and the code row always share the same visibility, derived from the fail
        // count.
        if ((dirtyFlags & 0x70L) != 0) {
            this.separator.setVisibility(uIVisible);
            this.codeLayout.setVisibility(uIVisible);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            TextViewBindingAdapter.setText(this.accountInput, viewModelPhoneNumberGet);
        }
        // The watchers and click listeners are attached only on a full refresh; changing the model
        // later keeps the same listener objects, which read mViewModel when they fire.
        if ((dirtyFlags & 0x40L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.accountInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, accountWatcher);
            TextViewBindingAdapter.setTextWatcher(this.passwordInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, passwordWatcher);
            TextViewBindingAdapter.setTextWatcher(this.codeInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, codeWatcher);
            this.captchaView.setOnClickListener(captchaClickListener);
            this.firstActionText.setOnClickListener(firstActionClickListener);
            this.secondActionText.setOnClickListener(secondActionClickListener);
            this.thirdActionText.setOnClickListener(thirdActionClickListener);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            TextViewBindingAdapter.setText(this.passwordInput, viewModelPasswordGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            TextViewBindingAdapter.setText(this.codeInput, viewModelCaptchaCodeGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // Setting the image goes through ImageBindingAdapters.setBitmap and is passed the
            // bitmap read from the current model, which may be null.
            ImageBindingAdapters.setBitmap(this.captchaView, viewModelCaptchaGet);
        }
    }
    // Listener Stub Implementations
    public final void onItemClick(int callbackId, View callbackArg_0) {
        // Each case reads mViewModel at click time and does nothing if it is null: 1 reloads the
        // captcha, 2 logs in, 3 opens password recovery and 4 opens registration.
        switch(callbackId) {
            case 1: {
                LoginViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.loadCaptcha();
                }
                break;
            }
            case 3: {
                LoginViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.openForgetPassword();
                }
                break;
            }
            case 4: {
                LoginViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.openRegister();
                }
                break;
            }
            case 2: {
                LoginViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.login();
                }
                break;
            }
        }

    }
    /**
     * The initializer runs before the constructor body, and the invalidateAll call there replaces
     * this value with 0x40.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
