/*
 * Runs two tests on item WLB18020002 for the seeded investor. The first checks that 80000 is left,
 * types 2000 and picks the first type-1 coupon. It then confirms the agreement and lets Gateway
 * complete the depository page. It expects the success screen, a server debit of 1990 and the
 * detail reloaded to 78000 left. The second clicks the agreement dialog's single link, then
 * fetches over HTTP the address the web view loads, expecting a 200 page that mentions 借款协议. The
 * shown helper finds a visible TextView with exactly the given text, and null is read as "not on
 * screen".
 */
package com.galrodor.pelbefen.biz.invest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.galrodor.pelbefen.CommonWebViewActivity;
import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.biz.coupon.model.CouponModel;
import com.galrodor.pelbefen.testing.Backend;
import com.galrodor.pelbefen.testing.Gateway;
import com.galrodor.pelbefen.testing.Lists;
import com.galrodor.pelbefen.testing.Screens;
import com.galrodor.pelbefen.ui.dialog.AgreementDialog;
import com.galrodor.pelbefen.ui.dialog.CouponDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import stubserver.StubServer;

/** Invest in an open 稳利宝 item with a red packet, through the depository page. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, shadows = Gateway.PostRecordingWebView.class)
public class InvestItemTest {

    @Test
    public void investWithRedPacketThroughTheGateway() throws Exception {
        StubServer server = InvestSteps.login();
        // The balance is read before investing, so the debit is checked as a difference and does
        // not depend on the seeded amount.
        double available = Double.parseDouble(String.valueOf(server.account(InvestSteps.MOBILE).get("availableAmount")));
        InvestDetailActivity activity = InvestSteps.itemDetail("WLB18020002");
        InvestDetailViewModel viewModel = (InvestDetailViewModel) activity.viewModel;
        View screen = activity.getWindow().getDecorView();
        assertEquals(80000, viewModel.investDetail.get().getItemRestAmount(), 0.001);
        assertNotNull(shown(screen, activity.getString(R.string.rest_amount, "80000")));
        assertNotNull(shown(screen, viewModel.investDetail.get().getItemName()));

        InvestSteps.type(activity, "2000");
        assertEquals("2000", viewModel.investAmount.get());
        assertTrue(Screens.button(screen, activity.getString(R.string.click_to_select_red_packet)).performClick());
        CouponDialog coupons = InvestSteps.dialog(CouponDialog.class);
        List<CouponModel.Coupon> offered = viewModel.couponListLive.getValue();
        int redPacket = 0;
        while (offered.get(redPacket).getCodCouponType() != 1) redPacket++;
        Lists.click(Lists.awaitRows("the coupons", Screens.find(coupons.getWindow().getDecorView(), RecyclerView.class, v -> true), offered.size()), redPacket);
        // The hint is built from the fixed "10元" and the chosen coupon's type note, so this also
        // checks that the type-1 coupon found is the 10 yuan one.
        assertEquals("10元" + offered.get(redPacket).getCodCouponTypeNote(), String.valueOf(viewModel.couponHintLive.get()));
        // The model holding the hint is not enough: this waits until a visible view shows it.
        Backend.await("the chosen red packet on the screen", () -> shown(screen, viewModel.couponHintLive.get().toString()) != null);

        assertTrue(Screens.button(screen, activity.getString(R.string.invest_submit)).performClick());
        AgreementDialog agreement = InvestSteps.dialog(AgreementDialog.class);
        InvestSteps.click(agreement, R.id.tv_confirm);
        // The depository page must have started before Gateway.complete finishes the invest step.
        // Only after that does the app start InvestSuccessActivity.
        InvestSteps.awaitStarted("the depository page");
        Gateway.complete("invest");
        InvestSteps.nextStarted(InvestSuccessActivity.class);

        // 2000 invested less the 10 yuan red packet debits 1990 from the available balance.
        assertEquals(available - 1990, Double.parseDouble(String.valueOf(server.account(InvestSteps.MOBILE).get("availableAmount"))), 0.001);
        // The item's remaining amount drops by the full 2000, from 80000 to 78000. The red packet
        // lowers what the investor pays, not what is invested.
        Backend.await("the detail reloaded", () -> shown(screen, activity.getString(R.string.rest_amount, "78000")) != null);
    }

    /** The agreement dialog's 《借款协议》 opens the loan agreement, which the server shows before there is an investment. */
    @Test
    public void agreementLinkOpensTheLoanAgreement() throws Exception {
        InvestSteps.login();
        InvestDetailActivity activity = InvestSteps.itemDetail("WLB18020002");
        InvestSteps.type(activity, "2000");
        assertTrue(Screens.button(activity.getWindow().getDecorView(), activity.getString(R.string.invest_submit)).performClick());
        AgreementDialog agreement = InvestSteps.dialog(AgreementDialog.class);
        TextView contract = agreement.findViewById(R.id.tv_agree);
        Spanned text = (Spanned) contract.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // Exactly one clickable span must be present, so that links[0] is the agreement link and
        // not some other one.
        assertEquals(1, links.length);
        assertEquals("《借款协议》", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        links[0].onClick(contract);

        // the browser's part: fetch the page the web view screen loads
        CommonWebViewActivity page = Robolectric.buildActivity(CommonWebViewActivity.class,
                InvestSteps.nextStarted(CommonWebViewActivity.class)).create().get();
        String url = Gateway.page(page).getLastLoadedUrl();
        // A real HTTP request: the URL the web view loaded must be served by the running stub
        // server.
        HttpURLConnection http = (HttpURLConnection) new URL(url).openConnection();
        // The URL is passed as the assertion message, so a failure shows which page answered with
        // another status.
        assertEquals(url, 200, http.getResponseCode());
        String html = new String(http.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(html, html.contains("借款协议"));
    }

    /**
     * Returns the first visible TextView whose text equals the argument exactly. isShown also
     * requires every ancestor to be visible.
     */
    private static TextView shown(View screen, String text) {
        return Screens.find(screen, TextView.class, v -> v.isShown() && v.getText().toString().equals(text));
    }
}
