// Part of the stand-in for the app's backend: the JSON endpoints under /fms, one per ApiService method.
package stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import stubserver.Bank.*;

import java.time.LocalDateTime;
import java.util.*;
import java.util.function.Predicate;

import static stubserver.Bank.*;
import static stubserver.StubServer.map;

/** Maps each /fms path to a handler. Handlers return the reply fields; StubServer adds transactionStatus. */
final class Api {
    interface H { Map<String, Object> handle(Req r); }

    /** One request: its JSON body plus helpers to read it. */
    static final class Req {
        final JsonNode body; final Bank b;
        Req(JsonNode body, Bank b) { this.body = body; this.b = b; }
        String str(String k) { JsonNode n = body.get(k); return n == null || n.isNull() ? null : n.asText(); }
        double num(String k) {
            JsonNode n = body.get(k);
            Bank.need(n != null && !n.isNull() && !n.asText().isEmpty(), "1001", "缺少参数：" + k);
            if (n.isNumber()) return n.asDouble();
            try { return Double.parseDouble(n.asText().trim()); } catch (NumberFormatException e) { throw fail("1001", "参数格式错误：" + k); }
        }
        int integer(String k, int def) {
            JsonNode n = body.get(k);
            if (n == null || n.isNull()) return def;
            if (n.isNumber()) return n.asInt();
            try { return Integer.parseInt(n.asText().trim()); } catch (NumberFormatException e) { return def; }
        }
        String need(String k) { String v = str(k); Bank.need(!empty(v), "1001", "缺少参数：" + k); return v.trim(); }
        User user() {
            JsonNode sc = body.path("sessionContext");
            return b.session(sc.hasNonNull("authorizationReason") ? sc.get("authorizationReason").asText() : null,
                    sc.hasNonNull("userId") ? sc.get("userId").asText() : null);
        }
        User optUser() { try { return user(); } catch (Fail f) { return null; } }
        /** Page number (1-based) and size; size 0 means "everything". Accepts pageNum/pageNo/pageIndex/page. */
        <T> List<T> page(List<T> all) {
            JsonNode p = body.has("page") && body.get("page").isObject() ? body.get("page") : body;
            int size = p.path("pageSize").asInt(0), num = 0;
            for (String k : new String[]{"pageNum", "pageNo", "pageIndex", "page"}) if (num <= 0 && p.path(k).isNumber()) num = p.path(k).asInt();
            if (size <= 0) return all;
            int from = (Math.max(num, 1) - 1) * size;
            return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
        }
    }

    final Map<String, H> routes = new LinkedHashMap<>();
    final Bank b;
    final StubServer server;

    Api(Bank b, StubServer server) {
        this.b = b; this.server = server;
        // ---- A: login, registration, password
        on("/fms/biz/cif/getCaptchaImg", r -> {
            String token = b.newCaptcha();
            return map("captchaImg", "data:image/png;base64," + Web.captchaPng(b.captchas.get(token).code), "captchaToken", token);
        });
        on("/fms/biz/cif/userLoginInform", r -> {
            String mobile = r.need("custMobile");
            Bank.need(isMobile(mobile), "1001", "请输入正确的手机号");
            b.checkCaptcha(r.str("captchaToken"), r.str("captcha"));
            Bank.need(b.byMobile(mobile) != null, "1011", "该手机号未注册");
            b.sendSms(mobile, "login", 6);
            return map();
        });
        on("/fms/biz/cif/userLoginConfirm", r -> {
            User u = b.login(r.need("custMobile"), r.str("passWord"), r.str("captcha"), r.str("captchaToken"), r.str("verifyCode"), r.integer("loginType", 1));
            return loginModel(u, b.newToken(u));
        });
        on("/fms/biz/cif/userRegistrationInform", r -> {
            String mobile = r.need("custMobile");
            Bank.need(isMobile(mobile), "1001", "请输入正确的手机号");
            if (!empty(r.str("captcha"))) b.checkCaptcha(r.str("captchaToken"), r.str("captcha"));
            Bank.need(b.byMobile(mobile) == null, "1010", "该手机号已注册，请直接登录");
            b.sendSms(mobile, "register", 6);
            return map();
        });
        on("/fms/user/register/registered", r -> {
            User u = b.register(r.need("loginMobile"), r.str("loginPassword"), r.str("verifyCode"), r.str("inviteCode"));
            return loginModel(u, b.newToken(u));
        });
        on("/fms/biz/cif/userRegistrationConfirm", r -> {   // declared in ApiService, not called: register, then open the account
            User u = b.register(r.need("custMobile"), r.str("passWord"), r.str("verifyCode"), r.str("rcmCode"));
            Map<String, Object> m = xw(u, "register", r.str("requestNo"), "enterprise", false);
            m.putAll(loginModel(u, b.newToken(u)));
            return m;
        });
        on("/fms/biz/cif/updateUserLoginPassWord", r -> {
            b.resetPassword(r.need("custMobile"), r.str("verifyCode"), r.str("passWord"), r.str("captcha"), r.str("captchaToken"));
            return map();
        });
        on("/fms/biz/cif/getLoginNeedInformation", r -> {
            User u = r.user();
            Bank.need(empty(r.str("custMobile")) || u.mobile.equals(r.str("custMobile").trim()), "1003", "用户信息不匹配");
            return loginModel(u, null);
        });
        // ---- B: depository account (answers carry the gateway url)
        on("/fms/user/register/openAnAccount", r -> {
            User u = r.user();
            Bank.need(u.acct == null, "1032", "您已开通存管账户");
            return xw(u, "register", null, "enterprise", r.integer("custType", u.custType) == 2);
        });
        on("/fms/biz/cif/enterpriseUserRegistrationConfirm", r -> {
            User u = r.user();
            b.checkNames(u, r.str("custId"));
            Bank.need(empty(r.str("custMobile")) || u.mobile.equals(r.str("custMobile")), "1003", "用户信息不匹配");
            Bank.need(u.acct == null, "1032", "您已开通存管账户");
            return xw(u, "register", r.str("requestNo"), "enterprise", true);
        });
        on("/fms/biz/cif/memberActivation", r -> {
            User u = r.user();
            Bank.need(u.acct != null, "1030", "您还未开通存管账户");
            b.checkNames(u, r.str("acctNo"));
            Bank.need(u.acct.custStatus == 2, "1036", "您的存管账户无需激活");
            return xw(u, "active", r.str("requestNo"));
        });
        on("/fms/user/authorization/userAuthorization", r -> {
            User u = r.user();
            Account a = b.account(u);
            Bank.need(a.depAuth != 1, "1037", "您已完成自动投标授权");
            return xw(u, "authorizedAutoInvestment", r.str("requestNo"));
        });
        // ---- C: account, cards, funds, transactions
        on("/fms/biz/cif/UserAccountListSelect", r -> {
            User u = r.user();
            b.checkNames(u, r.str("custId"));
            boolean show = u.acct != null && r.integer("custRole", 2) == 2;
            return map("dataList", show ? List.of(b.accountInfo(u)) : List.of());
        });
        on("/fms/biz/cif/clientBankCardListSelect", r -> {
            User u = r.user();
            b.checkNames(u, r.str("custId"));
            List<Object> cards = new ArrayList<>();
            if (u.acct != null) {
                Account a = u.acct;
                cards.add(map("bankNo", a.bankNo, "bankName", BANKS.getOrDefault(a.bankNo, a.bankNo), "cardNo", a.cardNo, "acctNo", a.acctNo,
                        "custName", u.realName, "custRole", 2, "companyMobile", u.custType == 2 ? a.cardMobile : "",
                        "singleLimit", "200000.00", "sailyLimit", "500000.00", "monthlyLimit", "5000000.00"));
            }
            return map("dataList", cards);
        });
        on("/fms/acc/recharge", r -> {
            User u = r.user();
            b.checkNames(u, r.str("platformUserNo"));
            double amount = r.num("amount");
            b.checkRecharge(u, amount);
            Bank.need(empty(r.str("bankcode")) || r.str("bankcode").equals(u.acct.bankNo), "1035", "银行卡信息不匹配");
            return xw(u, "recharge", r.str("requestNo"), "amount", r2(amount));
        });
        on("/fms/acc/withdraw", r -> {
            User u = r.user();
            b.checkNames(u, r.str("platformUserNo"));
            double amount = r.num("amount");
            b.checkWithdraw(u, amount);
            return xw(u, "withdraw", r.str("requestNo"), "amount", r2(amount));
        });
        on("/fms/wms/rechcash/transQuery", r -> {
            User u = r.user();
            b.checkNames(u, r.str("custId"));
            int type = r.integer("transType", 0);
            String from = r.str("transDateBegin"), to = r.str("transDateEnd");
            List<Object> rows = new ArrayList<>();
            for (int i = u.txns.size() - 1; i >= 0; i--) {
                Txn t = u.txns.get(i);
                String time = fmt(t.time);
                if ((type > 0 && t.type != type) || (!empty(from) && time.compareTo(from) < 0) || (!empty(to) && time.compareTo(to) > 0)) continue;
                rows.add(map("amount", money(t.amount), "mobile", maskMobile(u.mobile), "name", maskName(u.realName), "no", t.no,
                        "obj", t.obj, "payWay", t.payWay, "status", "成功", "statusCode", 1, "time", time,
                        "type", TYPE_NAMES[t.type], "typeCode", t.type));
            }
            return map("wmsTransQueryResponseSubDTOs", r.page(rows));
        });
        // ---- D: products and investing
        on("/fms/capital/itemListInquiry", r -> {
            int type = r.integer("itemType", 0);
            List<Object> rows = new ArrayList<>();
            if (type != 1) for (Pool p : sorted(b.pools.values(), p -> p.status)) rows.add(poolRow(p));
            if (type != 2) for (Item it : sorted(items(), it -> it.status)) rows.add(itemRow(it));
            return map("dataList", r.page(rows));
        });
        on("/fms/item/queryItemList", r -> {   // declared in ApiService, not called: the older list shape
            List<Object> rows = new ArrayList<>();
            for (Item it : sorted(items(), it -> it.status))
                rows.add(map("itemNo", it.no, "itemName", it.name, "itemDesc", it.desc, "itemTerm", String.valueOf(it.days),
                        "repaymentWayTxt", repayWayText(it.repayWay), "profitShow", it.rate + it.marking, "investProfitShow", it.rate,
                        "markingProfitShow", it.marking, "profitPenny", penny(it), "itemProccessRate", progress(it.amount, it.rest),
                        "itemStatus", it.status, "itemStatusDesc", statusDesc(it.status), "itemAmount", (int) it.amount,
                        "itemRestAmount", (int) it.rest, "couponAllow", it.couponAllow, "repaymentWay", String.valueOf(it.repayWay),
                        "itemDays", it.days, "investMin", it.min, "investMax", it.max));
            return map("dataList", r.page(rows));
        });
        on("/fms/item/queryItemDetail", r -> {
            Item it = item(r.need("itemNo"));
            User u = r.optUser();
            long count = b.invs.stream().filter(v -> v.itemNo.equals(it.no)).count();
            return map("itemNo", it.no, "itemName", it.name, "itemDesc", it.desc, "itemAmount", it.amount, "itemRestAmount", it.rest,
                    "itemProccessRate", progress(it.amount, it.rest), "itemStatus", it.status, "itemStatusTxt", statusDesc(it.status),
                    "investMin", it.min, "investMax", it.max, "investNum", count, "investProcess", progress(it.amount, it.rest),
                    "profitShow", r2(it.rate + it.marking), "investProfitShow", it.rate, "markingProfitShow", it.marking,
                    "profitPenny", penny(it), "repaymentWay", it.repayWay, "repaymentWayTxt", repayWayText(it.repayWay),
                    "stageDays", it.days, "itemTerm", it.periods(), "couponAllow", it.couponAllow,
                    "availableAmount", u != null && u.acct != null ? u.acct.available() : 0, "custId", u == null ? "" : u.custId,
                    "holderName", maskName(it.holder), "holderNo", maskIc(it.holderIc), "holderAge", it.age, "holderCpy", it.company,
                    "holderCreditLevel", it.creditLevel, "itemLevel", it.itemLevel, "creditType", it.creditType,
                    "investStatus", it.status == 1 ? "可投资" : statusDesc(it.status),
                    "investProtocolUrl", server.baseUrl() + "h5/agreement/loan", "createdDate", fmt(it.created), "modifyDate", fmt(it.created),
                    "planStart", fmt(it.lent), "planEnd", it.lent == null ? "" : fmt(it.lent.plusDays(it.days)), "acctualEnd", fmt(it.ended));
        });
        on("/fms/biz/cif/selectBorrowerInformationDisclosure", r -> {
            Item it = item(r.need("itemNo"));
            boolean ent = it.custType == 2;
            return map("custName", maskName(it.holder), "custType", it.custType, "custSex", Integer.parseInt(it.holderIc.substring(16, 17)) % 2 == 1 ? "男" : "女",
                    "custAge", it.age, "custIcNo", maskIc(it.holderIc), "maritalStatus", 1 + it.age % 2, "annualIncome", it.income,
                    "custHouse", it.creditType.equals("抵押") ? 1 : 0, "custCar", it.name.contains("车") ? 1 : 0, "creditHistory", 1,
                    "creditQuota", r2(it.amount * 1.5), "bankLoan", 0, "overdueAmount", 0, "pastDueNumber", 0,
                    "successfulBorrowing", 1 + it.itemLevel, "totalBorrowingAmount", r2(it.amount * (1 + it.itemLevel)),
                    "repaymentSource", it.source, "itemDesc", it.desc, "loanDesc", "借款用途：" + it.purpose, "assureType", it.assure,
                    "legalName", ent ? it.holder : "", "unifiedCode", ent ? it.holderIc : "");
        });
        on("/fms/wms/ivmt/listInquiry", r -> {
            Item it = item(r.need("itemNo"));
            List<Object> rows = new ArrayList<>();
            for (Inv v : newestFirst(b.invs, v -> v.itemNo.equals(it.no))) {
                User o = b.users.get(v.custId);
                rows.add(map("custName", maskName(o.realName), "custMobile", maskMobile(o.mobile), "amtIvmtTotal", v.amount,
                        "amtProfit", v.sum(true, null), "amtSumExtraSource", v.deduction, "datIvmt", fmt(v.time), "itemName", it.name,
                        "itemNo", it.no, "ivsStatus", v.status, "profitShow", r2(v.rate + v.marking + v.couponRate),
                        "viewpdfUrl", server.baseUrl() + "h5/loan-agreement/" + v.no));
            }
            return map("dataList", rows);
        });
        on("/fms/loan/item/profitPlanCalculate", r -> {
            Inv v = new Inv();
            v.amount = r2(r.num("investAmount")); v.rate = r.num("annualInterestRate");
            v.marking = r.body.hasNonNull("markingInterestRate") ? r.num("markingInterestRate") : 0;
            v.days = r.integer("investDays", 0);
            v.repayWay = r.integer("repaymentType", 2);
            Bank.need(v.amount > 0 && v.days > 0 && v.rate >= 0, "1001", "参数错误");
            double coupon = r.body.hasNonNull("couponInterestRate") ? r.num("couponInterestRate") : 0;
            if (v.repayWay == 1) v.periods = r.integer("investTerm", 0);
            v.couponRate = coupon;
            List<Inst> plan = b.schedule(v, null);
            double total = 0;
            for (Inst s : plan) total += s.interest;
            total = r2(total);
            double base = Math.min(total, r2(v.amount * v.rate / 100 * v.days / 365)), mark = r2(total - base);
            List<Object> rows = new ArrayList<>();
            for (Inst s : plan) rows.add(map("installNo", s.no, "repaymentAmount", r2(s.interest + s.principal), "repaymentProfit", s.interest,
                    "repaymentPrincipal", s.principal));
            return map("profitAmountTotal", total, "profitPrincipalTotal", r2(v.amount + total), "profitMarkingTotal", mark,
                    "profitInterestTotal", base, "dataList", rows);
        });
        on("/fms/cust/coupon/inviteUsableCoupons", r -> {
            User u = r.user();
            b.checkNames(u, r.str("custId"));
            Item it = item(r.need("itemNo"));
            double amount = r.num("investAmount");
            b.refreshCoupons(u);
            List<Object> rows = new ArrayList<>();
            for (Coupon c : u.coupons) if (b.usable(c, it, amount)) rows.add(couponRow(c));
            return map("couponList", rows);
        });
        on("/fms/biz/invest", r -> {
            User u = r.user();
            b.checkNames(u, r.str("platformUserNo"));
            Bank.need(empty(r.str("itemType")) || "1".equals(r.str("itemType")), "1001", "标的类型错误");
            Item it = item(r.need("projectNo"));
            double amount = r.num("amount");
            b.checkInvest(u, it, amount, r.str("bonusId"));
            return xw(u, "invest", r.str("requestNo"), "projectNo", it.no, "amount", r2(amount),
                    "bonusId", Objects.requireNonNullElse(r.str("bonusId"), ""));
        });
        on("/fms/capital/itemDetails", r -> {
            Pool p = pool(r.need("itemPoolNo"));
            User u = r.optUser();
            return map("itemPoolNo", p.no, "itemPoolName", p.name, "itemPoolDesc", p.desc, "itemPoolDate", fmt(p.created),
                    "itemPoolRest", p.rest, "itemInvestMin", p.min, "itemProgress", progress(p.amount, p.rest),
                    "ratItemPoolShow", p.rate, "markingInterestRate", p.marking, "investmentTimeLimit", p.timeLimit,
                    "investmentWay", "自动分散匹配借款", "repaymentWay", repayWayText(2), "assureType", "风险准备金",
                    "securityWay", "银行资金存管", "melted", "满额即止", "startTime", fmt(p.created), "status", p.status,
                    "projectStatusDesc", statusDesc(p.status), "availableAmount", u != null && u.acct != null ? u.acct.available() : 0);
        });
        on("/fms/item/invest/investmentRecordList", r -> {
            Pool p = pool(r.need("projectNo"));
            List<Object> rows = new ArrayList<>();
            for (Batch x : newestBatches(x -> x.poolNo.equals(p.no))) {
                List<Object> loaners = new ArrayList<>();
                for (Inv v : x.pieces) loaners.add(map("holderName", maskName(b.items.get(v.itemNo).holder), "itemAmount", v.amount));
                rows.add(map("investBatchNo", x.no, "investor", maskMobile(b.users.get(x.custId).mobile), "investAmount", x.amount,
                        "investTime", fmt(x.time), "investItemNum", x.pieces.size(), "loanerList", loaners));
            }
            return map("dataList", r.page(rows));
        });
        on("/fms/biz/investWithAsset", r -> {
            User u = r.user();
            b.checkNames(u, r.str("platformUserNo"));
            Batch x = b.investPool(u, r.need("projectNo"), r.num("investAmount"));
            return map("investBatchNo", x.no, "investItemNum", x.pieces.size());
        });
        on("/fms/item/pool/itemPoolLoanDetail", r -> {
            Pool p = pool(r.need("projectNo"));
            List<Object> rows = new ArrayList<>();
            for (Item l : p.loans) rows.add(map("itemNo", l.no, "holderName", maskName(l.holder), "idCard", maskIc(l.holderIc),
                    "itemAmount", l.amount, "itemStageDays", l.days));
            return map("projectNo", p.no, "projectName", p.name, "projectAmount", p.amount, "projectNum", p.loans.size(), "dataList", r.page(rows));
        });
        on("/fms/item/invest/investLoanList", r -> {
            Batch x = b.batches.get(r.need("investBatchNo"));
            Bank.need(x != null, "1060", "投资批次不存在");
            List<Object> rows = new ArrayList<>();
            for (Inv v : x.pieces) {
                Item l = b.items.get(v.itemNo);
                rows.add(map("itemNo", l.no, "holderName", maskName(l.holder), "itemAmount", v.amount, "itemStageDays", l.days,
                        "investTime", fmt(v.time), "itemStatus", statusDesc(v.status)));
            }
            return map("investor", maskMobile(b.users.get(x.custId).mobile), "investAmount", x.amount, "investItemNum", x.pieces.size(),
                    "dataList", r.page(rows));
        });
        // ---- E: my investments
        on("/fms/item/invest/investItemRecordList", r -> {
            User u = r.user();
            b.checkNames(u, r.str("platformUserNo"));
            int status = r.integer("projectStatus", 0), type = r.integer("projectType", 0);
            List<Map<String, Object>> rows = new ArrayList<>();
            if (type != 2) for (Inv v : b.invs) if (v.custId.equals(u.custId) && v.batchNo == null) {
                Item it = b.items.get(v.itemNo);
                rows.add(map("investNo", v.no, "projectNo", it.no, "projectName", it.name, "itemType", 1, "investAmount", v.amount,
                        "profitAmount", v.sum(true, null), "annualInterestRate", v.rate, "markingInterestRate", r2(v.marking + v.couponRate),
                        "projectStatus", v.status, "projectStatusDesc", statusDesc(v.status), "repaymentWayText", repayWayText(v.repayWay),
                        "projectTerm", v.days, "itemDate", fmt(v.time)));
            }
            if (type != 1) for (Batch x : b.batches.values()) if (x.custId.equals(u.custId)) {
                Pool p = b.pools.get(x.poolNo);
                double profit = 0; for (Inv v : x.pieces) profit += v.sum(true, null);
                rows.add(map("investNo", x.no, "projectNo", x.no, "projectName", p.name, "itemType", 2, "investAmount", x.amount,
                        "profitAmount", r2(profit), "annualInterestRate", p.rate, "markingInterestRate", p.marking,
                        "projectStatus", x.status(), "projectStatusDesc", statusDesc(x.status()), "repaymentWayText", repayWayText(2),
                        "projectTerm", p.days, "itemDate", fmt(x.time)));
            }
            rows.removeIf(m -> { int s = (Integer) m.get("projectStatus"); return status != 0 && !(s == status || (status == 1 && s == 2)); });
            rows.sort((x, y) -> ((String) y.get("itemDate")).compareTo((String) x.get("itemDate")));
            return map("dataList", r.page(rows));
        });
        on("/fms/item/invest/investLoanRecordList", r -> {
            User u = r.user();
            b.checkNames(u, r.str("platformUserNo"));
            String no = r.need("projectNo");
            List<Inv> pieces = new ArrayList<>();
            for (Batch x : b.batches.values()) if (x.custId.equals(u.custId) && (x.no.equals(no) || x.poolNo.equals(no))) pieces.addAll(x.pieces);
            for (Inv v : b.invs) if (v.custId.equals(u.custId) && v.batchNo == null && v.itemNo.equals(no)) pieces.add(v);
            List<Object> rows = new ArrayList<>();
            double total = 0;
            for (Inv v : pieces) {
                Item l = b.items.get(v.itemNo);
                total += v.amount;
                rows.add(map("investNo", v.no, "projectNo", l.no, "itemName", l.name, "holderName", maskName(l.holder), "itemAmount", v.amount,
                        "itemStageDays", v.days, "itemStatus", v.status, "itemStatusDesc", statusDesc(v.status), "annualInterestRate", r2(v.rate + v.marking),
                        "investTime", v.time.format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"))));
            }
            return map("investAmount", r2(total), "investItemNum", pieces.size(), "dataList", r.page(rows));
        });
        on("/fms/loan/detailsReturnSurvey", r -> {
            User u = r.user();
            b.checkNames(u, r.str("custId"));
            String no = r.need("ivmtNo");
            List<Inv> list = new ArrayList<>();
            for (Inv v : b.invs) if (v.custId.equals(u.custId) && (v.no.equals(no) || no.equals(v.batchNo))) list.add(v);
            Bank.need(!list.isEmpty(), "1060", "投资记录不存在");
            List<Object> rows = new ArrayList<>();
            for (Inv v : list) {
                for (Inst s : v.plan) {
                    LocalDateTime when = s.paidAt != null ? s.paidAt : s.due != null ? s.due : b.now().plusDays(Math.min(30L * s.no, v.days));
                    rows.add(map("instalNo", String.format("%02d/%02d", s.no, v.plan.size()), "amtRecovery", r2(s.interest + s.principal),
                            "codStatus", s.paid ? 1 : 0, "repaymentType", s.principal > 0 ? 2 : 1, "returnTime", fmt(when),
                            "txtItemName", b.items.get(v.itemNo).name, "profitClass", s.principal > 0 ? "本金+利息" : "利息", "position", rows.size()));
                }
            }
            return map("dataList", rows);
        });
        on("/fms/item/queryCustInvestList", r -> {
            User u = r.user();
            b.checkNames(u, r.str("acctNo"));
            List<Object> rows = new ArrayList<>();
            for (Inv v : newestFirst(b.invs, v -> v.custId.equals(u.custId))) {
                Item it = b.items.get(v.itemNo);
                LocalDateTime end = it.lent != null ? it.lent.plusDays(v.days) : v.batchNo != null ? v.time.plusDays(v.days) : null;
                rows.add(map("investNo", v.no, "itemNo", it.no, "itemName", it.name, "itemStatus", v.status, "investAmount", v.amount,
                        "investTime", fmt(v.time), "investEnd", fmt(end), "notReceivedPrincipal", v.sum(false, false),
                        "notReceivedProfit", v.sum(true, false), "receivedProfit", v.sum(true, true), "totalProfit", v.sum(true, null),
                        "profitShow", r2(v.rate + v.marking + v.couponRate), "investProfitShow", v.rate, "markingProfitShow", r2(v.marking + v.couponRate),
                        "repaymentWay", String.valueOf(v.repayWay), "repaymentWayTxt", repayWayText(v.repayWay), "stageDays", v.days,
                        "contractUrl", server.baseUrl() + "h5/loan-agreement/" + v.no));
            }
            return map("dataList", r.page(rows));
        });
        // ---- F: coupons
        on("/fms/cust/coupon/queryCouponList", r -> {
            User u = r.user();
            b.checkNames(u, r.str("custId"));
            int status = r.integer("couponStatus", 1);
            b.refreshCoupons(u);
            List<Object> rows = new ArrayList<>();
            for (int i = u.coupons.size() - 1; i >= 0; i--) if (u.coupons.get(i).status == status) rows.add(couponRow(u.coupons.get(i)));
            return map("couponList", rows);
        });
        on("/fms/operation/coupon/cashVoucherWithdraw", r -> {
            User u = r.user();
            b.checkNames(u, r.str("custNo"));
            b.cashVoucher(u, r.need("couponNo"));
            return map();
        });
        // ---- G: auto-invest
        on("/fms/invest/userAutomaticInvestmentInformation", r -> {
            User u = r.user();
            Account a = b.account(u);
            Auto x = u.auto;
            return map("status", x.status, "authorizationItemType", x.type, "authorizationItemTypeName", x.typeName,
                    "investTimeLimit", x.timeLimit, "investTimeLimitName", x.timeLimitName, "maxInvestAmount", x.maxAmount,
                    "maxInvestAmountName", x.maxAmountName, "surplus", x.surplus, "platformUserNo", a.acctNo);
        });
        on("/fms/classify/item/list", r -> {
            String[][] list = classify(r.need("classifyCode"));
            Bank.need(list != null, "1001", "分类编码不存在");
            List<Object> rows = new ArrayList<>();
            for (String[] c : list) rows.add(map("itemCode", c[0], "itemName", c[1], "itemAttr", c[2]));
            return map("dataList", rows);
        });
        on("/fms/invest/authoriseAutomaticInvestment", r -> {
            User u = r.user();
            Account a = b.account(u);
            Bank.need(a.depAuth == 1, "1038", "请先在存管银行完成自动投标授权");
            String type = r.need("authorizationItemType"), limit = r.need("investTimeLimit"), max = r.need("maxInvestAmount");
            String typeName = nameOf("authorizationItemType", type), limitName = nameOf("InvestTimeLimit", limit), maxName = nameOf("maxInvestAmount", max);
            Bank.need(typeName != null && limitName != null && maxName != null, "1001", "自动投标设置参数错误");
            double surplus = r.body.hasNonNull("surplus") ? r.num("surplus") : 0;
            Bank.need(surplus >= 0, "1001", "账户保留金额不能为负数");
            Auto x = u.auto;
            x.status = 1; x.type = type; x.typeName = typeName; x.timeLimit = limit; x.timeLimitName = limitName;
            x.maxAmount = max; x.maxAmountName = maxName; x.surplus = money(surplus);
            a.autoStatus = 1;
            b.note(u, "您已开启自动投标：" + typeName + "，" + limitName + "，单笔上限" + maxName + "，账户保留" + x.surplus + "元。");
            return map();
        });
        on("/fms/invest/closeAutomaticInvestment", r -> {
            User u = r.user();
            Account a = b.account(u);
            Bank.need(u.auto.status == 1, "1039", "您尚未开启自动投标");
            u.auto.status = 0; a.autoStatus = 0;
            b.note(u, "您已关闭自动投标。");
            return map();
        });
        // ---- H: content and messages
        on("/fms/client/config/noticeListInquiry", r -> {
            int type = r.integer("noticeType", 0);
            List<Notice> list = new ArrayList<>(b.notices);
            list.removeIf(n -> type != 0 && n.type != type);
            list.sort((x, y) -> y.date.compareTo(x.date));
            List<Object> rows = new ArrayList<>();
            for (Notice n : list) rows.add(map("noticeNo", n.no, "noticeTitle", n.title, "publishDate", fmt(n.date), "linkUrl", n.link,
                    "noticeType", n.type, "noticeSubType", n.subType));
            return map("dataList", r.page(rows));
        });
        on("/fms/client/config/noticeDetailInquiry", r -> {
            String no = r.need("noticeNo");
            for (Notice n : b.notices) if (n.no.equals(no))
                return map("noticeNo", n.no, "noticeTitle", n.title, "noticeContent", n.content, "publishDate", fmt(n.date), "noticeType", n.type);
            throw fail("1060", "公告不存在");
        });
        on("/fms/biz/cif/selUserNotifyInformation", r -> {
            User u = r.user();
            b.checkNames(u, r.str("custId"));
            List<Object> rows = new ArrayList<>();
            List<Note> shown = r.page(u.notes);
            for (Note n : shown) rows.add(map("msgId", n.id, "msgStatus", n.status, "msgContent", n.content, "msgTime", fmt(n.time)));
            shown.forEach(n -> n.status = 1);
            return map("dataList", rows);
        });
        on("/fms/client/product/homePageProjectInfo", r -> {
            int type = r.integer("projectType", 0);
            if (type != 1) {
                Pool p = sorted(b.pools.values(), x -> x.status * 100 - (int) (x.rate * 10)).stream().findFirst().orElse(null);
                if (p != null && (type == 2 || p.status == 1))
                    return map("projectNo", p.no, "projectName", p.name, "projectType", 2, "projectStatus", p.status, "projectTerm", p.days,
                            "projectTermDesc", p.days + "天", "annualInterestRate", p.rate, "investInterestRate", r2(p.rate + p.marking),
                            "markingInterestRate", p.marking, "investCount", b.batches.values().stream().filter(x -> x.poolNo.equals(p.no)).count(),
                            "investMaxAmount", p.rest, "investMinAmount", p.min, "progressPercentage", progress(p.amount, p.rest));
            }
            Item it = sorted(items(), x -> x.status * 100 - (int) (x.rate * 10)).stream().findFirst().orElse(null);
            Bank.need(it != null, "1060", "暂无推荐项目");
            return map("projectNo", it.no, "projectName", it.name, "projectType", 1, "projectStatus", it.status, "projectTerm", it.days,
                    "projectTermDesc", it.days + "天", "annualInterestRate", it.rate, "investInterestRate", r2(it.rate + it.marking),
                    "markingInterestRate", it.marking, "investCount", b.invs.stream().filter(v -> v.itemNo.equals(it.no)).count(),
                    "investMaxAmount", Math.min(it.max, it.rest), "investMinAmount", it.min, "progressPercentage", progress(it.amount, it.rest));
        });
        on("/fms/client/banner/bannerList", r -> {
            List<Object> rows = new ArrayList<>();
            for (Banner x : b.banners) rows.add(map("bannerImage", x.image, "bannerType", x.type, "linkUrl", x.link,
                    "nativeType", x.nativeType, "nativeParams", x.nativeParams));
            return map("dataList", rows);
        });
        on("/fms/biz/cif/totalStationStatisticsSelect", r -> {
            double total = 0;
            for (Inv v : b.invs) total += v.amount;
            return map("totalInvestment", r2(total), "users", b.users.size());
        });
    }

    void on(String path, H h) { routes.put(path, h); }

    // ------------------------------------------------------------------ shapes
    Map<String, Object> loginModel(User u, String token) {
        Map<String, Object> m = map("custId", u.custId);
        if (token != null) m.put("token", token);
        Map<String, Object> role = u.acct == null ? null : map("acctNo", u.acct.acctNo, "custRole", 2, "custStatus", u.acct.custStatus);
        m.putAll(map("custMobile", u.mobile, "custType", u.custType, "custRole2", role, "custRole3", null,
                "dataList", role == null ? List.of() : List.of(role)));
        return m;
    }

    /**
     * Records a depository operation and answers what the app posts to the gateway page (see Web.gateway):
     * its url and the stub's requestNo (the one the app sent, or a new one).
     */
    Map<String, Object> xw(User u, String op, String requestNo, Object... data) {
        if (empty(requestNo)) requestNo = b.next("RQ");
        Bank.need(!b.pending.containsKey(requestNo), "1002", "请求流水号重复");
        b.pend(u, op, requestNo, data);
        return map("url", server.baseUrl() + "gateway/" + op, "requestNo", requestNo);
    }

    Map<String, Object> itemRow(Item it) {
        return map("projectNo", it.no, "projectName", it.name, "projectType", 1, "projectStatus", it.status,
                "projectStatusDesc", statusDesc(it.status), "projectTerm", String.valueOf(it.days), "annualInterestRate", it.rate,
                "markingInterestRate", it.marking, "itemAmount", it.amount, "canInvestAmount", it.status == 1 ? it.rest : 0,
                "progressPercentage", progress(it.amount, it.rest), "couponType", it.couponAllow);
    }

    Map<String, Object> poolRow(Pool p) {
        return map("projectNo", p.no, "projectName", p.name, "projectType", 2, "projectStatus", p.status,
                "projectStatusDesc", statusDesc(p.status), "projectTerm", String.valueOf(p.days), "annualInterestRate", p.rate,
                "markingInterestRate", p.marking, "itemAmount", p.amount, "canInvestAmount", p.status == 1 ? p.rest : 0,
                "progressPercentage", progress(p.amount, p.rest), "couponType", 0);
    }

    static Map<String, Object> couponRow(Coupon c) {
        return map("codId", c.id, "codCustNo", c.custId, "codCouponNo", c.no, "codCouponType", c.type, "codCouponTypeNote", c.typeNote,
                "amtCoupon", c.amt, "amtMinInvest", c.minInvest, "codMinDays", c.minDays,
                "sDatInvalidStart", c.start == null ? "" : c.start.format(DAY), "sDatInvalidEnd", c.end == null ? "" : c.end.format(DAY),
                "rewardSendId", c.rewardSendId, "codSource", c.source, "codSourceNote", c.sourceNote, "codStatus", c.status,
                "datCreated", millis(c.created), "datModified", millis(c.modified), "useTime", millis(c.used),
                "useInvestNo", c.useInvestNo == null ? "" : c.useInvestNo);
    }

    static long millis(LocalDateTime t) { return t == null ? 0 : t.atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli(); }
    static int progress(double amount, double rest) {
        if (amount <= 0) return 0;
        int p = (int) Math.floor((amount - rest) * 100 / amount);
        return rest > 0 ? Math.min(p, 99) : 100;
    }
    static double penny(Item it) { return r2(10000 * (it.rate + it.marking) / 100 * it.days / 365); }

    static final String[][] AUTH_TYPES = {{"0", "全部项目", ""}, {"1", "稳利宝", ""}, {"2", "普惠宝", ""}};
    static final String[][] MAX_AMOUNTS = {{"0", "不限", ""}, {"10000", "1万元", "10000"}, {"50000", "5万元", "50000"}, {"100000", "10万元", "100000"}};
    static final String[][] TIME_LIMITS = {{"0", "不限", ""}, {"30", "30天以内", "30"}, {"90", "90天以内", "90"}, {"180", "180天以内", "180"}};
    static String[][] classify(String code) {
        switch (code.toLowerCase(Locale.ROOT)) {
            case "authorizationitemtype": return AUTH_TYPES;
            case "maxinvestamount": return MAX_AMOUNTS;
            case "investtimelimit": return TIME_LIMITS;
            default: return null;
        }
    }
    static String nameOf(String list, String code) {
        for (String[] c : classify(list)) if (c[0].equals(code)) return c[1];
        return null;
    }

    List<Item> items() { List<Item> l = new ArrayList<>(); for (Item it : b.items.values()) if (it.poolNo == null) l.add(it); return l; }
    Item item(String no) {
        Item it = b.items.get(no);
        Bank.need(it != null, "1060", "项目不存在");
        return it;
    }
    Pool pool(String no) {
        Pool p = b.pools.get(no);
        Bank.need(p != null, "1060", "项目不存在");
        return p;
    }
    /** Open ones first (status 1, then 2, 4, ...), stable otherwise. */
    static <T> List<T> sorted(Collection<T> c, java.util.function.ToIntFunction<T> key) {
        List<T> l = new ArrayList<>(c);
        l.sort(Comparator.comparingInt(key));
        return l;
    }
    static List<Inv> newestFirst(List<Inv> all, Predicate<Inv> f) {
        List<Inv> l = new ArrayList<>();
        for (Inv v : all) if (f.test(v)) l.add(0, v);
        return l;
    }
    List<Batch> newestBatches(Predicate<Batch> f) {
        List<Batch> l = new ArrayList<>();
        for (Batch x : b.batches.values()) if (f.test(x)) l.add(0, x);
        return l;
    }
}
