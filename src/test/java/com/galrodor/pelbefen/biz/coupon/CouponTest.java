/*
 * Tests the coupons screen against the stub's seeded data. tabsAndUse builds MainActivity first so
 * its pager can be watched. It then checks the three tabs and their rows and taps "use" on an
 * unused coupon, which closes the coupon screen and moves the main pager from item 0 to 1.
 * cashVoucher adds a user with an account, finds the row whose cash button is visible and confirms
 * in the dialog. It then checks that the unused list shrinks, the balance grows by 5, and the used
 * tab lists the voucher after a pull to refresh. page waits for a tab's fragment view and returns
 * its RecyclerView.
 */
package com.galrodor.pelbefen.biz.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.biz.main.MainActivity;
import com.galrodor.pelbefen.testing.Backend;
import com.galrodor.pelbefen.testing.Lists;
import com.galrodor.pelbefen.testing.Screens;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The coupons screen, "use" and cashing a voucher. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class CouponTest {

    /**
     * tabsAndUse never calls Backend.server() itself, so the stub is started here before any test
     * runs.
     */
    @BeforeClass
    public static void startBackend() {
        Backend.server();
    }

    /** The three tabs list unused and expired coupons; "use" closes the screen and the main screen shows the Invest tab. */
    @Test
    public void tabsAndUse() {
        // MainActivity is built before the coupon screen so the "use" tap has a main pager to
        // switch.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.login("13900000001", "pass1234");
        CouponActivity coupons = Robolectric.buildActivity(CouponActivity.class).setup().get();
        TabLayout tabs = coupons.findViewById(R.id.tab_layout);
        assertEquals(3, tabs.getTabCount());
        assertEquals(coupons.getString(R.string.unUsed), tabs.getTabAt(0).getText().toString());
        assertEquals(coupons.getString(R.string.used), tabs.getTabAt(1).getText().toString());
        assertEquals(coupons.getString(R.string.expired), tabs.getTabAt(2).getText().toString());

        // seed: four coupons still usable, four expired
        RecyclerView unused = Lists.awaitRows("unused coupons", page(coupons, 0), 4);
        // Selecting tab 2 makes its fragment build a view, which page waits for.
        tabs.getTabAt(2).select();
        Lists.awaitRows("expired coupons", page(coupons, 2), 4);

        tabs.getTabAt(0).select();
        ViewPager mainPager = main.findViewById(R.id.view_pager);
        // The main pager starts on item 0; after "use" it must be on 1.
        assertEquals(0, mainPager.getCurrentItem());
        assertTrue(Lists.row(unused, 0).findViewById(R.id.tv_status).performClick());
        Backend.await("coupon screen closed", coupons::isFinishing);
        assertEquals(1, mainPager.getCurrentItem());
    }

    /** A cash voucher is cashed behind the confirmation dialog: it leaves the unused tab, shows in the used tab, and the balance grows by it. */
    @Test
    public void cashVoucher() {
        // a new user with an open account: four usable coupons, one of them a 5 yuan cash voucher
        String mobile = "13900000021";
        Backend.server().addUser(mobile, "pass1234", 1);
        Backend.server().openAccount(mobile, false);
        double before = ((Number) Backend.server().account(mobile).get("accountBalance")).doubleValue();
        Screens.login(mobile, "pass1234");

        CouponActivity coupons = Robolectric.buildActivity(CouponActivity.class).setup().get();
        RecyclerView unused = Lists.awaitRows("unused coupons", page(coupons, 0), 4);
        View cash = null;
        // Scans at most the four rows and stops at the first one whose cash view is visible.
        for (int i = 0; i < 4 && cash == null; i++) {
            View candidate = Lists.row(unused, i).findViewById(R.id.tv_cash);
            if (candidate.getVisibility() == View.VISIBLE) {
                cash = candidate;
            }
        }
        assertNotNull("no cash voucher shown", cash);
        assertTrue(cash.performClick());

        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull("no confirmation", confirm);
        assertTrue(confirm.isShowing());
        assertTrue(confirm.findViewById(R.id.tv_positive).performClick());
        Backend.await("cash reply", () -> coupons.getString(R.string.cash_success).equals(Screens.toast()));
        // The same RecyclerView is polled again: the unused tab updates in place from 4 rows to 3.
        Lists.awaitRows("unused coupons after cashing", unused, 3);
        // The voucher is worth 5, so the balance must be the one read before cashing plus 5.
        assertEquals(before + 5, ((Number) Backend.server().account(mobile).get("accountBalance")).doubleValue(), 0.001);

        // the used tab, pulled to refresh, shows the voucher
        ((TabLayout) coupons.findViewById(R.id.tab_layout)).getTabAt(1).select();
        RecyclerView used = page(coupons, 1);
        SmartRefreshLayout pull = Screens.find(((FragmentPagerAdapter) ((ViewPager) coupons.findViewById(R.id.view_pager)).getAdapter())
                .getItem(1).getView(), SmartRefreshLayout.class, v -> true);
        // Waits for the used tab's refresh layout to be idle so that autoRefresh starts a fresh
        // refresh and its result can be asserted.
        Backend.await("used tab settled", () -> pull.getState() == RefreshState.None);
        assertTrue(pull.autoRefresh());
        Lists.awaitRows("used coupons", used, 1);
        // The row text is the failure message; the row must contain the voucher's 5.
        assertTrue(Lists.text(used, 0), Lists.text(used, 0).contains("5"));
    }

    /** The list of the coupon tab at position. */
    private static RecyclerView page(CouponActivity activity, int position) {
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // Polls until the tab's fragment has a view containing a RecyclerView, then looks it up
        // once more to return it.
        Backend.await("coupon page " + position, () -> {
            View view = ((FragmentPagerAdapter) pager.getAdapter()).getItem(position).getView();
            return view != null && Screens.find(view, RecyclerView.class, v -> true) != null;
        });
        View view = ((FragmentPagerAdapter) pager.getAdapter()).getItem(position).getView();
        return Screens.find(view, RecyclerView.class, v -> true);
    }
}
