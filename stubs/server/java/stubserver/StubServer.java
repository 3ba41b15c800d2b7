// Part of the stand-in for the app's backend: the HTTP server, its routing and the API for tests.
package stubserver;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's backend on 127.0.0.1: the /fms JSON API (always HTTP 200 with a
 * transactionStatus), the older screens' /app API (OldApi), the depository gateway pages, H5 pages,
 * images and a few /stub/ dev endpoints.
 */
public final class StubServer {
    static { System.setProperty("java.awt.headless", "true"); }
    static final ObjectMapper MAPPER = new ObjectMapper();

    private final HttpServer http;
    private final ExecutorService workers;
    private final String base;
    final Bank bank = new Bank();
    private final Api api;
    private final Web web;
    private final OldApi oldApi;
    private volatile boolean log;

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        api = new Api(bank, this);
        web = new Web(bank, this);
        oldApi = new OldApi(bank);
        oldApi.base = base;
        synchronized (bank) { Seed.fill(bank, base); }
        workers = Executors.newFixedThreadPool(4, r -> { Thread t = new Thread(r, "stub-server"); t.setDaemon(true); return t; });
        http.setExecutor(workers);
        http.createContext("/", this::handle);
        http.start();
    }

    // ------------------------------------------------------------------ public API
    /** Starts a server on 127.0.0.1; port 0 picks a free port. */
    public static StubServer start(int port) {
        try { return new StubServer(port); } catch (IOException e) { throw new UncheckedIOException(e); }
    }

    public static void main(String[] args) {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        s.setLog(true);
        System.out.println(s.baseUrl());
        System.out.println("[stub] seeded users (password " + Seed.PASSWORD + "): 13900000001 (account open, balance), "
                + "13900000002 (enterprise, no account), 13900000003 (account needs activation)");
    }

    /** e.g. "http://127.0.0.1:8090/" */
    public String baseUrl() { return base; }
    public int port() { return http.getAddress().getPort(); }
    public void stop() { http.stop(0); workers.shutdownNow(); }
    /** Prints one line per request (and each SMS code) to stdout; off unless started through main. */
    public void setLog(boolean on) { log = on; bank.log = on; }

    /** The last SMS code sent to a mobile (registration or login/reset), or null. */
    public String lastSmsCode(String mobile) { synchronized (bank) { return bank.lastSms.get(mobile); } }
    /** The SMS code of one purpose: "register" (userRegistrationInform) or "login" (userLoginInform). */
    public String smsCode(String mobile, String purpose) {
        synchronized (bank) { Bank.Code c = bank.sms.get(mobile + "|" + purpose); return c == null ? null : c.code; }
    }
    /** The text drawn in the captcha image of this captchaToken, or null. */
    public String captchaCode(String captchaToken) {
        synchronized (bank) { Bank.Code c = bank.captchas.get(captchaToken); return c == null ? null : c.code; }
    }
    public String lastCaptchaToken() { synchronized (bank) { return bank.lastCaptchaToken; } }
    public String lastCaptchaCode() { return captchaCode(lastCaptchaToken()); }

    /** Adds a user without SMS (custType 2 = enterprise); returns the custId. */
    public String addUser(String mobile, String password, int custType) {
        synchronized (bank) {
            Bank.need(bank.byMobile(mobile) == null, "1010", "该手机号已注册");
            Bank.User u = bank.addUser(mobile, password, custType, null);
            return u.custId;
        }
    }
    /** Opens the depository account of a user directly (no gateway); needsActivation leaves custStatus 2. */
    public String openAccount(String mobile, boolean needsActivation) {
        synchronized (bank) {
            Bank.User u = user(mobile);
            bank.openAccount(u, null, null, null, null, u.custType == 2);
            if (needsActivation) u.acct.custStatus = 2;
            return u.acct.acctNo;
        }
    }
    /** Credits the depository account as a recharge would (recorded as transaction type 1). */
    public void deposit(String mobile, double amount) {
        synchronized (bank) {
            Bank.User u = user(mobile);
            Bank.Account a = bank.account(u);
            a.balance = Bank.r2(a.balance + amount);
            bank.txn(u, 1, amount, bank.cardText(a), "快捷支付");
        }
    }
    /** The account as UserAccountListSelect reports it (accountBalance, availableAmount, ...), or null before opening. */
    public Map<String, Object> account(String mobile) {
        synchronized (bank) { Bank.User u = user(mobile); return u.acct == null ? null : bank.accountInfo(u); }
    }
    /** The custId of a mobile, or null. */
    public String custId(String mobile) { synchronized (bank) { Bank.User u = bank.byMobile(mobile); return u == null ? null : u.custId; } }
    /** Lends a full item (status 2 -> 4): frozen money leaves the investors' accounts and repayment starts. */
    public void lend(String itemNo) { synchronized (bank) { bank.lend(bank.items.get(itemNo)); } }
    /** The platform's review of a borrowing request of the older screens (PublishFundraises): it becomes open for lending; returns its productId. */
    public int approve(String productCode) { synchronized (bank) { return oldApi.projects.approve(productCode); } }
    /** Pays the next installment of every running investment in an item or pool; returns how many were paid. */
    public int repayNext(String projectNo) { synchronized (bank) { return bank.repayNext(projectNo); } }
    /** Ends all sessions of a mobile: its next authenticated call gets reply code 100002. */
    public void expireSessions(String mobile) { synchronized (bank) { Bank.User u = user(mobile); bank.dropSessions(u.custId); } }
    public void setTokenTtl(Duration ttl) { synchronized (bank) { bank.tokenTtl = ttl; } }
    /** The app version the old version check offers (the app is 13); forced makes taking it compulsory. */
    public void setAppVersion(int version, String info, boolean forced) {
        synchronized (bank) { OldApp.offer(bank, version, info, forced, base + "app/download/pelbefen.apk"); }
    }

    /** Does the browser's part of a gateway page: posts the form (url-encoded) and returns the HTML answer. */
    public static String postForm(String url, Map<String, String> form) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : form.entrySet()) {
            if (sb.length() > 0) sb.append('&');
            sb.append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream o = c.getOutputStream()) { o.write(sb.toString().getBytes(StandardCharsets.UTF_8)); }
        InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
        try (in) { return new String(in.readAllBytes(), StandardCharsets.UTF_8); }
    }
    /** The type a gateway/H5 page hands to we_native_callbackSuccess, or null if it calls no bridge handler. */
    public static String callbackType(String html) {
        Matcher m = Pattern.compile("data-callback-type='([^']*)'").matcher(html == null ? "" : html);
        return m.find() ? m.group(1) : null;
    }

    private Bank.User user(String mobile) {
        Bank.User u = bank.byMobile(mobile);
        Bank.need(u != null, "1011", "该手机号未注册");
        return u;
    }

    // ------------------------------------------------------------------ helpers
    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }
    static String json(Object o) {
        try { return MAPPER.writeValueAsString(o); } catch (JsonProcessingException e) { throw new IllegalStateException(e); }
    }
    static Map<String, String> form(String s) {
        Map<String, String> m = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) return m;
        for (String part : s.split("&")) {
            if (part.isEmpty()) continue;
            int i = part.indexOf('=');
            String k = i < 0 ? part : part.substring(0, i), v = i < 0 ? "" : part.substring(i + 1);
            try { m.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8")); } catch (Exception e) { m.put(k, v); }
        }
        return m;
    }

    // ------------------------------------------------------------------ HTTP
    private void handle(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = ex.getRequestBody().readAllBytes();
            boolean post = "POST".equalsIgnoreCase(ex.getRequestMethod());
            Map<String, String> q = form(ex.getRequestURI().getRawQuery());
            if (path.startsWith("/fms/")) {
                String out = call(path, body);
                if (log) System.out.println("[stub] " + path + " -> " + out.substring(0, Math.min(out.length(), 160)));
                send(ex, 200, "application/json; charset=utf-8", out.getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (path.matches("/app/file/\\d+\\.jpg")) {
                byte[] file;
                synchronized (bank) { file = bank.files.get(Integer.parseInt(path.replaceAll("\\D", ""))); }
                if (file != null) {
                    send(ex, 200, "image/jpeg", file);
                    return;
                }
            }
            if (path.startsWith("/app/")) {
                Map<String, String> f = new LinkedHashMap<>(q);
                List<byte[]> files = List.of();
                String type = ex.getRequestHeaders().getFirst("Content-Type");
                if (type != null && type.startsWith("multipart/form-data")) files = OldProjects.parts(body, type);
                else f.putAll(form(new String(body, StandardCharsets.UTF_8)));
                String out = oldApi.call(path.substring(5), f, files, ex.getRequestHeaders().getFirst("Cookie"));
                if (log) System.out.println("[stub] " + path + " -> " + out.substring(0, Math.min(out.length(), 160)));
                send(ex, 200, "application/json; charset=utf-8", out.getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (log) System.out.println("[stub] " + ex.getRequestMethod() + " " + ex.getRequestURI());
            if (path.startsWith("/stub/")) {
                send(ex, 200, "application/json; charset=utf-8", dev(path.substring(6), q).getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (path.startsWith("/static/banner/") && path.endsWith(".png")) {
                int n = 1;
                try { n = Math.max(1, Integer.parseInt(path.substring(15, path.length() - 4))); } catch (NumberFormatException ignored) { }
                send(ex, 200, "image/png", Web.bannerPng(n));
                return;
            }
            String html;
            synchronized (bank) {
                if (path.startsWith("/gateway/")) {
                    Map<String, String> f = new LinkedHashMap<>(q);
                    f.putAll(form(new String(body, StandardCharsets.UTF_8)));
                    html = web.gateway(path.substring(9), post, f);
                } else if (path.equals("/")) {
                    html = Web.page("Pelbefen stub server", "<p>Stand-in backend. JSON API under /fms/, gateway under /gateway/, H5 pages under /h5/.</p>", null);
                } else {
                    html = web.h5(path.substring(1), q);
                }
            }
            if (html == null) send(ex, 404, "text/html; charset=utf-8", Web.page("404", "<p>页面不存在</p>", null).getBytes(StandardCharsets.UTF_8));
            else send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        } catch (Throwable t) {
            t.printStackTrace();
            try { send(ex, 500, "text/plain; charset=utf-8", String.valueOf(t).getBytes(StandardCharsets.UTF_8)); } catch (IOException ignored) { }
        } finally {
            ex.close();
        }
    }

    /** Runs one API call and wraps the reply in the envelope the app's BaseModel reads. */
    String call(String path, byte[] body) {
        Map<String, Object> out = new LinkedHashMap<>(), status;
        try {
            Api.H h = api.routes.get(path);
            if (h == null) throw new Bank.Fail("1404", "接口不存在：" + path);
            JsonNode node;
            try { node = body.length == 0 ? MAPPER.createObjectNode() : MAPPER.readTree(body); } catch (IOException e) { node = null; }
            if (node == null || !node.isObject()) throw new Bank.Fail("1001", "请求格式错误");
            synchronized (bank) { out = h.handle(new Api.Req(node, bank)); }
            status = map("success", true, "replyCode", "000000", "replyText", "成功", "errorCode", "", "memo", "", "appName", "fms");
        } catch (Bank.Fail f) {
            out = new LinkedHashMap<>();
            status = map("success", false, "replyCode", f.code, "replyText", f.getMessage(), "errorCode", f.code,
                    "memo", f.memo == null ? "" : f.memo, "appName", "fms");
        } catch (RuntimeException e) {
            e.printStackTrace();
            out = new LinkedHashMap<>();
            status = map("success", false, "replyCode", "9999", "replyText", "系统繁忙，请稍后再试", "errorCode", "9999", "memo", "", "appName", "fms");
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("transactionStatus", status);
        reply.putAll(out);
        return json(reply);
    }

    private String dev(String what, Map<String, String> q) {
        synchronized (bank) {
            try {
                switch (what) {
                    case "sms": {
                        String m = q.getOrDefault("mobile", "");
                        String p = q.get("purpose");
                        return json(map("mobile", m, "code", p == null ? bank.lastSms.get(m) : smsCode(m, p)));
                    }
                    case "captcha": {
                        String t = q.getOrDefault("token", bank.lastCaptchaToken);
                        return json(map("token", t, "code", t == null ? null : captchaCode(t)));
                    }
                    case "approve": return json(map("productId", oldApi.projects.approve(q.getOrDefault("productCode", ""))));
                    case "repay": return json(map("paid", bank.repayNext(q.getOrDefault("projectNo", ""))));
                    case "lend": {
                        Bank.Item it = bank.items.get(q.getOrDefault("itemNo", ""));
                        Bank.need(it != null, "1060", "项目不存在");
                        bank.lend(it);
                        return json(map("itemNo", it.no, "status", it.status));
                    }
                    default:
                        return json(map("endpoints", List.of("/stub/sms?mobile=&purpose=", "/stub/captcha?token=", "/stub/repay?projectNo=", "/stub/lend?itemNo=", "/stub/approve?productCode=")));
                }
            } catch (Bank.Fail f) {
                return json(map("error", f.getMessage()));
            }
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Cache-Control", "no-store");
        ex.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
        if (data.length > 0) try (OutputStream o = ex.getResponseBody()) { o.write(data); }
    }
}
