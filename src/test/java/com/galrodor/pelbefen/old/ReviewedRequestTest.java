/*
 * Takes a borrowing request through review, lending, payout and the borrower's records, with the
 * stub server doing the back office's part. The borrower publishes through the screen, the server
 * approves the request by its code, two lenders lend 600 and 400 through the project and lend
 * screens, and server.lend pays out the 1000. Only one user is logged in at a time, so each helper
 * logs in whoever acts next, and the borrower logs in again before reading their records. The
 * borrowing record in the account details must lead back to the same request.
 */
package com.galrodor.pelbefen.old;

import static com.galrodor.pelbefen.testing.OldScreens.click;
import static com.galrodor.pelbefen.testing.OldScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.galrodor.pelbefen.AccountDetail;
import com.galrodor.pelbefen.AccountDetialForMore;
import com.galrodor.pelbefen.BusinessProjectDetailsUI;
import com.galrodor.pelbefen.FundRaisingDetail;
import com.galrodor.pelbefen.FundRaisingRecordActivity;
import com.galrodor.pelbefen.LoanOutMoneyActivity;
import com.galrodor.pelbefen.PublishFundraises;
import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.testing.Backend;
import com.galrodor.pelbefen.testing.OldScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/** A borrowing request after the review: two users lend to the approved request; the borrower sees the loans, the payout and the plan. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ReviewedRequestTest {

    /**
     * One stub server shared by the test and its helpers.
     */
    private final StubServer server = Backend.server();

    @Test
    public void loansPayoutAndPlan() {
        String borrower = "13700000081";
        // Money 0 skips the deposit; the borrower needs an account but no balance.
        user(borrower, 0);
        PublishFundraises publish = Robolectric.buildActivity(PublishFundraises.class,
                new Intent().putExtra("borrow_type", "装修")).setup().get();
        type(publish, R.id.edt_borrow_money, "1000");
        type(publish, R.id.edt_year_ratio, "12");
        type(publish, R.id.et_extra_description, "厨房翻新");
        click(publish, R.id.common_tv_more_functions);
        Backend.await("the request", publish::isFinishing);
        // The detail intent carries the request as a string code; approve takes that code and
        // returns the numeric product id that the lenders' project screen expects.
        String code = shadowOf(publish).getNextStartedActivity().getStringExtra("cur_project");
        int productId = server.approve(code);

        // 600 + 400 = 1000, exactly the amount asked for, so the request is fully funded.
        lend("13700000082", productId, "600");
        lend("13700000083", productId, "400");
        OldScreens.login(borrower, "abc123");
        // The tab for status "0" shows the loans: three children, with the first lend's 600.00 at
        // child 1.
        ViewGroup loans = detail("0");
        Backend.await("both loans", () -> loans.getChildCount() == 3);
        assertTrue(((TextView) loans.getChildAt(1)).getText().toString().contains("600.00元"));

        server.lend(code);
        // After the payout, the borrower's available amount on the server is the full 1000.
        assertEquals(1000.0, ((Number) server.account(borrower).get("availableAmount")).doubleValue(), 0.001);
        // The tab for status "1" shows the repayment plan, with a row whose text includes a
        // principal of 1000.00.
        ViewGroup plan = detail("1");
        Backend.await("the plan", () -> plan.getChildCount() == 2);
        assertTrue(((TextView) plan.getChildAt(1)).getText().toString().contains("本金1000.00"));

        AccountDetail records = Robolectric.buildActivity(AccountDetail.class).setup().get();
        ListView list = records.findViewById(R.id.activity_accountdetail_listview);
        // More rows than headers plus one, so at least two entries are listed before the first one
        // after the headers is clicked.
        Backend.await("the borrowing record", () -> list.getAdapter().getCount() > list.getHeaderViewsCount() + 1);
        shadowOf(list).performItemClick(list.getHeaderViewsCount());
        AccountDetialForMore record = Robolectric.buildActivity(AccountDetialForMore.class,
                shadowOf(records).getNextStartedActivity()).setup().get();
        // The clicked record must be the borrowing.
        assertEquals("借款", ((TextView) record.findViewById(R.id.activity_accountdetail_formore_type)).getText().toString());
        click(record, R.id.activity_accountdetail_formore_headpic_rl);
        Intent next = shadowOf(record).getNextStartedActivity();
        assertEquals(FundRaisingDetail.class.getName(), next.getComponent().getClassName());
        // Tapping the record's head row opens the detail for the same request code.
        assertEquals(code, next.getStringExtra("cur_project"));
    }

    /**
     * Adds a user with an account, deposits only when money is above 0, and logs in, so the last
     * call decides who is online.
     */
    private void user(String mobile, double money) {
        server.addUser(mobile, "abc123", 1);
        server.openAccount(mobile, false);
        if (money > 0) {
            server.deposit(mobile, money);
        }
        OldScreens.login(mobile, "abc123");
    }

    private void lend(String mobile, int productId, String amount) {
        // A 2000 deposit covers either loan.
        user(mobile, 2000);
        BusinessProjectDetailsUI detail = Robolectric.buildActivity(BusinessProjectDetailsUI.class,
                new Intent().putExtra("cur_project_id", productId)).setup().get();
        // The click is repeated inside await until the loaded project actually starts the next
        // screen; peek leaves that intent in place for getNextStartedActivity below.
        Backend.await("the project", () -> {
            click(detail, R.id.tv_btn_support);
            return shadowOf(detail).peekNextStartedActivity() != null;
        });
        LoanOutMoneyActivity screen = Robolectric.buildActivity(LoanOutMoneyActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        // Typing waits until the balance line has loaded from the server.
        Backend.await("the balance", () -> ((TextView) screen.findViewById(R.id.tv_count_money)).getText().toString().startsWith("账户余额"));
        type(screen, R.id.edt_input_money, amount);
        click(screen, R.id.tv_btn_support);
        Backend.await("the loan", screen::isFinishing);
    }

    /** The borrower's record on the tab of this status, opened: the rows under its detail. */
    private static ViewGroup detail(String status) {
        FundRaisingRecordActivity records = Robolectric.buildActivity(FundRaisingRecordActivity.class,
                new Intent().putExtra("productStatus", status)).setup().get();
        ViewPager pager = records.findViewById(R.id.activity_fundraising_record_pager);
        // The list is reached through the fragment of the current page, the one the status intent
        // selected.
        ListView list = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView()
                .findViewById(R.id.lv_investment_records);
        // More items than headers and footers means at least one real record, which the click
        // below needs.
        Backend.await("the record", () -> list.getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        shadowOf(list).performItemClick(list.getHeaderViewsCount());
        FundRaisingDetail detail = Robolectric.buildActivity(FundRaisingDetail.class,
                shadowOf(records).getNextStartedActivity()).setup().get();
        ViewGroup container = detail.findViewById(R.id.activity_fundRaising_detail_fl);
        // The detail container fills once data arrives; its first child is the section whose rows
        // are returned.
        Backend.await("the section", () -> container.getChildCount() > 0);
        return (ViewGroup) container.getChildAt(0);
    }
}
