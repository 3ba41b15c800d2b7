// Part of the stand-in for the app's backend: the older screens' personal profile, friends and
// messages under /app/ (user/update, user/address, company/list, friend/*, message/list), over the
// shared Bank users; the profile's fields also go into every user/info reply.
package stubserver;

import stubserver.Bank.*;

import java.time.ZoneId;
import java.util.*;

import static stubserver.StubServer.map;

/** Profiles, friend relations and the message list of the old API. */
final class OldFriends {

    /** What the old app keeps about a user beyond the Bank's: nick name, avatar, education, work and address. */
    static final class Profile {
        String nickName, education, companyLocale, companyName, companyCode, positionCode, positionLevel, payScope, joinDate;
        int headImgId;
        Map<String, Object> contact;
    }

    final OldApi api;
    final Map<String, Profile> profiles = new HashMap<>();               // by custId
    /** My relation to another user, as FriendBean's friendType: 2 I asked, 5 they asked me, 4 friends, 0 I invited. */
    final Map<String, Map<String, Integer>> relations = new HashMap<>();  // custId -> (other custId -> type)
    /** Where I found another user (FriendBean's friendSrc), as my friend/add said. */
    final Map<String, Map<String, Integer>> sources = new HashMap<>();    // custId -> (other custId -> src)

    private OldFriends(OldApi api) { this.api = api; }

    Profile profile(User u) { return profiles.computeIfAbsent(u.custId, k -> new Profile()); }
    Map<String, Integer> rel(User u) { return relations.computeIfAbsent(u.custId, k -> new HashMap<>()); }

    static void register(OldApi api) {
        OldFriends f = new OldFriends(api);
        api.friends = f;
        Bank b = api.b;
        api.on("user/update", r -> {
            User u = r.user();
            Profile p = f.profile(u);
            String nick = r.str("nickName");
            if (nick != null) {
                Bank.need(nick.trim().length() >= 2 && nick.trim().length() <= 10, "1001", "昵称长度应为2-10位");
                p.nickName = nick.trim();
            }
            if (r.str("userEducation") != null) p.education = r.str("userEducation");
            if (r.str("companyLocale") != null) p.companyLocale = r.str("companyLocale");
            if (r.str("headImgId") != null) {
                OldProjects.attachment(b, r.integer("headImgId", 0));   // an uploaded picture
                p.headImgId = r.integer("headImgId", 0);
            }
            if (r.str("companyName") != null) {
                Bank.need(!Bank.empty(r.str("positionCode")), "1001", "职位不能为空");
                p.companyName = r.str("companyName").trim();
                p.companyCode = r.str("companyCode");
                p.positionCode = r.str("positionCode");
                p.positionLevel = r.str("positionLevel");
                p.payScope = r.str("payScope");
                p.joinDate = r.str("joinDate");
            }
            return api.user(u);
        });
        api.on("user/address", r -> {
            User u = r.user();
            Bank.need(!Bank.empty(r.str("provinceName")) && !Bank.empty(r.str("address")), "1001", "地址不完整");
            Profile p = f.profile(u);
            String id = p.contact != null ? (String) p.contact.get("contactId") : "CT" + (++b.seq);
            p.contact = map("contactId", id, "userId", u.custId, "provinceName", r.str("provinceName"), "cityName", r.str("cityName"),
                    "countyName", r.str("countyName"), "address", r.str("address").trim(), "name", r.str("name"),
                    "phone", r.str("phone"));
            return id;
        });
        api.on("company/list", r -> {
            String name = r.str("companyName") == null ? "" : r.str("companyName").trim();
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> c : b.companies) if (((String) c.get("companyName")).contains(name)) list.add(c);
            return map("companies", list);
        });
        api.on("friend/list", r -> {
            User me = r.user();
            boolean all = "relations".equals(r.str("scope"));
            List<Object> list = new ArrayList<>();
            for (Map.Entry<String, Integer> e : f.rel(me).entrySet()) {
                if (all || e.getValue() == 4) list.add(f.friend(me, b.users.get(e.getKey())));
            }
            return list;
        });
        api.on("friend/search", r -> {
            User me = r.user();
            String key = r.need("keyword");
            List<Object> list = new ArrayList<>();
            for (User x : b.users.values()) {
                if (x == me) continue;
                String nick = f.nick(x);
                if (x.mobile.contains(key) || nick.contains(key)) list.add(f.friend(me, x));
            }
            if (list.isEmpty() && Bank.isMobile(key)) {   // nobody with this number yet: a contact to invite
                list.add(map("friendId", 0, "friendMobile", key, "friendSrc", 1, "friendType", -2, "friendInfo", map("nickName", key)));
            }
            return list;
        });
        api.on("friend/add", r -> {
            User me = r.user();
            User x = other(r, "friendId");
            f.relate(me, x, 1);
            if (r.str("friendSrc") != null) f.sources.computeIfAbsent(me.custId, k -> new HashMap<>()).put(x.custId, r.integer("friendSrc", 1));
            return null;
        });
        api.on("friend/relation", r -> {
            User me = r.user();
            int type = r.integer("type", 0);
            Bank.need(type == 1 || type == 3 || type == 4, "1001", "不支持的操作");
            for (String id : r.need("userIds").split(",")) if (b.users.containsKey(id.trim())) f.relate(me, b.users.get(id.trim()), type);
            return null;
        });
        api.on("friend/action", r -> {
            User me = r.user();
            Bank.need(r.integer("action", 0) == 2, "1001", "不支持的操作");
            for (String id : r.need("friendIds").split(",")) {
                User x = b.users.get(id.trim());
                Bank.need(x != null, "1001", "用户不存在");
                f.relate(me, x, 3);
            }
            return null;
        });
        api.on("friend/detail", r -> {
            r.user();
            User x = other(r, "friendId");
            Map<String, Object> m = api.user(x);
            int invests = 0, borrows = 0;
            for (Inv v : b.invs) if (v.custId.equals(x.custId)) invests++;
            for (OldProjects.Request q : api.projects.requests) if (q.custId.equals(x.custId)) borrows++;
            m.put("investCount", invests);
            m.put("borrowCount", borrows);
            return m;
        });
        api.on("message/list", r -> {
            User me = r.user();
            int size = Math.max(1, r.integer("pageSize", 20)), page = Math.max(1, r.integer("pageNo", 1));
            List<Object> rows = new ArrayList<>();
            for (int i = (page - 1) * size; i < Math.min(me.notes.size(), page * size); i++) {
                Note n = me.notes.get(i);
                rows.add(map("msgId", n.id, "description", n.content,
                        "createTimeLong", n.time.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()));
            }
            return map("result", rows, "pageVO", map("totalRows", me.notes.size()));
        });
    }

    static User other(OldApi.Req r, String key) {
        User x = r.b.users.get(r.need(key));
        Bank.need(x != null, "1001", "用户不存在");
        return x;
    }

    String nick(User x) {
        Profile p = profiles.get(x.custId);
        return p != null && p.nickName != null ? p.nickName : x.realName != null ? x.realName : Bank.maskMobile(x.mobile);
    }

    /** 1 asks x to be my friend (their request to me makes us friends), 3 accepts x's request, 4 invites x. */
    void relate(User me, User x, int type) {
        Bank.need(me != x, "1001", "不能添加自己为好友");
        Integer mine = rel(me).get(x.custId);
        if (type == 4) {
            if (mine == null) rel(me).put(x.custId, 0);
            return;
        }
        if (type == 3) Bank.need(mine != null && mine == 5, "1001", "对方没有向您发出好友请求");
        if (mine != null && mine == 4) return;
        if (type == 3 || (mine != null && mine == 5)) {
            rel(me).put(x.custId, 4);
            rel(x).put(me.custId, 4);
            api.b.note(x, nick(me) + "已通过您的好友请求。");
        } else {
            rel(me).put(x.custId, 2);
            rel(x).put(me.custId, 5);
            api.b.note(x, nick(me) + "请求添加您为好友。");
        }
    }

    /** x as a FriendBean seen by me. */
    Map<String, Object> friend(User me, User x) {
        Map<String, Object> m = map("friendId", Integer.parseInt(x.custId), "friendMobile", x.mobile,
                "friendType", rel(me).getOrDefault(x.custId, 1), "friendInfo", api.user(x));
        Integer src = sources.getOrDefault(me.custId, Map.of()).get(x.custId);
        if (src != null) m.put("friendSrc", src);
        return m;
    }

    /** The profile's fields in the User bean's names, added to a user/info reply. */
    void addProfile(User u, Map<String, Object> m) {
        Profile p = profiles.get(u.custId);
        m.put("userMobile", u.mobile);
        if (p == null) return;
        if (p.nickName != null) m.put("nickName", p.nickName);
        if (p.education != null) m.put("userEducation", p.education);
        if (p.headImgId != 0) m.put("headImg", OldProjects.attachment(api.b, p.headImgId));
        Map<String, Object> personal = map("companyLocale", p.companyLocale, "positionCode", p.positionCode,
                "positionLevel", p.positionLevel, "payScope", p.payScope, "joinDate", p.joinDate, "contact", p.contact,
                "company", map("companyName", p.companyName, "companyCode", p.companyCode));
        m.put("personal", personal);
    }
}
