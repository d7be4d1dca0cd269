// Backend stand-in: "play" tasks: a user publishes a paid task (coins held from the balance), invites
// users, others join and submit works (photo/voice/video), the publisher grants the reward, the worker
// thanks / claims it. As the real server does, it sends the IM custom messages (PlayAttachment, type 6) of
// an invitation, a submitted work and a granted reward from one user to the other through the NIM
// stand-in (NimServer): they reach the app when both run in one JVM (tests, the start without backend.port).
package backend;

import static backend.BackendServer.lnum;
import static backend.BackendServer.num;
import static backend.BackendServer.o;

import backend.BackendServer.Fail;
import backend.BackendServer.Handler;
import backend.BackendServer.Req;
import backend.Store.User;

import com.netease.nimlib.sdk.NimServer;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class PlayApi {
    private PlayApi() {
    }

    static void register(Map<String, Handler> r) {
        r.put("/n3/zvdp-gvlcd/yeijbdu-skftbg", q -> o("expireTime", "24小时", "imageDefaultDesc", "拍一张你的照片",
                "imageDescArr", List.of("拍一张你的照片", "晒晒今天的穿搭"), "imageRewardCoins", List.of(10, 20, 50),
                "videoDefaultDesc", "录一段小视频", "videoDescArr", List.of("录一段小视频"), "videoRewardCoins", List.of(20, 50, 100),
                "voiceDefaultDesc", "唱一首歌", "voiceDescArr", List.of("唱一首歌", "说一句晚安"), "voiceRewardCoins", List.of(10, 20, 50)));
        r.put("/n3/zvdp-gvlcd/yeijbdu", PlayApi::publish);
        r.put("/n3/zvdp-gvlcd/cwbz", q -> {
            Map<String, Object> t = task(q, q.l(key(q)));
            if (lnum(t.get("uid")) != q.me().uid) {
                throw new Fail("只能编辑自己的任务");
            }
            for (String k : new String[]{"type", "cityName", "content", "publicStatus"}) {
                if (q.p.containsKey(k)) {
                    t.put(k, k.equals("type") || k.equals("publicStatus") ? (Object) q.i(k) : q.str(k));
                }
            }
            return info(q, t, q.me());
        });
        r.put("/n3/zvdp-gvlcd/rcskllcfw-edcr", q -> {
            User me = q.me();
            List<Object> users = new ArrayList<>();
            for (User u : q.s.users.values()) {
                if (UserApi.visible(u, me) && u.gender() != me.gender() && users.size() < 12) {
                    users.add(o("uid", u.uid, "avatar", q.pic(u.info.get("avatar")), "isSelect", true));
                }
            }
            return o("users", users);
        });
        r.put("/n3/zvdp-gvlcd/bfnbzc", q -> {
            User me = q.me();
            // taskId 0: the inviter's newest task still open; none yet: the app asks to publish one first
            Map<String, Object> t = null;
            if (q.l(key(q)) == 0) {
                for (Map<String, Object> x : q.s.tasks) {
                    if (lnum(x.get("uid")) == me.uid && lnum(x.get("expireTime")) * 1000L > System.currentTimeMillis()) {
                        t = x;
                    }
                }
                if (t == null) {
                    return o("taskId", 0, "todo_publish", 1, "favorNum", 0);
                }
            } else {
                t = task(q, q.l(key(q)));
            }
            int n = 0;
            for (String uid : AccountApi.split(q.str("uid", q.str("uids", q.str("userId", ""))))) {
                User x = q.s.users.get(lnum(uid));
                if (x != null) {
                    String title = me.info.get("nickname") + " 邀请你参与点玩: " + t.get("content");
                    UserApi.message(q, x, 112, 11201, title, me, "" + t.get("id"), "");
                    im(q, me, x, 10003, title, t, null);
                    n++;
                }
            }
            return o("taskId", t.get("id"), "todo_publish", 0, "favorNum", n);
        });
        r.put("/n3/zvdp-gvlcd/wczvbj", q -> {
            Map<String, Object> t = task(q, q.l(key(q)));
            return o("taskInfo", info(q, t, q.me()), "userInfo", user(q, q.s.users.get(lnum(t.get("uid")))));
        });
        r.put("/n3/zvdp-gvlcd/sucsp-okbf", q -> {
            User me = q.me();
            Map<String, Object> t = task(q, q.l(key(q)));
            return o("taskId", t.get("id"), "repeatJoin", work(t, me.uid) != null ? 1 : 0,
                    "isExpire", expired(t) ? 1 : 0);
        });
        r.put("/n3/zvdp-gvlcd/skllbz-akrpd", PlayApi::submitWork);
        r.put("/n3/zvdp-gvlcd/yeijbs-jbdz", q -> list(q, 0));
        r.put("/n3/zvdp-gvlcd/yeijbdu-jbdz", q -> list(q, 1));
        r.put("/n3/zvdp-gvlcd/okbf-jbdz", q -> list(q, 2));
        r.put("/n3/zvdp-gvlcd/rcscbnc-jbdz", q -> list(q, 3));
        r.put("/n3/zvdp-gvlc/grvfz", q -> {
            User me = q.me();
            Map<String, Object> w = workById(q, q.l(key(q)));
            Map<String, Object> t = task(q, lnum(w.get("parentId")));
            if (lnum(t.get("uid")) != me.uid) {
                throw new Fail("只有发布者可以打赏");
            }
            if (num(w.get("isGrant")) == 1) {
                throw new Fail("已经打赏过了");
            }
            w.put("isGrant", 1);
            User worker = q.s.users.get(lnum(w.get("uid")));
            WalletApi.bill(q, worker, me, num(t.get("coin")), 0, "点玩奖励");
            String title = "你的点玩作品获得了" + t.get("coin") + "金币奖励";
            UserApi.message(q, worker, 112, 11202, title, me, "" + w.get("id"), "");
            im(q, me, worker, 10005, title, t, w);
            return o("taskId", w.get("id"), "repeatAward", 0);
        });
        r.put("/n3/zvdp-gvlc/vavrw", q -> {
            User me = q.me();
            Map<String, Object> w = workById(q, q.l(key(q)));
            return o("taskId", w.get("id"), "isExpire", 0, "repeatAward", num(w.get("isThanks")),
                    "repeatJoin", lnum(w.get("uid")) == me.uid ? 1 : 0);
        });
        r.put("/n3/zvdp-gvlcd/zuvfpd", q -> {
            User me = q.me();
            Map<String, Object> w = workById(q, q.l(key(q)));
            Map<String, Object> t = task(q, lnum(w.get("parentId")));
            if (lnum(w.get("uid")) != me.uid && lnum(t.get("uid")) != me.uid) {
                throw new Fail("无权限");
            }
            w.put("isThanks", 1);
            return null;
        });
    }

    /** The id field the app sends (taskId, or id). */
    static String key(Req q) {
        return q.p.containsKey("taskId") ? "taskId" : "id";
    }

    static Map<String, Object> task(Req q, long id) {
        for (Map<String, Object> t : q.s.tasks) {
            if (lnum(t.get("id")) == id) {
                return t;
            }
        }
        throw new Fail("任务不存在");
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> workById(Req q, long id) {
        for (Map<String, Object> t : q.s.tasks) {
            for (Map<String, Object> w : (List<Map<String, Object>>) t.get("worksList")) {
                if (lnum(w.get("id")) == id) {
                    return w;
                }
            }
        }
        throw new Fail("作品不存在");
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> work(Map<String, Object> t, long uid) {
        for (Map<String, Object> w : (List<Map<String, Object>>) t.get("worksList")) {
            if (lnum(w.get("uid")) == uid) {
                return w;
            }
        }
        return null;
    }

    static boolean expired(Map<String, Object> t) {
        return lnum(t.get("expireTime")) * 1000 < System.currentTimeMillis();
    }

    static Map<String, Object> user(Req q, User u) {
        return o("uid", u.uid, "avatar", q.pic(u.info.get("avatar")), "isVip", 0, "verifyStatus", u.info.get("verifyStatus"),
                "nickname", u.info.get("nickname"), "loginCityName", u.info.get("loginCityName"), "onlineStatus", "",
                "onlineStatusShow", "", "gender", u.gender(), "age", u.info.get("age"), "goddessStatus", u.info.get("goddessStatus"));
    }

    /** TaskInfoBean of a task as viewer sees it. */
    static Map<String, Object> info(Req q, Map<String, Object> t, User viewer) {
        Map<String, Object> m = new java.util.LinkedHashMap<>(t);
        List<?> works = (List<?>) m.remove("worksList");
        Map<String, Object> mine = work(t, viewer.uid);
        m.put("completedNum", works.size());
        m.put("playerFUll", works.size() >= num(t.get("playerNum")) ? 1 : 0);
        m.put("selfLookStatus", mine != null ? 1 : 0);
        m.put("lookStatus", lnum(t.get("uid")) == viewer.uid || mine != null ? 1 : 0);
        m.put("publishStatus", expired(t) ? 4 : 2);
        m.put("clickType", lnum(t.get("uid")) == viewer.uid ? 0 : mine == null ? 1 : 0);
        return m;
    }

    /**
     * The IM message of a task (w null: its invitation, actionType 10003) or of a work (10004 the work
     * submitted, 10005 its reward's red packet; taskId is then the work's id), from one user to the other.
     */
    static void im(Req q, User from, User to, int actionType, String title, Map<String, Object> t, Map<String, Object> w) {
        // PlayAttachment's taskType of the task types 1 photo, 2 voice, 3 video
        int taskType = new int[]{20, 10, 12, 11}[num(t.get("type"))];
        Map<String, Object> data = o("taskId", "" + (w == null ? t : w).get("id"), "actionType", actionType, "title", title,
                "coin", t.get("coin"), "actionImg", t.get("iconImg"), "avatar", q.pic(from.info.get("avatar")), "taskType", taskType,
                "works", w == null ? "" : w.get("works"), "duration", w == null ? 0 : w.get("duration"));
        String json = BackendServer.GSON.toJson(o("type", 6, "data", data));
        AccountApi.imUser(q, from);
        NimServer.get().deliver("" + from.uid, "" + to.uid,
                MessageBuilder.createCustomMessage("" + to.uid, SessionTypeEnum.P2P, title, send -> json, null));
    }

    static Object publish(Req q) {
        User me = q.me();
        int coin = q.i("coin");
        int players = Math.max(1, q.i("playerNum"));
        if (q.str("content", "").trim().isEmpty()) {
            throw new Fail("请填写任务内容");
        }
        if (coin <= 0) {
            throw new Fail("请设置奖励金币");
        }
        if (me.coins < coin * players) {
            throw new Fail("金币不足");
        }
        WalletApi.bill(q, me, me, -coin * players, 0, "发布点玩");
        long id = q.s.id();
        long now = System.currentTimeMillis() / 1000;
        Map<String, Object> t = o("id", id, "parentId", 0, "uid", me.uid, "type", q.i("type"), "content", q.str("content"),
                "coin", coin, "awardCoin", coin, "playerNum", players, "cityName", q.str("cityName", ""),
                "publicStatus", q.i("publicStatus"), "createTime", WalletApi.time(), "expireTime", now + 86400,
                "duration", 0, "works", "", "lookTag", "", "isThanks", 0, "isGrant", 0, "backgroundImg", "", "iconImg", "");
        t.put("worksList", new ArrayList<Map<String, Object>>());
        q.s.tasks.add(t);
        return o("taskId", id, "todo_publish", 0);
    }

    @SuppressWarnings("unchecked")
    static Object submitWork(Req q) {
        User me = q.me();
        Map<String, Object> t = task(q, q.l(key(q)));
        if (lnum(t.get("uid")) == me.uid) {
            throw new Fail("不能参与自己的任务");
        }
        if (expired(t)) {
            throw new Fail("任务已过期");
        }
        List<Map<String, Object>> works = (List<Map<String, Object>>) t.get("worksList");
        if (work(t, me.uid) != null) {
            throw new Fail("你已经参与过了");
        }
        if (works.size() >= num(t.get("playerNum"))) {
            throw new Fail("参与人数已满");
        }
        String url = q.str("works", q.str("url", q.str("img", "")));
        if (url.isEmpty()) {
            throw new Fail("请上传作品");
        }
        Map<String, Object> w = o("id", q.s.id(), "parentId", t.get("id"), "uid", me.uid, "works", url,
                "duration", q.i(q.p.containsKey("duration") ? "duration" : "number"), "isGrant", 0, "isThanks", 0,
                "createTime", WalletApi.time());
        works.add(w);
        User owner = q.s.users.get(lnum(t.get("uid")));
        UserApi.message(q, owner, 112, 11202, me.info.get("nickname") + " 提交了点玩作品", me, "" + w.get("id"), url);
        im(q, me, owner, 10004, me.info.get("nickname") + " 提交了点玩作品", t, w);
        return o("taskInfo", workInfo(t, w), "userInfo", user(q, me));
    }

    static Map<String, Object> workInfo(Map<String, Object> t, Map<String, Object> w) {
        Map<String, Object> m = new java.util.LinkedHashMap<>(t);
        m.remove("worksList");
        m.putAll(w);
        m.put("clickType", num(w.get("isGrant")) == 0 ? 1 : 0);
        return m;
    }

    /** 0 open tasks of others, 1 my tasks, 2 works I submitted, 3 works submitted to my tasks. */
    @SuppressWarnings("unchecked")
    static Object list(Req q, int kind) {
        User me = q.me();
        if (q.p.containsKey("listType")) {
            kind = q.i("listType");
        }
        List<Object> all = new ArrayList<>();
        int award = 0, done = 0, received = 0;
        for (int i = q.s.tasks.size() - 1; i >= 0; i--) {
            Map<String, Object> t = q.s.tasks.get(i);
            User owner = q.s.users.get(lnum(t.get("uid")));
            boolean mineTask = owner == me;
            if (kind == 0 && !mineTask && !expired(t) && UserApi.visible(owner, me)) {
                all.add(o("taskInfo", info(q, t, me), "userInfo", user(q, owner)));
            } else if (kind == 1 && mineTask) {
                all.add(o("taskInfo", info(q, t, me), "userInfo", user(q, owner)));
            }
            for (Map<String, Object> w : (List<Map<String, Object>>) t.get("worksList")) {
                User worker = q.s.users.get(lnum(w.get("uid")));
                if (kind == 2 && worker == me) {
                    all.add(o("taskInfo", workInfo(t, w), "userInfo", user(q, owner)));
                } else if (kind == 3 && mineTask) {
                    all.add(o("taskInfo", workInfo(t, w), "userInfo", user(q, worker)));
                }
                if (worker == me && num(w.get("isGrant")) == 1) {
                    award += num(t.get("coin"));
                    received++;
                }
                done += worker == me ? 1 : 0;
            }
        }
        return o("todayData", o("todayAward", award, "todayComplete", done, "todayReceive", received),
                "next", q.page() * UserApi.PAGE < all.size() ? 1 : 0, "list", BackendServer.page(all, q.page(), UserApi.PAGE));
    }
}
