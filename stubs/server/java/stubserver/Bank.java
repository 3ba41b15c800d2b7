// Part of the stand-in for the app's backend: the in-memory state and the business rules.
package stubserver;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.SecureRandom;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.*;

/** All state of the stub. Callers hold the instance's monitor while they use it. */
final class Bank {
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final String[] TYPE_NAMES = {"", "充值", "提现", "回收利息", "回收本金", "投资", "现金券兑现", "借款"};
    static final Map<String, String> BANKS = new LinkedHashMap<>();
    static {
        String[] b = {"ICBK", "工商银行", "ABOC", "农业银行", "BKCH", "中国银行", "PCBC", "建设银行", "COMM", "交通银行",
                "CMBC", "招商银行", "CIBK", "中信银行", "EVER", "光大银行", "FJIB", "兴业银行", "GDBK", "广发银行",
                "HXBK", "华夏银行", "MSBC", "民生银行", "PSBC", "邮储银行", "SZDB", "平安银行", "SPDB", "浦发银行",
                "BJCN", "北京银行", "BOSH", "上海银行"};
        for (int i = 0; i < b.length; i += 2) BANKS.put(b[i], b[i + 1]);
    }

    /** A business failure: becomes a reply with success=false. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final String code, memo;
        Fail(String code, String text) { this(code, text, null); }
        Fail(String code, String text, String memo) { super(text); this.code = code; this.memo = memo; }
    }

    static final class User {
        String custId, mobile, password, inviteCode, invitedBy, realName, idCardNo;
        int custType = 1, loginFails;
        LocalDateTime created;
        Account acct;
        final Auto auto = new Auto();
        final List<Coupon> coupons = new ArrayList<>();
        final List<Txn> txns = new ArrayList<>();
        final List<Note> notes = new ArrayList<>();
    }
    static final class Account {
        String acctNo, bankNo, cardNo, cardMobile;
        int custStatus, depAuth, autoStatus;
        double balance, freeze;
        double available() { return r2(balance - freeze); }
    }
    static final class Auto {
        int status;
        String type, typeName, timeLimit, timeLimitName, maxAmount, maxAmountName, surplus;
    }
    /** A single loan: a 稳利宝 item (poolNo null) or a loan inside a 普惠宝 pool. */
    static final class Item {
        String no, name, desc, poolNo, holder, holderIc, company, creditType, assure, purpose, source;
        String borrower;   // the custId of the user whose borrowing request it is (OldProjects), else null
        int days, repayWay, couponAllow, status, age, creditLevel, itemLevel, custType = 1;
        double amount, rest, rate, marking, min, max, income;
        LocalDateTime created, lent, ended;
        int periods() { return repayWay == 1 ? Math.max(1, (days + 29) / 30) : 1; }
    }
    static final class Pool {
        String no, name, desc, timeLimit;
        int days, status;
        double amount, rest, rate, marking, min;
        LocalDateTime created;
        final List<Item> loans = new ArrayList<>();
    }
    static final class Inv {
        String no, custId, itemNo, batchNo, couponNo;
        double amount, pay, deduction, couponRate, rate, marking;
        int status, days, repayWay, periods;
        LocalDateTime time;
        List<Inst> plan = new ArrayList<>();
        double sum(boolean interest, Boolean paid) {
            double s = 0;
            for (Inst i : plan) if (paid == null || i.paid == paid) s += interest ? i.interest : i.principal;
            return r2(s);
        }
    }
    static final class Inst {
        int no; double interest, principal; LocalDateTime due, paidAt; boolean paid;
    }
    static final class Batch {
        String no, custId, poolNo; double amount; LocalDateTime time;
        final List<Inv> pieces = new ArrayList<>();
        int status() { for (Inv p : pieces) if (p.status != 32) return 4; return 32; }
    }
    static final class Coupon {
        long id; String no, custId, typeNote, sourceNote, useInvestNo;
        int type, minDays, source = 1, status = 1;
        double amt, minInvest;
        LocalDateTime start, end, created, modified, used;
        long rewardSendId;
    }
    static final class Txn {
        String no, custId, obj, payWay, itemNo; int type; double amount; LocalDateTime time;
    }
    static final class Note { String id; String content; int status; LocalDateTime time; }
    static final class Notice { String no, title, link, content; int type, subType; LocalDateTime date; }
    static final class Banner { String image, link, nativeParams; int type, nativeType; }
    static final class Code { final String code; final LocalDateTime at = LocalDateTime.now(); Code(String c) { code = c; } }
    static final class Session { final String custId; LocalDateTime used = LocalDateTime.now(); Session(String c) { custId = c; } }
    /** A depository operation waiting for its gateway page to be posted. */
    static final class Pending {
        String requestNo, op, custId, result; boolean ok;
        final Map<String, Object> data = new LinkedHashMap<>();
        LocalDateTime at = LocalDateTime.now();
    }

    final SecureRandom rnd = new SecureRandom();
    final Map<String, User> users = new LinkedHashMap<>();      // by custId
    final Map<String, Session> sessions = new HashMap<>();      // by token
    final Map<String, Code> captchas = new HashMap<>();         // by captcha token
    final Map<String, Code> sms = new HashMap<>();              // by mobile|purpose
    final Map<String, String> lastSms = new HashMap<>();        // by mobile
    String lastCaptchaToken;
    final Map<String, Item> items = new LinkedHashMap<>();      // items and pool loans by no
    final Map<String, Pool> pools = new LinkedHashMap<>();
    final List<Inv> invs = new ArrayList<>();
    final Map<String, Batch> batches = new LinkedHashMap<>();
    final List<Notice> notices = new ArrayList<>();
    final List<Banner> banners = new ArrayList<>();
    final Map<String, Pending> pending = new HashMap<>();
    final Map<String, String> appVersion = new LinkedHashMap<>(); // the app version offered to the old screens (OldApp)
    final List<Map<String, Object>> companies = new ArrayList<>(); // the employers the old profile offers (OldFriends)
    final Map<Integer, byte[]> files = new HashMap<>();           // pictures uploaded through the old API, by attachment id
    Duration tokenTtl = Duration.ofHours(2);
    /** Shifts the bank's clock; only the seeding moves it, so that seeded history lies in the past. */
    Duration shift = Duration.ZERO;
    LocalDateTime now() { return LocalDateTime.now().plus(shift); }
    int seq = 1000;
    volatile boolean log;

    // ------------------------------------------------------------------ helpers
    static double r2(double v) { return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).doubleValue(); }
    static String money(double v) { return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).toPlainString(); }
    static String fmt(LocalDateTime t) { return t == null ? "" : t.format(TIME); }
    static String maskMobile(String m) { return m == null || m.length() < 7 ? m : m.substring(0, 3) + "****" + m.substring(m.length() - 4); }
    static String maskName(String n) { return n == null || n.isEmpty() ? "" : n.charAt(0) + "*".repeat(Math.max(1, n.length() - 1)); }
    static String maskIc(String ic) { return ic == null || ic.length() < 8 ? ic : ic.substring(0, 4) + "*".repeat(ic.length() - 8) + ic.substring(ic.length() - 4); }
    static String tail(String s) { return s == null || s.length() < 4 ? s : s.substring(s.length() - 4); }
    static String statusDesc(int s) {
        switch (s) { case 1: return "融资中"; case 2: return "已融满"; case 4: return "还款中"; case 8: return "业务取消";
            case 16: return "交易失败"; case 32: return "已完成"; default: return ""; }
    }
    static String repayWayText(int w) { return w == 1 ? "按月付息，到期还本" : "到期一次性还本付息"; }
    String next(String prefix) { return prefix + now().format(DateTimeFormatter.ofPattern("yyyyMMdd")) + (++seq); }
    /** Keeps a gateway operation until the bank's page carries it out. */
    void pend(User u, String op, String requestNo, Object... data) {
        Pending p = new Pending();
        p.requestNo = requestNo; p.op = op; p.custId = u.custId;
        for (int i = 0; i < data.length; i += 2) p.data.put((String) data[i], data[i + 1]);
        pending.put(requestNo, p);
    }
    String digits(int n) { StringBuilder b = new StringBuilder(); for (int i = 0; i < n; i++) b.append(rnd.nextInt(10)); return b.toString(); }
    static Fail fail(String code, String text) { return new Fail(code, text); }
    static void need(boolean ok, String code, String text) { if (!ok) throw new Fail(code, text); }
    static boolean empty(String s) { return s == null || s.trim().isEmpty(); }
    static boolean isMobile(String m) { return m != null && m.matches("1\\d{10}"); }

    User byMobile(String mobile) {
        for (User u : users.values()) if (u.mobile.equals(mobile)) return u;
        return null;
    }
    /** Resolves a key that names the user either by custId or by depository acctNo. */
    boolean names(User u, String key) {
        return empty(key) || key.equals(u.custId) || (u.acct != null && key.equals(u.acct.acctNo));
    }
    void checkNames(User u, String key) { need(names(u, key), "1003", "用户信息不匹配"); }

    // ------------------------------------------------------------------ sessions, captcha, sms
    String newToken(User u) { String t = UUID.randomUUID().toString().replace("-", ""); sessions.put(t, new Session(u.custId)); return t; }
    User session(String token, String userId) {
        Session s = token == null ? null : sessions.get(token);
        if (s != null && Duration.between(s.used, now()).compareTo(tokenTtl) > 0) { sessions.remove(token); s = null; }
        if (s == null || !users.containsKey(s.custId) || (!empty(userId) && !userId.equals(s.custId)))
            throw new Fail("100002", "登录已过期，请重新登录");
        s.used = now();
        return users.get(s.custId);
    }
    void dropSessions(String custId) { sessions.values().removeIf(s -> s.custId.equals(custId)); }

    String newCaptcha() {
        String alphabet = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder c = new StringBuilder();
        for (int i = 0; i < 4; i++) c.append(alphabet.charAt(rnd.nextInt(alphabet.length())));
        String token = UUID.randomUUID().toString().replace("-", "");
        captchas.put(token, new Code(c.toString()));
        lastCaptchaToken = token;
        return token;
    }
    /** Captchas are valid for 10 minutes and can be checked more than once (reset uses one twice). */
    void checkCaptcha(String token, String code) {
        need(!empty(code) && !empty(token), "1022", "请输入图形验证码");
        Code c = captchas.get(token);
        need(c != null && Duration.between(c.at, now()).toMinutes() < 10, "1022", "图形验证码已失效，请刷新");
        need(c.code.equalsIgnoreCase(code.trim()), "1022", "图形验证码错误");
    }
    String sendSms(String mobile, String purpose, int length) {
        String code = digits(length);
        sms.put(mobile + "|" + purpose, new Code(code));
        lastSms.put(mobile, code);
        if (log) System.out.println("[stub] SMS to " + mobile + " (" + purpose + "): " + code);
        return code;
    }
    void checkSms(String mobile, String purpose, String code) {
        Code c = sms.get(mobile + "|" + purpose);
        need(!empty(code), "1023", "请输入短信验证码");
        need(c != null && Duration.between(c.at, now()).toMinutes() < 5, "1023", "短信验证码已失效，请重新获取");
        need(c.code.equals(code.trim()), "1023", "短信验证码错误");
    }

    // ------------------------------------------------------------------ users
    User addUser(String mobile, String password, int custType, String invitedBy) {
        User u = new User();
        u.custId = String.valueOf(20240000 + users.size() + 1);
        u.mobile = mobile; u.password = password; u.custType = custType; u.invitedBy = invitedBy;
        u.inviteCode = "PB" + u.custId.substring(4);
        u.created = now();
        users.put(u.custId, u);
        LocalDateTime now = now();
        grant(u, 1, 10, 1000, 30, now.plusDays(30), "注册奖励");
        grant(u, 1, 50, 5000, 90, now.plusDays(30), "注册奖励");
        grant(u, 2, 5, -1, -1, null, "注册奖励");
        grant(u, 3, 1.0, 1000, -1, now.plusDays(60), "注册奖励");
        Coupon old = grant(u, 1, 20, 2000, 30, now.minusDays(1), "活动奖励");
        old.start = now.minusDays(31);
        note(u, "欢迎注册！注册奖励的红包、现金券和加息券已发放到您的账户，请在“我的优惠券”中查看。");
        return u;
    }
    Coupon grant(User u, int type, double amt, double minInvest, int minDays, LocalDateTime end, String source) {
        Coupon c = new Coupon();
        c.id = ++seq; c.no = "CP" + c.id; c.custId = u.custId; c.type = type; c.amt = amt; c.minInvest = minInvest;
        c.minDays = minDays; c.end = end; c.start = now(); c.created = c.modified = c.start;
        c.typeNote = type == 1 ? "红包" : type == 2 ? "现金券" : "加息券";
        c.sourceNote = source; c.rewardSendId = seq;
        u.coupons.add(c);
        return c;
    }
    void note(User u, String text) {
        Note n = new Note(); n.id = "MSG" + (++seq); n.content = text; n.time = now();
        u.notes.add(0, n);
    }
    void refreshCoupons(User u) {
        LocalDateTime now = now();
        for (Coupon c : u.coupons) if (c.status == 1 && c.end != null && c.end.isBefore(now)) { c.status = 3; c.modified = now; }
    }

    User register(String mobile, String password, String code, String invite) {
        need(isMobile(mobile), "1001", "请输入正确的手机号");
        need(byMobile(mobile) == null, "1010", "该手机号已注册");
        need(password != null && password.length() >= 6 && password.length() <= 20, "1001", "密码长度应为6-20位");
        checkSms(mobile, "register", code);
        String by = null;
        if (!empty(invite)) {
            for (User x : users.values()) if (x.inviteCode.equalsIgnoreCase(invite.trim())) by = x.custId;
            need(by != null, "1001", "邀请码不存在");
        }
        sms.remove(mobile + "|register");
        User u = addUser(mobile, password, 1, by);
        if (by != null) note(users.get(by), "您邀请的好友" + maskMobile(mobile) + "已注册成功。");
        return u;
    }

    User login(String mobile, String password, String captcha, String captchaToken, String verifyCode, int loginType) {
        need(!empty(mobile), "1001", "请输入手机号");
        User u = byMobile(mobile);
        int fails = u == null ? failsOfUnknown.getOrDefault(mobile, 0) : u.loginFails;
        try {
            if (fails >= 3) checkCaptcha(captchaToken, captcha);
            if (loginType == 2) {
                need(u != null, "1011", "该手机号未注册");
                checkSms(mobile, "login", verifyCode);
                sms.remove(mobile + "|login");
            } else {
                need(u != null && u.password.equals(password), "1012", "手机号或密码错误");
            }
        } catch (Fail f) {
            fails++;
            if (u != null) u.loginFails = fails; else failsOfUnknown.put(mobile, fails);
            throw new Fail(f.code, f.getMessage() + (fails >= 3 && !f.code.equals("1022") ? "，请输入图形验证码" : ""), String.valueOf(fails));
        }
        u.loginFails = 0;
        return u;
    }
    final Map<String, Integer> failsOfUnknown = new HashMap<>();

    void resetPassword(String mobile, String code, String password, String captcha, String captchaToken) {
        if (!empty(captcha)) checkCaptcha(captchaToken, captcha);
        User u = byMobile(mobile);
        need(u != null, "1011", "该手机号未注册");
        checkSms(mobile, "login", code);
        need(password != null && password.length() >= 6 && password.length() <= 20, "1001", "密码长度应为6-20位");
        sms.remove(mobile + "|login");
        u.password = password; u.loginFails = 0;
        dropSessions(u.custId);
        note(u, "您的登录密码已重置。如非本人操作，请及时联系客服。");
    }

    // ------------------------------------------------------------------ depository account
    Account account(User u) {
        need(u.acct != null, "1030", "您还未开通存管账户");
        need(u.acct.custStatus != 2, "1031", "您的存管账户尚未激活");
        return u.acct;
    }
    void openAccount(User u, String realName, String idCard, String bankNo, String cardNo, boolean enterprise) {
        need(u.acct == null, "1032", "您已开通存管账户");
        if (empty(bankNo) || !BANKS.containsKey(bankNo)) bankNo = "ICBK";
        if (empty(cardNo)) cardNo = "62220210" + digits(11);
        Account a = new Account();
        a.acctNo = "XW" + u.custId; a.bankNo = bankNo; a.cardNo = cardNo.replace(" ", ""); a.cardMobile = u.mobile;
        u.realName = empty(realName) ? (enterprise ? "企业用户" + tail(u.mobile) + "有限公司" : "用户" + tail(u.mobile)) : realName;
        u.idCardNo = empty(idCard) ? (enterprise ? "91330100" + digits(10) : "330106199001" + digits(6)) : idCard;
        if (enterprise) u.custType = 2;
        u.acct = a;
        note(u, "恭喜您，存管账户开通成功，绑定银行卡：" + BANKS.get(bankNo) + "(" + tail(a.cardNo) + ")。");
    }
    String cardText(Account a) { return BANKS.getOrDefault(a.bankNo, a.bankNo) + "(" + tail(a.cardNo) + ")"; }

    Txn txn(User u, int type, double amount, String obj, String payWay) {
        Txn t = new Txn();
        t.no = next("TX"); t.custId = u.custId; t.type = type; t.amount = r2(amount); t.obj = obj; t.payWay = payWay;
        t.time = now();
        u.txns.add(t);
        return t;
    }

    void checkRecharge(User u, double amount) {
        Account a = account(u);
        need(u.custType != 2, "1033", "企业用户不支持快捷充值，请使用网银转账");
        need(amount > 0, "1001", "请输入正确的充值金额");
        need(amount <= 200000, "1034", "超过银行卡单笔限额200000.00元");
        need(a.cardNo != null, "1035", "请先绑定银行卡");
    }
    void recharge(User u, double amount) {
        checkRecharge(u, amount);
        u.acct.balance = r2(u.acct.balance + amount);
        txn(u, 1, amount, cardText(u.acct), "快捷支付");
        note(u, "您已成功充值" + money(amount) + "元。");
    }
    void checkWithdraw(User u, double amount) {
        Account a = account(u);
        need(amount > 2, "1001", "提现金额须大于2元");
        need(amount <= a.available() + 1e-9, "1040", "提现金额不能超过账户可用余额" + money(a.available()) + "元");
    }
    void withdraw(User u, double amount) {
        checkWithdraw(u, amount);
        u.acct.balance = r2(u.acct.balance - amount);
        txn(u, 2, amount, cardText(u.acct), "银行卡");
        note(u, "您的提现申请已处理，" + money(amount) + "元将转入" + cardText(u.acct) + "。");
    }

    // ------------------------------------------------------------------ investing
    static boolean couponAllowed(int allow, int type) {
        return allow == 3 || (allow == 1 && (type == 1 || type == 2)) || (allow == 2 && type == 3);
    }
    boolean usable(Coupon c, Item it, double amount) {
        return c.status == 1 && couponAllowed(it.couponAllow, c.type) && (c.minInvest < 0 || c.minInvest <= amount)
                && (c.minDays < 0 || c.minDays <= it.days) && (c.type == 3 || c.amt < amount);
    }
    /** Checks an item investment; returns the coupon (or null). The caller debits. */
    Coupon checkInvest(User u, Item it, double amount, String couponNo) {
        Account a = account(u);
        need(it != null && it.poolNo == null, "1060", "项目不存在");
        need(it.status == 1, "23001", "该项目当前不可投资，请刷新后重试");
        need(amount > 0, "1001", "请输入正确的投资金额");
        boolean tail = it.rest < it.min && Math.abs(amount - it.rest) < 1e-9;
        need(amount >= it.min || tail, "1001", "投资金额不能低于起投金额" + money(it.min) + "元");
        need(amount <= it.max + 1e-9, "23004", "投资金额不能超过单笔上限" + money(it.max) + "元");
        need(amount <= it.rest + 1e-9, "23004", "投资金额超过项目剩余可投金额" + money(it.rest) + "元");
        Coupon c = null;
        if (!empty(couponNo)) {
            refreshCoupons(u);
            for (Coupon x : u.coupons) if (x.no.equals(couponNo)) c = x;
            need(c != null, "1050", "优惠券不存在");
            need(c.status == 1, "1050", "优惠券已使用或已过期");
            need(usable(c, it, amount), "1050", "该优惠券不满足本次投资的使用条件");
        }
        double pay = r2(amount - (c != null && c.type != 3 ? c.amt : 0));
        need(pay <= a.available() + 1e-9, "1040", "账户可用余额不足");
        return c;
    }
    Inv invest(User u, String itemNo, double amount, String couponNo) {
        Item it = items.get(itemNo);
        Coupon c = checkInvest(u, it, amount, couponNo);
        Inv v = newInv(u, it, amount, it.rate, it.marking, it.days, it.repayWay);
        if (c != null) {
            c.status = 2; c.used = c.modified = now(); c.useInvestNo = v.no; v.couponNo = c.no;
            if (c.type == 3) v.couponRate = c.amt; else v.deduction = c.amt;
        }
        v.pay = r2(amount - v.deduction);
        v.status = 1;
        v.plan = schedule(v, null);
        u.acct.freeze = r2(u.acct.freeze + v.pay);
        it.rest = r2(it.rest - amount);
        if (it.rest <= 0) { it.rest = 0; it.status = 2; }
        txn(u, 5, v.pay, it.name, v.deduction > 0 ? "账户余额+优惠券抵扣" + money(v.deduction) + "元" : "账户余额");
        note(u, "您已成功投资“" + it.name + "”" + money(amount) + "元。");
        return v;
    }
    Inv newInv(User u, Item it, double amount, double rate, double marking, int days, int way) {
        Inv v = new Inv();
        v.no = next("IV"); v.custId = u.custId; v.itemNo = it.no; v.amount = r2(amount); v.rate = rate; v.marking = marking;
        v.days = days; v.repayWay = way; v.time = now();
        invs.add(v);
        return v;
    }
    /** Simple interest (annual + marking + coupon rate) over the term, split per 30-day period. */
    List<Inst> schedule(Inv v, LocalDateTime start) {
        int periods = v.periods > 0 ? v.periods : v.repayWay == 1 ? Math.max(1, (v.days + 29) / 30) : 1;
        double total = r2(v.amount * (v.rate + v.marking + v.couponRate) / 100 * v.days / 365);
        List<Inst> plan = new ArrayList<>();
        double done = 0;
        for (int i = 1; i <= periods; i++) {
            Inst s = new Inst();
            s.no = i;
            s.interest = i == periods ? r2(total - done) : r2(total / periods);
            done = r2(done + s.interest);
            s.principal = i == periods ? v.amount : 0;
            s.due = start == null ? null : start.plusDays(i == periods ? v.days : Math.min(30L * i, v.days));
            plan.add(s);
        }
        return plan;
    }
    /** Lends a full item: the frozen money leaves the investors' accounts (and reaches the borrower's, for a user's request) and repayment starts. */
    void lend(Item it) {
        if (it.status != 2) return;
        it.status = 4; it.lent = now();
        User borrower = it.borrower == null ? null : users.get(it.borrower);
        if (borrower != null) {
            borrower.acct.balance = r2(borrower.acct.balance + it.amount);
            txn(borrower, 7, it.amount, it.name, "借款放款").itemNo = it.no;
            note(borrower, "您的借款“" + it.name + "”已满标放款，" + money(it.amount) + "元已转入您的账户。");
        }
        for (Inv v : invs) if (v.itemNo.equals(it.no) && v.status == 1) {
            Account a = users.get(v.custId).acct;
            a.freeze = r2(a.freeze - v.pay); a.balance = r2(a.balance - v.pay);
            v.status = 4; v.plan = schedule(v, it.lent);
            note(users.get(v.custId), "您投资的“" + it.name + "”已满标放款，开始计息。");
        }
    }
    Batch investPool(User u, String poolNo, double amount) {
        Account a = account(u);
        Pool p = pools.get(poolNo);
        need(p != null, "1060", "项目不存在");
        need(p.status == 1, "23001", "该项目当前不可投资，请刷新后重试");
        need(amount > 0, "1001", "请输入正确的投资金额");
        boolean tail = p.rest < p.min && Math.abs(amount - p.rest) < 1e-9;
        need(amount >= p.min || tail, "1001", "投资金额不能低于起投金额" + money(p.min) + "元");
        need(amount <= p.rest + 1e-9, "23004", "投资金额超过项目剩余可投金额" + money(p.rest) + "元");
        need(amount <= a.available() + 1e-9, "1040", "账户可用余额不足");
        Batch b = new Batch();
        b.no = next("BT"); b.custId = u.custId; b.poolNo = p.no; b.amount = r2(amount); b.time = now();
        double left = r2(amount);
        for (Item loan : p.loans) {
            if (left <= 0) break;
            if (loan.rest <= 0) continue;
            double part = Math.min(loan.rest, left);
            Inv v = newInv(u, loan, part, p.rate, p.marking, loan.days, loan.repayWay);
            v.batchNo = b.no; v.pay = v.amount; v.status = 4; v.time = b.time; v.plan = schedule(v, b.time);
            b.pieces.add(v);
            loan.rest = r2(loan.rest - part);
            left = r2(left - part);
        }
        batches.put(b.no, b);
        a.balance = r2(a.balance - amount);
        p.rest = r2(p.rest - amount);
        if (p.rest <= 0) { p.rest = 0; p.status = 2; }
        txn(u, 5, amount, p.name, "账户余额");
        note(u, "您已成功出借“" + p.name + "”" + money(amount) + "元，已匹配" + b.pieces.size() + "笔借款。");
        return b;
    }
    /** Pays the next due installment of every running investment in an item or pool. Returns how many were paid. */
    int repayNext(String projectNo) {
        List<Inv> list = new ArrayList<>();
        Item it = items.get(projectNo);
        Pool p = pools.get(projectNo);
        need(it != null || p != null, "1060", "项目不存在");
        if (it != null) { lend(it); for (Inv v : invs) if (v.itemNo.equals(it.no)) list.add(v); }
        else for (Batch b : batches.values()) if (b.poolNo.equals(p.no)) list.addAll(b.pieces);
        int n = 0;
        for (Inv v : list) {
            if (v.status != 4) continue;
            Inst s = null;
            for (Inst x : v.plan) if (!x.paid) { s = x; break; }
            if (s == null) continue;
            User u = users.get(v.custId);
            s.paid = true; s.paidAt = now();
            u.acct.balance = r2(u.acct.balance + s.interest + s.principal);
            String name = items.get(v.itemNo).name;
            if (s.interest > 0) txn(u, 3, s.interest, name, "回款");
            if (s.principal > 0) txn(u, 4, s.principal, name, "回款");
            note(u, "您投资的“" + name + "”第" + s.no + "期回款" + money(s.interest + s.principal) + "元已到账。");
            if (v.plan.stream().allMatch(x -> x.paid)) v.status = 32;
            n++;
        }
        if (it != null && it.status == 4 && list.stream().allMatch(v -> v.status == 32)) { it.status = 32; it.ended = now(); }
        return n;
    }

    void cashVoucher(User u, String couponNo) {
        Account a = account(u);
        refreshCoupons(u);
        Coupon c = null;
        for (Coupon x : u.coupons) if (x.no.equals(couponNo)) c = x;
        need(c != null, "1050", "优惠券不存在");
        need(c.type == 2, "1050", "只有现金券可以兑现");
        need(c.status == 1, "1050", "现金券已使用或已过期");
        c.status = 2; c.used = c.modified = now();
        a.balance = r2(a.balance + c.amt);
        txn(u, 6, c.amt, "现金券" + c.no, "平台奖励");
        note(u, "您的现金券" + money(c.amt) + "元已兑现到账户余额。");
    }

    // ------------------------------------------------------------------ account figures
    Map<String, Object> accountInfo(User u) {
        Account a = u.acct;
        double backP = 0, backE = 0, gotP = 0, gotE = 0, w = 0, wAmt = 0, red = 0;
        for (Inv v : invs) {
            if (!v.custId.equals(u.custId)) continue;
            if (v.status == 4) { backP += v.sum(false, false); backE += v.sum(true, false); }
            gotP += v.sum(false, true); gotE += v.sum(true, true);
            if (v.status != 32) { w += v.amount * (v.rate + v.marking + v.couponRate); wAmt += v.amount; }
        }
        refreshCoupons(u);
        int usable = 0;
        for (Coupon c : u.coupons) { if (c.status == 1) usable++; if (c.status == 2 && c.type != 3) red += c.amt; }
        double assets = r2(a.balance + backP + backE);
        return StubServer.map("acctNo", a.acctNo, "custId", u.custId, "custRole", 2, "accountBalance", r2(a.balance),
                "availableAmount", a.available(), "assets", assets, "liabilities", "0.00", "netAssets", money(assets),
                "freezeAmount", money(a.freeze), "stayBackEarnings", money(backE), "stayBackPrincipal", money(backP),
                "withdrawnEarnings", money(gotE), "withdrawnPrincipal", money(gotP),
                "weightingYield", money(wAmt == 0 ? 0 : w / wAmt), "redBonus", money(red), "usableCouponCount", usable,
                "automaticInvestmentStatus", a.autoStatus, "depositoryInvestmentStatus", a.depAuth);
    }
}
