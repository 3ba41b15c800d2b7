/*
 * Walks from a pool's detail screen to the pages its loans and borrowers open, checking each page
 * address against INVEST_MON_ITEM_URL. It first taps the borrowing-requirement entry and a loan
 * row, then taps an investment record and follows the borrower list it starts to that list's last
 * row. Each later screen is built from the intent the previous tap started, read through
 * InvestSteps.nextStarted. That read takes the intent out of the queue, so starts must be read in
 * the order they happened. The stub backend is started first because the pool screen loads as soon
 * as it is set up.
 */
package com.galrodor.pelbefen.biz.invest;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.galrodor.pelbefen.CommonWebViewActivity;
import com.galrodor.pelbefen.Constants;
import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.testing.Backend;
import com.galrodor.pelbefen.testing.Lists;
import com.galrodor.pelbefen.testing.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A pool's borrowing requirements and an investment's borrowers; a row opens the item's page. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "h1600dp")
public class BorrowersTest {

    @Test
    public void requirementsAndBorrowersListTheLoansAndOpenTheirPages() throws Exception {
        Backend.server();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PHBDetailActivity.class).putExtra("com.galrodor.pelbefen.item_no", "PHB18010001");
        PHBDetailActivity pool = Robolectric.buildActivity(PHBDetailActivity.class, intent).setup().get();
        PHBDetailViewModel poolModel = (PHBDetailViewModel) pool.viewModel;
        // Waits for three rows on the pool's list before anything is tapped. Its record rows are
        // read later, after the requirement screen has been visited.
        RecyclerView records = Lists.awaitRows("the pool's investments", Screens.find(pool.getWindow().getDecorView(), RecyclerView.class, v -> true), 3);

        Screens.click(pool, R.string.borrowing_requirement);
        BorrowingRequirementInfoActivity requirements = Robolectric.buildActivity(BorrowingRequirementInfoActivity.class,
                InvestSteps.nextStarted(BorrowingRequirementInfoActivity.class)).setup().get();
        BorrowingRequirementInfoViewModel requirementsModel = (BorrowingRequirementInfoViewModel) requirements.viewModel;
        // the header, then the pool's eight loans
        RecyclerView loans = Lists.awaitRows("the pool's loans", Screens.find(requirements.getWindow().getDecorView(), RecyclerView.class, v -> true), 1 + 8);
        assertEquals(8, requirementsModel.items.size());
        // Row 0 of the list is the header, so adapter position 2 shows items.get(1); the item
        // number is read from the model at that index before the row is tapped.
        String loan = requirementsModel.items.get(1).getItemNo();
        Lists.click(loans, 2);
        assertEquals(String.format(Constants.ApiUrls.INVEST_MON_ITEM_URL, loan), page());

        // The records list also starts with a header, so tapping row 1 opens items.get(0). Its
        // batch number is read first so it can be compared with the extra the borrower screen
        // receives.
        String batch = poolModel.items.get(0).getInvestBatchNo();
        Lists.click(records, 1);
        Intent borrowersIntent = InvestSteps.nextStarted(BorrowerListActivity.class);
        assertEquals(batch, borrowersIntent.getStringExtra("com.galrodor.pelbefen.invest_batch_no"));
        BorrowerListActivity borrowers = Robolectric.buildActivity(BorrowerListActivity.class, borrowersIntent).setup().get();
        BorrowerListViewModel borrowersModel = (BorrowerListViewModel) borrowers.viewModel;
        // The borrower count comes from the server, so the model must be filled before the rows to
        // wait for can be counted.
        Backend.await("the borrowers", () -> !borrowersModel.items.isEmpty());
        RecyclerView rows = Lists.awaitRows("the borrowers", Screens.find(borrowers.getWindow().getDecorView(), RecyclerView.class, v -> true), borrowersModel.items.size());
        String last = borrowersModel.items.get(borrowersModel.items.size() - 1).getItemNo();
        // The borrower list has no header row, so the last adapter position is size - 1, the same
        // index used for the expected item number.
        Lists.click(rows, borrowersModel.items.size() - 1);
        assertEquals(String.format(Constants.ApiUrls.INVEST_MON_ITEM_URL, last), page());
    }

    /** The page the app opened last. */
    private static String page() {
        // Consumes the next started screen, which must be CommonWebViewActivity, and returns its
        // url extra, so each call checks a newly opened page.
        return InvestSteps.nextStarted(CommonWebViewActivity.class).getStringExtra("com.galrodor.pelbefen.url");
    }
}
