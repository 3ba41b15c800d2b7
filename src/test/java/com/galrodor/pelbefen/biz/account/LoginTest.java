/*
 * Checks the login screen against the stub server. A @Before hook clears the session and builds a
 * fresh LoginActivity, and logIn fills phone and password and taps login. The tests then watch
 * UserSession, the toasts and whether the activity is finishing. They cover a successful login
 * through the spaced phone field, a wrong password that shows the server's message, and the rule
 * that from the third failure on the screen fetches and shows an image captcha and won't submit
 * without its code.
 */
package com.galrodor.pelbefen.biz.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.testing.Backend;
import com.galrodor.pelbefen.testing.Screens;
import com.galrodor.pelbefen.ui.widget.EditTextEx;
import com.galrodor.pelbefen.util.UserSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Log in with phone and password; from the third failure on the screen asks for the image captcha. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class LoginTest {

    private final StubServer server = Backend.server();
    private LoginActivity activity;
    private LoginViewModel viewModel;

    @Before
    public void open() {
        // Logging out first keeps a session from an earlier test from making isLoggedIn true
        // before any login.
        UserSession.logout();
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        viewModel = (LoginViewModel) activity.viewModel;
    }

    private void logIn(String mobile, String password) {
        viewModel.phoneNumber.set(mobile);
        viewModel.password.set(password);
        Screens.click(activity, R.string.action_login);
    }

    /**
     * The toast count is cumulative, so waiting for at least count toasts waits for the reply to
     * the count-th attempt.
     */
    private void awaitToast(int count) {
        Backend.await("toast " + count, () -> ShadowToast.shownToastCount() >= count);
    }

    @Test
    public void successStoresTheUserAndCloses() {
        // deleting the leading digits of the spaced number leaves the cursor at the start
        EditTextEx phone = Screens.find(activity.getWindow().getDecorView(), EditTextEx.class, v -> true);
        // The field groups the digits as 3-4-4, so eleven digits read "139 0000 0011". Deleting
        // characters 0 to 5 removes "139 0", and the cursor must land at 0.
        phone.setText("13900000011");
        assertEquals("139 0000 0011", phone.getText().toString());
        phone.getText().delete(0, 5);
        assertEquals(0, phone.getSelectionStart());

        // The spaced form is typed, yet the session must hold the bare digits, as the next assert
        // checks.
        logIn("139 0000 0011", "pass1234");
        Backend.await("login", UserSession::isLoggedIn);
        assertEquals("13900000011", UserSession.getCurrentUser().getCustMobile());
        // The session's customer id must be the one the stub assigned to this number.
        assertEquals(server.custId("13900000011"), UserSession.getCustId());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        logIn("13900000012", "wrong-pass");
        awaitToast(1);
        assertEquals("手机号或密码错误", Screens.toast());
        assertFalse(UserSession.isLoggedIn());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void threeFailuresRequireTheImageCaptcha() {
        String mobile = "13600000001";
        server.addUser(mobile, "pass1234", 1);
        for (int i = 1; i <= 2; i++) {
            logIn(mobile, "wrong-pass");
            awaitToast(i);
            // After one or two failures captchaModel stays null, so the screen has not asked for a
            // captcha yet.
            assertNull("no captcha after " + i + " failures", viewModel.captchaModel);
        }
        // the server counts the third failure in memo: the screen loads the captcha and shows it
        logIn(mobile, "wrong-pass");
        Backend.await("captcha", () -> viewModel.captchaImage.get() != null);
        assertEquals(3, (int) viewModel.loginFailCount.get());
        // The ImageView is matched by identity: its drawable must wrap the very Bitmap held in
        // captchaImage, not just any image.
        ImageView captcha = Screens.find(activity.getWindow().getDecorView(), ImageView.class, v -> v.isShown()
                && v.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) v.getDrawable()).getBitmap() == viewModel.captchaImage.get());
        assertNotNull("captcha image not shown", captcha);

        // the screen requires the code now
        int toasts = ShadowToast.shownToastCount();
        logIn(mobile, "pass1234");
        // There is no wait here: the empty-code check runs on the click itself, so exactly one
        // toast is added at once.
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals(activity.getString(R.string.capt_code_cannot_be_empty), Screens.toast());

        // the code of the captcha the screen holds lets the right password in
        viewModel.captchaCode.set(server.captchaCode(viewModel.captchaModel.getCaptchaToken()));
        logIn(mobile, "pass1234");
        Backend.await("login", UserSession::isLoggedIn);
        assertEquals(mobile, UserSession.getCurrentUser().getCustMobile());
        assertTrue(activity.isFinishing());
    }
}
