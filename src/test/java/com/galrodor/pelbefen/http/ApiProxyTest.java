/*
 * Checks that an ApiService call made through ApiProxy reaches the server as a single JSON body.
 * The body must hold a sessionContext object plus one key per parameter, and null arguments must
 * be left out. A local HttpServer on a free port records each request's path and body in arrival
 * order and replies with a fixed success status. The base URL is pointed at this server through a
 * system property before any client is created. The test then makes a login call and a paged list
 * call and inspects both recorded bodies.
 */
package com.galrodor.pelbefen.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galrodor.pelbefen.biz.account.model.LoginModel;
import com.galrodor.pelbefen.biz.invest.model.BorrowerListModel;
import com.galrodor.pelbefen.http.query.PageRequest;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** An ApiService call goes out as one JSON body: sessionContext plus the @JsonParam keys, nulls left out. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ApiProxyTest {

    private static HttpServer server;
    /**
     * Shared by the server thread and the test; the test reads index 0 and 1 in call order, which
     * holds because each execute call returns before the next request is made.
     */
    private static final List<String> paths = new ArrayList<>();
    private static final List<String> bodies = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the system choose a free port, which is read back when the base URL is
        // built.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The context "/" receives every path, so both endpoints end up in the same handler.
        server.createContext("/", exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                in.transferTo(out);
                paths.add(exchange.getRequestURI().getPath());
                bodies.add(out.toString("UTF-8"));
            }
            // The same success reply serves both calls, and the login assertion only needs its
            // success flag.
            byte[] reply = "{\"transactionStatus\":{\"success\":true,\"replyCode\":\"0\"}}".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
        // The property is set after the server has started, because the port is only known then.
        System.setProperty("pelbefen.baseUrl", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    @Test
    public void callBecomesJsonBody() throws Exception {
        // The client is reset before the proxy is created, so the calls are built against this
        // server's base URL.
        ApiClient.resetService();
        ApiService api = ApiProxy.create(ApiService.class);
        // The null arguments are the ones expected to be missing from the body; the final 1 is
        // expected to become loginType.
        assertTrue(api.confirmUserLogin(null, null, "13800000000", "secret", "MOBILE", null, 1)
                .execute(LoginModel.class).getModel().success());
        PageRequest page = new PageRequest();
        page.setPageNum(2);
        page.setPageSize(10);
        api.getBorrowerList("B7", page).execute(BorrowerListModel.class);

        assertEquals("/fms/biz/cif/userLoginConfirm", paths.get(0));
        JSONObject login = new JSONObject(bodies.get(0));
        assertEquals("13800000000", login.getString("custMobile"));
        assertEquals("secret", login.getString("passWord"));
        assertEquals("MOBILE", login.getString("userDevice"));
        assertEquals(1, login.getInt("loginType"));
        assertFalse(login.has("captcha") || login.has("captchaToken") || login.has("verifyCode"));
        JSONObject session = login.getJSONObject("sessionContext");
        // With no user logged in, userId is sent as an empty string rather than left out.
        assertEquals("", session.getString("userId"));
        assertFalse(session.has("authorizationReason"));
        // postingDateText must have a fixed length of 14 characters, and the external and original
        // reference numbers must be equal.
        assertEquals(14, session.getString("postingDateText").length());
        assertEquals(session.getString("externalReferenceNo"), session.getString("originalReferenceNo"));

        assertEquals("/fms/item/invest/investLoanList", paths.get(1));
        JSONObject borrowers = new JSONObject(bodies.get(1));
        assertEquals("B7", borrowers.getString("investBatchNo"));
        JSONObject pageJson = borrowers.getJSONObject("page");
        assertEquals(2, pageJson.getInt("pageNum"));
        assertEquals(10, pageJson.getInt("pageSize"));
        // The page object must serialise with the keys pageNum and pageSize only, not under any
        // alternative name.
        assertFalse(pageJson.has("page") || pageJson.has("pageNo") || pageJson.has("pageIndex"));
        assertTrue(borrowers.has("sessionContext"));
    }
}
