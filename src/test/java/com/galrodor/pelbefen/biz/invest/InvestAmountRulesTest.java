/*
 * Checks the checks the invest screen makes on an amount before it asks the server. It adds a user
 * with 1500 deposited, then types amounts on two items and taps invest. Amounts below the minimum,
 * above the per-investor cap or above what is left each give a toast. An amount over the balance
 * opens an alert whose positive button starts TopUpActivity. A 10 yuan red packet that brings 1505
 * down to 1495 lets the agreement dialog open, while a rate coupon on 1501 still leads to the
 * alert. Before each attempt, recorded dialogs and toasts are reset so every assertion sees only
 * that attempt's result.
 */
package com.galrodor.pelbefen.biz.invest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.biz.account.TopUpActivity;
import com.galrodor.pelbefen.testing.Backend;
import com.galrodor.pelbefen.testing.Lists;
import com.galrodor.pelbefen.testing.Screens;
import com.galrodor.pelbefen.ui.dialog.AgreementDialog;
import com.galrodor.pelbefen.ui.dialog.AlertDialog;
import com.galrodor.pelbefen.ui.dialog.CouponDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The amounts the invest screen refuses before asking the server, and the top-up it offers. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class InvestAmountRulesTest {

    @Test
    public void belowMinimumAboveMaximumOrRemainingAndOverBalanceLessCouponAreRefused() throws Exception {
        StubServer server = Backend.server();
        // A new user keeps the seeded investor's balance out of the amounts: its account is opened
        // with exactly 1500 available before login.
        server.addUser("13700000021", "pass1234", 1);
        server.openAccount("13700000021", false);
        server.deposit("13700000021", 1500);
        InvestSteps.login("13700000021");

        // WLB18060006: 100 to 5000 per investor, 20000 left
        InvestDetailActivity capped = InvestSteps.itemDetail("WLB18060006");
        invest(capped, "50");
        assertEquals(capped.getString(R.string.invest_min_toast), Screens.toast());
        invest(capped, "5001");
        assertEquals(capped.getString(R.string.over_max_amount), Screens.toast());

        // WLB18020002: up to 100000 per investor but 80000 left; a 10 yuan red packet from 1000 on
        InvestDetailActivity item = InvestSteps.itemDetail("WLB18020002");
        // 80001 is under this item's 100000 cap per investor but over the 80000 left, and it still
        // produces the over_max_amount toast.
        invest(item, "80001");
        assertEquals(item.getString(R.string.over_max_amount), Screens.toast());

        // 1505 with 1500 available: the screen offers to top up
        invest(item, "1505");
        // 1505 is more than the 1500 available and no coupon is chosen yet, so the invest tap
        // leads to this alert instead of the agreement.
        AlertDialog topUp = InvestSteps.dialog(AlertDialog.class);
        InvestSteps.click(topUp, R.id.tv_positive);
        InvestSteps.nextStarted(TopUpActivity.class);

        // with the red packet 1495 is paid, which the balance covers: the agreement comes up
        InvestDetailViewModel viewModel = (InvestDetailViewModel) item.viewModel;
        // Coupons are loaded through the view model directly, which also opens the coupon dialog
        // waited on next.
        viewModel.loadCoupons();
        CouponDialog coupons = InvestSteps.dialog(CouponDialog.class);
        int redPacket = 0;
        while (viewModel.couponListLive.getValue().get(redPacket).getCodCouponType() != 1) redPacket++;
        // The red packet takes 10 off: 1505 - 10 = 1495, which is within the 1500 balance.
        assertEquals(10, viewModel.couponListLive.getValue().get(redPacket).getAmtCoupon(), 0.001);
        RecyclerView list = Screens.find(coupons.getWindow().getDecorView(), RecyclerView.class, v -> true);
        Lists.click(Lists.awaitRows("the coupons", list, viewModel.couponListLive.getValue().size()), redPacket);
        assertTrue(Screens.button(item.getWindow().getDecorView(), item.getString(R.string.invest_submit)).performClick());
        InvestSteps.dialog(AgreementDialog.class);
        // Opening the agreement moves no money; the server still reports 1500 available.
        assertEquals(1500.0, Double.parseDouble(String.valueOf(server.account("13700000021").get("availableAmount"))), 0.001);

        // a rate coupon takes no money off: 1501 with 1500 available still needs a top-up
        ShadowDialog.reset();
        InvestSteps.type(capped, "1501");
        InvestDetailViewModel cappedModel = (InvestDetailViewModel) capped.viewModel;
        cappedModel.loadCoupons();
        CouponDialog rates = InvestSteps.dialog(CouponDialog.class);
        int rate = 0;
        while (cappedModel.couponListLive.getValue().get(rate).getCodCouponType() != 3) rate++;
        RecyclerView rateList = Screens.find(rates.getWindow().getDecorView(), RecyclerView.class, v -> true);
        Lists.click(Lists.awaitRows("the coupons", rateList, cappedModel.couponListLive.getValue().size()), rate);
        assertTrue(Screens.button(capped.getWindow().getDecorView(), capped.getString(R.string.invest_submit)).performClick());
        // An AlertDialog rather than the agreement: nothing was taken off 1501, which is over the
        // 1500 available.
        InvestSteps.dialog(AlertDialog.class);
    }

    /** Enters the amount and taps invest. */
    private static void invest(InvestDetailActivity activity, String amount) {
        // Both resets are needed so that Screens.toast and later dialog lookups report only what
        // this tap produced.
        ShadowDialog.reset();
        ShadowToast.reset();
        InvestSteps.type(activity, amount);
        View screen = activity.getWindow().getDecorView();
        assertTrue(Screens.button(screen, activity.getString(R.string.invest_submit)).performClick());
        Backend.await("the screen's answer to " + amount, () -> true);
    }
}
