/*
 * Walks the guide's pager. There are three pages, and the start button is hidden on the first two
 * and shown on the last. Clicking it starts the main screen, finishes the guide and stores
 * is_guided as true in the app_setting preferences.
 */
package com.galrodor.pelbefen.old;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.galrodor.pelbefen.GuideUI;
import com.galrodor.pelbefen.PelbefenActivity;
import com.galrodor.pelbefen.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** O: the guide shows three pages; "start" appears only on the last and goes on to the main screen. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class GuideTest {

    @Test
    public void lastPageStartsTheMainScreen() {
        GuideUI guide = Robolectric.buildActivity(GuideUI.class).setup().get();
        ViewPager pager = guide.findViewById(R.id.guide_pager);
        View start = guide.findViewById(R.id.guide_btn_start);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(View.GONE, start.getVisibility());

        // setCurrentItem runs the page change that the start button's visibility follows.
        pager.setCurrentItem(1);
        assertEquals(View.GONE, start.getVisibility());
        pager.setCurrentItem(2);
        assertEquals(View.VISIBLE, start.getVisibility());

        assertTrue(start.performClick());
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(PelbefenActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(guide.isFinishing());
        // The default false makes the check fail if the flag was never written.
        assertTrue(guide.getSharedPreferences("app_setting", Context.MODE_PRIVATE).getBoolean("is_guided", false));
    }
}
