/*
 * Logs a fresh stub user in through the old login screen and waits for the coupons screen's unused
 * tab to list four coupons. It opens the first cash coupon from that list and checks that the
 * expired tab loads one. The detail is then built from the intent the list click started. Its
 * withdraw button is pressed twice: before and after the stub opens the depository account, with a
 * second login in between. Only the second press finishes the screen, puts 5.0 in the balance and
 * starts my account.
 */
package com.galrodor.pelbefen.old;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galrodor.databeans.Coupon;
import com.galrodor.pelbefen.CouponDetail;
import com.galrodor.pelbefen.CouponsActivity;
import com.galrodor.pelbefen.LoginActivity;
import com.galrodor.pelbefen.MyAccountActivity;
import com.galrodor.pelbefen.PelbefenActivity;
import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.testing.Backend;
import com.galrodor.pelbefen.testing.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/**
 * My coupons from the stub in three tabs; a cash coupon's detail: "去投资" opens the main
 * screen, "提现" asks nothing before the depository account is open, then cashes the coupon into
 * the balance and opens my account.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class CouponsTest {

    private final StubServer server = Backend.server();

    @Test
    public void listsCashAndInvest() {
        String mobile = "13900003302";
        server.addUser(mobile, "pass1234", 1);
        oldLogin(mobile);
        CouponsActivity coupons = Robolectric.buildActivity(CouponsActivity.class).setup().get();
        View root = coupons.getWindow().getDecorView();
        // Tabs are told apart by the shown ListView's row count: 4 on the unused tab and 1 on the
        // expired tab for a fresh stub user.
        Backend.await("unused", () -> list(root, 4) != null);
        ListView unused = list(root, 4);
        int cash = 0;
        // The loop has no bound, so the unused list must contain a cash coupon for it to stop.
        while (((Coupon) unused.getItemAtPosition(cash)).getBonusType() != Coupon.COUPON_TYPE_CASH_BONUS) {
            cash++;
        }
        shadowOf(unused).performItemClick(cash);
        // The started intent is kept before switching tabs, so the detail can be built later from
        // the same extras.
        Intent intent = shadowOf(coupons).getNextStartedActivity();
        Screens.find(root, TextView.class, v -> "已过期".contentEquals(v.getText())).performClick();
        Backend.await("expired", () -> list(root, 1) != null);

        CouponDetail detail = Robolectric.buildActivity(CouponDetail.class, intent).setup().get();
        String validity = ((TextView) detail.findViewById(R.id.activity_coupon_detail_validity_period)).getText().toString();
        assertTrue(validity, validity.endsWith(" - 长期有效"));   // the cash coupon has no end date
        detail.findViewById(R.id.activity_coupon_detail_investment).performClick();
        assertEquals(PelbefenActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        View withdraw = detail.findViewById(R.id.activity_coupon_detail_withdraw);
        withdraw.performClick();
        // Without a depository account, the withdraw press must leave the detail open.
        assertFalse(detail.isFinishing());

        server.openAccount(mobile, false);
        oldLogin(mobile);
        withdraw.performClick();
        Backend.await("cashed", detail::isFinishing);
        // No deposit was made, so after cashing, the stub's balance for this user must total 5.0.
        assertEquals(5.0, (Double) server.account(mobile).get("accountBalance"), 0.001);
        assertEquals(MyAccountActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    private static ListView list(View root, int count) {
        // Only a shown ListView with exactly this count matches, so a hidden tab's list or a
        // partly loaded one gives null and the await keeps polling.
        return Screens.find(root, ListView.class, v -> v.isShown() && v.getCount() == count);
    }

    /** Logs in through the old login screen; it finishes once the user is in CubeApp. */
    private static void oldLogin(String mobile) {
        // The password is fixed and matches the one each test passes to addUser.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_account)).setText(mobile);
        ((EditText) login.findViewById(R.id.et_pw)).setText("pass1234");
        login.findViewById(R.id.tv_btn_login).performClick();
        Backend.await("old login", login::isFinishing);
    }
}
