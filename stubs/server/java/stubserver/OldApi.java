// Part of the stand-in for the app's backend: the older screens' API under /app/ (form parameters
// in, {"code","msg","data","cookie"} out), over the same Bank state as the /fms API.
package stubserver;

import stubserver.Bank.*;

import java.util.*;

import static stubserver.StubServer.map;

/** Maps each /app path to a handler; parts of the old API register theirs from their own files. */
final class OldApi {
    interface H { Object handle(Req r); }

    /** One request: its form parameters, the files of a multipart upload and the session that its cookie names. */
    static final class Req {
        final Map<String, String> p; final List<byte[]> files; final Bank b; final String cookie;
        String setCookie;
        Req(Map<String, String> p, List<byte[]> files, Bank b, String cookie) { this.p = p; this.files = files; this.b = b; this.cookie = cookie; }
        String str(String k) { return p.get(k); }
        String need(String k) { String v = p.get(k); Bank.need(!Bank.empty(v), "1001", "缺少参数：" + k); return v.trim(); }
        int integer(String k, int def) { try { return Integer.parseInt(p.get(k).trim()); } catch (RuntimeException e) { return def; } }
        double num(String k) {
            try { return Double.parseDouble(need(k)); } catch (NumberFormatException e) { throw Bank.fail("1001", "参数格式错误：" + k); }
        }
        /** The user of the session cookie ("sid=<token>"). */
        User user() {
            String t = null;
            if (cookie != null) for (String c : cookie.split(";")) if (c.trim().startsWith("sid=")) t = c.trim().substring(4);
            return b.session(t, null);
        }
    }

    /** The main API's failure codes as the old app knows them (ServerResult.ERROR_*); others pass as they are. */
    static final Map<String, String> CODES = new HashMap<>(Map.of(
            "1010", "hlpc.crane.sso.00010002",
            "1011", "hlpc.crane.sso.00010007",
            "1012", "hlpc.crane.sso.00010001",
            "1023", "hlpc.crane.sso.00010006",
            "100002", "hlpc.crane.security.00010002",
            "1040", "shuabao.user.account.00010011",
            "1030", "shuabao.user.account.00010010"));

    final Map<String, H> routes = new LinkedHashMap<>();
    /** The server's base URL ("http://127.0.0.1:PORT/"), for the gateway pages the replies name. */
    String base = "";
    final Bank b;
    OldFriends friends;     // set by OldFriends.register
    OldProjects projects;   // set by OldProjects.register

    OldApi(Bank b) {
        this.b = b;
        // The failures count as the /fms login's do; the old login has no captcha, so it checks the password itself.
        on("user/login", r -> {
            User u = b.byMobile(r.need("mobile"));
            Bank.need(u != null, "1011", "该手机号未注册");
            if (!u.password.equals(r.str("password"))) {
                u.loginFails++;
                throw Bank.fail("1012", "手机号或密码错误");
            }
            u.loginFails = 0;
            r.setCookie = "sid=" + b.newToken(u);
            return null;
        });
        on("user/info", r -> user(r.user()));
        OldUser.register(this);
        OldCoupons.register(this);
        OldFriends.register(this);
        OldProjects.register(this);
        OldApp.register(this);
        OldAccount.register(this);
    }

    void on(String path, H h) { routes.put(path, h); }

    /** The user as the old app's User bean reads it. */
    Map<String, Object> user(User u) {
        Account a = u.acct;
        Map<String, Object> m = map("userId", u.custId, "nickName", u.realName == null ? Bank.maskMobile(u.mobile) : u.realName,
                "trueName", u.realName, "changeType", a == null ? 1 : 0);
        friends.addProfile(u, m);
        m.put("verTifiedByYibao", a != null && a.custStatus != 2);   // depository account open and active
        return m;
    }

    /** Runs one call; the reply envelope always comes with HTTP 200. */
    String call(String path, Map<String, String> params, List<byte[]> files, String cookie) {
        Map<String, Object> reply = new LinkedHashMap<>();
        try {
            H h = routes.get(path);
            if (h == null) throw Bank.fail("1404", "接口不存在：" + path);
            Req r = new Req(params, files, b, cookie);
            Object data;
            synchronized (b) { data = h.handle(r); }
            reply.put("code", "1");
            reply.put("msg", "成功");
            reply.put("data", data);
            if (r.setCookie != null) reply.put("cookie", r.setCookie);
        } catch (Fail f) {
            reply.put("code", CODES.getOrDefault(f.code, f.code));
            reply.put("msg", f.getMessage());
        }
        return StubServer.json(reply);
    }
}
