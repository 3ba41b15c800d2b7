/*
 * Checks the account detail screen against records the stub creates through deposit. The first
 * test makes top-ups of 300 and 200. It filters by type through the drop-down's popup list,
 * expecting no rows at position 2 and both rows at position 1. It then opens the first record, the
 * 200 top-up, in the detail screen. The second test makes 25 deposits and checks that the first
 * page holds 20 rows and that load more brings the total to 25.
 */
package com.galrodor.pelbefen.old;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.galrodor.databeans.AccountOPTRecord;
import com.galrodor.pelbefen.AccountDetail;
import com.galrodor.pelbefen.AccountDetialForMore;
import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.testing.Backend;
import com.galrodor.pelbefen.testing.OldScreens;
import com.galrodor.widget.XListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/** The fund records, filtered by type in the drop-down, and one record's detail. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class FundRecordsTest {

    @Test
    public void filterByTypeAndOpenARecord() {
        StubServer server = Backend.server();
        server.addUser("13911140002", "pass1234", 1);
        server.openAccount("13911140002", false);
        server.deposit("13911140002", 300);
        server.deposit("13911140002", 200);
        OldScreens.login("13911140002", "pass1234");

        AccountDetail screen = Robolectric.buildActivity(AccountDetail.class).setup().get();
        XListView list = screen.findViewById(R.id.activity_accountdetail_listview);
        Backend.await("records", () -> rows(list) == 2);

        // 提现 (type 2) in the type filter: this user has none.
        screen.findViewById(R.id.activity_accountdetail_popupdown_type).performClick();
        // The drop-down opens a popup window, whose list is found through the application's shadow
        // as the most recent popup.
        ListView typeList = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.popup_down_lv);
        shadowOf(typeList).performItemClick(2);
        Backend.await("no withdrawals", () -> rows(list) == 0);
        shadowOf(typeList).performItemClick(1);
        Backend.await("top ups", () -> rows(list) == 2);

        // The first data row is the 200 deposit, the later of the two, so the list shows the
        // newest first.
        assertEquals(200, ((AccountOPTRecord) list.getItemAtPosition(list.getHeaderViewsCount())).getAmount(), 0);
        shadowOf(list).performItemClick(list.getHeaderViewsCount());
        Intent intent = shadowOf(screen).getNextStartedActivity();
        AccountDetialForMore detail = Robolectric.buildActivity(AccountDetialForMore.class, intent).setup().get();
        assertEquals("充值", ((TextView) detail.findViewById(R.id.activity_accountdetail_formore_type)).getText().toString());
        // The amount is shown with two decimals: 200 appears as 200.00.
        assertEquals("200.00", ((TextView) detail.findViewById(R.id.activity_accountdetail_for_more_jine_number)).getText().toString());
    }

    @Test
    public void loadMoreAddsTheNextPage() {
        StubServer server = Backend.server();
        server.addUser("13911140003", "pass1234", 1);
        server.openAccount("13911140003", false);
        for (int i = 1; i <= 25; i++) {
            server.deposit("13911140003", i);
        }
        OldScreens.login("13911140003", "pass1234");

        AccountDetail screen = Robolectric.buildActivity(AccountDetail.class).setup().get();
        XListView list = screen.findViewById(R.id.activity_accountdetail_listview);
        // 20 of 25 rows on the first page means a page size of 20; the remaining 5 come with the
        // next page.
        Backend.await("the first page", () -> rows(list) == 20);
        // onLoadMore is called directly on the screen rather than through a scroll of the list.
        screen.onLoadMore();
        Backend.await("the second page", () -> rows(list) == 25);
    }

    private static int rows(ListView list) {
        // Header and footer views are subtracted from the adapter's count; for example, 20 records
        // with one header and one footer give an adapter count of 22 and a result of 20.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }
}
