/*
 * Checks that each entry on the Me tab and on the Home tab starts the intended screen, and for web
 * entries the intended URL. Before each test a session is logged in and the main activity is
 * built. Each test waits through Backend.await until its tab has loaded its data, then hands every
 * entry to expect, which empties the activity's queue of started intents, runs the tap, and
 * asserts exactly one new intent. The helpers tab, find and tap locate a tab's root view, a
 * visible labelled view within it, and the nearest clickable ancestor to press.
 */
package com.galrodor.pelbefen.biz.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.galrodor.pelbefen.CommonWebViewActivity;
import com.galrodor.pelbefen.Constants;
import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.biz.account.SettingActivity;
import com.galrodor.pelbefen.biz.account.TopUpActivity;
import com.galrodor.pelbefen.biz.account.WithdrawActivity;
import com.galrodor.pelbefen.biz.coupon.CouponActivity;
import com.galrodor.pelbefen.biz.invest.AutoInvestActivity;
import com.galrodor.pelbefen.biz.invest.InvestRecordListActivity;
import com.galrodor.pelbefen.biz.invest.PHBDetailActivity;
import com.galrodor.pelbefen.biz.notification.NotificationActivity;
import com.galrodor.pelbefen.biz.transaction.TransactionActivity;
import com.galrodor.pelbefen.db.bean.AccountInfo;
import com.galrodor.pelbefen.testing.Backend;
import com.galrodor.pelbefen.testing.Screens;
import com.galrodor.pelbefen.util.UserSession;
import com.gongwen.marqueen.SimpleMarqueeView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Each entry of the Me tab and of Home starts the screen it should. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class EntriesTest {

    /**
     * Built fresh for every test in openMainLoggedIn; every helper reads started intents from this
     * activity's shadow.
     */
    private MainActivity main;

    @Before
    public void openMainLoggedIn() {
        // The backend and the login come before the activity is built, so the activity starts with
        // a session already in place.
        Backend.server();
        Screens.login("13900000001", "pass1234");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void meTabEntriesOpenTheirScreens() {
        ((RadioButton) main.findViewById(R.id.rb_me)).setChecked(true);
        // The Me tab's fragment and the account both load after the tab switch, so the test polls
        // for both before it reads the tab's root view.
        Backend.await("the account", () -> UserSession.getAccount() != null && tab(MeFragment.class) != null);
        View me = tab(MeFragment.class);
        // Each row holds a label string resource, the expected screen class and the expected URL
        // (null when the screen is not a web page); a URL ending in '/' is matched as a prefix by
        // expect.
        Object[][] entries = {
                {R.string.me_notifications, NotificationActivity.class, null},
                {R.string.me_transactions, TransactionActivity.class, null},
                {R.string.me_settings, SettingActivity.class, null},
                {R.string.me_invest_records, InvestRecordListActivity.class, null},
                {R.string.me_coupons, CouponActivity.class, null},
                {R.string.me_invite, CommonWebViewActivity.class, Constants.ApiUrls.INVITE_URL},
                {R.string.me_withdraw, WithdrawActivity.class, null},
                {R.string.me_top_up, TopUpActivity.class, null},
                // not yet authorised at the depository: the bank's authorisation page
                {R.string.me_auto_invest, CommonWebViewActivity.class, Backend.server().baseUrl() + "gateway/"},
        };
        // The rows are checked in order against the same root view, and expect throws away any
        // intents an earlier row left behind.
        for (Object[] entry : entries) {
            String label = main.getString((Integer) entry[0]);
            expect(label, () -> tap(find(me, label)), (Class<?>) entry[1], (String) entry[2]);
        }
        // once authorised, the same entry opens the auto-invest settings
        AccountInfo account = UserSession.getAccount();
        // The account is changed and saved back through the session, and then the same label is
        // tapped again; the test expects the authorised status to switch the entry's target to the
        // auto-invest settings.
        account.setDepositoryInvestmentStatus(1);
        UserSession.saveAccount(account);
        String autoInvest = main.getString(R.string.me_auto_invest);
        expect(autoInvest + " (authorised)", () -> tap(find(me, autoInvest)), AutoInvestActivity.class, null);
    }

    @Test
    public void homeEntriesOpenTheirScreens() {
        // Waits for four things together: the Home fragment exists, the marquee has a current
        // line, the invest-now label is visible, and the banner list has laid out at least one
        // child, since each of these is tapped below.
        Backend.await("home data", () -> tab(HomeFragment.class) != null
                && Screens.find(tab(HomeFragment.class), SimpleMarqueeView.class, v -> v.getCurrentView() != null) != null
                && find(tab(HomeFragment.class), main.getString(R.string.home_invest_now)) != null
                && ((RecyclerView) main.findViewById(R.id.rv_banner)).getChildCount() > 0);
        View home = tab(HomeFragment.class);
        // The marquee's current line supplies a label; find skips views whose parent is the
        // marquee, so this row taps the same text where it appears elsewhere on Home, and the
        // marquee line itself is clicked separately afterwards.
        TextView marqueeItem = (TextView) Screens.find(home, SimpleMarqueeView.class, v -> true).getCurrentView();
        String latestNotice = marqueeItem.getText().toString();
        Object[][] entries = {
                {main.getString(R.string.home_featured_detail), PHBDetailActivity.class, null},
                {main.getString(R.string.home_invest_now), PHBDetailActivity.class, null},
                {latestNotice, NoticeDetailActivity.class, null},
                {main.getString(R.string.home_more), NoticeListActivity.class, null},
                {main.getString(R.string.home_notices), NoticeListActivity.class, null},
                {main.getString(R.string.home_media_reports), MediaReportListActivity.class, null},
                {main.getString(R.string.home_invite), CommonWebViewActivity.class, Constants.ApiUrls.INVITE_URL},
        };
        for (Object[] entry : entries) {
            String label = (String) entry[0];
            expect(label, () -> tap(find(home, label)), (Class<?>) entry[1], (String) entry[2]);
        }
        // Calls performClick on the marquee line directly, because find never returns a marquee
        // child.
        expect("marquee", marqueeItem::performClick, NoticeDetailActivity.class, null);

        // a tap on the banner shown; the seed's banners are web (h5/activity/1), native (no page), web (h5/invite)
        RecyclerView banners = main.findViewById(R.id.rv_banner);
        // The first laid-out child might not be adapter position 0 (for example, when the banner
        // list wraps around), so the position is read from the view rather than assumed.
        View banner = banners.getChildAt(0);
        String[] links = {Backend.server().baseUrl() + "h5/activity/1", null, Backend.server().baseUrl() + "h5/invite"};
        // The seed's three banners repeat, so the position modulo 3 chooses the expected link:
        // position 4 gives 4 % 3 = 1, which is the native banner with no page.
        String link = links[banners.getChildLayoutPosition(banner) % links.length];
        // getLeft, getTop and the size are in the banner list's coordinates, which is the space
        // that dispatchTouchEvent on the list expects; a child at left 0 with width 1080 gives x =
        // 540.
        float x = banner.getLeft() + banner.getWidth() / 2f;
        float y = banner.getTop() + banner.getHeight() / 2f;
        Runnable tapBanner = () -> {
            long down = SystemClock.uptimeMillis();
            banners.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
            // The up event lands on the same point 50 ms after the down, so the list sees a short
            // tap rather than a drag.
            banners.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
        };
        // A native banner must start nothing, so the next started intent has to be null.
        if (link == null) {
            tapBanner.run();
            assertNull("native banner opened a page", shadowOf(main).getNextStartedActivity());
        } else {
            expect("banner", tapBanner, CommonWebViewActivity.class, link);
        }
    }

    /** Runs the action and checks that it starts just the screen (and, for web pages, the URL: equal, or prefix when it ends in '/'). */
    private void expect(String what, Runnable action, Class<?> screen, String url) {
        // Pulls queued intents until none remain, so only intents started by this action are seen
        // below.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // drop what earlier steps started
        }
        action.run();
        // A one-element array carries the intent out of the lambda, since a lambda can only
        // capture effectively final locals.
        Intent[] started = new Intent[1];
        // Polls until the action has started an intent, so taps that first wait on a reply still
        // pass; if none arrives, the wait fails.
        Backend.await(what + " starts a screen", () -> (started[0] = shadowOf(main).getNextStartedActivity()) != null);
        assertEquals(what, screen.getName(), started[0].getComponent().getClassName());
        if (url != null) {
            String opened = started[0].getStringExtra("com.galrodor.pelbefen.url");
            // For "…/gateway/" any URL beginning with that string passes; otherwise the URL must
            // be exactly equal, and a missing extra fails in both cases.
            assertTrue(what + " opened " + opened, url.endsWith("/") ? opened != null && opened.startsWith(url) : url.equals(opened));
        }
        // A second queued intent means one tap started two screens.
        assertNull(what + " started a second screen", shadowOf(main).getNextStartedActivity());
    }

    /** The root view of the main screen's tab fragment of that class. */
    private View tab(Class<? extends Fragment> type) {
        // The tab fragments live in the child fragment manager of a MainFragment, so the search
        // goes two levels deep; it returns null until that fragment and its view exist, which the
        // callers' awaits rely on.
        for (Fragment outer : main.getSupportFragmentManager().getFragments()) {
            if (outer instanceof MainFragment) {
                for (Fragment f : outer.getChildFragmentManager().getFragments()) {
                    if (type.isInstance(f)) {
                        return f.getView();
                    }
                }
            }
        }
        return null;
    }

    /** The shown view whose text or description is the label (marquee lines left out). */
    private static View find(View root, String label) {
        // A null root gives null, so await conditions can run before the tab exists;
        // String.valueOf keeps a null content description from throwing.
        return root == null ? null : Screens.find(root, View.class, v -> v.isShown() && !(v.getParent() instanceof SimpleMarqueeView)
                && (label.equals(String.valueOf(v.getContentDescription()))
                || v instanceof TextView && label.equals(((TextView) v).getText().toString())));
    }

    /** Clicks the view, or its nearest ancestor that reacts to clicks, as a tap would. */
    private static void tap(View view) {
        assertNotNull("no view", view);
        View target = view;
        // Climbs to the first ancestor that has a click listener, stopping at the top of the
        // hierarchy where the parent is no longer a View.
        while (!target.hasOnClickListeners() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        // If nothing on the way up has a listener, performClick on the top view returns false and
        // the assertion fails.
        assertTrue("nothing reacts to " + view, target.performClick());
    }
}
