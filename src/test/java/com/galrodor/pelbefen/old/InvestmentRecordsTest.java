/*
 * Drives the old investment screens end to end against the stub backend. It logs in, waits for the
 * running-investment list and its invested total, then follows the more-functions button to the
 * full records screen. There it clicks the first record and checks that the detail screen's title
 * equals that record's product title. Each next screen is built from the intent the previous one
 * recorded as started, so the steps must run in this order.
 */
package com.galrodor.pelbefen.old;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.galrodor.databeans.InvestmentOrFundRaisingRecord;
import com.galrodor.pelbefen.InvestmentDetail;
import com.galrodor.pelbefen.InvestmentRecordActivity;
import com.galrodor.pelbefen.OnInvestmentingRecord;
import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.testing.Backend;
import com.galrodor.pelbefen.testing.OldScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Running investments with their totals, all records in tabs, and one investment's detail. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class InvestmentRecordsTest {

    @Test
    public void recordsAndDetail() {
        Backend.server();
        OldScreens.login("13900000001", "pass1234");

        OnInvestmentingRecord running = Robolectric.buildActivity(OnInvestmentingRecord.class).setup().get();
        ListView runningList = running.findViewById(R.id.lv_investment_records);
        // Waits for both the rows and the invested total, so the click below happens only once the
        // whole screen has loaded.
        Backend.await("running investments", () -> rows(runningList) > 0
                && ((TextView) running.findViewById(R.id.activity_investing_record_investmoney)).getText().length() > 0);
        OldScreens.click(running, R.id.common_tv_more_functions);

        Intent next = shadowOf(running).getNextStartedActivity();
        InvestmentRecordActivity records = Robolectric.buildActivity(InvestmentRecordActivity.class, next).setup().get();
        ListView all = records.findViewById(R.id.lv_investment_records);
        // The full records should hold at least the running ones. For example, with 2 running rows
        // it polls until 2 or more show.
        Backend.await("all investments", () -> rows(all) >= rows(runningList));
        // Adapter positions count header views too, so the first record sits at index
        // getHeaderViewsCount(), not 0.
        InvestmentOrFundRaisingRecord first = (InvestmentOrFundRaisingRecord) all.getItemAtPosition(all.getHeaderViewsCount());
        shadowOf(all).performItemClick(all.getHeaderViewsCount());

        InvestmentDetail detail = Robolectric.buildActivity(InvestmentDetail.class, shadowOf(records).getNextStartedActivity()).setup().get();
        TextView title = detail.findViewById(R.id.activity_investment_detail_headpic_username);
        Backend.await("detail", () -> title.getText().length() > 0);
        assertEquals(first.getProductTitle(), title.getText().toString());
    }

    /**
     * Counts data rows only: the adapter count minus headers and footers. It returns 0 while no
     * adapter is set, so await can poll before the list fills. For example, 5 items with 1 header
     * and 1 footer give 3.
     */
    private static int rows(ListView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }
}
