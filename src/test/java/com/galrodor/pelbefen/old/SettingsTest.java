/*
 * Two logout paths in the old settings screens. The user settings screen starts the password
 * change, then a cancelled logout confirm must leave the user online with the screen open. The
 * confirmed logout must clear the online flag, the login cookie and the cached user, start the
 * login screen and finish. The older settings screen logs out with one click, without a dialog.
 */
package com.galrodor.pelbefen.old;

import static com.galrodor.pelbefen.testing.OldScreens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import com.galrodor.app.CubeApp;
import com.galrodor.cache.CacheConfig;
import com.galrodor.cache.UserCache;
import com.galrodor.pelbefen.ChangePwdActivity;
import com.galrodor.pelbefen.LoginActivity;
import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.SettingActivity;
import com.galrodor.pelbefen.UserSettingActivity;
import com.galrodor.pelbefen.testing.Backend;
import com.galrodor.pelbefen.testing.OldScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** The old settings screens open the password change and log out (a cancelled logout first). */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SettingsTest {

    /**
     * One stub server for both tests.
     */
    private final StubServer server = Backend.server();

    @Test
    public void userSettingChangesPasswordAndLogsOut() {
        server.addUser("13911110005", "pass1234", 1);
        OldScreens.login("13911110005", "pass1234");
        UserSettingActivity screen = Robolectric.buildActivity(UserSettingActivity.class).setup().get();
        click(screen, R.id.change_pwd_entrace_ll);
        // Only the started intent is checked; the password screen itself is not built.
        assertEquals(ChangePwdActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // The logout row shows a confirm dialog; its negative button cancels.
        click(screen, R.id.logout_curr_user_account_rl);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Idling the main looper runs any work posted by the click before the state is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(CubeApp.getInstance().isOnline());
        assertFalse(screen.isFinishing());

        click(screen, R.id.logout_curr_user_account_rl);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(CubeApp.getInstance().isOnline());
        assertNull(CubeApp.loginCookie);
        // Logging out also removes the user from the data cache, so loading it returns null.
        assertNull(new UserCache(CacheConfig.CacheType.DATACACHE).loadUser(screen));
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void oldSettingLogsOut() {
        server.addUser("13911110006", "pass1234", 1);
        OldScreens.login("13911110006", "pass1234");
        assertNotNull(CubeApp.loginCookie);
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // No dialog on this screen: the click logs out at once, as the asserts right after it
        // show.
        click(screen, R.id.activity_setting_safe_exit);
        assertFalse(CubeApp.getInstance().isOnline());
        assertNull(CubeApp.loginCookie);
        // The header's left button closes the screen.
        click(screen, R.id.common_head_tv_left);
        assertTrue(screen.isFinishing());
    }
}
