/*
 * Covers two ways a session ends. The first logs in, opens SettingActivity, checks the masked
 * number, and checks that logout takes effect only after the dialog's confirm button. The second
 * expires the user's sessions on the stub server and opens WithdrawActivity, whose own loading
 * gets the expired-token reply. It then checks that the app logs out, starts LoginActivity and
 * toasts the log-in-again message.
 */
package com.galrodor.pelbefen.biz.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.testing.Backend;
import com.galrodor.pelbefen.testing.Screens;
import com.galrodor.pelbefen.util.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** The settings screen shows the masked phone and logs out behind a confirmation; an expired token logs out too. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SettingTest {

    private final StubServer server = Backend.server();

    @Test
    public void maskedPhoneAndLogOut() {
        Screens.login("13900000011", "pass1234");
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The middle four digits are masked, so "13900000011" shows as "139****0011".
        assertEquals("139****0011", ((TextView) activity.findViewById(R.id.tv_number)).getText().toString());

        Screens.click(activity, R.string.logout);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        // Tapping logout only opens the dialog; the session must last until confirm is tapped.
        assertTrue("logged out before confirming", UserSession.isLoggedIn());

        // The confirm button is searched in the dialog's own decor view, since the dialog's views
        // are outside the activity's hierarchy.
        assertTrue(Screens.button(dialog.getWindow().getDecorView(), activity.getString(R.string.confirm)).performClick());
        Backend.await("log out", () -> !UserSession.isLoggedIn());
        assertNull(UserSession.getCurrentUser());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void expiredTokenLogsOutAndOpensLogin() {
        Screens.login("13900000012", "pass1234");
        server.expireSessions("13900000012");
        // the withdraw screen loads the card and the account by itself: the server answers 100002
        Robolectric.buildActivity(WithdrawActivity.class).setup();
        Backend.await("log out", () -> !UserSession.isLoggedIn());
        // The login intent is read from the application's shadow, not from the withdraw activity.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.please_login_again), Screens.toast());
        assertFalse(UserSession.isLoggedIn());
    }
}
