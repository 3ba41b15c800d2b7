/*
 * Checks the logged-in user's notifications, which the backend pages ten at a time. The test logs
 * in, builds the notification list, and waits for the first ten rows. It then waits for the
 * refresh layout to go idle, triggers a load-more, and expects the remaining four rows to be
 * appended with the oldest one last.
 */
package com.galrodor.pelbefen.biz.notification;

import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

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

/** The notifications (站内信) of the user, ten a page. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class NotificationTest {

    /**
     * The backend is obtained once for the class; the test logs in on its own before building the
     * activity.
     */
    @BeforeClass
    public static void startBackend() {
        Backend.server();
    }

    /** The first page shows the ten newest notifications; loading more adds the other four. */
    @Test
    public void notificationsPage() {
        Screens.login("13900000001", "pass1234");
        NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        // Waits for the ten rows of the first page; the newest notification must be on top.
        RecyclerView list = Lists.awaitRows("notifications",
                Screens.find(activity.getWindow().getDecorView(), RecyclerView.class, v -> true), 10);
        String first = Lists.text(list, 0);
        assertTrue(first, first.contains("您已成功投资“稳利宝-车辆抵押A1801”5000.00元。"));

        // pulled up once the refresh has settled
        SmartRefreshLayout layout = Screens.find(activity.getWindow().getDecorView(), SmartRefreshLayout.class, v -> true);
        // Load-more is only asked for once the first-page refresh has returned to idle, so
        // autoLoadMore is not competing with a running refresh and can report that it started.
        Backend.await("refresh settled", () -> layout.getState() == RefreshState.None);
        assertTrue(layout.autoLoadMore());
        // 10 from the first page plus 4 from the second gives 14 rows.
        Lists.awaitRows("more notifications", list, 14);
        // Only laid-out rows have view holders, so row 13 is scrolled into view and the test waits
        // for it before reading its text.
        list.scrollToPosition(13);
        Backend.await("last notification laid out", () -> list.findViewHolderForAdapterPosition(13) != null);
        String last = Lists.text(list, 13);
        assertTrue(last, last.contains("欢迎注册！"));
    }
}
