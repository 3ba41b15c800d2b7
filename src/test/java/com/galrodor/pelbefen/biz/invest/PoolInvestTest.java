/*
 * Opens pool PHB18010001 for the logged-in seeded investor and checks its list. The header row
 * shows a 7.2 rate, 90 days and 38 wan left, and the two record rows show the investors named in
 * the view model. It then invests 1000, confirms the agreement dialog and expects the success
 * screen to start directly. It checks that the server debited 1000 and that the pool reloads to
 * 379000 left with three records. The available helper reads the server's balance for the seeded
 * investor.
 */
package com.galrodor.pelbefen.biz.invest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.biz.invest.model.PHBInvestRecordModel;
import com.galrodor.pelbefen.testing.Backend;
import com.galrodor.pelbefen.testing.Lists;
import com.galrodor.pelbefen.testing.Screens;
import com.galrodor.pelbefen.ui.dialog.AgreementDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/** A 普惠宝 pool shows its header and investment records, and takes an investment. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "h1600dp")
public class PoolInvestTest {

    @Test
    public void poolShowsHeaderAndRecordsAndTakesAnInvestment() throws Exception {
        StubServer server = InvestSteps.login();
        double available = available(server);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PHBDetailActivity.class).putExtra("com.galrodor.pelbefen.item_no", "PHB18010001");
        PHBDetailActivity activity = Robolectric.buildActivity(PHBDetailActivity.class, intent).setup().get();
        PHBDetailViewModel viewModel = (PHBDetailViewModel) activity.viewModel;
        View screen = activity.getWindow().getDecorView();
        RecyclerView list = Screens.find(screen, RecyclerView.class, v -> true);
        Lists.awaitRows("the pool's header and its two investments", list, 3);
        // header: rate, term in days, what is left
        String header = Lists.text(list, 0);
        // Each value is matched together with its surrounding "|" marks, so that, for example,
        // "90" cannot match inside a longer number.
        assertTrue(header, header.contains("7.2|") && header.contains("|90" + activity.getString(R.string.day) + "|")
                && header.contains("|" + activity.getString(R.string.can_invest_money_wan, "38") + "|"));
        for (int i = 0; i < 2; i++) {
            PHBInvestRecordModel.InvestRecord record = viewModel.items.get(i);
            // Row i + 1 shows items.get(i), because row 0 is the header.
            String row = Lists.text(list, i + 1);
            assertTrue(row, row.contains(record.getInvestor()));
        }

        InvestSteps.type(activity, "1000");
        assertTrue(Screens.button(screen, activity.getString(R.string.invest_submit)).performClick());
        InvestSteps.click(InvestSteps.dialog(AgreementDialog.class), R.id.tv_confirm);
        InvestSteps.nextStarted(InvestSuccessActivity.class);

        assertEquals(available - 1000, available(server), 0.001);
        // 38 wan is 380000, and after 1000 is invested 379000 remain. The new investment adds a
        // third record, and loading must be finished before the header is read.
        Backend.await("the pool reloaded", () -> viewModel.detail.get().getItemPoolRest() == 379000 && viewModel.items.size() == 3
                && !Boolean.TRUE.equals(viewModel.loading.get()));
        // The new remaining amount must appear in the list's header as 37.9 wan, i.e. 379000 /
        // 10000.
        assertNotNull(Screens.find(list, TextView.class, v -> v.getText().toString().equals(activity.getString(R.string.can_invest_money_wan, "37.9"))));
    }

    private static double available(StubServer server) {
        // The map value is turned into a string and parsed, so the comparison holds whatever
        // numeric type the stub stores.
        return Double.parseDouble(String.valueOf(server.account(InvestSteps.MOBILE).get("availableAmount")));
    }
}
