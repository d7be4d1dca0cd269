// Backend stand-in: date posts / broadcasts ("plaza"): publish, list, detail, likes, comments and
// replies, comment switch, sign-ups, delete, and the publish check.
package backend;

import static backend.BackendServer.lnum;
import static backend.BackendServer.num;
import static backend.BackendServer.o;

import backend.BackendServer.Fail;
import backend.BackendServer.Handler;
import backend.BackendServer.Req;
import backend.Store.User;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class PlazaApi {
    private PlazaApi() {
    }

    static void register(Map<String, Handler> r) {
        r.put("/n3/yjvmv/yjvmv-jbdz", PlazaApi::list);
        r.put("/n3/edcr/yjvmv-vjj-jbdz", q -> {
            User me = q.me();
            long uid = q.l("uid") == 0 ? me.uid : q.l("uid");
            List<Map<String, Object>> all = new ArrayList<>();
            for (Map<String, Object> p : q.s.plazas) {
                if (lnum(p.get("uid")) == uid) {
                    all.add(0, p); // newest first, as the square lists them
                }
            }
            return views(q, BackendServer.page(all, q.page(), UserApi.PAGE), me);
        });
        r.put("/n3/yjvmv/wczvbj", q -> view(q, plaza(q), q.me()));
        r.put("/n3/yjvmv/irkvw-wczvbj", q -> view(q, plaza(q), q.me()));
        r.put("/n3/yjvmv/wqfvlbs", PlazaApi::publish);
        r.put("/n3/yjvmv/edcr-wqfvlbs", q -> {
            User me = q.me();
            int fee = fee(q, me);
            // coin: the price in coins, as MainActivity hands it to PublishDynamicActivity as "fee"
            return o("coin", fee, "fee", fee, "msg", fee == 0 ? "" : "发布需支付" + fee + "金币",
                    "publishStatus", fee == 0 || me.coins >= fee ? 1 : 0);
        });
        r.put("/n3/yjvmv/sucsp-vsskefz", q -> {
            User me = q.me();
            if (me.options.containsKey("banned")) {
                throw new Fail(13021, "账号已被限制使用");
            }
            return o();
        });
        r.put("/n3/yjvmv/wcj", q -> {
            Map<String, Object> p = plaza(q);
            if (lnum(p.get("uid")) != q.me().uid) {
                throw new Fail("只能删除自己的动态");
            }
            q.s.plazas.remove(p);
            return null;
        });
        r.put("/n3/yjvmv/skllcfz-dcz", q -> {
            Map<String, Object> p = plaza(q);
            if (lnum(p.get("uid")) != q.me().uid) {
                throw new Fail("无权限");
            }
            p.put("commentStatus", q.i("type"));
            return null;
        });
        r.put("/n3/yjvmv/jbpc", q -> like(q, true));
        r.put("/n3/yjvmv/irkvw-jbpc", q -> like(q, true));
        r.put("/n3/yjvmv/rclknc-jbpc", q -> like(q, false));
        r.put("/n3/yjvmv/rclknc-irkvw-jbpc", q -> like(q, false));
        r.put("/n3/yjvmv/skllcfz", PlazaApi::comment);
        r.put("/n3/yjvmv/irkvw-skllcfz", PlazaApi::comment);
        r.put("/n3/yjvmv/skllcfz-wcj", PlazaApi::deleteComment);
        r.put("/n3/yjvmv/irkvw-skllcfz-wcj", PlazaApi::deleteComment);
        r.put("/n3/yjvmv/vyyjq-jbdz", q -> {
            User me = q.me();
            List<Object> list = new ArrayList<>();
            for (Object a : (List<?>) plaza(q).get("applies")) {
                Map<?, ?> m = (Map<?, ?>) a;
                User x = q.s.users.get(lnum(m.get("uid")));
                if (x != null) {
                    list.add(o("img", q.pic(m.get("img")), "createTime", m.get("createTime"),
                            "userInfo", UserApi.info(q, x, me), "yunInfo", AccountApi.yunInfo(x)));
                }
            }
            return list;
        });
        r.put("/n3/yjvmv/gcz-ykyey-skftbg", q -> o("desc", o("applyMan", "报名需要开通会员", "applyVipButton", "开通会员",
                "applyCommentVip", "评论需要开通会员", "dynamicCommentMan", "评论需要开通会员",
                "dynamicCommentVip", "开通会员即可评论", "dynamicCommentVipButton", "开通会员")));
    }

    /** Publishing fee in coins: women, VIPs and the first post of a day are free. */
    static int fee(Req q, User me) {
        long today = System.currentTimeMillis() / 86400000L;
        for (Map<String, Object> p : q.s.plazas) {
            if (lnum(p.get("uid")) == me.uid && lnum(p.get("createTime")) / 86400L == today && !q.s.vip(me) && me.gender() != 1) {
                return Integer.parseInt(q.s.config.get("publishFee"));
            }
        }
        return 0;
    }

    static Map<String, Object> plaza(Req q) {
        int id = q.i("plazaId");
        for (Map<String, Object> p : q.s.plazas) {
            if (num(p.get("plazaId")) == id) {
                return p;
            }
        }
        throw new Fail("动态不存在");
    }

    static List<String> strings(Object v) {
        List<String> out = new ArrayList<>();
        if (v instanceof List) {
            for (Object o : (List<?>) v) {
                out.add(String.valueOf(o));
            }
        }
        return out;
    }

    /** An AppointmentInfo: the post as viewer sees it, with its author; a top-level comment answers an empty bUserInfo. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> view(Req q, Map<String, Object> p, User viewer) {
        User author = q.s.users.get(lnum(p.get("uid")));
        Map<String, Object> info = new java.util.LinkedHashMap<>(p);
        List<Long> likes = (List<Long>) p.get("likes");
        info.remove("likes");
        info.remove("applies");
        info.remove("comments");
        info.put("imgList", q.pics(strings(p.get("imgList"))));
        List<Object> likeList = new ArrayList<>();
        for (Long uid : (List<Long>) p.get("likes")) {
            User x = q.s.users.get(uid);
            if (x != null) {
                likeList.add(o("uid", x.uid, "avatar", q.pic(x.info.get("avatar")), "gender", x.gender(),
                        "nickname", x.info.get("nickname")));
            }
        }
        List<Object> comments = new ArrayList<>();
        for (Map<String, Object> c : (List<Map<String, Object>>) p.get("comments")) {
            User x = q.s.users.get(lnum(c.get("uid")));
            User b = q.s.users.get(lnum(c.get("buid")));
            comments.add(o("commentId", c.get("commentId"), "content", c.get("content"), "createTime", c.get("createTime"),
                    "userInfo", x == null ? null : UserApi.info(q, x, viewer),
                    "bUserInfo", b == null ? o() : UserApi.info(q, b, viewer)));
        }
        boolean applied = false;
        for (Object a : (List<?>) p.get("applies")) {
            applied |= lnum(((Map<?, ?>) a).get("uid")) == viewer.uid;
        }
        info.put("likeNum", likes.size());
        info.put("likeStatus", likes.contains(viewer.uid) ? 1 : 0);
        info.put("commentNum", comments.size());
        info.put("applyNum", ((List<?>) p.get("applies")).size());
        info.put("isApply", applied ? 1 : 0);
        info.put("applyStatus", applied ? 1 : 0);
        boolean commented = false;
        for (Map<String, Object> c : (List<Map<String, Object>>) p.get("comments")) {
            commented |= lnum(c.get("uid")) == viewer.uid;
        }
        info.put("isComment", commented ? 1 : 0);
        info.put("likeList", likeList);
        info.put("commentList", comments);
        return o("type", p.get("type"), "favoriteStatus", viewer.follows.contains(author.uid) ? 1 : 0,
                "plazaInfo", info, "userInfo", UserApi.info(q, author, viewer), "taskGameSwitch", num(q.s.config.get("taskGameSwitch")));
    }

    static List<Object> views(Req q, List<Map<String, Object>> ps, User viewer) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> p : ps) {
            out.add(view(q, p, viewer));
        }
        return out;
    }

    /** Posts of others (of the gender sent, -1 = all), newest first; order 1 = most liked first. */
    static Object list(Req q) {
        User me = q.me();
        String city = q.str("meetCityName", "");
        List<Map<String, Object>> all = new ArrayList<>();
        List<Map<String, Object>> self = new ArrayList<>();
        for (int i = q.s.plazas.size() - 1; i >= 0; i--) {
            Map<String, Object> p = q.s.plazas.get(i);
            User a = q.s.users.get(lnum(p.get("uid")));
            if (a == me) {
                self.add(p);
                continue;
            }
            if (!UserApi.visible(a, me) || (num(p.get("hide")) == 1 && a.gender() == me.gender())) {
                continue;
            }
            if (q.p.containsKey("gender") && q.i("gender") >= 0 && q.i("gender") <= 1 && a.gender() != q.i("gender")) {
                continue;
            }
            if (!city.isEmpty() && !city.equals(p.get("meetCityName"))) {
                continue;
            }
            if (q.i("getFavorite") == 1 && !me.follows.contains(a.uid)) {
                continue;
            }
            if (q.i("needPhoto") == 1 && strings(p.get("imgList")).isEmpty()) {
                continue;
            }
            all.add(p);
        }
        if (q.i("order") == 1) {
            all.sort((x, y) -> ((List<?>) y.get("likes")).size() - ((List<?>) x.get("likes")).size());
        }
        return o("list", views(q, BackendServer.page(all, q.page(), UserApi.PAGE), me),
                "next", q.page() * UserApi.PAGE < all.size() ? 1 : 0, "noticeList", List.of(),
                "selfList", q.page() == 1 ? views(q, self, me) : List.of());
    }

    static Object publish(Req q) {
        User me = q.me();
        String content = q.str("content", "").trim();
        List<String> imgs = AccountApi.split(q.str("imgList", q.str("img", "")));
        if (content.isEmpty() && imgs.isEmpty() && q.str("video", "").isEmpty()) {
            throw new Fail("请输入内容");
        }
        int fee = fee(q, me);
        if (fee > 0 && me.coins < fee) {
            return o("paymentInfo", o("coin", me.coins, "fee", fee, "type", 1), "balanceStatus", 0, "pay", 1,
                    "plazaId", 0, "msg", "金币不足");
        }
        if (fee > 0) {
            WalletApi.bill(q, me, me, -fee, 0, "发布动态");
        }
        int id = q.s.id();
        Map<String, Object> p = o("plazaId", id, "uid", me.uid, "type", q.p.containsKey("type") ? q.i("type") : 1,
                "ptype", q.i("ptype"), "typeName", q.str("typeName", ""), "content", content,
                "createTime", System.currentTimeMillis() / 1000, "meetCity", q.str("meetCity", ""),
                "meetCityName", q.str("meetCityName", String.valueOf(me.info.get("loginCityName"))),
                "meetDate", q.i("meetDate"), "meetTime", q.i("meetTime"), "meetTimeName", q.str("meetTimeName", ""),
                "video", q.str("video", ""), "latitude", q.str("latitude", ""), "longitude", q.str("longitude", ""),
                "imgList", imgs, "commentStatus", q.p.containsKey("commentStatus") ? q.i("commentStatus") : 1,
                "hide", q.i("hide"));
        p.put("likes", new ArrayList<Long>());
        p.put("comments", new ArrayList<Map<String, Object>>());
        p.put("applies", new ArrayList<Map<String, Object>>());
        q.s.plazas.add(p);
        return o("balanceStatus", 1, "pay", 0, "plazaId", id, "msg", "");
    }

    @SuppressWarnings("unchecked")
    static Object like(Req q, boolean on) {
        User me = q.me();
        Map<String, Object> p = plaza(q);
        List<Long> likes = (List<Long>) p.get("likes");
        if (on && !likes.contains(me.uid)) {
            likes.add(me.uid);
            User a = q.s.users.get(lnum(p.get("uid")));
            if (a != me) {
                UserApi.message(q, a, 109, 10901, me.info.get("nickname") + " 赞了你的动态", me, "" + p.get("plazaId"), "");
            }
        } else if (!on) {
            likes.remove(me.uid);
        }
        return o("like_num", likes.size(), "like_status", on ? 1 : 0, "plazaId", p.get("plazaId"));
    }

    @SuppressWarnings("unchecked")
    static Object comment(Req q) {
        User me = q.me();
        Map<String, Object> p = plaza(q);
        if (num(p.get("commentStatus")) == 0 && lnum(p.get("uid")) != me.uid) {
            throw new Fail("评论已关闭");
        }
        String content = q.str("content", "").trim();
        if (content.isEmpty()) {
            throw new Fail("请输入评论内容");
        }
        List<Map<String, Object>> cs = (List<Map<String, Object>>) p.get("comments");
        cs.add(o("commentId", q.s.id(), "uid", me.uid, "buid", q.l("uid"), "content", content,
                "createTime", System.currentTimeMillis() / 1000));
        User a = q.s.users.get(q.l("uid") != 0 ? q.l("uid") : lnum(p.get("uid")));
        if (a != null && a != me) {
            UserApi.message(q, a, 108, 10801, me.info.get("nickname") + " 评论了你: " + content, me, "" + p.get("plazaId"), "");
        }
        return o("like_num", ((List<?>) p.get("likes")).size(), "comment_num", cs.size(), "plazaId", p.get("plazaId"));
    }

    @SuppressWarnings("unchecked")
    static Object deleteComment(Req q) {
        User me = q.me();
        Map<String, Object> p = plaza(q);
        List<Map<String, Object>> cs = (List<Map<String, Object>>) p.get("comments");
        boolean owner = lnum(p.get("uid")) == me.uid;
        if (!cs.removeIf(c -> num(c.get("commentId")) == q.i("commentId") && (owner || lnum(c.get("uid")) == me.uid))) {
            throw new Fail("评论不存在");
        }
        return null;
    }

    /** A sign-up to a post (from a free apply order, see WalletApi). */
    @SuppressWarnings("unchecked")
    static void apply(Req q, User me, int plazaId, String img) {
        for (Map<String, Object> p : q.s.plazas) {
            if (num(p.get("plazaId")) == plazaId) {
                List<Map<String, Object>> as = (List<Map<String, Object>>) p.get("applies");
                as.removeIf(a -> lnum(a.get("uid")) == me.uid);
                as.add(o("uid", me.uid, "img", img == null ? "" : img, "createTime", (int) (System.currentTimeMillis() / 1000)));
                User a = q.s.users.get(lnum(p.get("uid")));
                UserApi.message(q, a, 103, 10301, me.info.get("nickname") + " 报名了你的约会", me, "" + plazaId, img == null ? "" : img);
                return;
            }
        }
        throw new Fail("动态不存在");
    }
}
