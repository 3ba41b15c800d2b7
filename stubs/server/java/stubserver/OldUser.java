// Part of the stand-in for the app's backend: the older screens' password routes under /app/user/
// (SMS code, its check, reset, change), over the same users, passwords and SMS codes as the /fms API.
package stubserver;

import stubserver.Bank.*;

/** Registers the old password routes on OldApi. */
final class OldUser {
    private OldUser() { }

    static void register(OldApi api) {
        Bank b = api.b;
        // purpose "register" for a new user, "login" (the main API's purpose of login and reset codes) otherwise;
        // the old register screen takes exactly 4 digits
        api.on("user/sendVerifyCode", r -> {
            String mobile = r.need("mobile");
            Bank.need(Bank.isMobile(mobile), "hlpc.crane.sso.00010008", "手机号码无效");
            boolean register = "register".equals(r.str("purpose"));
            if (register) Bank.need(b.byMobile(mobile) == null, "1010", "该手机号已注册");
            else Bank.need(b.byMobile(mobile) != null, "1011", "该手机号未注册");
            b.sendSms(mobile, register ? "register" : "login", register ? 4 : 6);
            return null;
        });
        api.on("user/checkVerifyCode", r -> {
            String mobile = r.need("mobile");
            Bank.need(b.byMobile(mobile) != null, "1011", "该手机号未注册");
            b.checkSms(mobile, "login", r.str("verifyCode"));
            return null;
        });
        api.on("user/resetPassword", r -> {
            b.resetPassword(r.need("mobile"), r.str("verifyCode"), r.str("password"), null, null);
            return null;
        });
        api.on("user/changePassword", r -> {
            User u = r.user();
            Bank.need(u.password.equals(r.str("oldPassword")), "shuabao.user.account.00010017", "原密码错误");
            String pw = r.str("password");
            Bank.need(pw != null && pw.length() >= 6 && pw.length() <= 20, "1001", "密码长度应为6-20位");
            u.password = pw;
            u.loginFails = 0;
            b.note(u, "您的登录密码已修改。如非本人操作，请及时联系客服。");
            return null;
        });
    }
}
