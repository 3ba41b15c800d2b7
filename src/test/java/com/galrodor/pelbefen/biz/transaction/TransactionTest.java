/*
 * Checks the transactions screen against the stub backend: which list it opens on, its detail
 * page, its type and time filters, and paging. The filters live in a SlidingLayer; clicking a
 * header opens the layer with a list of choices, and picking a choice closes the layer and reloads
 * the main list. The assertions compare the rows against the activity's TransactionViewModel
 * items, and the helpers list, choices and label tell the main list apart from the layer's choice
 * list.
 */
package com.galrodor.pelbefen.biz.transaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.biz.account.model.TransListModel;
import com.galrodor.pelbefen.testing.Backend;
import com.galrodor.pelbefen.testing.Lists;
import com.galrodor.pelbefen.testing.Screens;
import com.galrodor.pelbefen.ui.widget.slidinglayer.SlidingLayer;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import stubserver.StubServer;

/** The transactions list (recharges first), its type and time filters, and the detail. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class TransactionTest {

    @BeforeClass
    public static void startBackend() {
        Backend.server();
    }

    /** The list opens on the recharges; a row opens its detail. */
    @Test
    public void listAndDetail() {
        // The transactions list needs a session, so the login comes before the activity is built.
        Screens.login("13900000001", "pass1234");
        TransactionActivity activity = Robolectric.buildActivity(TransactionActivity.class).setup().get();
        RecyclerView list = Lists.awaitRows("recharges", list(activity), 2);
        // The first view-model item is the one row 0 is expected to show; type code 1 marks a
        // recharge here.
        TransListModel.Trans trans = ((TransactionViewModel) activity.viewModel).items.get(0);
        assertEquals(1, trans.getTypeCode());
        assertTrue(Lists.text(list, 0), Lists.text(list, 0).contains(trans.getObj()));
        Lists.click(list, 0);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no detail opened", intent);
        assertEquals(TransactionDetailActivity.class.getName(), intent.getComponent().getClassName());
        TransactionDetailActivity detail = Robolectric.buildActivity(TransactionDetailActivity.class, intent).setup().get();
        // Collects all text on the detail screen, so the number, time and payment method can each
        // be found regardless of which view shows them.
        String shown = Lists.text(detail.getWindow().getDecorView());
        assertTrue(shown, shown.contains(trans.getNo()));
        assertTrue(shown, shown.contains(trans.getTime()));
        assertTrue(shown, shown.contains(trans.getPayWay()));
    }

    /** Choosing the type 投资 in the sliding filter lists only investments; then three months back keeps the recent ones. */
    @Test
    public void typeAndTimeFilters() {
        Screens.login("13900000001", "pass1234");
        TransactionActivity activity = Robolectric.buildActivity(TransactionActivity.class).setup().get();
        TransactionViewModel viewModel = (TransactionViewModel) activity.viewModel;
        Lists.awaitRows("recharges", list(activity), 2);
        View root = activity.getWindow().getDecorView();
        SlidingLayer layer = Screens.find(root, SlidingLayer.class, v -> true);

        // type: the layer opens with the five types; 投资 closes it and reloads
        assertTrue(activity.findViewById(R.id.ll_type).performClick());
        // Waits for the layer to open and for the first choice to be bound, since Lists.click and
        // Lists.text need laid-out rows.
        Backend.await("type filter open", () -> layer.isOpened() && choices(layer) != null
                && choices(layer).findViewHolderForAdapterPosition(0) != null);
        RecyclerView types = choices(layer);
        assertEquals(5, types.getAdapter().getItemCount());
        // Header and choice texts contain a '|' separator that is removed before comparing; the
        // fifth choice is the investment type.
        assertEquals("投资", Lists.text(types, 4).replace("|", ""));
        Lists.click(types, 4);
        Backend.await("type filter closed", () -> !layer.isOpened());
        Lists.awaitRows("investments", list(activity), 4);
        assertEquals("投资", label(activity, R.id.ll_type));
        // Every reloaded item must have type code 5; the type name is the failure message, which
        // shows the stray entry.
        for (TransListModel.Trans t : viewModel.items) {
            assertEquals(t.getType(), 5, t.getTypeCode());
        }

        // time: three months back keeps the investments since then
        assertTrue(activity.findViewById(R.id.ll_time).performClick());
        // Waiting for seven items tells the time choices apart from the five type choices that may
        // still be showing while the layer reloads.
        Backend.await("time filter open", () -> layer.isOpened() && choices(layer) != null
                && choices(layer).getAdapter().getItemCount() == 7 && choices(layer).findViewHolderForAdapterPosition(2) != null);
        RecyclerView times = choices(layer);
        assertEquals("三个月前", Lists.text(times, 2).replace("|", ""));
        Lists.click(times, 2);
        Backend.await("time filter closed", () -> !layer.isOpened());
        // The bound is three calendar months before now; because it is formatted fixed-width with
        // the most significant field first, comparing strings compares times.
        Calendar bound = Calendar.getInstance();
        bound.add(Calendar.MONTH, -3);
        String from = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(bound.getTime());
        Lists.awaitRows("recent investments", list(activity), 1);
        assertEquals("三个月前", label(activity, R.id.ll_time));
        TransListModel.Trans recent = viewModel.items.get(0);
        assertEquals(5, recent.getTypeCode());
        // The newest investment left after both filters must not be older than the bound.
        assertFalse(recent.getTime(), recent.getTime().compareTo(from) < 0);
    }

    /** With 17 recharges the list opens on the first 15; pulling up loads page 2 with the other two. */
    @Test
    public void pullUpLoadsTheNextPage() {
        StubServer server = Backend.server();
        // A new user with 17 deposits (amounts 1 to 17) gives more recharges than fit on one page
        // without touching the other tests' seeded user.
        server.addUser("13800000121", "pass1234", 1);
        server.openAccount("13800000121", false);
        for (int i = 1; i <= 17; i++) {
            server.deposit("13800000121", i);
        }
        Screens.login("13800000121", "pass1234");
        TransactionActivity activity = Robolectric.buildActivity(TransactionActivity.class).setup().get();
        // The first page holds 15 rows, so 17 recharges leave 2 for page 2.
        Lists.awaitRows("first page", list(activity), 15);
        // pulled up once the refresh has settled
        SmartRefreshLayout layout = Screens.find(activity.getWindow().getDecorView(), SmartRefreshLayout.class, v -> true);
        // Load-more is only asked for once the first load is idle, as in the notification paging
        // test.
        Backend.await("refresh settled", () -> layout.getState() == RefreshState.None);
        assertTrue(layout.autoLoadMore());
        Lists.awaitRows("second page", list(activity), 17);
        for (TransListModel.Trans t : ((TransactionViewModel) activity.viewModel).items) {
            assertEquals(t.getType(), 1, t.getTypeCode());
        }
    }

    /** The transactions list (the shown list outside the filter layer). */
    private static RecyclerView list(TransactionActivity activity) {
        // The filter layer's choice list sits two levels below the SlidingLayer, so a RecyclerView
        // whose grandparent is the layer is skipped, along with any view not shown.
        return Screens.find(activity.getWindow().getDecorView(), RecyclerView.class,
                v -> v.isShown() && !(v.getParent().getParent() instanceof SlidingLayer));
    }

    /** The choices shown in the filter layer. */
    private static RecyclerView choices(SlidingLayer layer) {
        // Only a shown list counts, so a hidden list left inside the layer is not mistaken for the
        // current choices.
        return Screens.find(layer, RecyclerView.class, v -> v.isShown());
    }

    private static String label(TransactionActivity activity, int headerId) {
        // The header's text minus the '|' separator is the currently chosen filter.
        return Lists.text(activity.findViewById(headerId)).replace("|", "");
    }
}
