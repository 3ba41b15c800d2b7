/*
 * Checks card binding for a user with no card. The card screen offers the add row, and clicking it
 * leaves the screen for the bank's form. Gateway.complete then plays the form's callback with the
 * register type, and a newly built card screen must show the bound bank and hide the add row. The
 * config swaps in Gateway's PostRecordingWebView shadow for the form's WebView.
 */
package com.galrodor.pelbefen.old;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.galrodor.pelbefen.MyBankCards;
import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.testing.Backend;
import com.galrodor.pelbefen.testing.Gateway;
import com.galrodor.pelbefen.testing.OldScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/** No card yet, so "add a card"; the bank's page binds it; the screen then shows it. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, shadows = Gateway.PostRecordingWebView.class)
public class BankCardsTest {

    @Test
    public void bindACardOnTheBanksPage() throws Exception {
        StubServer server = Backend.server();
        server.addUser("13911140006", "pass1234", 1);
        OldScreens.login("13911140006", "pass1234");

        MyBankCards screen = Robolectric.buildActivity(MyBankCards.class).setup().get();
        View add = screen.findViewById(R.id.add_bank_card_rl);
        // The add row shows only after the card list comes back empty, so the test waits for it
        // instead of clicking at once.
        Backend.await("no card", () -> add.getVisibility() == View.VISIBLE);
        add.performClick();
        Backend.await("the bank's form", screen::isFinishing);
        Gateway.complete("register");

        // A new instance is built because the first screen has finished; it loads the cards from
        // the stub again.
        MyBankCards again = Robolectric.buildActivity(MyBankCards.class).setup().get();
        TextView bank = again.findViewById(R.id.bank_card_name_tv);
        Backend.await("the card", () -> bank.getText().length() > 0);
        assertEquals("工商银行", bank.getText().toString());
        assertEquals(View.GONE, again.findViewById(R.id.add_bank_card_rl).getVisibility());
    }
}
