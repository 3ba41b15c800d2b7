/*
 * Covers the old password screens against the stub server. Recovery requests an SMS code and
 * submits a code sure to be wrong. It then submits the real code read from the stub, which turns
 * the next button into finish. The new password, typed twice, finishes the screen with RESULT_OK
 * and hands the password back under will_login_pw; logging in with it ends the test. Changing the
 * password tries a wrong old password first, then the right one, and logs in with the new
 * password.
 */
package com.galrodor.pelbefen.old;

import static com.galrodor.pelbefen.testing.OldScreens.click;
import static com.galrodor.pelbefen.testing.OldScreens.toast;
import static com.galrodor.pelbefen.testing.OldScreens.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.galrodor.pelbefen.ChangePwdActivity;
import com.galrodor.pelbefen.FindBackPWActivity;
import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.testing.Backend;
import com.galrodor.pelbefen.testing.OldScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/** A new password through an SMS code (a wrong code first), then the old login; a changed password (wrong old one first). */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PasswordTest {

    private final StubServer server = Backend.server();

    @Test
    public void recoverWithSmsCodeThenLogIn() {
        server.addUser("13911110003", "pass1234", 1);
        FindBackPWActivity screen = Robolectric.buildActivity(FindBackPWActivity.class).setup().get();
        type(screen, R.id.edt_account_phone, "13911110003");
        click(screen, R.id.tv_btn_get_vertify_code);
        // The success toast confirms that the stub has issued a code before it is read.
        Backend.await("SMS code", () -> "验证码下发成功,请注意查收.".equals(toast()));

        // Reads the code the stub issued for this phone under the "login" purpose.
        String code = server.smsCode("13911110003", "login");
        // Always differs from the real code: 111111 when the stub issued 000000, otherwise 000000.
        type(screen, R.id.edt_vertify_code, code.equals("000000") ? "111111" : "000000");
        click(screen, R.id.tv_btn_next_or_finish);
        Backend.await("wrong code", () -> screen.getString(R.string.vertify_code_error_try_again).equals(toast()));

        type(screen, R.id.edt_vertify_code, code);
        click(screen, R.id.tv_btn_next_or_finish);
        TextView next = screen.findViewById(R.id.tv_btn_next_or_finish);
        // The same button reads finish once the code is accepted, which marks the move to the
        // new-password step.
        Backend.await("code checked", () -> screen.getString(R.string.finish).equals(next.getText().toString()));
        type(screen, R.id.edt_new_pw, "newpass88");
        type(screen, R.id.edt_new_pw_again, "newpass88");
        click(screen, R.id.tv_btn_next_or_finish);
        Backend.await("reset", screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The new password comes back in the result so that a caller can log in with it.
        assertEquals("newpass88", shadowOf(screen).getResultIntent().getStringExtra("will_login_pw"));

        // Logging in with the new password is the final check that the reset was stored.
        OldScreens.login("13911110003", "newpass88");
    }

    @Test
    public void changePasswordWrongOldOneFirst() {
        // The user starts with password pass1234, which the first attempt gets wrong on purpose.
        server.addUser("13911110004", "pass1234", 1);
        OldScreens.login("13911110004", "pass1234");
        ChangePwdActivity screen = Robolectric.buildActivity(ChangePwdActivity.class).setup().get();
        type(screen, R.id.pwd_old_et, "pass0000");
        type(screen, R.id.pwd_new_et, "change77");
        type(screen, R.id.pwd_confirm_et, "change77");
        click(screen, R.id.tv_btn_confirm_change);
        Backend.await("wrong old password", () -> screen.getString(R.string.inputed_old_pw_error).equals(toast()));

        // Only the old field is retyped; the new and confirm fields still hold change77.
        type(screen, R.id.pwd_old_et, "pass1234");
        click(screen, R.id.tv_btn_confirm_change);
        Backend.await("changed", screen::isFinishing);
        // The success toast is read after the screen has finished.
        assertEquals(screen.getString(R.string.change_success_txt), toast());
        OldScreens.login("13911110004", "change77");
    }
}
