/*
 * Drives the password reset screen against the stub server. It waits for the captcha the screen
 * loads, fills phone and captcha, requests the SMS code, then submits that code with a new
 * password. The screen logs in on its own and finishes, and a second login with the new password
 * shows the server stored it.
 */
package com.galrodor.pelbefen.biz.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.testing.Backend;
import com.galrodor.pelbefen.testing.Screens;
import com.galrodor.pelbefen.util.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/** Reset the password with the image captcha and the SMS code; the new password logs in. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ForgetPasswordTest {

    private final StubServer server = Backend.server();

    @Test
    public void resetThenLogInWithTheNewPassword() {
        String mobile = "13900000013";
        ForgetPasswordActivity activity = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        ForgetPasswordViewModel viewModel = (ForgetPasswordViewModel) activity.viewModel;
        // the screen loads the captcha by itself
        Backend.await("captcha", () -> viewModel.captchaImage.get() != null);

        // The number is typed with spaces, but the server is asked for the code under the bare
        // digits in mobile, so the screen must send it without them.
        viewModel.phoneNumber.set("139 0000 0013");
        viewModel.captcha.set(server.lastCaptchaCode());
        Screens.click(activity, R.string.get_vertify_code);
        // A disabled send button is the sign that the SMS request went through and the code can be
        // read.
        Backend.await("the SMS code", () -> !viewModel.sendButtonEnabled.get());

        viewModel.verifyCode.set(server.lastSmsCode(mobile));
        viewModel.password.set("newpass99");
        Screens.click(activity, R.string.action_reset_password);
        // the screen logs in with the new password and closes
        Backend.await("reset and login", UserSession::isLoggedIn);
        assertEquals(mobile, UserSession.getCurrentUser().getCustMobile());
        assertTrue(activity.isFinishing());

        // Logging out first makes the next call a real login with the new password rather than the
        // session the reset left.
        UserSession.logout();
        Screens.login(mobile, "newpass99");
    }
}
