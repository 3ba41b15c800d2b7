// Part of the stand-in for the app's backend: the older screens' projects (/app/project/...): the
// items of the shared Bank seen as projects (lending to them moves the same balances and coupons),
// the users' own borrowing requests with their pictures, and the picture upload (/app/file/upload).
package stubserver;

import stubserver.Bank.*;

import com.fasterxml.jackson.databind.JsonNode;

import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.util.*;

import static stubserver.StubServer.map;

final class OldProjects {
    /** A borrowing request published by a user; status 3 while it is checked, then its item's (approve). */
    static final class Request {
        int id, status = 3, amount, days, useType, month;
        String code, custId, use, desc;
        double rate;
        LocalDateTime created;
        Item item;
        final List<Map<String, Object>> pics = new ArrayList<>();
        int status() { return item == null ? status : state(item); }
    }

    final Bank b;
    final List<Request> requests = new ArrayList<>();
    final Map<Integer, List<Map<String, Object>>> itemPics = new HashMap<>();

    private OldProjects(Bank b) { this.b = b; }

    static void register(OldApi api) {
        OldProjects p = new OldProjects(api.b);
        api.projects = p;
        Bank b = api.b;
        api.on("project/detail", r -> p.project(p.item(r.integer("productId", 0))));
        api.on("project/simple", r -> {
            Item it = p.item(r.integer("productId", 0));
            return map("alreadyAmount", (int) (it.amount - it.rest), "alreadyUserCount", p.investors(it).size(), "leftAmount", (int) it.rest);
        });
        api.on("project/supporters", r -> {
            Item it = p.item(r.integer("productId", 0));
            int size = Math.max(1, r.integer("pageSize", 10)), lastId = r.integer("lastId", 0);
            List<Inv> all = p.investors(it);
            List<Object> rows = new ArrayList<>();
            int last = lastId;
            for (Inv v : all) {
                int id = b.invs.indexOf(v) + 1;
                if (lastId > 0 && id <= lastId || rows.size() >= size) continue;
                User u = b.users.get(v.custId);
                rows.add(map("id", id, "productId", r.integer("productId", 0), "tradeAmount", v.amount,
                        "tradeCreateTimeLong", Api.millis(v.time), "supporter", map("nickName", Bank.maskName(u.realName), "userMobile", Bank.maskMobile(u.mobile))));
                last = id;
            }
            return map("result", rows, "pageVO", map("lastID", last, "totalRows", all.size()));
        });
        api.on("project/verifyInfo", r -> {
            Item it = p.item(r.integer("productId", 0));
            List<Map<String, Object>> files = p.itemPics.getOrDefault(r.integer("productId", 0), List.of());
            int income = (int) (it.income / 10000);   // in 10 000 yuan
            return map("sex", Integer.parseInt(it.holderIc.substring(16, 17)) % 2 == 1 ? 1 : 2,
                    "ageRange", (it.age / 10 * 10) + "-" + (it.age / 10 * 10 + 9) + "岁",
                    "creditRating", "ABCDE".charAt(Math.min(4, Math.max(0, it.creditLevel - 1))) + "",
                    "annualIncomeRange", (income / 10 * 10) + "-" + (income / 10 * 10 + 10) + "万",
                    "negativeEquity", it.amount / 10000, "debtNote", "本次借款" + Bank.money(it.amount / 10000) + "万元", "verifyFiles", files);
        });
        api.on("project/coupons", r -> {
            User u = r.user();
            Item it = p.item(r.integer("productId", 0));
            b.refreshCoupons(u);
            List<Object> rows = new ArrayList<>();
            for (Coupon c : u.coupons)
                if (c.status == 1 && (it.couponAllow == 3 ? c.type == 3 : Bank.couponAllowed(it.couponAllow, c.type)) && (c.minDays < 0 || c.minDays <= it.days)) rows.add(OldCoupons.coupon(c));
            return rows;
        });
        api.on("project/bid", r -> {
            User u = r.user();
            Item it = p.item(r.integer("productId", 0));
            long bonusId = r.integer("bonusId", 0);
            String couponNo = null;
            for (Coupon c : u.coupons) if (bonusId > 0 && c.id == bonusId) couponNo = c.no;
            Bank.need(bonusId <= 0 || couponNo != null, "1050", "优惠券不存在");
            Inv v = b.invest(u, it.no, r.num("amount"), couponNo);
            return map("tradeOrder", v.no, "tradeAmount", v.amount, "leftAmount", (int) it.rest);
        });
        api.on("project/checkingCount", r -> {
            User u = r.user();
            int n = 0;
            for (Request q : p.requests) if (q.custId.equals(u.custId) && q.status() == 3) n++;
            return n;
        });
        api.on("project/submit", r -> {
            User u = r.user();
            JsonNode j;
            try { j = StubServer.MAPPER.readTree(r.need("project")); } catch (Exception e) { throw Bank.fail("1001", "参数格式错误：project"); }
            for (Request q : p.requests) Bank.need(!(q.custId.equals(u.custId) && q.status() == 3), "shuabao.creditor.00010005", "已经存在一个等待审核中的借款");
            Request q = new Request();
            q.amount = j.path("totalAmount").asInt();
            q.rate = j.path("proRate").asDouble();
            Bank.need(q.amount >= 100 && q.amount < 5000000, "1001", "筹款金额须在100元到500万元之间");
            Bank.need(q.rate >= 1 && q.rate <= 24, "1001", "年利率须在1%到24%之间");
            q.id = 100000 + p.requests.size() + 1;
            q.code = "JK" + q.id;
            q.custId = u.custId;
            q.month = j.path("borrowMonth").asInt();
            q.days = q.month == 0 ? 15 : q.month * 30;
            q.use = j.path("amountUse").asText("一般");
            q.useType = j.path("amountUseType").asInt();
            q.desc = j.path("productDesc").asText();
            q.created = b.now();
            for (JsonNode a : j.path("productPics")) q.pics.add(attachment(b, a.path("attachmentId").asInt()));
            p.requests.add(q);
            b.note(u, "您的筹款申请“" + q.use + "”已提交，请等待审核。");
            return p.project(q, u);
        });
        api.on("project/checking", r -> {
            User u = r.user();
            Request q = p.request(r.integer("productId", 0));
            Bank.need(q.custId.equals(u.custId), "shuabao.creditor.00010003", "不存在的借款项目");
            return p.project(q, u);
        });
        api.on("project/record", r -> {
            User u = r.user();
            for (Request q : p.requests) if (q.code.equals(r.str("productCode")) && q.custId.equals(u.custId)) return p.record(q);
            throw Bank.fail("shuabao.creditor.00010003", "不存在的借款项目");
        });
        api.on("project/myRecords", r -> {
            User u = r.user();
            String status = r.str("productStatus");
            List<Object> rows = new ArrayList<>();
            for (Request q : p.requests)
                if (q.custId.equals(u.custId) && ("All".equals(status) || String.valueOf(q.status()).equals(status))) rows.add(p.record(q));
            int size = Math.max(1, r.integer("pageSize", 20)), from = (Math.max(1, r.integer("pageIndex", 1)) - 1) * size;
            return map("result", rows.subList(Math.min(from, rows.size()), Math.min(from + size, rows.size())), "pageVO", map("totalRows", rows.size()));
        });
        api.on("project/loans", r -> {
            r.user();
            List<Object> rows = new ArrayList<>();
            for (Inv v : p.investors(p.item(r.need("productCode"))))
                rows.add(map("userName", Bank.maskName(b.users.get(v.custId).realName), "tradeAmount", Bank.money(v.amount), "tradeTime", Bank.fmt(v.time)));
            return rows;
        });
        // The borrower's plan: the whole amount at the item's rate over its term, from the day it was lent.
        api.on("project/repayPlan", r -> {
            r.user();
            Item it = p.item(r.need("productCode"));
            Inv whole = new Inv();
            whole.amount = it.amount; whole.rate = it.rate; whole.marking = it.marking; whole.days = it.days; whole.repayWay = it.repayWay;
            List<Inv> loans = p.investors(it);
            List<Object> rows = new ArrayList<>();
            for (Inst s : b.schedule(whole, it.lent)) {
                boolean paid = !loans.isEmpty() && loans.stream().allMatch(v -> v.plan.size() >= s.no && v.plan.get(s.no - 1).paid);
                rows.add(map("no", s.no, "dueDate", s.due == null ? "" : s.due.format(Bank.DAY), "principal", Bank.money(s.principal),
                        "interest", Bank.money(s.interest), "paid", paid));
            }
            return rows;
        });
        api.on("project/pictures", r -> p.pictures(r.user(), r.integer("productId", 0)));
        api.on("project/addPictures", r -> {
            User u = r.user();
            JsonNode j;
            try { j = StubServer.MAPPER.readTree(r.need("project")); } catch (Exception e) { throw Bank.fail("1001", "参数格式错误：project"); }
            List<Map<String, Object>> pics = p.pictures(u, j.path("productId").asInt());
            JsonNode add = j.path("additionFiles");
            Bank.need(add.size() > 0 && pics.size() + add.size() <= 30, "shuabao.creditor.00010006", "上传的图片超过30张或未上传任何图片");
            for (JsonNode a : add) pics.add(attachment(b, a.path("attachmentId").asInt()));
            return pics.size();
        });
        // Each file of the upload is kept under a new attachment id.
        api.on("file/upload", r -> {
            r.user();
            Bank.need(!r.files.isEmpty(), "1001", "未上传任何图片");
            List<Object> rows = new ArrayList<>();
            for (byte[] file : r.files) {
                int id = ++b.seq;
                b.files.put(id, file);
                rows.add(attachment(b, id));
            }
            return rows;
        });
    }

    Item item(int productId) {
        if (productId > 100000 && request(productId).item != null) return request(productId).item;
        int i = 1;
        for (Item it : b.items.values()) {
            if (it.poolNo == null && i++ == productId) return it;
        }
        throw Bank.fail("shuabao.creditor.00010003", "不存在的借款项目");
    }

    /** An item by its code (a request's once it is approved). */
    Item item(String productCode) {
        Item it = b.items.get(productCode);
        Bank.need(it != null, "shuabao.creditor.00010003", "不存在的借款项目");
        return it;
    }

    /**
     * The platform's review passes a request: it becomes an item open for lending, like the others (its
     * pictures are the item's), and its loans and payout go through the Bank. Returns the item's productId.
     */
    int approve(String productCode) {
        Request q = null;
        for (Request x : requests) if (x.code.equals(productCode)) q = x;
        Bank.need(q != null && q.item == null, "shuabao.creditor.00010003", "不存在的待审核借款");
        User u = b.users.get(q.custId);
        Bank.need(u.acct != null, "1030", "借款人还未开通存管账户");
        q.item = Seed.item(b, q.code, q.use + "借款", q.amount, q.days, q.rate, 0, q.month > 1 ? 1 : 2, 100, q.amount,
                new String[]{u.realName, u.idCardNo, null}, q.id - 100000);
        q.item.borrower = u.custId; q.item.purpose = q.use; q.item.desc = q.desc; q.item.custType = u.custType;
        itemPics.put(productId(q.item), q.pics);
        b.note(u, "您的筹款申请“" + q.use + "”已通过审核，开始筹款。");
        return productId(q.item);
    }

    int productId(Item it) {
        int i = 1;
        for (Item x : b.items.values()) {
            if (x.poolNo != null) continue;
            if (x == it) return i;
            i++;
        }
        return 0;
    }

    Request request(int id) {
        for (Request q : requests) if (q.id == id) return q;
        throw Bank.fail("shuabao.creditor.00010003", "不存在的借款项目");
    }

    List<Inv> investors(Item it) {
        List<Inv> list = new ArrayList<>();
        for (Inv v : b.invs) if (v.itemNo.equals(it.no) && v.batchNo == null) list.add(v);
        return list;
    }

    /** A project's pictures: a request's (only its owner's) or an item's. */
    List<Map<String, Object>> pictures(User u, int productId) {
        if (productId > 100000) {
            Request q = request(productId);
            Bank.need(q.custId.equals(u.custId), "shuabao.creditor.00010003", "不存在的借款项目");
            return q.pics;
        }
        item(productId);
        return itemPics.computeIfAbsent(productId, k -> new ArrayList<>());
    }

    /** An uploaded picture as an AttachmentVO. */
    static Map<String, Object> attachment(Bank b, int id) {
        Bank.need(b.files.containsKey(id), "1001", "图片不存在：" + id);
        return map("attachmentId", id, "showUrl", "file/" + id + ".jpg");
    }

    Map<String, Object> project(Item it) {
        int id = productId(it);
        return map("productId", id, "productCode", it.no, "productTitle", it.name, "productDesc", it.desc,
                "totalAmount", (int) it.amount, "alreadyAmount", (int) (it.amount - it.rest), "alreadyUserCount", investors(it).size(),
                "leftAmount", (int) it.rest, "minAmount", (int) it.min, "maxAmount", (int) it.max, "proRate", it.rate,
                "extraRate", it.marking, "borrowDay", it.days, "productStatus", state(it), "repaymentType", it.repayWay == 1 ? 1 : 3,
                "isBonusAvailable", it.couponAllow == 1 || it.couponAllow == 3 ? 1 : 0,
                "isCouponAvailable", it.couponAllow == 2 || it.couponAllow == 3 ? 1 : 0, "isSecurity", 1,
                "productPics", itemPics.getOrDefault(id, List.of()),
                "productPublisher", map("trueName", it.holder, "personal", map("company", map("companyName", it.company))));
    }

    /** The old product status of an item: 0 raising, 1 repaying, 2 finished, 5 cancelled. */
    static int state(Item it) {
        return it.status == 1 || it.status == 2 ? 0 : it.status == 4 ? 1 : it.status == 32 ? 2 : 5;
    }

    Map<String, Object> project(Request q, User u) {
        return map("productId", q.id, "productCode", q.code, "productTitle", q.use + "借款", "productDesc", q.desc,
                "amountUse", q.use, "amountUseType", q.useType, "totalAmount", q.amount, "alreadyAmount", 0, "alreadyUserCount", 0,
                "leftAmount", q.amount, "minAmount", 100, "maxAmount", q.amount, "proRate", q.rate, "borrowDay", q.days,
                "borrowMonth", q.month, "productStatus", q.status(), "repaymentType", q.month > 1 ? 1 : 3, "isSecurity", 0,
                "productPics", q.pics, "productPublisher", map("userId", u.custId, "trueName", u.realName, "phone", Bank.maskMobile(u.mobile)));
    }

    Map<String, Object> record(Request q) {
        long created = Api.millis(q.created);
        return map("productId", q.id, "productCode", q.code, "productTitle", q.use + "借款", "amountUse", q.use,
                "amountUseType", q.useType, "createTime", created, "tradeCreateTime", created, "productStatus", q.status(),
                "totalAmount", q.amount, "tradeAmount", q.amount, "borrowDay", q.days, "proRate", q.rate,
                "principalDatetime", Api.millis((q.item != null && q.item.lent != null ? q.item.lent : q.created).plusDays(q.days)), "repaymentType", q.month > 1 ? 1 : 3);
    }

    /** The files of a multipart upload. */
    static List<byte[]> parts(byte[] body, String contentType) {
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
        String text = new String(body, StandardCharsets.ISO_8859_1);
        List<byte[]> files = new ArrayList<>();
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0 || !part.substring(0, head).contains("filename=")) continue;
            String data = part.substring(head + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            files.add(data.getBytes(StandardCharsets.ISO_8859_1));
        }
        return files;
    }
}
