/*
 * Tops up 150 through the recharge screen, whose web view posts a form to the bank's page. The
 * PostRecordingWebView shadow records the posted URL and body; the test sends that form to the
 * stub server, checks the page it returns, and calls the JS bridge as that page would. The top up
 * counts as done when the screen finishes and the server's balance reads 150.
 */
package com.galrodor.pelbefen.old;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.galrodor.pelbefen.AccountRechargeActivity;
import com.galrodor.pelbefen.R;
import com.galrodor.pelbefen.testing.Backend;
import com.galrodor.pelbefen.testing.Gateway;
import com.galrodor.pelbefen.testing.OldScreens;
import com.galrodor.util.JsBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;

import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;

import stubserver.StubServer;

/** Top up through the bank's page in the screen's own web view; the balance grows. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, shadows = Gateway.PostRecordingWebView.class)
public class TopUpTest {

    @Test
    public void topUpThroughTheBanksPage() throws Exception {
        StubServer server = Backend.server();
        server.addUser("13911140003", "pass1234", 1);
        server.openAccount("13911140003", false);
        OldScreens.login("13911140003", "pass1234");

        AccountRechargeActivity screen = Robolectric.buildActivity(AccountRechargeActivity.class).setup().get();
        // The balance must have loaded as 0.00 before any amount is typed.
        Backend.await("balance", () -> "0.00".contentEquals(((TextView) screen.findViewById(R.id.tv_show_left_money)).getText()));
        // 10.123 has three decimals, so the confirm is refused with a toast and nothing is posted.
        OldScreens.type(screen, R.id.edt_recharge_money, "10.123");
        OldScreens.click(screen, R.id.tv_btn_sure);
        assertEquals("小数点后最多输入2位有效数字", OldScreens.toast());

        OldScreens.type(screen, R.id.edt_recharge_money, "150");
        OldScreens.click(screen, R.id.tv_btn_sure);
        // Child 1 of the ViewSwitcher is the web view that shows the bank's page after a valid
        // confirm.
        WebView web = (WebView) ((ViewSwitcher) screen.findViewById(R.id.vs)).getChildAt(1);
        Gateway.PostRecordingWebView page = Shadow.extract(web);
        Backend.await("the bank's form", () -> page.postedUrl != null);
        Map<String, String> form = new LinkedHashMap<>();
        // The body is split on "&" and each pair at its first "="; only values are URL-decoded, so
        // "a=1%2B2" gives a to "1+2", and LinkedHashMap keeps the fields in order.
        for (String pair : new String(page.postedData, "UTF-8").split("&")) {
            form.put(pair.substring(0, pair.indexOf('=')), URLDecoder.decode(pair.substring(pair.indexOf('=') + 1), "UTF-8"));
        }
        String html = StubServer.postForm(page.postedUrl, form);
        // The stub's page must answer as a recharge; the bridge registered as "jsObj" then gets
        // the success callback that page would send.
        assertEquals("recharge", StubServer.callbackType(html));
        ((JsBridge) shadowOf(web).getJavascriptInterface("jsObj"))
                .callbackSuccess("{\"type\":\"recharge\"}");
        Backend.await("closed", screen::isFinishing);
        // The server-side balance, not just the screen, must now hold 150.
        assertEquals(150.0, ((Number) server.account("13911140003").get("availableAmount")).doubleValue(), 0.001);
    }
}
