/*
 * Checks the withdrawal screen with the same recording WebView shadow. A new user gets an account
 * and a deposit of 50, and the screen loads the account on its own. Three amounts are then refused
 * with their own toasts before 20 is sent through the gateway. The stub's balance drops to 30 and
 * the screen finishes.
 */
package com.galrodor.pelbefen.biz.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.testing.Backend;
import com.galrodor.pelbefen.testing.Gateway;
import com.galrodor.pelbefen.testing.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/** Withdraw more than 2 and at most the balance, through the depository gateway. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, shadows = Gateway.PostRecordingWebView.class)
public class WithdrawTest {

    private final StubServer server = Backend.server();

    @Test
    public void amountRuleThenWithdrawLowersTheBalance() throws Exception {
        String mobile = "13600000041";
        server.addUser(mobile, "pass1234", 1);
        server.openAccount(mobile, false);
        server.deposit(mobile, 50);
        Screens.login(mobile, "pass1234");
        WithdrawActivity activity = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        WithdrawViewModel viewModel = (WithdrawViewModel) activity.viewModel;
        // the screen loads the account by itself
        Backend.await("the account", () -> viewModel.accountInfo.get() != null && viewModel.hasBankCard.get());
        assertEquals(50.0, viewModel.accountInfo.get().getAccountBalance(), 0.001);

        // Each row pairs an amount with its expected toast. "." is no amount, 2 is not more than
        // 2, and 50.01 is above the balance of 50.
        String[][] refused = {{".", activity.getString(R.string.please_input_withdraw_amount)},
                {"2", activity.getString(R.string.withdraw_amount_show_not_less_than_2)},
                {"50.01", activity.getString(R.string.the_withdrawal_amount_cannot_exceed_the_account_balance)}};
        for (String[] amount : refused) {
            viewModel.amount.set(amount[0]);
            Screens.click(activity, R.string.action_withdraw);
            // The amount is passed as the assert message, so a failure names the case.
            assertEquals(amount[0], amount[1], Screens.toast());
        }
        Backend.await("a moment", () -> true);
        // No started activity shows that none of the refused amounts reached the gateway.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        viewModel.amount.set("20");
        Screens.click(activity, R.string.action_withdraw);
        Backend.await("the gateway form", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Gateway.complete("withdraw");
        // 50 deposited minus 20 withdrawn leaves 30.
        assertEquals(30.0, ((Number) server.account(mobile).get("accountBalance")).doubleValue(), 0.001);
        assertTrue(activity.isFinishing());
    }
}
