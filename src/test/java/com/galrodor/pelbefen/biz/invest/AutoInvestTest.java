/*
 * Walks auto-invest through its whole life against the stub server. InvestSteps.login signs in a
 * user whose depository investment status is 0. Building MainActivity shows AutoInvestDialog,
 * whose open button leads through the gateway; afterwards server and session both read status 1,
 * and AutoInvestActivity is started. The test then opens, modifies and closes the plan. settings
 * opens the screen, pick chooses list entries, confirm acknowledges each result, and saved reads
 * the server's copy. The modify and close steps build a new AutoInvestActivity from a plain
 * intent, so what they show comes from the server rather than from the previous screen.
 */
package com.galrodor.pelbefen.biz.invest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.biz.invest.model.AutoInvestInfoModel;
import com.galrodor.pelbefen.biz.main.MainActivity;
import com.galrodor.pelbefen.http.ApiProxy;
import com.galrodor.pelbefen.http.ApiService;
import com.galrodor.pelbefen.testing.Backend;
import com.galrodor.pelbefen.testing.Gateway;
import com.galrodor.pelbefen.testing.Screens;
import com.galrodor.pelbefen.ui.dialog.AlertDialog;
import com.galrodor.pelbefen.ui.dialog.AutoInvestDialog;
import com.galrodor.pelbefen.ui.dialog.PickerDialog;
import com.galrodor.pelbefen.ui.widget.pickerview.PickerView;
import com.galrodor.pelbefen.util.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** Auto-invest is authorised at the depository, then opened, modified and closed. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, shadows = Gateway.PostRecordingWebView.class)
public class AutoInvestTest {

    @Test
    public void authoriseThenOpenModifyAndClose() throws Exception {
        StubServer server = InvestSteps.login();
        // the daily prompt on the main screen authorises at the depository, which leads to the settings
        assertEquals(0, UserSession.getAccount().getDepositoryInvestmentStatus());
        Robolectric.buildActivity(MainActivity.class).setup();
        InvestSteps.click(InvestSteps.dialog(AutoInvestDialog.class), R.id.tv_open);
        InvestSteps.awaitStarted("the depository page");
        Gateway.complete("authorizedAutoInvestment");
        assertEquals(1, server.account(InvestSteps.MOBILE).get("depositoryInvestmentStatus"));
        assertEquals(1, UserSession.getAccount().getDepositoryInvestmentStatus());
        // The next started activity must be the settings screen, and its intent is reused to open
        // it.
        Intent settings = InvestSteps.nextStarted(AutoInvestActivity.class);

        // open: one choice from each of the three lists, and an amount to keep
        AutoInvestActivity open = settings(settings, R.string.open_auto_invest);
        // Each pick gives the row label, the picker title, the item count and the index to choose.
        // Here index 2 of the 3 authorisation items shows as "普惠宝".
        pick(open, R.string.auto_invest_auth_item, "选择授权项目", 3, 2, "普惠宝");
        pick(open, R.string.auto_invest_time_limit, "项目投资期限", 4, 2, "90天以内");
        pick(open, R.string.auto_invest_max_amount, "单标最高投资", 4, 1, "1万元");
        // The only shown EditText is the amount to keep; the 100 comes back from the server as the
        // surplus.
        Screens.find(open.getWindow().getDecorView(), android.widget.EditText.class, View::isShown).setText("100");
        Screens.click(open, R.string.open_auto_invest);
        confirm(R.string.congratulation_open_success);
        AutoInvestInfoModel saved = saved();
        assertEquals(1, saved.getStatus());
        // The three choices come back as codes, joined with bars so one assert shows all of them:
        // item type 2, limit 90 days, and 10000 for "1万元".
        assertEquals("2|90|10000", saved.getAuthorizationItemType() + "|" + saved.getInvestTimeLimit() + "|" + saved.getMaxInvestAmount());
        assertEquals(100.0, Double.parseDouble(saved.getSurplus()), 0.001);
        assertEquals(1, server.account(InvestSteps.MOBILE).get("automaticInvestmentStatus"));

        // modify: the first tap unlocks the choices, the second sends them
        AutoInvestActivity modify = settings(new Intent(RuntimeEnvironment.getApplication(), AutoInvestActivity.class), R.string.auto_invest);
        Screens.click(modify, R.string.modify_auto_invest);
        // Index 2 of the four maximum amounts reads "5万元" and is saved as 50000.
        pick(modify, R.string.auto_invest_max_amount, "单标最高投资", 4, 2, "5万元");
        Screens.click(modify, R.string.modify_confirm);
        confirm(R.string.modify_success);
        assertEquals("50000", saved().getMaxInvestAmount());

        // close, after a second confirmation
        AutoInvestActivity close = settings(new Intent(RuntimeEnvironment.getApplication(), AutoInvestActivity.class), R.string.auto_invest);
        Screens.click(close, R.string.close_auto_invest);
        InvestSteps.click(InvestSteps.dialog(AlertDialog.class), R.id.tv_positive);
        confirm(R.string.close_success);
        assertEquals(0, saved().getStatus());
        // Both the session's account and the server must drop back to 0.
        assertEquals(0, UserSession.getAccount().getAutomaticInvestmentStatus());
        assertEquals(0, server.account(InvestSteps.MOBILE).get("automaticInvestmentStatus"));
    }

    /** Opens the settings screen and waits for the settings and the three lists, under the given title. */
    private static AutoInvestActivity settings(Intent intent, int title) {
        // The wait needs the info loaded, errorVisible not TRUE (null counts as no error), and a
        // shown TextView with the expected title, so the screen is in the right mode before
        // anything is tapped.
        AutoInvestActivity activity = Robolectric.buildActivity(AutoInvestActivity.class, intent).setup().get();
        AutoInvestViewModel viewModel = (AutoInvestViewModel) activity.viewModel;
        Backend.await("the auto-invest settings", () -> viewModel.info.get() != null && !Boolean.TRUE.equals(viewModel.errorVisible.get())
                && Screens.find(activity.getWindow().getDecorView(), TextView.class, v -> v.isShown() && v.getText().toString().equals(activity.getString(title))) != null);
        return activity;
    }

    /** Taps the row with this label, checks the picker and picks position, which the row then shows. */
    private static void pick(AutoInvestActivity activity, int label, String title, int count, int position, String name) {
        // Clears Robolectric's record of earlier dialogs before the row opens a new picker.
        ShadowDialog.reset();
        // The label TextView sits inside the clickable row, so the click goes to its parent.
        assertTrue(((View) Screens.find(activity.getWindow().getDecorView(), TextView.class,
                v -> v.getText().toString().equals(activity.getString(label))).getParent()).performClick());
        PickerDialog<?> picker = InvestSteps.dialog(PickerDialog.class);
        assertEquals(title, ((TextView) picker.findViewById(R.id.tv_title)).getText().toString());
        PickerView wheel = (PickerView) picker.findViewById(R.id.picker_view);
        assertEquals(count, wheel.getAdapter().getItemsCount());
        // setCurrentItem selects the position directly, without scrolling the wheel.
        wheel.setCurrentItem(position);
        InvestSteps.click(picker, R.id.tv_confirm);
        Backend.await(name + " on the screen", () -> Screens.find(activity.getWindow().getDecorView(), TextView.class,
                v -> v.isShown() && v.getText().toString().equals(name)) != null);
    }

    /** Acknowledges the result message, which takes the user back to the main screen. */
    private static void confirm(int message) {
        AlertDialog dialog = InvestSteps.dialog(AlertDialog.class);
        assertEquals(RuntimeEnvironment.getApplication().getString(message), ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        InvestSteps.click(dialog, R.id.tv_positive);
        // Waits until the dialog has closed, then resets the dialog record so the next step sees
        // only new dialogs.
        Backend.await("the message handled", () -> !dialog.isShowing());
        ShadowDialog.reset();
    }

    /** The settings as the server now has them. */
    private static AutoInvestInfoModel saved() {
        // Calls the API directly through ApiProxy, outside any screen, so the asserts read what
        // the server has stored.
        AutoInvestInfoModel model = ApiProxy.create(ApiService.class).getAutoInvestInfo().execute(AutoInvestInfoModel.class).getModel();
        assertTrue(model.success());
        return model;
    }
}
