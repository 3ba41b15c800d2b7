// Part of the stand-in for the app's backend: the older screens' register, banner and coupon calls
// (/app/...), over the same Bank state as the /fms API.
package stubserver;

import stubserver.Bank.*;

import java.time.LocalDateTime;
import java.util.*;

import static stubserver.StubServer.map;

final class OldCoupons {
    private OldCoupons() { }

    static void register(OldApi api) {
        Bank b = api.b;
        api.on("user/register", r -> {
            User u = b.register(r.need("mobile"), r.str("password"), r.str("verifyCode"), r.str("inviteCode"));
            r.setCookie = "sid=" + b.newToken(u);
            return api.user(u);
        });
        // The red packets a new user got for registering.
        api.on("coupon/registerCoupon", r -> {
            User u = r.user();
            List<Object> rows = new ArrayList<>();
            for (Coupon c : u.coupons) if ("注册奖励".equals(c.sourceNote)) rows.add(coupon(c));
            return rows;
        });
        // status 1 unused, 2 used, 3 expired: the same coupons as /fms/cust/coupon/queryCouponList.
        api.on("coupon/list", r -> {
            User u = r.user();
            int status = r.integer("status", 1);
            b.refreshCoupons(u);
            List<Object> rows = new ArrayList<>();
            for (int i = u.coupons.size() - 1; i >= 0; i--) if (u.coupons.get(i).status == status) rows.add(coupon(u.coupons.get(i)));
            return map(status == 2 ? "usedList" : status == 3 ? "expiredList" : "validList", rows);
        });
        // Cashes a cash coupon into the balance, as /fms/operation/coupon/cashVoucherWithdraw.
        api.on("coupon/submitBonus", r -> {
            User u = r.user();
            long id = r.integer("bonusId", -1);
            String no = null;
            for (Coupon c : u.coupons) if (c.id == id) no = c.no;
            Bank.need(no != null, "1050", "优惠券不存在");
            b.cashVoucher(u, no);
            return null;
        });
        // The banners that open a page (the main API's type 2), for any place of the app.
        api.on("banner/list", r -> {
            List<Object> rows = new ArrayList<>();
            for (Banner x : b.banners) if (x.type == 2) rows.add(map("bannerName", r.str("position"), "picPath", x.image, "clickUrl", x.link));
            return rows;
        });
    }

    /** A coupon as the old Coupon bean reads it: red packet 1, cash coupon 4, interest coupon 5. */
    static Map<String, Object> coupon(Coupon c) {
        return map("bonusId", c.id, "bonusType", c.type == 1 ? 1 : c.type == 2 ? 4 : 5, "bonusAmount", c.amt,
                "bonusPutDate", day(c.start), "bonusExpiraDate", day(c.end), "bonusPutDateLong", Api.millis(c.start),
                "bonusExpiraDateLong", Api.millis(c.end), "bonusUseDateLong", Api.millis(c.used),
                "bonusReason", c.sourceNote, "bonusStatus", c.status);
    }

    static String day(LocalDateTime t) { return t == null ? "" : t.format(Bank.DAY); }
}
