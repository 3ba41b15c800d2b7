/*
 * Builds the old main activity with the RealTabHost shadows listed in Config. It clicks the second
 * and third tab widgets and checks the fragment added under each tab's title string as its tag.
 * Posting an EventBusBean with code 2 on the default EventBus returns to tab 0 without idling.
 * Back is then pressed twice: the first press shows the exit toast and keeps the activity, and the
 * second, two seconds later, finishes it.
 */
package com.galrodor.pelbefen.old;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentTabHost;

import com.galrodor.databeans.EventBusBean;
import com.galrodor.pelbefen.PelbefenActivity;
import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.biz.invest.InvestListFragment;
import com.galrodor.pelbefen.biz.main.MeFragment;
import com.galrodor.pelbefen.testing.Backend;

import java.time.Duration;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** O: the old main screen's tabs switch, an EventBusBean 2 goes back to the first, back twice within 3 s leaves. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class})
public class MainTabsTest {

    @Test
    public void tabsSwitchAndBackTwiceLeaves() {
        // The stub server is set up even though nobody logs in here.
        Backend.server();
        PelbefenActivity main = Robolectric.buildActivity(PelbefenActivity.class).setup().get();
        FragmentTabHost tabs = main.findViewById(android.R.id.tabhost);
        assertEquals(3, tabs.getTabWidget().getTabCount());

        tabs.getTabWidget().getChildAt(1).performClick();
        // Idling lets the tab switch's fragment work finish, so the fragment can be found by its
        // tag.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag(main.getString(R.string.tab_invest)) instanceof InvestListFragment);
        tabs.getTabWidget().getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag(main.getString(R.string.tab_me)) instanceof MeFragment);
        // Besides the fragment, the third tab's widget itself must be marked selected.
        assertTrue(tabs.getTabWidget().getChildAt(2).isSelected());

        EventBus.getDefault().post(new EventBusBean<Object>(2, null));
        // Checked right after posting, with no idle, so the switch back must happen during the
        // post.
        assertEquals(0, tabs.getCurrentTab());

        // one press only warns; the second within 3 s leaves
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // The four seconds idled beforehand move the clock past the three-second window, so this
        // press counts as a first one and only warns.
        main.onBackPressed();
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // Two seconds is within three seconds of the first press, so the next press leaves.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        main.onBackPressed();
        // Idled before the check, so any posted finish work has run.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
    }
}
