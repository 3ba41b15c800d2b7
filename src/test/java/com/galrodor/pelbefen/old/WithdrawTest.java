/*
 * Drives the old withdraw screen against the stub server: it creates a user with 500 deposited,
 * logs in through the old login screen and opens the screen with the same balance passed in the
 * intent. It then tries an emptied field and 600, checking that each gives the same toast and
 * leaves the screen open. A valid 200 finishes the screen, and Gateway.complete plays the bank's
 * page for it, so the stub account ends at 300.
 */
package com.galrodor.pelbefen.old;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.galrodor.pelbefen.AccountWithdrawActivity;
import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.testing.Backend;
import com.galrodor.pelbefen.testing.Gateway;
import com.galrodor.pelbefen.testing.OldScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/** Withdraw; more than the balance is refused, the rest goes through the bank's page. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, shadows = Gateway.PostRecordingWebView.class)
public class WithdrawTest {

    @Test
    public void withdrawThroughTheBanksPage() throws Exception {
        StubServer server = Backend.server();
        server.addUser("13911140004", "pass1234", 1);
        server.openAccount("13911140004", false);
        server.deposit("13911140004", 500);
        OldScreens.login("13911140004", "pass1234");

        // The screen takes the balance it checks against from this extra, so "500.00" has to match
        // the 500 deposited above.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AccountWithdrawActivity.class)
                .putExtra("intent_residue_money", "500.00");
        AccountWithdrawActivity screen = Robolectric.buildActivity(AccountWithdrawActivity.class, intent).setup().get();
        // a cleared field is refused, not withdrawn with the amount typed before
        OldScreens.type(screen, R.id.filter_edit, "200");
        OldScreens.type(screen, R.id.filter_edit, "");
        OldScreens.click(screen, R.id.tv_with_draw_btn_confirm);
        assertEquals("请输入正确的提现金额", OldScreens.toast());
        assertFalse(screen.isFinishing());

        // 600 is 100 over the 500.00 balance.
        OldScreens.type(screen, R.id.filter_edit, "600");
        OldScreens.click(screen, R.id.tv_with_draw_btn_confirm);
        assertEquals("请输入正确的提现金额", OldScreens.toast());
        assertFalse(screen.isFinishing());

        OldScreens.type(screen, R.id.filter_edit, "200");
        OldScreens.click(screen, R.id.tv_with_draw_btn_confirm);
        // The screen finishing is the sign that it started the web view screen with the bank's
        // form, which Gateway.complete needs to find as the next started activity.
        Backend.await("the bank's form", screen::isFinishing);
        Gateway.complete("withdraw");
        // 500 deposited minus 200 withdrawn gives 300; the 0.001 tolerance absorbs double
        // rounding.
        assertEquals(300.0, ((Number) server.account("13911140004").get("availableAmount")).doubleValue(), 0.001);
    }
}
