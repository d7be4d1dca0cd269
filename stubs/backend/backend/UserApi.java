// Backend stand-in: users as others see them (home lists, search, detail pages, follows, visitors,
// blacklist, ratings and appeals, reports, albums, system messages, push settings, feedback, privacy).
package backend;

import static backend.BackendServer.lnum;
import static backend.BackendServer.num;
import static backend.BackendServer.o;

import backend.BackendServer.Fail;
import backend.BackendServer.Handler;
import backend.BackendServer.Req;
import backend.Store.User;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class UserApi {
    private UserApi() {
    }

    static final int PAGE = 20;

    static void register(Map<String, Handler> r) {
        r.put("/n3/uklc/jbdz", UserApi::forest);
        r.put("/n3/uklc/gcz-jksvzbkf-dcvrsu-ykacr", q -> {
            User me = q.me();
            String city = q.str("cityName", "");
            int count = 0;
            for (User u : q.s.users.values()) {
                count += visible(u, me) && city.equals(u.info.get("loginCityName")) ? 1 : 0;
            }
            boolean open = me.unlocked.contains("map:" + city);
            return o("count", open ? Math.max(count, 1) : 0, "distance", 50000, "coinUnlock", 1, "unlockPrice", 50,
                    "content", open ? "" : "解锁" + city + "需要50金币", "cityName", city);
        });
        r.put("/n3/uklc/gcz-suvz-edcrd", UserApi::greetUsers);
        r.put("/n3/uklc/wczvbj", q -> detail(q, q.other("uid")));
        r.put("/n3/uklc/suvz-wczvbj", q -> detail(q, q.other("uid")));
        r.put("/n3/uklc/wczvbj-nby-jkkp", q -> detail(q, q.other("uid")));
        r.put("/n3/uklc/wczvbj-yvq-jkkp", q -> detail(q, q.other("uid")));
        r.put("/n3/edcr/gcz-suvz-zblcd", UserApi::checkPopups);
        r.put("/n3/edcr/tvnkrbzc", q -> follow(q, true));
        r.put("/n3/edcr/tvnkrbzc-wcj", q -> follow(q, false));
        r.put("/n3/edcr/tvnkrbzc-jbdz", UserApi::followList);
        r.put("/n3/edcr/nbdbzkr-jbdz", UserApi::visitors);
        r.put("/n3/edcr/nbdbzkr-efrcvw", q -> {
            User me = q.me();
            List<Object> list = new ArrayList<>();
            for (Long v : me.visitors.keySet()) {
                User x = q.s.users.get(v);
                if (x != null && list.size() < 3) {
                    list.add(o("avatar", q.pic(x.info.get("avatar")), "distance", distance(me, x)));
                }
            }
            return o("count", me.unreadVisitors.size(), "userInfo", list);
        });
        r.put("/n3/edcr/ijvsp-jbdz", q -> {
            User me = q.me();
            List<Object> list = new ArrayList<>();
            for (Long b : me.blacklist) {
                list.add(info(q, q.s.users.get(b), me));
            }
            return list;
        });
        r.put("/n3/edcr/ijvsp", q -> {
            User me = q.me();
            User x = q.other("uid");
            if (x == me) {
                throw new Fail("不能拉黑自己");
            }
            me.blacklist.add(x.uid);
            me.follows.remove(x.uid);
            return null;
        });
        r.put("/n3/edcr/ijvsp-wcj", q -> {
            q.me().blacklist.remove(q.l("uid"));
            return null;
        });
        r.put("/n3/edcr/dcz-wcjvq-suvz-zbyd", q -> {
            q.me().options.put("status" + q.i("type"), q.l("uid"));
            return null;
        });
        r.put("/n3/edcr/yrbnvsq", q -> {
            User me = q.me();
            for (Map.Entry<String, String> e : q.p.entrySet()) {
                me.options.put("privacy:" + e.getKey(), e.getValue());
            }
            for (String k : new String[]{"privacyStatus", "photoLookCash", "locationStatus", "accountStatus"}) {
                if (q.p.containsKey(k)) {
                    me.info.put(k, q.i(k));
                }
            }
            if (q.p.containsKey("videoStatus")) {
                me.info.put("videoVerifyStatus", q.i("videoStatus"));
            }
            return null;
        });
        // ratings of a user (createAppeal), the ones received (listAppealDetails), appeals against them
        r.put("/n3/edcr/edcr-vyyrvbdc", q -> {
            User me = q.me();
            User x = q.other("uid");
            List<String> tags = AccountApi.split(q.str("content", ""));
            if (tags.isEmpty()) {
                throw new Fail("请选择评价");
            }
            q.s.appraises.removeIf(ratingBy(me, x));
            q.s.appraises.add(o("id", q.s.id(), "from", me.uid, "uid", x.uid, "content", tags,
                    "time", WalletApi.time(), "status", 0));
            message(q, x, 105, 10502, "你收到了新的评价: " + String.join(",", tags), me, "", "");
            return null;
        });
        r.put("/n3/edcr/edcr-vyyrvbdc-jbdz", q -> {
            long uid = q.l("uid") == 0 ? q.me().uid : q.l("uid");
            List<String> tags = new ArrayList<>();
            for (Map<String, Object> a : q.s.appraises) {
                if (lnum(a.get("uid")) == uid && num(a.get("status")) == 0) {
                    tags.addAll(PlazaApi.strings(a.get("content")));
                }
            }
            return tags;
        });
        r.put("/n3/edcr/vyyrvbdc-jbdz", q -> {
            User me = q.me();
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> a : q.s.appraises) {
                if (lnum(a.get("uid")) == me.uid && num(a.get("status")) == 0) {
                    // anonymous: the item's uid is the rater's, the one an appeal names
                    list.add(o("content", a.get("content"), "time", a.get("time"), "uid", a.get("from")));
                }
            }
            return o("list", list);
        });
        r.put("/n3/edcr/edcr-vyyrvbdc-vyycvj", q -> {
            User me = q.me();
            for (Map<String, Object> a : q.s.appraises) {
                if (String.valueOf(a.get("from")).equals(q.str("aid", "")) && lnum(a.get("uid")) == me.uid) {
                    a.put("status", 1);
                }
            }
            q.s.appeals.add(o("id", q.s.id(), "uid", me.uid, "aid", q.str("aid", ""), "reason", q.str("reason", ""),
                    "img", q.str("img", ""), "status", 0, "createTime", AccountApi.now()));
            return null;
        });
        r.put("/n3/bl/vyy-svjjivsp", UserApi::appeal);
        r.put("/n3/edcr/vyyjq-gkwwcdd", q -> {
            // the goddess application (reason: its kind; video, thumbnail: the keys of the video she uploaded), kept for
            // review with her uid: her status reads "under review" (0)
            q.me().info.put("goddessStatus", 0);
            return appeal(q);
        });
        // reports
        r.put("/n3/rcykrz/rcykrz-jbdz", q -> q.s.reportReasons.get(q.i("type") == 1 ? 1 : 0));
        r.put("/n3/rcykrz/rvwbk-rcykrz", q -> report(q, "plaza"));
        r.put("/n3/rcykrz/edcr-rcykrz", q -> report(q, "user"));
        r.put("/n3/tccwivsp/yeijbdu", q -> {
            User me = q.me();
            q.s.feedbacks.add(o("id", q.s.id(), "uid", me.uid, "content", q.str("content", ""),
                    "contactInfo", q.str("contactInfo", ""), "imgList", q.str("imgList", ""), "createTime", AccountApi.now()));
            return null;
        });
        // album
        r.put("/n3/edcr/vjiel", UserApi::addPhotos);
        r.put("/n3/edcr/yukzk-wcj", q -> {
            User me = q.me();
            if (!me.photos.removeIf(p -> lnum(p.get("photoId")) == q.l("pid"))) {
                throw new Fail("照片不存在");
            }
            return null;
        });
        r.put("/n3/edcr/yukzk-dkrz", q -> {
            User me = q.me();
            // sort: {"photoId":"position",...} as the album screen sends it, or a list of ids in order
            String sort = q.str("sort", "").trim();
            Map<?, ?> positions = sort.startsWith("{") ? BackendServer.GSON.fromJson(sort, Map.class) : Map.of();
            List<String> ids = AccountApi.split(sort);
            for (Map<String, Object> p : me.photos) {
                Object pos = positions.get(String.valueOf(p.get("photoId")));
                int at = pos != null ? Integer.parseInt(pos.toString()) : ids.indexOf(String.valueOf(p.get("photoId")));
                p.put("sort", String.valueOf(at < 0 ? ids.size() : at));
            }
            me.photos.sort(Comparator.comparingInt(p -> Integer.parseInt((String) p.get("sort"))));
            return null;
        });
        r.put("/n3/edcr/yukzk-dcz", q -> {
            User me = q.me();
            Map<String, Object> ph = photo(me, q.l(q.p.containsKey("photoId") ? "photoId" : "pid"));
            for (String k : new String[]{"fire", "type", "isShow"}) {
                if (q.p.containsKey(k)) {
                    ph.put(k, q.i(k));
                }
            }
            return null;
        });
        r.put("/n3/uklc/wczvbj-vyyjq", q -> {
            User me = q.me();
            User x = q.other("uid");
            message(q, x, 102, 10201, me.info.get("nickname") + " 申请查看你的相册", me, "", q.str("img", ""));
            me.options.put("applyPhoto:" + x.uid, q.str("img", ""));
            return null;
        });
        r.put("/n3/uklc/vyyjq-yukzk", q -> {
            User me = q.me();
            User x = q.other("uid");
            Map<String, Object> ph = photoView(q, photo(x, q.l("photoId")), x, me);
            // burn after reading: a viewer sees a "fire" photo once, later only its blurred copy
            if (num(ph.get("fire")) == 1 && x != me && !me.unlocked.add("burned:" + ph.get("photoId"))) {
                ph.put("url", ph.get("imgBlurUrl"));
                ph.put("imgNarrowUrl", ph.get("imgBlurUrl"));
            }
            return o("photoInfo", ph);
        });
        r.put("/n3/edcr/sjcvr-tbrc-jkkp", q -> {
            // restores my burned "fire" photos for everyone who has seen them
            User me = q.me();
            for (Map<String, Object> p : me.photos) {
                for (User x : q.s.users.values()) {
                    x.unlocked.remove("burned:" + p.get("photoId"));
                }
            }
            return null;
        });
        // system messages and push settings
        r.put("/n3/ldg/jbdz", q -> {
            User me = q.me();
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Map<String, Object> m : me.messages) {
                if (q.i("type") == 0 || num(m.get("type")) == q.i("type")) {
                    mine.add(m);
                }
            }
            return BackendServer.page(mine, q.page(), PAGE);
        });
        r.put("/n3/ldg/suvfgc", q -> {
            User me = q.me();
            for (Map<String, Object> m : me.messages) {
                if (num(m.get("msgId")) == q.i("msgId")) {
                    int status = q.i("status");
                    m.put("status", status);
                    User from = q.s.users.get(lnum(m.get("from")));
                    if (num(m.get("actionType")) == 10201) {
                        // a request to see my album: 1 allows it, 0 refuses it
                        m.put("actionType", status == 1 ? 10202 : 10203);
                        if (status == 1 && from != null) {
                            from.unlocked.add("album:" + me.uid);
                            message(q, from, 102, 10202, me.info.get("nickname") + " 同意了你查看相册的申请", me, "", "");
                        }
                    } else if (num(m.get("actionType")) == 10502) {
                        // an appeal against the ratings received: recorded for review
                        m.put("actionType", 10503);
                        q.s.appeals.add(o("id", q.s.id(), "uid", me.uid, "msgId", m.get("msgId"),
                                "img", q.str("img", ""), "status", 0, "createTime", AccountApi.now()));
                    }
                    return null;
                }
            }
            throw new Fail("消息不存在");
        });
        r.put("/n3/edcr/yedu-jbdz", q -> {
            List<Object> list = new ArrayList<>();
            q.me().push.forEach((t, st) -> list.add(o("type", Integer.parseInt(t), "status", st)));
            return list;
        });
        r.put("/n3/edcr/yedu-dcz", q -> {
            q.me().push.put("" + q.i("type"), q.i("status"));
            return null;
        });
        r.put("/n3/uklc/dcfw-skfzvsz", q -> {
            User me = q.me();
            User x = q.other("uid");
            message(q, x, 104, 10402, me.info.get("nickname") + " 给你发送了联系方式: " + q.str("content", ""), me, "", "");
            return null;
        });
        r.put("/n3/rcgbdzcr/sucsp-rcgbdzcr", q -> {
            User x = q.s.byMobile(q.str("mobile", ""));
            if (x == null) {
                throw new Fail("该手机号未注册");
            }
            return o("uid", x.uid, "nickname", x.info.get("nickname"), "avatar", q.pic(x.info.get("avatar")));
        });
        r.put("/n3/edcr/duvrc-skftbg", q -> AccountApi.globalConfig(q));
    }

    /** The profile of u as viewer sees it (UserInfo field names). */
    static Map<String, Object> info(Req q, User u, User viewer) {
        Map<String, Object> m = new java.util.LinkedHashMap<>(u.info);
        m.put("avatar", q.pic(u.info.get("avatar")));
        m.put("blurAvatar", q.pic(u.info.get("blurAvatar")));
        int fans = 0;
        for (User x : q.s.users.values()) {
            if (x.follows.contains(u.uid)) {
                fans++;
            }
        }
        int posts = 0;
        for (Map<String, Object> p : q.s.plazas) {
            if (lnum(p.get("uid")) == u.uid) {
                posts++;
            }
        }
        m.put("favorNum", fans);
        m.put("dynamicNum", posts);
        m.put("isVip", q.s.vip(u) ? 1 : 0);
        m.put("distance", distance(viewer, u));
        if (viewer == u) {
            m.put("wallet", (float) u.cash);
            m.put("virtualCurrency", u.coins);
        } else {
            m.remove("wallet");
            m.remove("weixin");
            m.remove("qq");
            m.remove("account");
        }
        return m;
    }

    static Map<String, Object> photo(User u, long id) {
        for (Map<String, Object> p : u.photos) {
            if (lnum(p.get("photoId")) == id) {
                return p;
            }
        }
        throw new Fail("照片不存在");
    }

    static Map<String, Object> photoView(Req q, Map<String, Object> p, User owner, User viewer) {
        Map<String, Object> m = new java.util.LinkedHashMap<>(p);
        m.put("mySelf", owner == viewer ? 1 : 0);
        m.put("isLook", owner == viewer || viewer.unlocked.contains("photo:" + p.get("photoId"))
                || viewer.unlocked.contains("album:" + owner.uid) ? 1 : 0);
        m.put("host", q.bucketUrl());
        for (String k : new String[]{"url", "imgNarrowUrl", "imgBlurUrl"}) {
            m.put(k, q.pic(p.get(k)));
        }
        return m;
    }

    static List<Object> photos(Req q, User u, User viewer) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> p : u.photos) {
            if (u == viewer || num(p.get("isShow")) == 1) {
                list.add(photoView(q, p, u, viewer));
            }
        }
        return list;
    }

    static String distance(User a, User b) {
        if (a == null || b == null || a == b) {
            return "";
        }
        double la1 = dbl(a.info.get("latitude")), lo1 = dbl(a.info.get("longitude"));
        double la2 = dbl(b.info.get("latitude")), lo2 = dbl(b.info.get("longitude"));
        if ((la1 == 0 && lo1 == 0) || (la2 == 0 && lo2 == 0)) {
            return "未知";
        }
        double km = km(la1, lo1, la2, lo2);
        return km < 1 ? Math.round(km * 1000) + "m" : String.format("%.1fkm", km);
    }

    static double km(double la1, double lo1, double la2, double lo2) {
        double r = Math.PI / 180;
        double h = Math.pow(Math.sin((la2 - la1) * r / 2), 2)
                + Math.cos(la1 * r) * Math.cos(la2 * r) * Math.pow(Math.sin((lo2 - lo1) * r / 2), 2);
        return 12742 * Math.asin(Math.sqrt(h));
    }

    static double dbl(Object v) {
        try {
            return v == null ? 0 : Double.parseDouble(v.toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The rating that rater gave u (one at most: a new one replaces it). */
    static java.util.function.Predicate<Map<String, Object>> ratingBy(User rater, User u) {
        return a -> lnum(a.get("from")) == rater.uid && lnum(a.get("uid")) == u.uid;
    }

    /**
     * A home-list row (CityForestListBean); distance: the unknown text when u hides it (locationStatus 0); appraiseStatus
     * 1: the viewer has rated u.
     */
    static Map<String, Object> item(Req q, User u, User viewer) {
        boolean online = online(u);
        return o("id", u.uid, "userInfo", info(q, u, viewer), "homeInfo", o("distance",
                num(u.info.get("locationStatus")) == 1 ? distance(viewer, u) : "未知",
                "favoriteStatus", viewer != null && viewer.follows.contains(u.uid) ? 1 : 0,
                "cityName", u.info.get("loginCityName"), "onlineString", online ? "在线" : "",
                "onlineStatus", online ? 1 : 0, "showDetailStatus", 1,
                "appraiseStatus", viewer != null && q.s.appraises.stream().anyMatch(ratingBy(viewer, u)) ? 1 : 0,
                "blackStatus", viewer != null && viewer.blacklist.contains(u.uid) ? 1 : 0,
                "photoNum", "" + u.photos.size()), "photoList", photos(q, u, viewer), "itemType", 0,
                "taskGameSwitch", num(q.s.config.get("taskGameSwitch")));
    }

    /** Online: signed in within the last ten minutes. */
    static boolean online(User u) {
        return System.currentTimeMillis() - lnum(u.options.get("lastLogin")) < 10 * 60 * 1000L;
    }

    /** Users others may see: complete profiles (isComplete 1 or 2) that have not blocked or been blocked by the viewer. */
    static boolean visible(User u, User viewer) {
        return u != viewer && u.complete() && !u.options.containsKey("banned")
                && (viewer == null || (!viewer.blacklist.contains(u.uid) && !u.blacklist.contains(viewer.uid)));
    }

    /**
     * The home lists: type 1 active, 5/6 newest, 7/10 nearby, 4 VIP; a keyword searches nickname/id; the filters
     * intervention 1 (online only) and single 1 (within the distance limit).
     */
    static Object forest(Req q) {
        User me = q.me();
        String key = q.str("content", q.str("keyword", q.str("search", q.str("nickname", "")))).trim();
        String city = q.str("cityName", q.str("city", "")).trim();
        int type = q.i("type");
        int gender = q.p.containsKey("gender") ? q.i("gender") : (me.gender() == 0 ? 1 : 0);
        double lat = q.d("latitude") != 0 ? q.d("latitude") : dbl(me.info.get("latitude"));
        double lng = q.d("longitude") != 0 ? q.d("longitude") : dbl(me.info.get("longitude"));
        List<User> all = new ArrayList<>();
        for (User u : q.s.users.values()) {
            if (!visible(u, me)) {
                continue;
            }
            if (!key.isEmpty()) {
                if (!String.valueOf(u.info.get("nickname")).contains(key) && !String.valueOf(u.uid).equals(key)) {
                    continue;
                }
            } else {
                if (u.gender() != gender) {
                    continue;
                }
                if (!city.isEmpty() && !city.equals("0") && !city.equals(u.info.get("loginCityName")) && type != 7 && type != 10) {
                    continue;
                }
                if ((type == 4 || q.i("vip") == 1) && !q.s.vip(u)) {
                    continue;
                }
                if ((q.i("intervention") == 1 && !online(u)) || (q.i("single") == 1
                        && km(lat, lng, dbl(u.info.get("latitude")), dbl(u.info.get("longitude"))) > q.s.distanceLimitKm)) {
                    continue;
                }
            }
            all.add(u);
        }
        if (type == 7 || type == 10) {
            all.sort(Comparator.comparingDouble(u -> km(lat, lng, dbl(u.info.get("latitude")), dbl(u.info.get("longitude")))));
        } else if (type == 5 || type == 6) {
            all.sort(Comparator.comparingLong((User u) -> u.createdAt).reversed());
        } else {
            all.sort(Comparator.comparingLong((User u) -> lnum(u.options.get("lastLogin"))).reversed());
        }
        List<Object> list = new ArrayList<>();
        for (User u : BackendServer.page(all, q.page(), PAGE)) {
            list.add(item(q, u, me));
        }
        return o("list", list, "next", q.page() * PAGE < all.size() ? q.page() + 1 : 0);
    }

    /** Users to greet at start-up (UsersBean): a few visible users of the other gender, each with a greeting text in turn. */
    static Object greetUsers(Req q) {
        User me = q.me();
        List<Object> list = new ArrayList<>();
        StringBuilder ids = new StringBuilder();
        for (User u : q.s.users.values()) {
            if (visible(u, me) && u.gender() != me.gender() && list.size() < 9) {
                list.add(o("uid", u.uid, "age", u.info.get("age"), "avatar", q.pic(u.info.get("avatar")),
                        "chatContent", q.s.greetings.get(list.size() % q.s.greetings.size()), "distance", distance(me, u),
                        "loginCityName", u.info.get("loginCityName"),
                        "nickname", u.info.get("nickname"), "profession", u.info.get("profession"),
                        "tag", u.info.get("tag"), "yunInfo", o("accid", "" + u.uid, "neteaseToken", "")));
                ids.append(ids.length() == 0 ? "" : ",").append(u.uid);
            }
        }
        return o("intervalTime", 3600, "userIdJsonStr", "[" + ids + "]", "userInfo", list);
    }

    /** A user's detail page (DetailBean); counts as a visit and against the viewer's daily allowance. */
    static Object detail(Req q, User x) {
        User me = q.me();
        if (x.blacklist.contains(me.uid)) {
            throw new Fail("对方已将你拉黑");
        }
        long today = System.currentTimeMillis() / 86400000L;
        if (me.viewedDay != today) {
            me.viewed.clear();
            me.viewedDay = today;
        }
        if (x != me) {
            me.viewed.add(x.uid);
            x.visitors.remove(me.uid);
            x.visitors.put(me.uid, System.currentTimeMillis());
            x.unreadVisitors.add(me.uid);
        }
        boolean unlocked = x == me || me.unlocked.contains("contact:" + x.uid) || q.s.vip(me);
        Map<String, Object> info = info(q, x, me);
        if (unlocked) {
            info.put("weixin", x.info.get("weixin"));
            info.put("qq", x.info.get("qq"));
        }
        int coinFee = 100;
        List<String> pics = new ArrayList<>();
        for (Map<String, Object> p : q.s.plazas) {
            if (lnum(p.get("uid")) == x.uid) {
                pics.addAll(q.pics(PlazaApi.strings(p.get("imgList"))));
            }
        }
        Map<String, Integer> appraise = new java.util.LinkedHashMap<>();
        for (String t : q.s.ratingTags) {
            appraise.put(t, 0);
        }
        List<String> mine = new ArrayList<>();
        for (Map<String, Object> a : q.s.appraises) {
            if (lnum(a.get("uid")) == x.uid && num(a.get("status")) == 0) {
                for (String t : PlazaApi.strings(a.get("content"))) {
                    appraise.merge(t, 1, Integer::sum);
                }
                if (lnum(a.get("from")) == me.uid) {
                    mine.addAll(PlazaApi.strings(a.get("content")));
                }
            }
        }
        // the rating tags with their counts for x; isSelect: the viewer's own rating has the tag
        List<Object> commentTab = new ArrayList<>();
        appraise.forEach((t, n) -> commentTab.add(o("tab", t, "num", n, "isSelect", mine.contains(t))));
        appraise.values().removeIf(n -> n == 0);
        // contactShowStatus: 1 unlocked (numbers shown), 4 a paid unlock is needed; detailCount: the daily allowance,
        // useDetailCount: what is left of it today
        return o("userInfo", info, "homeInfo", ((Map<?, ?>) item(q, x, me)).get("homeInfo"),
                "lookInfo", o("contactInfo", unlocked ? o("weixin", x.info.get("weixin"), "qq", x.info.get("qq")) : null,
                        "lookCount", 0, "useLookCount", 0, "contactShowStatus", unlocked ? 1 : 4, "accountStatus", 0,
                        "albumUseShowStatus", me.unlocked.contains("album:" + x.uid) ? 1 : 0, "detailCount", q.s.dailyDetailCount,
                        "useDetailCount", Math.max(0, q.s.dailyDetailCount - me.viewed.size()), "lookStatus", unlocked ? 1 : 0, "videoUseShowStatus", 0),
                "appraiseInfo", appraise, "paymentInfo", o("album", fee(WalletApi.ALBUM, coinFee), "photo", fee(WalletApi.PHOTO, coinFee),
                        "contact", fee(WalletApi.CONTACT, coinFee), "goddessVideo", fee(WalletApi.VIDEO, coinFee)),
                "photoList", photos(q, x, me), "yunInfo", AccountApi.yunInfo(x), "url", "", "commentTab", commentTab,
                "unlockDesc", UNLOCK_DESC, "plazaPic", pics, "registerDays", (int) ((System.currentTimeMillis() - x.createdAt) / 86400000L),
                "wxTips", 0, "dateStatus", x.info.get("dateStatus"), "audit", 0, "lookAccountSwitch", 1,
                "taskGameSwitch", num(q.s.config.get("taskGameSwitch")));
    }

    /** The texts of the detail page's unlock dialogs (DetailBean.UnlockDescBean). */
    static final Map<String, Object> UNLOCK_DESC = o("unlockChatMan", "解锁与TA私聊", "unlockChatButton", "付费解锁",
            "unlockChatButtonWoman", "解锁私聊", "unlockChatVip", "开通会员免费私聊", "unlockChatVipButton", "开通会员",
            "unlockChatWoman", "解锁与TA私聊", "unlockChatVerify", "认证后可与TA私聊", "unlockChatVerifyButton", "去认证",
            "unlockChatWomanPower", "今日免费私聊次数已用完", "unlockChatWomanPay", "付费解锁私聊",
            "unlockContact", "解锁TA的社交账号", "unlockContactHide", "TA隐藏了社交账号，解锁后可私聊",
            "unlockContactButton", "付费解锁", "unlockContactVip", "开通会员免费查看", "unlockContactVipButton", "开通会员",
            "unlockAlbum", "解锁TA的相册", "unlockAlbumButton", "付费解锁", "unlockAlbumVip", "开通会员免费查看",
            "unlockAlbumVipButton", "开通会员", "chatPageUnlockChatMan", "解锁后可与TA私聊",
            "chatPageUnlockChatVip", "开通会员免费私聊", "chatPageUnlockChatVipButton", "开通会员",
            "unlockContactAfter", "添加时请说明来意", "unlockWeixin", "解锁TA的微信");

    static Map<String, Object> fee(int orderType, int coins) {
        return o("type", orderType, "fee", coins / 10.0f, "coinFee", coins);
    }

    /** Whether opening a chat/contact needs a payment (CheckPopupsBean). */
    static Object checkPopups(Req q) {
        User me = q.me();
        User x = q.other("buid");
        boolean free = q.s.vip(me) || me.unlocked.contains("contact:" + x.uid) || me.gender() == 1;
        return o("title", free ? "" : "解锁聊天", "content", free ? "" : "开通会员或支付后可与TA聊天", "contactFee", 10,
                "defaultAvatar", 0, "isPopup", free ? 0 : 1, "lookCount", 0, "lookStatus", free ? 1 : 0,
                "incompleteVerify", 0, "strategyId", "", "count", 0, "onOff", 1);
    }

    static Object follow(Req q, boolean on) {
        User me = q.me();
        User x = q.other("uid");
        if (on) {
            if (x == me) {
                throw new Fail("不能关注自己");
            }
            if (me.follows.add(x.uid)) {
                message(q, x, 104, 10401, me.info.get("nickname") + " 关注了你", me, "", "");
            }
        } else {
            me.follows.remove(x.uid);
        }
        return o("favorNum", info(q, x, me).get("favorNum"), "favoriteStatus", on ? 1 : 0);
    }

    /** type 0: the users I follow; 1: my fans. */
    static Object followList(Req q) {
        User me = q.me();
        List<Object> list = new ArrayList<>();
        for (User u : q.s.users.values()) {
            boolean in = q.i("type") == 1 ? u.follows.contains(me.uid) : me.follows.contains(u.uid);
            if (in && u != me) {
                list.add(item(q, u, me));
            }
        }
        return BackendServer.page(list, q.page(), PAGE);
    }

    static Object visitors(Req q) {
        User me = q.me();
        List<Long> ids = new ArrayList<>(me.visitors.keySet());
        java.util.Collections.reverse(ids);
        int size = q.i("pageSize") > 0 ? q.i("pageSize") : PAGE;
        List<Object> list = new ArrayList<>();
        for (Long v : BackendServer.page(ids, q.page(), size)) {
            User x = q.s.users.get(v);
            Map<String, Object> row = item(q, x, me);
            long t = me.visitors.get(v);
            row.put("visitorList", o("createTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(t),
                    "time", t / 1000, "uid", x.uid));
            list.add(row);
        }
        me.unreadVisitors.clear();
        return o("distance", 0, "nearbyCount", 0, "visitorTotal", ids.size(), "list", list);
    }

    static Object appeal(Req q) {
        User me = q.me();
        Map<String, Object> a = new java.util.LinkedHashMap<>(q.p);
        a.put("id", q.s.id());
        a.put("uid", me.uid);
        a.put("status", 0);
        a.put("createTime", AccountApi.now());
        q.s.appeals.add(a);
        return null;
    }

    static Object report(Req q, String kind) {
        User me = q.me();
        Map<String, Object> a = new java.util.LinkedHashMap<>(q.p);
        a.put("id", q.s.id());
        a.put("from", me.uid);
        a.put("kind", kind);
        a.put("createTime", AccountApi.now());
        q.s.reports.add(a);
        // A user reported by three different users is restricted (refused at login/publish checks, hidden).
        User x = q.s.users.get(q.l("uid"));
        if (x != null && kind.equals("user")) {
            java.util.Set<Object> by = new java.util.HashSet<>();
            for (Map<String, Object> r : q.s.reports) {
                if ("user".equals(r.get("kind")) && String.valueOf(x.uid).equals(String.valueOf(r.get("uid")))) {
                    by.add(r.get("from"));
                }
            }
            if (by.size() >= 3) {
                x.options.put("banned", 1);
            }
        }
        return null;
    }

    /**
     * Adds album photos: content is a JSON list of uploaded objects (url/imgUrl/path, fileType, fire, type),
     * or a comma list of object keys. Answers the new entries only (photoList).
     */
    static Object addPhotos(Req q) {
        User me = q.me();
        String content = q.str("content", "").trim();
        List<Object> items = new ArrayList<>();
        if (content.startsWith("[") || content.startsWith("{")) {
            Object parsed = BackendServer.GSON.fromJson(content, Object.class);
            if (parsed instanceof List) {
                items.addAll((List<?>) parsed);
            } else {
                items.add(parsed);
            }
        } else {
            items.addAll(AccountApi.split(content));
        }
        // the album screen sends originPath/narrowPath/blurPath, its "type" is 1 image / 2 video; the reply holds the new entries
        List<Object> added = new ArrayList<>();
        for (Object it : items) {
            Map<?, ?> m = it instanceof Map ? (Map<?, ?>) it : Map.of("url", it);
            Object url = m.get("originPath") != null ? m.get("originPath") : m.get("url") != null ? m.get("url")
                    : m.get("imgUrl") != null ? m.get("imgUrl") : m.get("path");
            if (url == null) {
                continue;
            }
            String u = url.toString();
            long id = q.s.id();
            Map<String, Object> ph = o("photoId", id, "type", 0,
                    "fire", m.get("fire") == null ? 0 : num(m.get("fire")),
                    "fileType", m.get("fileType") == null ? (u.toLowerCase().endsWith("mp4") ? "video" : "image") : m.get("fileType"),
                    "url", u, "imgBlurUrl", m.get("blurPath") != null ? m.get("blurPath") : "blur/" + u,
                    "imgNarrowUrl", m.get("narrowPath") != null ? m.get("narrowPath") : "thumbnail/" + u, "isShow", 1,
                    "sort", "" + me.photos.size(), "createTime", AccountApi.now(), "updateTime", AccountApi.now(),
                    "reviewStatus", 1, "isAvatar", 0, "isHead", 0);
            me.photos.add(ph);
            added.add(photoView(q, ph, me, me));
        }
        return o("photoList", added);
    }

    /** A system message to u (SystemMessageAttachment field names; type 101..112, actionType type*100+n). */
    static void message(Req q, User to, int type, int actionType, String title, User from, String postId, String image) {
        to.messages.add(0, o("msgId", q.s.id(), "type", type, "title", title, "time", System.currentTimeMillis() / 1000,
                "actionType", actionType, "image", q.pic(image), "postId", postId, "account", "", "status", 0,
                "from", from == null ? 0 : from.uid,
                "user", from == null ? null : o("userID", "" + from.uid, "avatar", q.pic(from.info.get("avatar")),
                        "nickName", from.info.get("nickname"), "gender", from.gender())));
    }
}
