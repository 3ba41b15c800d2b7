/*
 * Exercises the registration screen. sendCode types a phone, asks for the SMS code, waits until
 * the send button is disabled and reads the code from the stub server. register submits a code
 * with a fixed password. One test registers with the real code and checks the session and the
 * MainActivity intent. The other submits a wrong code and checks that no user was created and no
 * screen was started.
 */
package com.galrodor.pelbefen.biz.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.biz.main.MainActivity;
import com.galrodor.pelbefen.testing.Backend;
import com.galrodor.pelbefen.testing.Screens;
import com.galrodor.pelbefen.util.UserSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Register with the SMS code; the user is logged in and the main screen opens on the me tab. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class RegisterTest {

    private final StubServer server = Backend.server();
    private RegisterActivity activity;
    private RegisterViewModel viewModel;

    @Before
    public void open() {
        UserSession.logout();
        activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        viewModel = (RegisterViewModel) activity.viewModel;
    }

    /** Asks for the SMS code and returns the one the server sent. */
    private String sendCode(String mobile) {
        viewModel.phone.set(mobile);
        Screens.click(activity, R.string.get_vertify_code);
        Backend.await("the SMS code", () -> !viewModel.codeEnabled.get());
        // The code is looked up under the bare digits, so "137 0000 0021" is read as
        // "13700000021".
        return server.lastSmsCode(mobile.replace(" ", ""));
    }

    private void register(String code) {
        viewModel.verifyCode.set(code);
        viewModel.password.set("secret123");
        Screens.click(activity, R.string.action_register);
    }

    @Test
    public void registerWithTheSmsCode() {
        register(sendCode("137 0000 0021"));
        Backend.await("register", UserSession::isLoggedIn);
        assertEquals("13700000021", UserSession.getCurrentUser().getCustMobile());
        assertEquals(server.custId("13700000021"), UserSession.getCustId());
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The index extra picks the tab MainActivity opens on. The default of -1 makes a missing
        // extra fail the assert.
        assertEquals(2, main.getIntExtra("com.galrodor.pelbefen.index", -1));
    }

    @Test
    public void wrongSmsCodeIsRefused() {
        String code = sendCode("13700000022");
        int toasts = ShadowToast.shownToastCount();
        // Picks a code that surely differs from the real one: "111111" if the server sent
        // "000000", otherwise "000000".
        register(code.equals("000000") ? "111111" : "000000");
        // The count is taken before the submit, so the wait ends on the reply's toast.
        Backend.await("the reply", () -> ShadowToast.shownToastCount() > toasts);
        assertEquals("短信验证码错误", Screens.toast());
        assertFalse(UserSession.isLoggedIn());
        // No customer id under this number shows the server created no account.
        assertNull(server.custId("13700000022"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }
}
