/*
 * Walks a logged-in user with no account through the old depository-account form. Name, ID card
 * and bank card are typed into ItemViewEditable fields, and a first confirm is refused with an ID
 * card message. With the corrected ID card, the bank is picked by running BankListActivity and
 * passing its result back, and a city is picked from a dialog's list. Confirm then opens the
 * account on the stub. Confirming the success dialog finishes the form; completing the recharge on
 * the gateway then leaves the 80 passed as intent_change_money in the account.
 */
package com.galrodor.pelbefen.old;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;

import com.galrodor.pelbefen.BankListActivity;
import com.galrodor.pelbefen.OpenFyAccountActivity;
import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.testing.Backend;
import com.galrodor.pelbefen.testing.Gateway;
import com.galrodor.pelbefen.testing.OldScreens;
import com.galrodor.pelbefen.testing.Screens;
import com.galrodor.widget.ItemViewEditable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** Open the depository account (a wrong ID card is refused first), bank from the bank list, then transfer in. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, shadows = Gateway.PostRecordingWebView.class)
public class OpenFyAccountTest {

    @Test
    public void openTheAccountAndTransferIn() throws Exception {
        StubServer server = Backend.server();
        server.addUser("13911140005", "pass1234", 1);
        OldScreens.login("13911140005", "pass1234");
        // The 80 given here is the amount expected to be credited at the end.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OpenFyAccountActivity.class).putExtra("intent_change_money", "80");
        OpenFyAccountActivity screen = Robolectric.buildActivity(OpenFyAccountActivity.class, intent).setup().get();

        edit(screen, R.id.ie_user_name).setText("张三");
        edit(screen, R.id.ie_user_id_card).setText("110105194912310021");
        edit(screen, R.id.ie_bank_card).setText("6222021001115555555");
        OldScreens.click(screen, R.id.bt_confirm);
        // The refusal is an alert, and its message is read through the alert's shadow.
        assertEquals("请输入正确的身份证号", shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getMessage().toString());

        edit(screen, R.id.ie_user_id_card).setText("11010519491231002X");
        OldScreens.click(screen, R.id.iv_bank_name);
        // The click only records the bank list intent; the list screen is built from it next.
        Intent pick = shadowOf(screen).getNextStartedActivity();
        BankListActivity banks = Robolectric.buildActivity(BankListActivity.class, pick).setup().get();
        shadowOf((ListView) banks.findViewById(R.id.lv_bank_info)).performItemClick(5);   // 招商银行
        // Results are not delivered on their own between activities built this way, so the bank
        // list's result intent is passed back to the form by hand.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, shadowOf(banks).getResultIntent());
        OldScreens.click(screen, R.id.iv_open_bank_area);
        // Picks the ListView with no choice mode inside the latest dialog's window as the list to
        // click.
        ListView cities = Screens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class,
                l -> l.getChoiceMode() == ListView.CHOICE_MODE_NONE);
        shadowOf(cities).performItemClick(0);
        OldScreens.click(screen, R.id.bt_confirm);

        // Waits until the stub holds the account and the success dialog titled 开户成功 is showing.
        Backend.await("account opened", () -> server.account("13911140005") != null
                && "开户成功".contentEquals(shadowOf(ShadowAlertDialog.getLatestDialog()).getTitle()));
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the dialog finishes the form on the way to the bank's form.
        Backend.await("the bank's form", screen::isFinishing);
        // Completing the recharge step is what credits the 80 checked next.
        Gateway.complete("recharge");
        assertEquals(80.0, ((Number) server.account("13911140005").get("availableAmount")).doubleValue(), 0.001);
    }

    /**
     * Returns the EditText inside an ItemViewEditable; the cast fails if the id names another view
     * type.
     */
    private static android.widget.EditText edit(Activity screen, int id) {
        return ((ItemViewEditable) screen.findViewById(id)).getCentertextView();
    }
}
