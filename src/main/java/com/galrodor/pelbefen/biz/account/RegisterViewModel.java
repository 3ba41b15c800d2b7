/*
 * Backs the registration form: the page binds its inputs to the observable fields, and register
 * and sendVerifyCode check those values locally before sending a request through ApiProxy. Each
 * request shows a status message with showErrorRes, and both of its callbacks clear it with
 * hideError. A successful registration saves the user to UserSession, posts a BusEvent of type 15
 * and calls showProgress on the attached view. A successful code request starts an SmsCodeTimer on
 * codeText and codeEnabled. The view call is skipped when attachView has not run or the view is
 * gone.
 */
package com.galrodor.pelbefen.biz.account;

import android.text.TextUtils;

import com.galrodor.pelbefen.Constants;
import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.biz.account.model.LoginModel;
import com.galrodor.pelbefen.common.BusEvent;
import com.galrodor.pelbefen.db.bean.User;
import com.galrodor.pelbefen.http.ApiProxy;
import com.galrodor.pelbefen.http.ApiResponse;
import com.galrodor.pelbefen.http.ApiService;
import com.galrodor.pelbefen.http.ResponseCallback;
import com.galrodor.pelbefen.model.BaseModel;
import com.galrodor.pelbefen.mvvm.BaseViewModel;
import com.galrodor.pelbefen.ui.UiHelper;
import com.galrodor.pelbefen.util.ResourceUtils;
import com.galrodor.pelbefen.util.SmsCodeTimer;
import com.galrodor.pelbefen.util.StringUtils;
import com.galrodor.pelbefen.util.ToastUtils;
import com.galrodor.pelbefen.util.UserSession;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

public class RegisterViewModel extends BaseViewModel<AccountPageView> {

    private static final String TAG = "RegisterViewModel";

    public final android.databinding.ObservableField<String> phone = new android.databinding.ObservableField<>();
    public final android.databinding.ObservableField<String> verifyCode = new android.databinding.ObservableField<>();
    /**
     * Start as the get-code label and enabled; after a successful send these two fields are handed
     * to SmsCodeTimer.
     */
    public final android.databinding.ObservableField<String> codeText = new android.databinding.ObservableField<>(ResourceUtils.getString3(R.string.get_vertify_code));
    public final android.databinding.ObservableField<Boolean> codeEnabled = new android.databinding.ObservableField<>(Boolean.valueOf(true));
    public final android.databinding.ObservableField<String> password = new android.databinding.ObservableField<>();
    public final android.databinding.ObservableField<String> inviteCode = new android.databinding.ObservableField<>();

    /**
     * Held weakly so a pending callback does not keep the page alive; null until attachView runs,
     * and get() returns null once the view is collected, which the success branch checks.
     */
    private WeakReference<AccountPageView> viewRef;

    public void openUserAgreement() {
        UiHelper.openWebView(Constants.ApiUrls.AGREEMENT_TYPE1_URL, null, null);
    }

    public void openPrivacyPolicy() {
        UiHelper.openWebView(Constants.ApiUrls.AGREEMENT_TYPE2_URL, null, null);
    }

    /**
     * 注册
     */
    public void register() {
        // -1 means no error; the checks run in order and only the first failing one sets the
        // message. For example, phone "138 0013 800" becomes "1380013800" after removeSpaces, its
        // length 10 is < 11, so incorrect_phone_number is shown and the code and password are not
        // checked.
        int errRes = -1;
        String phoneStr = phone.get();
        phoneStr = StringUtils.removeSpaces(phoneStr);
        if (TextUtils.isEmpty(phoneStr)) {
            errRes = R.string.phone_number_cannot_be_empty;
        } else if (phoneStr.length() < 11) {
            errRes = R.string.incorrect_phone_number;
        } else if (TextUtils.isEmpty(verifyCode.get())) {
            errRes = R.string.vetify_number_cannot_be_empty;
        } else if (TextUtils.isEmpty(password.get())) {
            errRes = R.string.password_canot_empty;
        } else if (password.get().length() < 6) {
            // A 6-character password passes and a 5-character one is rejected.
            errRes = R.string.password_canot_less_than_6;
        }
        if (errRes != -1) {
            ToastUtils.showShortToast(errRes);
            return;
        }
        // Shown before the request; each callback calls hideError, so the message clears on
        // success, on failure and on an unsuccessful model.
        showErrorRes(R.string.requesting);
        // The local variable shadows the field, so the field is read through this.inviteCode.
        String inviteCode = StringUtils.removeSpaces(this.inviteCode.get());
        ApiProxy.create(ApiService.class)
                .register(phoneStr, password.get(), verifyCode.get(), inviteCode)
                .enqueue(LoginModel.class, new ResponseCallback<LoginModel>() {
                    @Override
                    public boolean onResponse(String responseId, ApiResponse<LoginModel> response) {
                        LoginModel model = response.getModel();
                        // A null model or success() false skips saving and the event, but the
                        // status message is still cleared below.
                        if (model != null && model.success()) {
                            /* 注册成功后保存用户信息 */
                            UserSession.saveUser(new User(model));
                            /* 发送成功事件 */
                            EventBus.getDefault().post(new BusEvent(15));
                            // viewRef is null when attachView never ran, and get() is null after
                            // the view is collected; either case skips showProgress.
                            if (viewRef != null && viewRef.get() != null) {
                                viewRef.get().showProgress();
                            }
                        }
                        hideError();
                        return false;
                    }

                    @Override
                    public boolean onError(Throwable throwable) {
                        hideError();
                        return false;
                    }
                });
    }

    /**
     * 发送验证码
     */
    public void sendVerifyCode() {
        // Same phone checks as register, without the code and password checks.
        int errRes = -1;
        String phoneNum = phone.get();
        phoneNum = StringUtils.removeSpaces(phoneNum);
        if (TextUtils.isEmpty(phoneNum)) {
            errRes = R.string.phone_number_cannot_be_empty;
        } else if (phoneNum.length() < 11) {
            errRes = R.string.incorrect_phone_number;
        }
        if (errRes != -1) {
            ToastUtils.showShortToast(errRes);
            return;
        }
        showErrorRes(R.string.sending);
        ApiProxy.create(ApiService.class)
                .informUserRegistration(StringUtils.removeSpaces(phoneNum), "", "", "APP", 2)
                .enqueue(BaseModel.class, new ResponseCallback<BaseModel>() {
                    @Override
                    public boolean onResponse(String responseId, ApiResponse<BaseModel> response) {
                        if (response.getModel().success()) {
                            ToastUtils.showShortToast(R.string.sending_success);
                            // 60_000 ms total with a 1_000 ms step, i.e. 60 steps; a new timer is
                            // created for each successful send.
                            new SmsCodeTimer(codeText, codeEnabled, 60_000L, 1_000L).start();
                        }
                        hideError();
                        return false;
                    }

                    @Override
                    public boolean onError(Throwable throwable) {
                        hideError();
                        return false;
                    }
                });
    }

    @Override
    public void initialize() {

    }

    @Override
    public void attachView(AccountPageView view) {
        this.viewRef = new WeakReference<>(view);
    }
}
