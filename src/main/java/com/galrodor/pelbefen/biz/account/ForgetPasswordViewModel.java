/*
 * Drives the password-reset form: it loads a captcha image on initialize(), validates the bound
 * input fields, requests an SMS code, sends the reset, and then logs in with the new password.
 * captchaModel is shared state that each loadCaptcha() response replaces, and its token goes with
 * both the SMS request and the reset request, so those work with a token only after a captcha has
 * loaded. Before each request, showErrorRes() shows a progress message, and hideError() clears it
 * on every callback path. The view is held weakly and is used only to finish the screen after a
 * successful login.
 */
package com.galrodor.pelbefen.biz.account;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.biz.account.model.LoginModel;
import com.galrodor.pelbefen.biz.common.model.CaptchaModel;
import com.galrodor.pelbefen.db.bean.User;
import com.galrodor.pelbefen.util.BitmapUtil;
import com.galrodor.pelbefen.util.ResourceUtils;
import com.galrodor.pelbefen.util.SmsCodeTimer;
import com.galrodor.pelbefen.util.StringUtils;
import com.galrodor.pelbefen.util.ToastUtils;
import com.galrodor.pelbefen.util.UserSession;
import com.galrodor.pelbefen.http.ApiProxy;
import com.galrodor.pelbefen.http.ApiResponse;
import com.galrodor.pelbefen.http.ApiService;
import com.galrodor.pelbefen.http.ResponseCallback;
import com.galrodor.pelbefen.model.BaseModel;
import com.galrodor.pelbefen.mvvm.BaseViewModel;
import com.galrodor.pelbefen.mvvm.NonNullLiveEvent;

import java.lang.ref.WeakReference;

public class ForgetPasswordViewModel extends BaseViewModel<AccountView> {

    /**
     * Null until the first captcha response arrives; after that it holds whatever that response
     * carried, even an unsuccessful model.
     */
    private CaptchaModel captchaModel;

    public final android.databinding.ObservableField<String> phoneNumber = new android.databinding.ObservableField<>();
    public final android.databinding.ObservableField<String> captcha = new android.databinding.ObservableField<>();
    public final android.databinding.ObservableField<Bitmap> captchaImage = new android.databinding.ObservableField<>();
    public final android.databinding.ObservableField<String> verifyCode = new android.databinding.ObservableField<>();
    public final android.databinding.ObservableField<String> password = new android.databinding.ObservableField<>();
    /**
     * This text and the enabled flag below are handed to SmsCodeTimer once a code has been sent.
     */
    public final android.databinding.ObservableField<String> sendButtonText = new android.databinding.ObservableField<>(ResourceUtils.getString(R.string.get_vertify_code));
    public final android.databinding.ObservableField<Boolean> sendButtonEnabled = new android.databinding.ObservableField<>(true);
    public final NonNullLiveEvent<CharSequence> errorMessage = new NonNullLiveEvent<>();

    /**
     * Set by attachView(); until then it is null, and the null checks skip finishing the screen.
     */
    private WeakReference<AccountView> viewReference;

    @Override
    public void initialize() {
        loadCaptcha();
    }

    @Override
    public void attachView(AccountView view) {
        viewReference = new WeakReference<>(view);
    }

    public void loadCaptcha() {
        ApiProxy.create(ApiService.class).getCaptchaImg().enqueue(CaptchaModel.class, new ResponseCallback<CaptchaModel>() {
            @Override
            public boolean onResponse(String tag, ApiResponse<CaptchaModel> response) {
                captchaModel = response.getModel();
                if (captchaModel != null && captchaModel.success()) {
                    // The bitmap is replaced only on success; a failed response keeps the old
                    // image but still overwrites captchaModel.
                    captchaImage.set(BitmapUtil.decodeBase64Bitmap(captchaModel.getCaptchaImg()));
                }
                return false;
            }

            @Override
            public boolean onError(Throwable t) {
                return false;
            }
        });
    }

    public void resetPassword() {
        // Removing spaces first means a number typed in space-separated groups is checked by its
        // digits alone, so eleven digits pass the length check.
        final String phone = StringUtils.removeSpaces(phoneNumber.get());
        // -1 means no error; the checks run in order and only the first failure is shown.
        int errorRes = -1;
        if (TextUtils.isEmpty(phone)) {
            errorRes = R.string.phone_number_cannot_be_empty;
        } else if (phone.length() < 11) {
            errorRes = R.string.incorrect_phone_number;
        } else if (TextUtils.isEmpty(captcha.get())) {
            errorRes = R.string.please_input_captcha;
        } else if (TextUtils.isEmpty(verifyCode.get())) {
            errorRes = R.string.vetify_number_cannot_be_empty;
        } else if (TextUtils.isEmpty(password.get())) {
            errorRes = R.string.password_canot_empty;
        } else if (password.get().length() < 6) {
            errorRes = R.string.password_canot_less_than_6;
        }
        if (errorRes != -1) {
            ToastUtils.showShortToast(errorRes);
            return;
        }
        showErrorRes(R.string.requesting);
        // A null captchaModel sends a null token, so a reset attempted before the captcha loads
        // carries no token.
        ApiProxy.create(ApiService.class).updateLoginPassword(captcha.get(), captchaModel == null ? null : captchaModel.getCaptchaToken(), phone, verifyCode.get(),
                password.get()).enqueue(BaseModel.class, new ResponseCallback<BaseModel>() {
            @Override
            public boolean onResponse(String tag, ApiResponse<BaseModel> response) {
                BaseModel model = response.getModel();
                boolean handled = false;
                // On success the progress message stays up and loginAfterReset() clears it; on
                // failure a new captcha is loaded so the next attempt carries a fresh token.
                if (model != null && model.success()) {
                    handled = true;
                    loginAfterReset(phone, password.get());
                } else {
                    loadCaptcha();
                    hideError();
                }
                return handled;
            }

            @Override
            public boolean onError(Throwable t) {
                hideError();
                return false;
            }
        });
    }

    /**
     * Logs in with the phone and password that were just accepted, passing null for both captcha
     * arguments.
     */
    private void loginAfterReset(final String phone, final String password) {
        ApiProxy.create(ApiService.class).confirmUserLogin(null, null, phone, password,
                "MOBILE", null, 1).enqueue(LoginModel.class, new ResponseCallback<LoginModel>() {
            @Override
            public boolean onResponse(String tag, ApiResponse<LoginModel> response) {
                LoginModel model = response.getModel();
                if (model != null && model.success()) {
                    // save the login info
                    UserSession.login(new User(model));
                    if (viewReference != null && viewReference.get() != null) {
                        // The screen finishes only if a view was attached and has not been
                        // garbage-collected.
                        viewReference.get().finish();
                    }
                }
                hideError();
                return false;
            }

            @Override
            public boolean onError(Throwable t) {
                hideError();
                return false;
            }
        });
    }

    /**
     * Checks only the phone and captcha, a subset of resetPassword()'s checks, because the SMS
     * code and password are not needed to request a code.
     */
    public void sendVerifyCode() {
        final String phone = StringUtils.removeSpaces(phoneNumber.get());
        int errorRes = -1;
        if (TextUtils.isEmpty(phone)) {
            errorRes = R.string.phone_number_cannot_be_empty;
        } else if (phone.length() < 11) {
            errorRes = R.string.incorrect_phone_number;
        } else if (TextUtils.isEmpty(captcha.get())) {
            errorRes = R.string.please_input_captcha;
        }
        if (errorRes != -1) {
            ToastUtils.showShortToast(errorRes);
            return;
        }
        showErrorRes(R.string.sending);
        ApiProxy.create(ApiService.class).informUserLogin(StringUtils.removeSpaces(phone),
                captcha.get(), captchaModel == null ? null : captchaModel.getCaptchaToken(), "APP", 1).enqueue(BaseModel.class, new ResponseCallback<BaseModel>() {
            @Override
            public boolean onResponse(String tag, ApiResponse<BaseModel> response) {
                BaseModel model = response.getModel();
                if (model != null) {
                    if (model.success()) {
                        ToastUtils.showShortToast(R.string.sending_success);
                        // count down
                        new SmsCodeTimer(sendButtonText, sendButtonEnabled, 60 * 1000, 1000).start();
                    } else if (model.getTransactionStatus() != null && "1022".equals(model.getTransactionStatus().getReplyCode())) {
                        // reply code 1022: refresh the captcha
                        loadCaptcha();
                    }
                }
                // hideError() runs on every response, whether or not the code was sent.
                hideError();
                return false;
            }

            @Override
            public boolean onError(Throwable t) {
                hideError();
                return false;
            }
        });
    }
}
