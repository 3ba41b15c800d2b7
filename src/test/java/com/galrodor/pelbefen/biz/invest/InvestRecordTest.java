/*
 * Covers the investment-record screens for the seeded investor: the list and its status and
 * project filters, a loan record's repayment plan and contract page, a pool record's loans and one
 * loan's repayments, and a new user's empty state. Expected contents are fetched from the stub
 * server through the app's own ApiService with the logged-in account number. The tests then wait
 * until the view models and rows match those contents. A screen opened by a tap is built from the
 * intent that tap started, via started, so each tap is followed by consuming exactly one started
 * screen.
 */
package com.galrodor.pelbefen.biz.invest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.galrodor.pelbefen.CommonWebViewActivity;
import com.galrodor.pelbefen.Constants;
import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.biz.invest.model.InvestRecordListModel;
import com.galrodor.pelbefen.biz.invest.model.RepaymentListModel;
import com.galrodor.pelbefen.http.ApiProxy;
import com.galrodor.pelbefen.http.ApiService;
import com.galrodor.pelbefen.http.query.PageRequest;
import com.galrodor.pelbefen.testing.Backend;
import com.galrodor.pelbefen.testing.Gateway;
import com.galrodor.pelbefen.testing.Lists;
import com.galrodor.pelbefen.testing.Screens;
import com.galrodor.pelbefen.util.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** The investment records, from the list with its filters to a record's repayments and contract. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class InvestRecordTest {

    private static final String MOBILE = "13900000001";
    /**
     * JUnit builds a new instance for each test method, so Backend.server() runs before every test
     * body logs in or adds users.
     */
    private final StubServer server = Backend.server();

    @Test
    public void listShowsTheInvestmentsAndTheFiltersNarrowItAsTheServerSays() {
        Screens.login(MOBILE, "pass1234");
        InvestRecordListActivity activity = open(InvestRecordListActivity.class, null);
        InvestRecordListViewModel vm = (InvestRecordListViewModel) activity.viewModel;
        // Status 0 and product 0 are the unfiltered query that the list shows on opening.
        List<String> all = awaitList(activity, vm, 0, 0);
        assertEquals("the seeded investor has three items and a pool batch", 4, all.size());

        tap(activity, R.id.ll_status);
        // Picking the financing option must make the list match the server's status-1 query
        // checked next.
        tap(activity, activity.getString(R.string.financing));
        assertTrue(awaitList(activity, vm, 1, 0).size() < all.size());
        assertEquals(activity.getString(R.string.financing), text(activity, R.id.ll_status));

        // Status is set back to all before the project filter is chosen, so the next query is 0/2
        // and not 1/2.
        tap(activity, R.id.ll_status);
        tap(activity, activity.getString(R.string.all));
        awaitList(activity, vm, 0, 0);
        tap(activity, R.id.ll_project);
        tap(activity, activity.getString(R.string.puhuibao));
        // Product 2 returns one record, the pool batch counted among the four.
        assertEquals(1, awaitList(activity, vm, 0, 2).size());
        assertEquals(activity.getString(R.string.puhuibao), text(activity, R.id.ll_project));
    }

    @Test
    public void aLoanRecordShowsItsRepaymentPlanAndItsContract() {
        Screens.login(MOBILE, "pass1234");
        InvestRecordListActivity list = open(InvestRecordListActivity.class, null);
        InvestRecordListViewModel listVm = (InvestRecordListViewModel) list.viewModel;
        awaitList(list, listVm, 0, 0);
        // Item type 1 is a loan record and opens InvestRecordDetailActivity. The pool test below
        // uses type 2, which opens InvestRecordInfoActivity.
        InvestRecordListModel.InvestRecord record = openRow(list, listVm, 1);

        InvestRecordDetailActivity detail = open(InvestRecordDetailActivity.class, started(InvestRecordDetailActivity.class));
        InvestRecordDetailViewModel vm = (InvestRecordDetailViewModel) detail.viewModel;
        // The plan size comes from the server, and a plan of zero would make the row wait
        // meaningless, hence the positive check.
        int plan = repayments(record.getInvestNo()).size();
        assertTrue(plan > 0);
        // Rows are counted only after loading4 turns false, so a half-loaded plan is not taken as
        // the result.
        Backend.await("the repayment plan", () -> !vm.loading4.get());
        Lists.awaitRows("the repayment plan", recycler(detail), plan);
        assertEquals(plan, (int) vm.repaymentCount.get());

        tap(detail, detail.getString(R.string.invest_record_contract));
        CommonWebViewActivity page = Robolectric.buildActivity(CommonWebViewActivity.class,
                started(CommonWebViewActivity.class)).create().get();
        // The contract page address is LOAN_AGREEMENT2_URL formatted with the record's invest
        // number. It is read from the WebView that Gateway.bridge holds on the started page.
        assertEquals(String.format(Constants.ApiUrls.LOAN_AGREEMENT2_URL, record.getInvestNo()), shadowOf((WebView) Gateway.bridge(page).getView()).getLastLoadedUrl());
    }

    @Test
    public void aPoolRecordShowsItsLoansAndALoanItsRepayments() {
        Screens.login(MOBILE, "pass1234");
        InvestRecordListActivity list = open(InvestRecordListActivity.class, null);
        InvestRecordListViewModel listVm = (InvestRecordListViewModel) list.viewModel;
        awaitList(list, listVm, 0, 0);
        openRow(list, listVm, 2);

        InvestRecordInfoActivity info = open(InvestRecordInfoActivity.class, started(InvestRecordInfoActivity.class));
        InvestRecordInfoViewModel vm = (InvestRecordInfoViewModel) info.viewModel;
        // Both conditions are needed: getInvestItemNum is read from loanDetails on the next line,
        // which must not be null by then.
        Backend.await("the loans of the batch", () -> !vm.loading.get() && vm.loanDetails.get() != null);
        Lists.awaitRows("the loans of the batch", recycler(info), vm.loanDetails.get().getInvestItemNum());
        // This list has no header, so position 0 is items.get(0); its invest number is kept to
        // check which loan the next screen shows.
        String investNo = vm.items.get(0).getInvestNo();
        Lists.click(recycler(info), 0);

        InvestRecordScatterDetailActivity loan = open(InvestRecordScatterDetailActivity.class,
                started(InvestRecordScatterDetailActivity.class));
        InvestRecordScatterDetailViewModel loanVm = (InvestRecordScatterDetailViewModel) loan.viewModel;
        assertEquals(investNo, loanVm.detail.get().getInvestNo());
        int plan = repayments(investNo).size();
        assertTrue(plan > 0);
        Backend.await("the loan's repayments", () -> !loanVm.loading5.get());
        Lists.awaitRows("the loan's repayments", recycler(loan), plan);
    }

    @Test
    public void noInvestmentsShowTheEmptyState() {
        // A newly added user has no investments, so the list's query returns nothing.
        server.addUser("13600000019", "pass1234", 1);
        Screens.login("13600000019", "pass1234");
        InvestRecordListActivity activity = open(InvestRecordListActivity.class, null);
        InvestRecordListViewModel vm = (InvestRecordListViewModel) activity.viewModel;
        Backend.await("the empty list", () -> !vm.loading.get() && vm.empty.get());
        View root = activity.getWindow().getDecorView();
        assertTrue(root.findViewById(R.id.tv_no_data).isShown());
        assertEquals(activity.getString(R.string.invest_record_no_data_text, activity.getString(R.string.investment)), text(activity, R.id.tv_no_data));
        // The empty text is shown and the adapter is empty, so the empty state is not drawn over
        // stale rows.
        assertEquals(0, recycler(activity).getAdapter().getItemCount());
    }

    // ---- steps

    private static <A extends Activity> A open(Class<A> type, Intent intent) {
        // With a null intent, a plain intent for the class is built. setup takes the screen to
        // resumed, so its view model starts loading at once.
        return Robolectric.buildActivity(type, intent == null ? new Intent(RuntimeEnvironment.getApplication(), type) : intent).setup().get();
    }

    /** The next screen the app started, of the given class. */
    private static Intent started(Class<? extends Activity> type) {
        // Unlike InvestSteps.nextStarted, this does not wait. The start must already be recorded,
        // and taking it removes it from the queue.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing started, expected " + type.getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Waits until the list shows, row for row, the records the server lists for the filter; their invest numbers. */
    private static List<String> awaitList(Activity activity, InvestRecordListViewModel vm, int status, int product) {
        List<String> expected = new ArrayList<>();
        // The expected list is the server's answer for the same status and product, in server
        // order.
        for (InvestRecordListModel.InvestRecord r : records(status, product)) expected.add(r.getInvestNo());
        // The invest numbers are compared in order, so the wait also fails if the screen reorders
        // or drops records.
        Backend.await("records " + status + "/" + product, () -> !vm.loading.get() && investNos(vm).equals(expected));
        RecyclerView list = Lists.awaitRows("records " + status + "/" + product, recycler(activity), expected.size());
        // Only rows that are laid out are checked: the loop stops at the first position with no
        // view holder. For example, with four expected and three bound, rows 0 to 2 are compared
        // with their project names.
        for (int i = 0; i < expected.size() && list.findViewHolderForAdapterPosition(i) != null; i++) {
            assertTrue(Lists.text(list, i), Lists.text(list, i).contains(vm.items.get(i).getProjectName()));
        }
        return expected;
    }

    /** Taps the first row whose record has this item type; the record. */
    private static InvestRecordListModel.InvestRecord openRow(Activity activity, InvestRecordListViewModel vm, int itemType) {
        // Returns the first record of that type in list order. If there is none, it fails instead
        // of tapping a wrong row.
        for (int i = 0; i < vm.items.size(); i++) {
            if (vm.items.get(i).getItemType() == itemType) {
                Lists.click(recycler(activity), i);
                return vm.items.get(i);
            }
        }
        throw new AssertionError("no record of item type " + itemType);
    }

    private static List<InvestRecordListModel.InvestRecord> records(int status, int product) {
        PageRequest page = new PageRequest();
        page.setPageNum(1);
        // Only the first page of ten is fetched, so a list with more than ten records would be
        // compared against a truncated expected list.
        page.setPageSize(10);
        InvestRecordListModel model = ApiProxy.create(ApiService.class).listInvestItemRecords(page, UserSession.getAcctNo(), status, product)
                .execute(InvestRecordListModel.class).getModel();
        // A failed response stops the test here, not later as an unexplained mismatch.
        assertTrue(model.success());
        return model.getInvestList();
    }

    private static List<RepaymentListModel.Data> repayments(String investNo) {
        RepaymentListModel model = ApiProxy.create(ApiService.class).getRepaymentDetails(UserSession.getAcctNo(), investNo)
                .execute(RepaymentListModel.class).getModel();
        assertTrue(model.success());
        return model.getDataList();
    }

    private static List<String> investNos(InvestRecordListViewModel vm) {
        List<String> nos = new ArrayList<>();
        for (InvestRecordListModel.InvestRecord r : vm.items) nos.add(r.getInvestNo());
        return nos;
    }

    private static RecyclerView recycler(Activity activity) {
        RecyclerView view = Screens.find(activity.getWindow().getDecorView(), RecyclerView.class, v -> true);
        assertNotNull("no list", view);
        return view;
    }

    /** The text of the view with this id, or of the first text in it. */
    private static String text(Activity activity, int id) {
        // Screens.find looks under the view with this id; a missing TextView surfaces as a
        // NullPointerException on getText.
        return Screens.find(activity.getWindow().getDecorView().findViewById(id), TextView.class, v -> true).getText().toString();
    }

    private static void tap(Activity activity, int id) {
        View view = activity.getWindow().getDecorView().findViewById(id);
        assertNotNull(view);
        assertTrue(view.performClick());
        // The tap's effects are not checked here; callers wait on the resulting list themselves.
        Backend.await("tap", () -> true);
    }

    /** Taps the shown view that reacts to clicks and holds the text. */
    private static void tap(Activity activity, String text) {
        View view = Screens.find(activity.getWindow().getDecorView(), TextView.class, v -> v.isShown() && text.equals(v.getText().toString()));
        assertNotNull("no " + text + " shown", view);
        // The matching label may not be clickable itself, so the loop climbs to the nearest
        // ancestor with a click listener. It fails once a parent is no longer a View, which
        // happens at the top of the window.
        while (!view.hasOnClickListeners()) {
            assertTrue("nothing to tap around " + text, view.getParent() instanceof View);
            view = (View) view.getParent();
        }
        assertTrue(view.performClick());
        Backend.await("tap", () -> true);
    }
}
