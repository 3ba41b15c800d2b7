// Part of the stand-in for the app's backend: the seed data (users, items, pools, notices, banners, companies).
package stubserver;

import java.time.Duration;

/** Fills a fresh Bank. History is made through the bank's own rules, with its clock set back. */
final class Seed {
    static final String PASSWORD = "pass1234";

    static void fill(Bank b, String base) {
        b.shift = Duration.ofDays(-150);
        String[][] people = {{"王建国", "330106198203154512", "杭州某汽车服务有限公司"}, {"李秀英", "320102197911083326", "南京某商贸有限公司"},
                {"张伟", "440106198805206617", "广州某餐饮管理有限公司"}, {"刘芳", "510104199002144428", "成都某物流有限公司"},
                {"陈明", "350102198507301235", "福州某电子科技有限公司"}, {"赵磊", "110105198612047719", "北京某文化传媒有限公司"}};
        // 稳利宝 items: no, name, amount, days, rate, marking, repayWay, min, max, couponAllow
        Object[][] items = {
                {"WLB18010001", "稳利宝-车辆抵押A1801", 100000, 30, 8.0, 0.5, 2, 100, 50000, 3},
                {"WLB18020002", "稳利宝-经营周转B1802", 200000, 90, 9.5, 1.0, 1, 100, 100000, 1},
                {"WLB18030003", "稳利宝-消费分期C1803", 300000, 180, 10.5, 0.0, 1, 1000, 200000, 2},
                {"WLB18040004", "稳利宝-房产抵押D1804", 50000, 60, 9.0, 0.5, 1, 100, 50000, 3},
                {"WLB18050005", "稳利宝-车辆抵押E1805", 30000, 30, 8.0, 0.0, 2, 100, 30000, 0},
                {"WLB18060006", "稳利宝-新手专享F1806", 20000, 15, 12.0, 2.0, 2, 100, 5000, 3}};
        int k = 0;
        for (Object[] r : items) {
            Bank.Item it = item(b, (String) r[0], (String) r[1], (Integer) r[2], (Integer) r[3], (Double) r[4], (Double) r[5],
                    (Integer) r[6], (Integer) r[7], (Integer) r[8], people[k % people.length], k);
            it.couponAllow = (Integer) r[9];
            it.desc = "借款人以自有" + (it.name.contains("车辆") ? "车辆" : it.name.contains("房产") ? "房产" : "经营收入") + "作为还款保障，资金用于" + it.purpose + "。";
            k++;
        }
        // 普惠宝 pools with their underlying loans
        pool(b, "PHB18010001", "普惠宝-月月盈A", 90, 7.2, 0.3, 100, new int[]{80000, 60000, 50000, 70000, 40000, 90000, 60000, 50000}, people);
        pool(b, "PHB18020002", "普惠宝-季季享B", 180, 8.4, 0.4, 1000, new int[]{60000, 60000, 60000, 60000, 60000}, people);

        Bank.User demo = b.addUser("13900000001", PASSWORD, 1, null);
        b.openAccount(demo, "周晓明", "330106199001011234", "ICBK", "6222021001234567890", false);
        Bank.User ent = b.addUser("13900000002", PASSWORD, 2, null);
        ent.custType = 2;
        Bank.User old = b.addUser("13900000003", PASSWORD, 1, null);
        b.openAccount(old, "孙丽", "330106198811113345", "CMBC", "6225880012345678", false);
        Bank.User[] inv = new Bank.User[5];
        for (int i = 0; i < inv.length; i++) {
            inv[i] = b.addUser("1390000001" + (i + 1), PASSWORD, 1, null);
            b.openAccount(inv[i], people[i][0], people[(i + 1) % people.length][1], "PCBC", "6217000010000000" + (100 + i), false);
            b.recharge(inv[i], 200000);
        }
        step(b, 5);
        b.recharge(demo, 60000);
        b.recharge(old, 5000);
        step(b, 10);
        b.invest(demo, "WLB18050005", 10000, null);
        b.invest(inv[0], "WLB18050005", 20000, null);
        step(b, 5);
        b.invest(demo, "WLB18040004", 10000, null);
        b.invest(inv[1], "WLB18040004", 25000, null);
        b.invest(inv[2], "WLB18040004", 15000, null);
        step(b, 2);
        b.lend(b.items.get("WLB18050005"));
        b.lend(b.items.get("WLB18040004"));
        step(b, 10);
        b.investPool(demo, "PHB18010001", 20000);
        b.investPool(inv[3], "PHB18010001", 100000);
        b.investPool(inv[4], "PHB18020002", 50000);
        step(b, 20);
        b.repayNext("WLB18050005");
        step(b, 10);
        b.repayNext("WLB18040004");
        b.withdraw(demo, 3000);
        step(b, 30);
        b.repayNext("PHB18010001");
        b.recharge(demo, 40000);
        step(b, 40);
        b.invest(inv[0], "WLB18010001", 30000, null);
        b.invest(inv[1], "WLB18020002", 80000, null);
        b.invest(inv[2], "WLB18020002", 40000, null);
        b.invest(inv[3], "WLB18030003", 20000, null);
        step(b, 10);
        b.invest(demo, "WLB18010001", 5000, null);
        old.acct.custStatus = 2;   // a migrated account that must be activated at the depository
        b.shift = Duration.ZERO;
        // fresh welcome coupons for the demo user, whose first ones have expired by now
        b.grant(demo, 1, 10, 1000, 30, b.now().plusDays(30), "活动奖励");
        b.grant(demo, 2, 8, -1, -1, null, "活动奖励");
        b.grant(demo, 3, 0.5, 100, -1, b.now().plusDays(30), "活动奖励");
        for (Bank.User u : b.users.values()) u.notes.forEach(n -> n.status = u == demo ? n.status : 1);

        notice(b, 2, "关于平台系统升级维护的公告", 3, "<p>为提升服务质量，平台将于本周六 00:00-06:00 进行系统升级，期间充值、提现和投资功能暂停使用。</p><p>给您带来的不便，敬请谅解。</p>");
        notice(b, 2, "存管银行系统对接完成公告", 20, "<p>平台已完成与存管银行系统的对接，用户资金由存管银行独立存管。</p><p>请尽快开通存管账户。</p>");
        notice(b, 2, "春节期间充值提现安排", 45, "<p>春节假期期间，提现将于节后第一个工作日到账。</p>");
        notice(b, 2, "新手专享标上线公告", 60, "<p>新手专享标年化收益12%+2%，限首次投资用户，每人限投5000元。</p>");
        notice(b, 2, "关于调整提现手续费的公告", 90, "<p>自下月起，每笔提现免收手续费。</p>");
        Bank.Notice m1 = notice(b, 3, "平台获评年度金融科技创新企业", 10, "<p>在本年度金融科技峰会上，平台获评“年度金融科技创新企业”。</p>");
        m1.link = base + "h5/notice/" + m1.no;
        Bank.Notice m2 = notice(b, 3, "专访平台负责人：合规是行业发展的基石", 30, "<p>平台负责人在接受采访时表示，合规经营是网络借贷行业健康发展的基石。</p>");
        m2.link = base + "h5/notice/" + m2.no;
        notice(b, 3, "平台完成银行资金存管上线", 50, "<p>平台正式上线银行资金存管系统，实现平台资金与用户资金隔离。</p>");

        banner(b, base + "static/banner/1.png", 2, base + "h5/activity/1", 0, "");
        banner(b, base + "static/banner/2.png", 1, "", 1, "{\"projectNo\":\"WLB18060006\",\"projectType\":1}");
        banner(b, base + "static/banner/3.png", 2, base + "h5/invite", 0, "");

        String[] companies = {"成都天府软件有限公司", "四川蜀道建设集团", "成都锦江电子科技有限公司", "重庆山城物流有限公司"};
        for (int i = 0; i < companies.length; i++)
            b.companies.add(StubServer.map("companyId", i + 1, "companyCode", String.format("C%03d", i + 1), "companyName", companies[i]));
    }

    static void step(Bank b, int days) { b.shift = b.shift.plusDays(days); }

    static Bank.Item item(Bank b, String no, String name, double amount, int days, double rate, double marking, int way,
                          double min, double max, String[] who, int k) {
        Bank.Item it = new Bank.Item();
        it.no = no; it.name = name; it.amount = it.rest = amount; it.days = days; it.rate = rate; it.marking = marking;
        it.repayWay = way; it.min = min; it.max = max; it.status = 1; it.created = b.now();
        it.holder = who[0]; it.holderIc = who[1]; it.company = who[2];
        it.age = 2024 - Integer.parseInt(who[1].substring(6, 10));
        it.creditLevel = 1 + k % 3; it.itemLevel = 1 + k % 4; it.creditType = k % 2 == 0 ? "抵押" : "信用";
        it.assure = k % 2 == 0 ? "抵押担保" : "第三方保证";
        it.purpose = new String[]{"资金周转", "购车", "装修", "经营周转", "教育", "医疗"}[k % 6];
        it.source = "经营收入及工资收入";
        it.income = 120000 + 30000 * k;
        b.items.put(no, it);
        return it;
    }

    static void pool(Bank b, String no, String name, int days, double rate, double marking, double min, int[] loans, String[][] who) {
        Bank.Pool p = new Bank.Pool();
        p.no = no; p.name = name; p.days = days; p.rate = rate; p.marking = marking; p.min = min; p.status = 1;
        p.created = b.now(); p.timeLimit = String.valueOf(days);
        p.desc = name + "：资金分散出借给多个经过审核的小额借款人，期限" + days + "天，到期还本付息。";
        for (int i = 0; i < loans.length; i++) {
            Bank.Item l = item(b, no.replace("PHB", "PL") + String.format("%02d", i + 1), name + "-借款" + (i + 1), loans[i], days,
                    rate, marking, 2, 0, loans[i], who[i % who.length], i);
            l.poolNo = no;
            l.status = 4;
            l.desc = "借款人" + Bank.maskName(l.holder) + "申请借款用于" + l.purpose + "。";
            p.loans.add(l);
            p.amount += loans[i];
        }
        p.rest = p.amount;
        b.pools.put(no, p);
    }

    static Bank.Notice notice(Bank b, int type, String title, int daysAgo, String html) {
        Bank.Notice n = new Bank.Notice();
        n.no = "NT" + (1000 + b.notices.size() + 1); n.type = type; n.subType = 1; n.title = title; n.content = html;
        n.date = b.now().minusDays(daysAgo).withHour(10).withMinute(0).withSecond(0).withNano(0);
        n.link = "";
        b.notices.add(n);
        return n;
    }

    static void banner(Bank b, String image, int type, String link, int nativeType, String params) {
        Bank.Banner x = new Bank.Banner();
        x.image = image; x.type = type; x.link = link; x.nativeType = nativeType; x.nativeParams = params;
        b.banners.add(x);
    }
}
