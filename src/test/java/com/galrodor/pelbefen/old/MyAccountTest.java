/*
 * Deposits 1234.5 into a new user's depository account on the stub and opens the account screen.
 * It waits until the available balance shows that amount with two decimals. It then clicks
 * withdraw and checks that the started intent carries the same text.
 */
package com.galrodor.pelbefen.old;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.galrodor.pelbefen.AccountWithdrawActivity;
import com.galrodor.pelbefen.MyAccountActivity;
import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.testing.Backend;
import com.galrodor.pelbefen.testing.OldScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/** My account shows the stub's balance, and hands it on to the withdraw screen. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class MyAccountTest {

    @Test
    public void showsAssetsAndOpensWithdraw() {
        StubServer server = Backend.server();
        server.addUser("13911140001", "pass1234", 1);
        server.openAccount("13911140001", false);
        // 1234.5 is expected to show as "1234.50", with two decimal places.
        server.deposit("13911140001", 1234.5);
        OldScreens.login("13911140001", "pass1234");

        MyAccountActivity screen = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
        TextView available = screen.findViewById(R.id.activity_mycount_available_num);
        Backend.await("balance", () -> "1234.50".equals(available.getText().toString()));
        // The profit field is asserted to show the same figure for this account.
        assertEquals("1234.50", ((TextView) screen.findViewById(R.id.activity_mycount_profit)).getText().toString());

        OldScreens.click(screen, R.id.activity_mycount_withdraw);
        // The click records the withdraw screen as the next started activity instead of starting
        // it.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(AccountWithdrawActivity.class.getName(), next.getComponent().getClassName());
        // The withdraw screen receives the balance as a formatted string under
        // intent_residue_money.
        assertEquals("1234.50", next.getStringExtra("intent_residue_money"));
    }
}
