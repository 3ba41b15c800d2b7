package com.galrodor.pelbefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;
import android.widget.TextView;

import com.galrodor.pelbefen.biz.main.MainActivity;
import com.galrodor.pelbefen.db.bean.AccountInfo;
import com.galrodor.pelbefen.service.CoreService;
import com.galrodor.pelbefen.testing.Backend;
import com.galrodor.pelbefen.testing.Gateway;
import com.galrodor.pelbefen.testing.Screens;
import com.galrodor.pelbefen.util.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** The daily dialog opens a depository account through the gateway, and the me tab then shows it. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, shadows = Gateway.PostRecordingWebView.class)
public class DepositoryAccountTest {

    @Test
    public void openAccountFromTheDailyDialog() throws Exception {
        StubServer server = Backend.server();
        String mobile = "13600000061";
        server.addUser(mobile, "pass1234", 1);
        Screens.login(mobile, "pass1234");
        assertNull(UserSession.getCurrentUser().getRole2());

        // the main screen shows the daily dialog once
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no daily dialog", dialog);
        assertTrue(dialog.isShowing());
        // once a day: a second start the same day shows none
        ActivityController<MainActivity> again = Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(ShadowDialog.getLatestDialog() == dialog);
        again.pause().stop().destroy();
        Screens.button(dialog.getWindow().getDecorView(), main.getString(R.string.go_to_open)).performClick();

        // the reply of openAnAccount is posted to the gateway as a form; the page calls back "register"
        Backend.await("the gateway form", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        controller.pause().stop();
        CommonWebViewActivity web = Gateway.complete("register");
        assertEquals(main.getString(R.string.open_xw_account_success), Screens.toast());
        assertTrue(web.isFinishing());
        String acctNo = (String) server.account(mobile).get("acctNo");
        assertNotNull(acctNo);
        server.deposit(mobile, 88.5); // money reaches the new account at the bank

        // back on the main screen, the me tab pulls the user and the account from the server
        controller.restart().resume();
        ((RadioButton) main.findViewById(R.id.rb_me)).setChecked(true);
        assertEquals(2, ((ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem());
        Backend.await("the account", () -> UserSession.getAccount() != null && UserSession.getCurrentUser().getRole2() != null);
        AccountInfo account = UserSession.getAccount();
        assertEquals(acctNo, account.getAcctNo());
        assertEquals(acctNo, UserSession.getAcctNo());
        Backend.await("the balance on the me tab", () -> Screens.find(main.getWindow().getDecorView(), TextView.class,
                v -> v.isShown() && v.getText().toString().equals("88.50")) != null);

        // the service commands the login started (2 fetches the user again, 1 pulls the account) keep both
        Intent command;
        int commands = 0;
        while ((command = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            CoreService service = Robolectric.buildService(CoreService.class, command).create().startCommand(0, 1).get();
            Backend.await("the service", () -> shadowOf(service).isStoppedBySelf());
            assertEquals(acctNo, UserSession.getAcctNo());
            assertEquals(acctNo, UserSession.getAccount().getAcctNo());
            commands++;
        }
        assertEquals(2, commands);
    }
}
