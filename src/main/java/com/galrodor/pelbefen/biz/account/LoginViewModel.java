/*
 * Backs the login form: login() validates the phone, captcha and password, sends the login
 * request, stores the user session on success, and finishes the view. On a failed attempt the
 * server's memo field is read as a failure count; once that count is above 2, a captcha is loaded,
 * and later attempts must then fill it in. captchaModel stays null until a captcha loads, and the
 * empty-captcha check applies only when it is non-null. Navigation to registration and password
 * recovery goes through the weakly held view.
 */
package com.galrodor.pelbefen.biz.account;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.biz.account.model.LoginModel;
import com.galrodor.pelbefen.biz.common.model.CaptchaModel;
import com.galrodor.pelbefen.db.bean.User;
import com.galrodor.pelbefen.util.BitmapUtil;
import com.galrodor.pelbefen.util.NumberUtils;
import com.galrodor.pelbefen.util.StringUtils;
import com.galrodor.pelbefen.util.ToastUtils;
import com.galrodor.pelbefen.util.UserSession;
import com.galrodor.pelbefen.http.ApiProxy;
import com.galrodor.pelbefen.http.ApiResponse;
import com.galrodor.pelbefen.http.ApiService;
import com.galrodor.pelbefen.http.ResponseCallback;
import com.galrodor.pelbefen.mvvm.BaseViewModel;

import java.lang.ref.WeakReference;

public class LoginViewModel extends BaseViewModel<AccountStepView> {
    private static final String TAG = "LoginViewModel";

    public final android.databinding.ObservableField<String> phoneNumber = new android.databinding.ObservableField<>(); // 手机号
    public final android.databinding.ObservableField<String> password = new android.databinding.ObservableField<>(); // 密码
    public final android.databinding.ObservableField<String> captchaCode = new android.databinding.ObservableField<>(); // 输入的图形验证码
    public final android.databinding.ObservableField<Bitmap> captchaImage = new android.databinding.ObservableField<>(); // 图形验证码
    /**
     * Public and non-final; login() reads it to decide whether the captcha field is required and
     * which token to send.
     */
    public CaptchaModel captchaModel;
    /**
     * Starts at 0, so the unboxed comparison after each response never meets null; it changes only
     * when the server reports more than 2 failures.
     */
    public final android.databinding.ObservableField<Integer> loginFailCount = new android.databinding.ObservableField<>(0); // 登录失败次数

    private WeakReference<AccountStepView> viewReference;

    @Override
    public void initialize() {
        // do nothing
    }

    public void loadCaptcha() {
        ApiProxy.create(ApiService.class).getCaptchaImg().enqueue(CaptchaModel.class, new ResponseCallback<CaptchaModel>() {
            @Override
            public boolean onResponse(String tag, ApiResponse<CaptchaModel> response) {
                captchaModel = response.getModel();
                if (captchaModel != null && captchaModel.success()) {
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

    public void login() {
        String phone = StringUtils.removeSpaces(phoneNumber.get());
        int errorRes = -1;
        if (TextUtils.isEmpty(phone)) {
            errorRes = R.string.phone_number_cannot_be_empty;
        } else if (phone.length() < 11) {
            errorRes = R.string.incorrect_phone_number;
        } else if (captchaModel != null && TextUtils.isEmpty(captchaCode.get())) {
            errorRes = R.string.capt_code_cannot_be_empty;
        } else if (TextUtils.isEmpty(password.get())) {
            errorRes = R.string.password_cannot_be_empty;
        }
        if (errorRes != -1) {
            ToastUtils.showShortToast(errorRes);
            return;
        }
        showErrorRes(R.string.requesting);
        ApiProxy.create(ApiService.class).confirmUserLogin(captchaCode.get(), captchaModel == null ? null : captchaModel.getCaptchaToken(), phone, password.get(),
                "MOBILE", null, 1).enqueue(LoginModel.class, new ResponseCallback<LoginModel>() {
            @Override
            public boolean onResponse(String tag, ApiResponse<LoginModel> response) {
                LoginModel model = response.getModel();
                if (model != null) {
                    if (model.success()) {
                        // save the login info
                        UserSession.login(new User(model));
                        if (viewReference != null && viewReference.get() != null) {
                            viewReference.get().finish();
                        }
                    } else if (model.getTransactionStatus() != null) {
                        // A missing or non-numeric memo gives 0 and triggers nothing. Example: a
                        // memo of "3" gives 3 > 2, so the count is stored and a captcha requested,
                        // while 1 or 2 leaves the stored count as it was.
                        int failCount = NumberUtils.parseIntOrDefault(model.getTransactionStatus().getMemo(), 0);
                        if (failCount > 2) {
                            loginFailCount.set(failCount);
                            loadCaptcha();
                        }
                    }
                }
                // hideError() runs on every response, so the requesting message clears even when
                // the model is null.
                hideError();
                // 登录失败超过2次时，刷新验证码
                if (loginFailCount.get() > 2) {
                    loadCaptcha();
                }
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
     * openRegister() and openForgetPassword() call showProgress() and hideProgress(), which
     * LoginActivity implements by opening those two screens; nothing happens if no view is
     * attached.
     */
    public void openRegister() {
        if (viewReference != null && viewReference.get() != null) {
            viewReference.get().showProgress();
        }
    }

    public void openForgetPassword() {
        if (viewReference != null && viewReference.get() != null) {
            viewReference.get().hideProgress();
        }
    }

    @Override
    public void attachView(AccountStepView view) {
        viewReference = new WeakReference<>(view);
    }
}
