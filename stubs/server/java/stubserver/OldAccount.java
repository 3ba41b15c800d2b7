// Part of the stand-in for the app's backend: the older screens' account (/app/account/...) and
// investment records (/app/invest/...): the same balances, cards, transactions and investments as the
// /fms API; top up, withdraw and card binding go through the same gateway pages (Web.gateway).
package stubserver;

import stubserver.Bank.*;

import java.time.format.DateTimeFormatter;
import java.util.*;

import static stubserver.StubServer.map;

final class OldAccount {
    /** The old app's fund record type (account_detail_type_arr) of each transaction type of the Bank. */
    static final int[] RECORD_TYPE = {0, 1, 2, 5, 6, 3, 10, 4};

    private OldAccount() {
    }

    static void register(OldApi api) {
        Bank b = api.b;
        api.on("account/info", r -> info(b, r.user()));
        api.on("account/records", r -> records(b, r.user(), r));
        api.on("account/bankCards", r -> {
            User u = r.user();
            if (u.acct == null || u.acct.cardNo == null) return List.of();
            return List.of(map("bankName", Bank.BANKS.get(u.acct.bankNo), "bankCard", u.acct.cardNo, "bankStatus", 1,
                    "bankOrder", u.acct.bankNo, "verifiedDate", Bank.fmt(u.created)));
        });
        // A card is bound by opening the depository account on the bank's page, which asks for it.
        api.on("account/bindBankCard", r -> {
            User u = r.user();
            Bank.need(u.acct == null, "1032", "您已绑定银行卡");
            return form(api, u, "register");
        });
        api.on("account/recharge", r -> {
            User u = r.user();
            double amount = r.num("amount");
            b.checkRecharge(u, amount);
            return form(api, u, "recharge", "amount", amount);
        });
        // The transfer of the old platform balance into the new depository account: the bank's
        // top-up form of that amount.
        api.on("account/transferIn", api.routes.get("account/recharge"));
        api.on("account/withdrawInfo", r -> {
            r.user();
            return 0;   // the fee of a withdrawal, in yuan: none
        });
        api.on("account/withdraw", r -> {
            User u = r.user();
            double amount = r.num("amount");
            b.checkWithdraw(u, amount);
            return form(api, u, "withdraw", "amount", amount);
        });
        api.on("account/openFuyou", r -> {
            User u = r.user();
            String bank = FUYOU.get(r.need("bankCode")), card = r.need("bankCard").replace(" ", "");
            Bank.need(bank != null, "1001", "不支持的银行");
            Bank.need(card.matches("\\d{12,19}"), "1001", "银行卡号格式错误");
            Bank.need(r.need("idCard").matches("\\d{17}[\\dXx]"), "hlpc.shuabao.consign.00011101", "用户证件信息错误");
            r.need("areaCode");
            b.openAccount(u, r.need("realName"), r.need("idCard"), bank, card, false);
            return map("acctNo", u.acct.acctNo);
        });
        api.on("invest/records", r -> {
            User u = r.user();
            String status = r.need("productStatus");
            List<Object> rows = new ArrayList<>();
            for (int i = b.invs.size() - 1; i >= 0; i--) {
                Inv v = b.invs.get(i);
                int s = status(b, v);
                if (v.custId.equals(u.custId) && (status.equals("All") || status.equals("Invest") && (s == 0 || s == 1 || s == 3)
                        || status.equals(String.valueOf(s)))) rows.add(record(b, v));
            }
            return page(rows, r.integer("pageIndex", 1), r.integer("pageSize", 20));
        });
        api.on("invest/detail", r -> {
            User u = r.user();
            String no = r.need("id");
            for (Inv v : b.invs) if (v.no.equals(no) && v.custId.equals(u.custId)) return record(b, v);
            throw Bank.fail("shuabao.creditor.00010003", "不存在的投资记录");
        });
    }

    /** The depository's (Fuyou) bank codes the old app sends, and the Bank's codes. */
    static final Map<String, String> FUYOU = new HashMap<>();
    static {
        String[] c = {"0102", "ICBK", "0103", "ABOC", "0104", "BKCH", "0105", "PCBC", "0301", "COMM", "0308", "CMBC", "0302", "CIBK",
                "0303", "EVER", "0309", "FJIB", "0306", "GDBK", "0304", "HXBK", "0305", "MSBC", "0403", "PSBC", "0307", "SZDB",
                "0310", "SPDB", "0313", "BJCN", "0325", "BOSH"};
        for (int i = 0; i < c.length; i += 2) FUYOU.put(c[i], c[i + 1]);
    }

    /** Records a gateway operation (as the /fms API does) and answers its web form: action_url and the fields. */
    static Map<String, Object> form(OldApi api, User u, String op, Object... data) {
        String requestNo = api.b.next("RQ");
        api.b.pend(u, op, requestNo, data);
        return map("action_url", api.base + "gateway/" + op, "data", map("requestNo", requestNo));
    }

    static Map<String, Object> info(Bank b, User u) {
        double capital = 0, dueIn = 0, inDueIn = 0, invested = 0;
        for (Inv v : b.invs) {
            if (!v.custId.equals(u.custId) || (v.status != 1 && v.status != 4)) continue;
            capital += v.amount;
            dueIn += v.sum(false, false);
            inDueIn += v.sum(true, false);
        }
        for (Inv v : b.invs) if (v.custId.equals(u.custId)) invested += v.amount;
        Map<String, Object> m = map("asset", 0.0, "availableAmount", 0.0, "capitalAmount", Bank.r2(capital), "dueinAmount", Bank.r2(dueIn),
                "inDueinAmount", Bank.r2(inDueIn), "investAmount", Bank.r2(invested), "profitAmount", 0.0, "receivedCapital", 0.0);
        if (u.acct != null) {
            Map<String, Object> a = b.accountInfo(u);
            m.put("asset", a.get("assets"));
            m.put("availableAmount", a.get("availableAmount"));
            m.put("profitAmount", Double.parseDouble((String) a.get("withdrawnEarnings")));
            m.put("receivedCapital", Double.parseDouble((String) a.get("withdrawnPrincipal")));
        }
        return m;
    }

    /** The fund records, newest first, filtered by old type code and month (yyyyMM); page 0 and 1 are the first. */
    static Map<String, Object> records(Bank b, User u, OldApi.Req r) {
        String type = r.str("type"), date = r.str("date");
        List<Object> rows = new ArrayList<>();
        for (int i = u.txns.size() - 1; i >= 0; i--) {
            Txn t = u.txns.get(i);
            int old = RECORD_TYPE[t.type];
            if (type != null && !type.equals("All") && !type.equals(String.valueOf(old))) continue;
            if (date != null && !date.equals("All") && !t.time.format(DateTimeFormatter.ofPattern("yyyyMM")).equals(date)) continue;
            Inv v = old == 3 || old == 5 || old == 6 ? investmentOf(b, u, t) : null;
            rows.add(map("type", String.valueOf(old), "dataId", v == null ? null : v.no, "status", 1, "other", t.obj,
                    "date", Api.millis(t.time), "paymentMethod", t.payWay, "tradeOrder", t.no, "amount", t.amount,
                    "productCode", v == null ? t.itemNo : v.itemNo, "showScope", v == null && t.itemNo == null ? 1 : 2));
        }
        return page(rows, Math.max(1, r.integer("pageIndex", 1)), r.integer("pageSize", 20));
    }

    static Map<String, Object> page(List<Object> rows, int pageIndex, int pageSize) {
        int size = Math.max(1, pageSize), from = Math.min(rows.size(), (Math.max(1, pageIndex) - 1) * size);
        List<Object> part = rows.subList(from, Math.min(rows.size(), from + size));
        return map("result", new ArrayList<>(part), "pageVO", map("lastID", from + part.size(), "totalRows", rows.size()));
    }

    /** The investment a transaction is about: the user's latest one in the item of that name made by then. */
    static Inv investmentOf(Bank b, User u, Txn t) {
        Inv found = null;
        for (Inv v : b.invs) {
            Item it = b.items.get(v.itemNo);
            if (v.custId.equals(u.custId) && it.name.equals(t.obj) && !v.time.isAfter(t.time)) found = v;
        }
        return found;
    }

    /** The old product status: 0 raising, 3 full and waiting to be lent, 1 repaying, 2 finished, 5 cancelled. */
    static int status(Bank b, Inv v) {
        if (v.status == 4) return 1;
        if (v.status == 32) return 2;
        int item = b.items.get(v.itemNo).status;
        return item == 1 ? 0 : item == 2 ? 3 : 5;
    }

    static Map<String, Object> record(Bank b, Inv v) {
        Item it = b.items.get(v.itemNo);
        int productId = 0, i = 0;   // as OldProjects numbers the items (pool loans have none)
        for (Item x : b.items.values()) if (x.poolNo == null && ++i > 0 && x == it) productId = i;
        List<Object> returns = new ArrayList<>();
        int paid = 0;
        long end = 0;
        for (Inst s : v.plan) {
            if (s.paid) paid++;
            long time = Api.millis(s.paid ? s.paidAt : s.due);
            end = Math.max(end, Api.millis(s.due));
            returns.add(map("returnAmountTrue", s.interest, "returnStatus", s.paid ? 1 : 0, "returnTime", time, "returnType", 1));
            if (s.principal > 0)
                returns.add(map("returnAmountTrue", s.principal, "returnStatus", s.paid ? 1 : 0, "returnTime", time, "returnType", 2));
        }
        Map<String, Object> m = map("userTradeId", v.no, "tradeOrder", v.no, "productTitle", it.name, "productCode", it.no,
                "productId", productId, "showScope", productId == 0 ? 1 : 2, "productStatus", status(b, v),
                "tradeAmount", v.amount, "tradeCreateTime", Api.millis(v.time), "proRate", Bank.r2(v.rate + v.marking),
                "extraRate", v.couponRate, "borrowDay", v.days, "repaymentType", v.repayWay == 1 ? 1 : 3,
                "totalAmount", (int) it.amount, "alreadyAmount", (int) (it.amount - it.rest), "amountUse", it.purpose,
                "userName", Bank.maskName(it.holder), "paymentTotal", v.plan.size(), "returnPaymentTotal", paid,
                "tradeProfit", v.sum(true, null), "interestTrue", v.sum(true, true),
                "tradeWait", Bank.r2(v.sum(true, false) + v.sum(false, false)), "principalDatetime", end, "returnRecordList", returns);
        if (v.deduction > 0) m.put("userBonus", map("bonusType", 1, "bonusAmount", v.deduction));
        return m;
    }
}
