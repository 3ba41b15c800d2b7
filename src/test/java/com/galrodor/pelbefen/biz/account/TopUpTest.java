/*
 * Tests the top-up screen, with Gateway.PostRecordingWebView standing in for WebView so the
 * depository gateway form can be completed inside the test. open builds TopUpActivity and waits
 * until the card request has settled. The first test opens an account, tops up 100 and checks the
 * server balance. The second has no account and expects a toast. The third logs in a seeded
 * enterprise user and expects a refusal with no gateway page started.
 */
package com.galrodor.pelbefen.biz.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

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

/** Top up through the depository gateway; enterprise users are sent to the web site. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, shadows = Gateway.PostRecordingWebView.class)
public class TopUpTest {

    private final StubServer server = Backend.server();

    private TopUpActivity open() {
        TopUpActivity activity = Robolectric.buildActivity(TopUpActivity.class).setup().get();
        TopUpViewModel viewModel = (TopUpViewModel) activity.viewModel;
        // Boolean.FALSE.equals treats a still-null loading2 as not done, so the wait ends only
        // once the flag has been set to false.
        Backend.await("the card", () -> Boolean.FALSE.equals(viewModel.loading2.get()));
        return activity;
    }

    @Test
    public void topUpRaisesTheBalance() throws Exception {
        String mobile = "13600000031";
        server.addUser(mobile, "pass1234", 1);
        String acctNo = server.openAccount(mobile, false);
        Screens.login(mobile, "pass1234");
        TopUpActivity activity = open();
        TopUpViewModel viewModel = (TopUpViewModel) activity.viewModel;

        // the card and the depository account show
        assertTrue(viewModel.hasBankCard.get());
        // The card row must end with "尾号" followed by the last four digits of the account number.
        // For example, an account ending in 1234 gives "尾号1234".
        String tail = "尾号" + acctNo.substring(acctNo.length() - 4);
        assertNotNull(tail, Screens.find(activity.getWindow().getDecorView(), TextView.class, v -> v.isShown() && v.getText().toString().endsWith(tail)));

        viewModel.amount.set("100");
        Screens.click(activity, R.string.action_top_up);
        // peekNextStartedActivity leaves the intent queued, unlike getNextStartedActivity, which
        // removes it.
        Backend.await("the gateway form", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Gateway.complete("recharge");
        // A single top-up of 100 must leave the server balance at 100.
        assertEquals(100.0, ((Number) server.account(mobile).get("accountBalance")).doubleValue(), 0.001);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutAnAccountThereIsNoCardToTopUpFrom() {
        server.addUser("13600000032", "pass1234", 1);
        Screens.login("13600000032", "pass1234");
        TopUpActivity activity = open();
        ((TopUpViewModel) activity.viewModel).amount.set("100");
        Screens.click(activity, R.string.action_top_up);
        // No wait is needed: the missing-account check happens on the click, before any request.
        assertEquals("还未开通存管账户", Screens.toast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void enterpriseUserIsRefused() {
        Screens.login("13900000002", "pass1234");
        TopUpActivity activity = open();
        ((TopUpViewModel) activity.viewModel).amount.set("100");
        Screens.click(activity, R.string.action_top_up);
        assertEquals(activity.getString(R.string.enterprise_user_do_not_support_quick_top_up), Screens.toast());
        Backend.await("a moment", () -> true);
        // No started activity means the refusal kept the user away from the gateway and the web
        // site.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }
}
