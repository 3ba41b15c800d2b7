/*
 * Exercises lending to a project, starting from the old project detail screen, against the stub
 * server. Each test creates its own user and logs in. Except on the account-opening path, it also
 * opens a depository account and deposits 5000. It then opens a project's detail and builds the
 * lending screen from the intent that the detail screen started. The amount typed into the lending
 * screen drives what happens next: the minimum-amount toast, the top-up question when it exceeds
 * the balance, or the red packet or rate coupon shown. Results are read back from the stub
 * account's available amount.
 */
package com.galrodor.pelbefen.old;

import static com.galrodor.pelbefen.testing.OldScreens.click;
import static com.galrodor.pelbefen.testing.OldScreens.toast;
import static com.galrodor.pelbefen.testing.OldScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.galrodor.pelbefen.AccountRechargeActivity;
import com.galrodor.pelbefen.BusinessProjectDetailsUI;
import com.galrodor.pelbefen.LoanOutMoneyActivity;
import com.galrodor.pelbefen.OpenFyAccountActivity;
import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.testing.Backend;
import com.galrodor.pelbefen.testing.OldScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.StubServer;

/** A project's detail, then lending to it with a red packet; too small a balance and no account lead on. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class LendTest {

    /**
     * JUnit builds a new instance per test method, so each test has the stub ready before its
     * first step.
     */
    private final StubServer server = Backend.server();

    @Test
    public void lendWithARedPacket() {
        server.addUser("13700000061", "abc123", 1);
        server.openAccount("13700000061", false);
        server.deposit("13700000061", 5000);
        OldScreens.login("13700000061", "abc123");
        BusinessProjectDetailsUI detail = detail(2);
        // Remembered so the end of the test can check that lending changed the project's remaining
        // amount.
        String left = text(detail, R.id.num_tv_left_money);
        LoanOutMoneyActivity lend = lend(detail);

        // 50 is below the minimum of 100 named in the toast, so the click is refused at once,
        // without waiting.
        type(lend, R.id.edt_input_money, "50");            // under the least amount
        click(lend, R.id.tv_btn_support);
        assertEquals("您投资金额小于最少投资额(100)元", toast());

        // Retyping 2000 on each poll lets the deduction label be recomputed once the red packets
        // have loaded. The loop ends when 2000 earns the 10.0 deduction.
        Backend.await("the red packets", () -> {           // their reply would close the question below
            type(lend, R.id.edt_input_money, "2000");
            return "已抵扣10.0元".equals(text(lend, R.id.tv_red_packed));
        });
        // 8000 exceeds the 5000 deposited, so supporting asks whether to top up.
        type(lend, R.id.edt_input_money, "8000");          // more than the balance
        click(lend, R.id.tv_btn_support);
        AlertDialog ask = await13();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the positive button's handler on the main looper before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent topUp = shadowOf(lend).getNextStartedActivity();
        assertEquals(AccountRechargeActivity.class.getName(), topUp.getComponent().getClassName());
        // The recharge screen receives the typed amount as a string under loan_out_money.
        assertEquals("8000", topUp.getStringExtra("loan_out_money"));

        type(lend, R.id.edt_input_money, "2000");
        assertEquals("已抵扣10.0元", text(lend, R.id.tv_red_packed));
        // 2000 minus the 10.0 red packet leaves 1990.0 actually paid.
        assertEquals("1990.0", text(lend, R.id.tv_real_moneys));
        click(lend, R.id.tv_btn_support);
        Backend.await("the loan", lend::isFinishing);
        // 5000 deposited minus 1990 paid leaves 3010, which shows the red packet was deducted on
        // the server too.
        assertEquals(3010.0, ((Number) server.account("13700000061").get("availableAmount")).doubleValue(), 0.001);
        // Reopening project 2 reloads it from the stub, so its remaining amount should differ from
        // the one read before lending.
        BusinessProjectDetailsUI after = detail(2);
        assertNotEquals(left, text(after, R.id.num_tv_left_money));
    }

    /** Project 1 takes both kinds: the screen adds rate (mode 2), so only rate coupons are offered and the bid adds rate. */
    @Test
    public void bothKindsOfferTheRateCoupon() {
        server.addUser("13700000063", "abc123", 1);
        server.openAccount("13700000063", false);
        server.deposit("13700000063", 5000);
        OldScreens.login("13700000063", "abc123");
        LoanOutMoneyActivity lend = lend(detail(1));
        Backend.await("the rate coupon", () -> {
            type(lend, R.id.edt_input_money, "2000");
            return "加息1.0%".equals(text(lend, R.id.tv_red_packed));
        });
        click(lend, R.id.tv_btn_support);
        Backend.await("the loan", lend::isFinishing);
        // A rate coupon deducts nothing: 5000 minus the full 2000 leaves 3000.
        assertEquals(3000.0, ((Number) server.account("13700000063").get("availableAmount")).doubleValue(), 0.001);
    }

    /** After a refused bid with a red packet, an amount that no red packet fits lends without one. */
    @Test
    public void aRedPacketNoLongerChosenIsNotSent() {
        server.addUser("13700000064", "abc123", 1);
        server.openAccount("13700000064", false);
        server.deposit("13700000064", 5000);
        OldScreens.login("13700000064", "abc123");
        LoanOutMoneyActivity lend = lend(detail(2));
        Backend.await("the red packets", () -> {
            type(lend, R.id.edt_input_money, "2000");
            return "已抵扣10.0元".equals(text(lend, R.id.tv_red_packed));
        });
        type(lend, R.id.edt_input_money, "8000");
        click(lend, R.id.tv_btn_support);
        // Dismissing the question instead of confirming it keeps the lending screen open with the
        // red packet still chosen.
        await13().dismiss();

        type(lend, R.id.edt_input_money, "300");
        // No red packet fits 300, so the label is empty.
        assertEquals("", text(lend, R.id.tv_red_packed));
        click(lend, R.id.tv_btn_support);
        Backend.await("the loan", lend::isFinishing);
        // 5000 minus 300 gives 4700, which shows that no earlier red packet was applied to this
        // bid.
        assertEquals(4700.0, ((Number) server.account("13700000064").get("availableAmount")).doubleValue(), 0.001);
    }

    @Test
    public void noDepositoryAccountOpensOne() {
        // This user gets no openAccount or deposit, so there is no depository account.
        server.addUser("13700000062", "abc123", 1);
        OldScreens.login("13700000062", "abc123");
        LoanOutMoneyActivity lend = lend(detail(4));
        type(lend, R.id.edt_input_money, "500");
        click(lend, R.id.tv_btn_support);
        // The latest alert asks about opening an account; its positive button should start
        // OpenFyAccountActivity.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(OpenFyAccountActivity.class.getName(),
                shadowOf(lend).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Opens the detail screen for productId, passed as cur_project_id. It waits until the
     * remaining amount is non-empty, which shows the project has been loaded.
     */
    private static BusinessProjectDetailsUI detail(int productId) {
        Intent intent = new Intent().putExtra("cur_project_id", productId);
        BusinessProjectDetailsUI screen = Robolectric.buildActivity(BusinessProjectDetailsUI.class, intent).setup().get();
        Backend.await("the project", () -> !text(screen, R.id.num_tv_left_money).isEmpty());
        return screen;
    }

    /**
     * Clicks support on the detail screen and builds the lending screen from the intent it
     * started. It then waits until the balance line beginning with 账户余额 appears.
     */
    private static LoanOutMoneyActivity lend(BusinessProjectDetailsUI detail) {
        click(detail, R.id.tv_btn_support);
        Intent intent = shadowOf(detail).getNextStartedActivity();
        LoanOutMoneyActivity screen = Robolectric.buildActivity(LoanOutMoneyActivity.class, intent).setup().get();
        Backend.await("the balance", () -> text(screen, R.id.tv_count_money).startsWith("账户余额"));
        return screen;
    }

    /**
     * Polls until the latest alert exists and is showing, then returns it.
     */
    private static AlertDialog await13() {
        Backend.await("the top up question", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** A text of the screen, or of the header of its project list. */
    private static String text(android.app.Activity screen, int id) {
        // A view found directly on the screen is used only when the screen has no project list
        // with an adapter.
        android.view.View v = screen.findViewById(id);
        android.widget.ListView list = screen.findViewById(R.id.lv_project_details);
        if (list != null && list.getAdapter() != null) {
            // Builds a fresh view for adapter row 0, with no recycled view, and looks the id up
            // inside it.
            v = list.getAdapter().getView(0, null, list).findViewById(id);
        }
        // Returns an empty string when no view matches, so callers can poll with isEmpty while
        // data loads.
        return v == null ? "" : ((TextView) v).getText().toString();
    }
}
