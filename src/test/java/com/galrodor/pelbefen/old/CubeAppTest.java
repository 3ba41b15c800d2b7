/*
 * Checks that restarting CubeApp logs the last user in again. After a login, the test marks the
 * app offline and expects no login cookie. It then calls onCreate and waits until the app is
 * online with a cookie. Finally it compares the current user's id with the stub's customer id for
 * that mobile.
 */
package com.galrodor.pelbefen.old;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.galrodor.app.CubeApp;
import com.galrodor.pelbefen.testing.Backend;
import com.galrodor.pelbefen.testing.OldScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/** The application's CubeApp part: on start it logs the last user in again with the kept account and password. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class CubeAppTest {

    private final StubServer server = Backend.server();

    @Test
    public void startLogsTheLastUserInAgain() {
        server.addUser("13911119001", "pass1234", 1);
        OldScreens.login("13911119001", "pass1234");
        CubeApp app = CubeApp.getInstance();
        app.setOnline(false);
        // With the cookie null here, a cookie seen later can only come from the onCreate login.
        assertNull(CubeApp.loginCookie);

        app.onCreate();
        Backend.await("log in again", () -> app.isOnline() && CubeApp.loginCookie != null);
        assertEquals(Integer.parseInt(server.custId("13911119001")), app.getCurrentUser().getUserId());
    }
}
