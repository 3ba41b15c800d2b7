// Part of the stand-in for the app's backend: the depository gateway pages, the H5 pages and the images.
package stubserver;

import stubserver.Bank.*;

import javax.imageio.ImageIO;
import java.awt.*;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.Base64;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import static stubserver.Bank.*;

/**
 * Draws images and builds HTML pages from the shared Bank's state. captchaPng and bannerPng draw
 * with Java2D and encode to PNG through png; the captcha comes back as Base64 and takes random
 * noise lines, tilts and pixels on each call. gateway looks up a Pending entry by the posted
 * requestNo. A GET answers confirmForm; the first POST within 30 minutes runs the Bank operation
 * and stores its outcome in the entry's ok and result, and later posts repeat that stored outcome.
 * Every page goes through page. When it is given a type, as on a successful result or on "home"
 * with a type in OPS, the page's script passes {"type": ...} to nativeBridge or jsObj. h5 answers
 * agreement, item, pool, notice and investment pages from Bank data, or null for a path it does
 * not know.
 */
final class Web {
    /** The gateway's operations; each name is also the type the app's we_native_callbackSuccess handler expects. */
    static final Set<String> OPS = Set.of("register", "active", "recharge", "withdraw", "invest", "authorizedAutoInvestment");

    final Bank b;
    final StubServer server;

    Web(Bank b, StubServer server) { this.b = b; this.server = server; }

    // ------------------------------------------------------------------ images
    static String captchaPng(String code) {
        Random r = new Random();
        BufferedImage img = new BufferedImage(100, 36, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(new Color(236, 241, 248));
        g.fillRect(0, 0, 100, 36);
        for (int i = 0; i < 6; i++) {
            g.setColor(new Color(120 + r.nextInt(100), 120 + r.nextInt(100), 120 + r.nextInt(100)));
            g.drawLine(r.nextInt(100), r.nextInt(36), r.nextInt(100), r.nextInt(36));
        }
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 22));
        for (int i = 0; i < code.length(); i++) {
            AffineTransform keep = g.getTransform();
            g.rotate((r.nextDouble() - 0.5) * 0.4, 16 + i * 22, 18);
            g.setColor(new Color(r.nextInt(110), r.nextInt(110), 90 + r.nextInt(120)));
            g.drawString(String.valueOf(code.charAt(i)), 8 + i * 22, 26);
            g.setTransform(keep);
        }
        for (int i = 0; i < 60; i++) img.setRGB(r.nextInt(100), r.nextInt(36), r.nextInt(0xffffff));
        g.dispose();
        return Base64.getEncoder().encodeToString(png(img));
    }

    static byte[] bannerPng(int n) {
        Color[] from = {new Color(0xE8, 0x4C, 0x3D), new Color(0x2E, 0x86, 0xDE), new Color(0x27, 0xAE, 0x60)};
        BufferedImage img = new BufferedImage(750, 300, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setPaint(new GradientPaint(0, 0, from[(n - 1 + 3) % 3], 750, 300, Color.WHITE));
        g.fillRect(0, 0, 750, 300);
        g.setColor(Color.WHITE);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 56));
        g.drawString("PELBEFEN", 60, 150);
        g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 32));
        g.drawString(new String[]{"Welcome gift", "New user special 14%", "Invite friends"}[(n - 1 + 3) % 3], 60, 210);
        g.dispose();
        return png(img);
    }

    static byte[] png(BufferedImage img) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (IOException e) { throw new IllegalStateException(e); }
    }

    // ------------------------------------------------------------------ depository gateway
    /**
     * The stub's own gateway scheme. POST /gateway/{op} with the requestNo of a pending operation (the
     * other posted fields are ignored, except the register form's realName, idCardNo, bankcardNo,
     * bankcode) carries it out once; a repost shows the same result. GET shows a form that posts back.
     */
    String gateway(String op, boolean post, Map<String, String> f) {
        Pending p = b.pending.get(f.get("requestNo"));
        if (p == null || !p.op.equals(op)) return result(op, false, "交易不存在或已失效");
        if (!post) return confirmForm(p);
        if (p.result != null) return result(op, p.ok, p.result);
        User u = b.users.get(p.custId);
        try {
            need(Duration.between(p.at, b.now()).toMinutes() < 30, "1090", "交易已超时，请重新发起");
            double amount = p.data.containsKey("amount") ? ((Number) p.data.get("amount")).doubleValue() : 0;
            switch (op) {
                case "register":
                    b.openAccount(u, f.get("realName"), f.get("idCardNo"), f.get("bankcode"), f.get("bankcardNo"), Boolean.TRUE.equals(p.data.get("enterprise")));
                    p.result = "存管账户开通成功，账户号 " + u.acct.acctNo;
                    break;
                case "active":
                    need(u.acct != null && u.acct.custStatus == 2, "1036", "存管账户无需激活");
                    u.acct.custStatus = 1;
                    b.note(u, "您的存管账户已激活。");
                    p.result = "存管账户激活成功";
                    break;
                case "recharge":
                    b.recharge(u, amount);
                    p.result = "充值成功：" + money(amount) + " 元";
                    break;
                case "withdraw":
                    b.withdraw(u, amount);
                    p.result = "提现成功：" + money(amount) + " 元";
                    break;
                case "invest":
                    Inv v = b.invest(u, (String) p.data.get("projectNo"), amount, (String) p.data.get("bonusId"));
                    p.result = "投资成功：" + money(amount) + " 元，投资编号 " + v.no;
                    break;
                case "authorizedAutoInvestment":
                    Account a = b.account(u);
                    need(a.depAuth != 1, "1037", "您已完成自动投标授权");
                    a.depAuth = 1;
                    b.note(u, "您已在存管银行完成自动投标授权。");
                    p.result = "自动投标授权成功";
                    break;
                default:
                    throw fail("1404", "未知的交易类型");
            }
            p.ok = true;
        } catch (Fail e) {
            p.ok = false;
            p.result = e.getMessage();
        }
        return result(op, p.ok, p.result);
    }

    String confirmForm(Pending p) {
        StringBuilder h = new StringBuilder("<form method='post' action='" + server.baseUrl() + "gateway/" + p.op + "'>")
                .append("<input type='hidden' name='requestNo' value='").append(esc(p.requestNo)).append("'>");
        if (p.op.equals("register"))
            h.append("<p>姓名 <input name='realName'></p><p>身份证号 <input name='idCardNo'></p><p>银行卡号 <input name='bankcardNo'></p>")
                    .append("<p>银行 <select name='bankcode'>").append(BANKS.entrySet().stream()
                            .map(e -> "<option value='" + e.getKey() + "'>" + e.getValue() + "</option>").reduce("", String::concat)).append("</select></p>");
        else if (p.data.containsKey("amount")) h.append("<p>金额：").append(money(((Number) p.data.get("amount")).doubleValue())).append(" 元</p>");
        h.append("<p><input type='password' name='tradePassword' placeholder='交易密码'></p><button type='submit'>确认</button></form>");
        return page("存管银行（模拟）", h.toString(), null);
    }

    /** The page the gateway ends on. On success its script hands {"type": op} to the app's we_native_callbackSuccess. */
    String result(String op, boolean ok, String message) {
        String body = "<p class='" + (ok ? "ok" : "fail") + "'>" + esc(message) + "</p>";
        return page("存管银行（模拟）", body, ok ? op : null);
    }

    static String page(String title, String body, String callbackType) {
        StringBuilder h = new StringBuilder("<!DOCTYPE html><html><head><meta charset='utf-8'>"
                + "<meta name='viewport' content='width=device-width,initial-scale=1'><title>").append(esc(title))
                .append("</title><style>body{font-family:sans-serif;margin:16px;line-height:1.6}.ok{color:#27ae60}.fail{color:#c0392b}</style></head><body");
        if (callbackType != null) h.append(" data-bridge-handler='we_native_callbackSuccess' data-callback-type='").append(esc(callbackType)).append("'");
        h.append("><h3>").append(esc(title)).append("</h3>").append(body);
        if (callbackType != null) {
            h.append("<script>if(window.nativeBridge){nativeBridge.call('we_native_callbackSuccess',JSON.stringify({\"type\":\"")
                    .append(callbackType).append("\"}),'');}")
                    // the older screens' own web view (AccountRechargeActivity) carries the app's object jsObj
                    .append("if(window.jsObj){jsObj.callbackSuccess(JSON.stringify({\"type\":\"").append(callbackType).append("\"}));}</script>");
        }
        return h.append("</body></html>").toString();
    }

    static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("'", "&#39;").replace("\"", "&quot;");
    }

    // ------------------------------------------------------------------ H5 pages
    /** Answers an H5 page for a path below the base URL (without the leading slash), or null if there is none. */
    String h5(String path, Map<String, String> q) {
        String[] p = path.split("/", 3);
        String arg = p.length > 2 ? p[2] : q.getOrDefault("no", "");
        if (path.equals("home")) {   // the callbackUrl the app sends: /home?client=android&custRole=2&type=...
            String type = q.getOrDefault("type", "");
            return page("处理完成", "<p>正在返回应用…</p>", OPS.contains(type) ? type : null);
        }
        if (p.length < 2 || !p[0].equals("h5")) return null;
        switch (p[1]) {
            case "agreement":
                if (arg.equals("user")) return page("用户注册协议", "<p>本协议是您与平台之间就注册、使用平台服务所订立的协议。</p><p>一、用户应提供真实、准确的注册信息并妥善保管账户与密码。</p><p>二、平台为出借人与借款人提供信息中介服务，不提供担保，出借有风险。</p><p>三、资金由存管银行独立存管，平台不归集用户资金。</p>", null);
                if (arg.equals("privacy")) return page("隐私政策", "<p>我们仅为提供服务所必需而收集您的手机号、身份信息与银行卡信息，并采取加密措施保护您的信息。</p><p>未经您同意，我们不会向第三方提供您的个人信息，法律法规另有规定的除外。</p>", null);
                if (arg.equals("loan")) return page("借款协议（范本）", "<p>出借人通过平台向借款人出借资金，借款金额、期限、利率以投资时页面显示为准。</p><p>借款人应按约定按期还本付息。</p>", null);
                return null;
            case "loan-agreement":
            case "loan-agreement2":
                return loanAgreement(arg, p[1].endsWith("2"));
            case "item": {
                Item it = b.items.get(arg);
                if (it == null) return null;
                return page(it.name, "<p>借款人：" + esc(maskName(it.holder)) + "（" + it.age + "岁）</p><p>借款金额：" + money(it.amount)
                        + " 元</p><p>借款期限：" + it.days + " 天</p><p>借款用途：" + esc(it.purpose) + "</p><p>还款来源：" + esc(it.source)
                        + "</p><p>保障方式：" + esc(it.assure) + "</p><p>" + esc(it.desc) + "</p>", null);
            }
            case "pool": {
                Pool pool = b.pools.get(arg);
                if (pool == null) return null;
                return page(pool.name + " 产品说明", "<p>" + esc(pool.desc) + "</p><p>预期年化：" + pool.rate + "%+" + pool.marking
                        + "%</p><p>起投金额：" + money(pool.min) + " 元</p><p>项目总额：" + money(pool.amount) + " 元，剩余 " + money(pool.rest)
                        + " 元</p><p>底层借款 " + pool.loans.size() + " 笔，出借后系统自动分散匹配。</p>", null);
            }
            case "auto-bid-rule":
                return page("自动投标规则", "<ol><li>开启自动投标前需在存管银行完成自动投标授权。</li><li>系统按授权的项目类型、期限和单笔上限为您自动投标。</li>"
                        + "<li>账户可用余额扣除保留金额后不足起投金额时不投标。</li><li>您可以随时修改或关闭自动投标。</li></ol>", null);
            case "invite": {
                User u = b.users.get(q.getOrDefault("custId", ""));
                String code = u == null ? "" : "<p>您的邀请码：<b>" + esc(u.inviteCode) + "</b></p>";
                return page("邀请好友", code + "<p>好友注册时填写您的邀请码，注册成功后您将收到站内信通知。</p>", null);
            }
            case "notice":
                for (Notice n : b.notices) if (n.no.equals(arg)) return page(n.title, "<p>" + fmt(n.date) + "</p>" + n.content, null);
                return null;
            case "activity":
                return page("新手福利", "<p>注册即送红包、现金券和加息券，首次投资新手专享标，年化收益12%+2%。</p>", null);
            default:
                return null;
        }
    }

    String loanAgreement(String no, boolean v2) {
        Inv v = null;
        for (Inv x : b.invs) if (x.no.equals(no)) v = x;
        if (v == null) return h5("h5/agreement/loan", Map.of());   // no or unknown investNo: the template
        Item it = b.items.get(v.itemNo);
        User lender = b.users.get(v.custId);
        return page(v2 ? "出借咨询与服务协议" : "借款协议", "<p>协议编号：" + esc(v.no) + "</p><p>出借人：" + esc(maskName(lender.realName)) + "（"
                + esc(maskMobile(lender.mobile)) + "）</p><p>借款人：" + esc(maskName(it.holder)) + "（身份证 " + esc(maskIc(it.holderIc))
                + "）</p><p>项目：" + esc(it.name) + "</p><p>出借金额：" + money(v.amount) + " 元</p><p>年化利率：" + r2(v.rate + v.marking + v.couponRate)
                + "%</p><p>期限：" + v.days + " 天，" + repayWayText(v.repayWay) + "</p><p>签订时间：" + fmt(v.time) + "</p>", null);
    }
}
