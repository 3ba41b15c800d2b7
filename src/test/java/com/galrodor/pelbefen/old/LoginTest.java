/*
 * Drives the old LoginActivity against the stub server. The first test types a wrong password,
 * checks the mapped error toast and that the screen stays open, then logs in and checks the app's
 * current user and online state. The second test fails three times, waiting for each toast before
 * the next click. A further click then shows a dialog whose positive button opens the password
 * change screen. Typing 911 in the account field opens the developer settings screen.
 */
package com.galrodor.pelbefen.old;

import static com.galrodor.pelbefen.testing.OldScreens.click;
import static com.galrodor.pelbefen.testing.OldScreens.toast;
import static com.galrodor.pelbefen.testing.OldScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import com.galrodor.app.CubeApp;
import com.galrodor.pelbefen.ChangePwdActivity;
import com.galrodor.pelbefen.DevSettingActivity;
import com.galrodor.pelbefen.LoginActivity;
import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The old login; a wrong password shows the server's mapped message, three offer recovery; 911 opens the server switch. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class LoginTest {

    private final StubServer server = Backend.server();

    @Test
    public void wrongThenRightPassword() {
        server.addUser("13911110001", "pass1234", 1);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Setup alone creates no dialog; a loading dialog is expected only once a request starts.
        assertNull("no loading dialog before a request", ShadowDialog.getLatestDialog());
        type(login, R.id.et_account, "13911110001");
        type(login, R.id.et_pw, "pass9999");
        click(login, R.id.tv_btn_login);
        Backend.await("wrong password", () -> login.getString(R.string.account_or_pw_error).equals(toast()));
        // A failed login leaves the screen open for another try.
        assertFalse(login.isFinishing());

        type(login, R.id.et_pw, "pass1234");
        click(login, R.id.tv_btn_login);
        Backend.await("login", login::isFinishing);
        // A successful login stores the account on the app's current user and marks the app
        // online.
        assertEquals("13911110001", CubeApp.getInstance().getCurrentUser().getLoginedAccount());
        assertTrue(CubeApp.getInstance().isOnline());
    }

    @Test
    public void threeFailuresOfferRecoveryAnd911OpensServerSwitch() {
        server.addUser("13911110002", "pass1234", 1);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_account, "13911110002");
        type(login, R.id.et_pw, "pass0000");
        for (int i = 1; i <= 3; i++) {
            // Copied into an effectively final local so the lambda can capture this round's count.
            int shown = i;
            click(login, R.id.tv_btn_login);
            // The toast count goes 1, 2, 3. Waiting for each one keeps a click from being made
            // while the previous reply is still pending.
            Backend.await("failure " + i, () -> ShadowToast.shownToastCount() == shown);
        }
        // After three failures the click shows the recovery dialog at once, so it is read without
        // waiting.
        click(login, R.id.tv_btn_login);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick());
        // Runs the button's posted work before the started intent is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ChangePwdActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());

        // Typing 911 alone starts the server switch, with no click.
        type(login, R.id.et_account, "911");
        assertEquals(DevSettingActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }
}
