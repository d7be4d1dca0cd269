// Backend stand-in: wallet (coins, income, bills, withdraw, bound account), member prices, orders
// (real-money orders are created and stay unpaid; coin payments are settled from the coin balance),
// tasks/welfare, share and invite.
package backend;

import static backend.BackendServer.num;
import static backend.BackendServer.o;

import backend.BackendServer.Fail;
import backend.BackendServer.Handler;
import backend.BackendServer.Req;
import backend.Store.User;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class WalletApi {
    private WalletApi() {
    }

    /** Order types (RequestOrder.type) the app uses: coins, VIP, unlocks. */
    static final int COINS = 1, VIP = 2, VIP_FOR_OTHER = 3, PHOTO = 4, MAP = 17, CONTACT = 66, ALBUM = 67, VIDEO = 68;

    static final int[][] COIN_PRICES = {{1, 60, 6}, {2, 300, 30}, {3, 980, 98}, {4, 1980, 198}}; // key, coins, yuan
    static final Object[][] VIP_PRICES = {{"m1", "1个月", 68, 1}, {"m3", "3个月", 168, 3}, {"m12", "12个月", 398, 12}};

    static void register(Map<String, Handler> r) {
        r.put("/n3/edcr/avjjcz", WalletApi::wallet);
        r.put("/n3/edcr/avjjcz-lvf", WalletApi::wallet);
        r.put("/n3/edcr/skbf-ivjvfsc", WalletApi::wallet);
        r.put("/n3/edcr/abzuwrva-yvgc", WalletApi::wallet);
        r.put("/n3/edcr/bfsklc-kncrnbca", WalletApi::wallet);
        r.put("/n3/edcr/ivjvfsc", q -> o("available", (float) q.me().coins));
        r.put("/n3/edcr/ivjvfsc-dabzsu-skbf", q -> {
            // balance refund: the cash balance is taken out and waits for review
            User me = q.me();
            if (me.cash <= 0) {
                throw new Fail("没有可退回的余额");
            }
            double cash = me.cash;
            me.cash = 0;
            // the bill counts in coins: the cash at the coin rate
            me.bills.add(o("id", q.s.id(), "title", "余额" + cash + "元退回(审核中)",
                    "amount", "-" + Math.round(cash * Integer.parseInt(q.s.config.get("coinToCashRate"))),
                    "avatar", q.pic(me.info.get("avatar")), "createTime", time()));
            return o("uid", me.uid, "content", "余额" + cash + "元将在审核通过后退回");
        });
        r.put("/n3/edcr/skbf-ibjj", q -> {
            User me = q.me();
            List<Map<String, Object>> all = new ArrayList<>(me.bills);
            java.util.Collections.reverse(all);
            return o("detailList", BackendServer.page(all, q.page(), UserApi.PAGE),
                    "next", q.page() * UserApi.PAGE < all.size() ? 1 : 0);
        });
        r.put("/n3/edcr/dcfjbfib-abzuwrva", q -> {
            // amount: coins (WithdrawCashActivity sends the yuan typed times coinToCashRate)
            User me = q.me();
            int amount = (int) Math.round(q.d("amount"));
            if (me.withdrawBind == null) {
                throw new Fail("请先绑定提现账户");
            }
            if (amount <= 0 || amount > withdrawable(me)) {
                throw new Fail("可提现余额不足");
            }
            me.coins -= amount;
            me.income -= amount;
            me.bills.add(o("id", q.s.id(), "title", "提现到 " + me.withdrawBind.get("account"), "amount", "-" + amount,
                    "avatar", q.pic(me.info.get("avatar")), "createTime", time(), "status", "审核中"));
            return null;
        });
        r.put("/n3/edcr/vjbyvq-vsskefz", q -> {
            User me = q.me();
            if (q.str("account", "").isEmpty() || q.str("accountName", "").isEmpty()) {
                throw new Fail("请填写完整的账户信息");
            }
            me.withdrawBind = o("account", q.str("account"), "fullName", q.str("accountName"), "idCard", q.str("idCard", ""));
            return null;
        });
        r.put("/n3/edcr/lclicr-scfzcr", WalletApi::memberPrice);
        r.put("/n3/edcr/sucsp-nby-wbdskefz-dzvzed", q -> o("openStatus", q.s.vip(q.me()) ? 0 : 1));
        r.put("/n3/yvqlcfz/yvq-avq-dabzsu", q -> o("ymdApSwitch", 0, "payTypeSwitch", payTypes()));
        r.put("/n3/yvqlcfz/aci-krwcr", q -> order(q, q.str("payType", "")));
        r.put("/n3/yvqlcfz/ah-krwcr", q -> order(q, "wx"));
        r.put("/n3/yvqlcfz/vjbyvq-krwcr", q -> order(q, "alipay"));
        r.put("/n3/yvqlcfz/qlw-krwcr", q -> {
            Map<String, Object> ord = order(q, "hc");
            return o("payData", o("MerchantOrderNo", ord.get("tradeNo"), "Amount", "" + q.d("amount"),
                    "PayType", "hc", "Subject", "订单" + ord.get("tradeNo"), "UserId", "" + q.me().uid,
                    "RandomStr", q.s.code(16), "SignInfo", "", "AdviceUrl", "", "CompanyNo", "", "Desc", "",
                    "MerchantNo", "", "PayWay", "", "SubAppid", "", "SubMerchantType", ""));
        });
        r.put("/n3/yvqlcfz/dcfjbf-skbf-krwcr", WalletApi::coinPay);
        r.put("/n3/zvdp/jbdz", WalletApi::tasks);
        r.put("/n3/zvdp/vavrw", WalletApi::claimTask);
        r.put("/n3/edcr/duvrc-erj", q -> {
            User me = q.me();
            return o("url", q.base() + "/h5/invite?code=" + me.inviteCode, "type", 1, "inviteCode", me.inviteCode);
        });
        r.put("/n3/vszbnbzq/duvrc-kncrnbca", q -> shareConfig(q, q.me()));
        r.put("/n3/vszbnbzq/duvrc-ah-desscdd", q -> {
            User me = q.me();
            return o("poster", posters(q).get(0), "inviteCode", me.inviteCode,
                    "inviteNum", invited(q, me).size(), "reward", 0);
        });
        r.put("/n3/duvrc/duvrc-jbdz", q -> {
            List<Object> list = new ArrayList<>();
            for (User x : invited(q, q.me())) {
                list.add(o("account", x.info.get("account"), "avatar", q.pic(x.info.get("avatar")), "sid", x.uid,
                        "gender", "" + x.gender(), "nickname", x.info.get("nickname"),
                        "registerTime", x.info.get("registerTime"), "isValid", x.complete() ? 1 : 0));
            }
            return BackendServer.page(list, q.page(), UserApi.PAGE);
        });
        r.put("/n3/duvrc/duvrc-yrktbz-jbdz", q -> o("rewardTotalAmount", "0", "shareList", List.of()));
        r.put("/n3/edcr/vww-duvrc-fel", q -> null);
    }

    static String time() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date());
    }

    /** Adds a coin bill (in coins, with the avatar of the user it comes from) and changes the balance (negative = spent). */
    static void bill(Req q, User u, User from, int coins, double cash, String title) {
        u.coins += coins;
        u.cash += cash;
        u.bills.add(o("id", q.s.id(), "title", title, "amount", (coins > 0 ? "+" : "") + coins,
                "avatar", q.pic(from.info.get("avatar")), "createTime", time()));
    }

    /** The coins a user may withdraw: the income not yet spent or withdrawn. */
    static int withdrawable(User u) {
        return Math.max(0, Math.min(u.income, u.coins));
    }

    static List<Object> payTypes() {
        List<Object> list = new ArrayList<>();
        for (String t : new String[]{"ap", "wp"}) {
            list.add(o("payType", t, "switch", 1));
        }
        return list;
    }

    static Object wallet(Req q) {
        User me = q.me();
        int rate = Integer.parseInt(q.s.config.get("coinToCashRate"));
        List<Object> prices = new ArrayList<>();
        for (int[] p : COIN_PRICES) {
            prices.add(o("key", p[0], "num", p[1], "price", p[2], "icon", "", "giftNum", 0, "giftDesc", "", "appleKey", ""));
        }
        // coins: the whole balance; enableWithdraw/availableCoin/incomeBalance its withdrawable income, the rest
        // (recharged, rewards) unableWithdraw/rechargeBalance; availableCash the cash account (yuan)
        int income = withdrawable(me);
        return o("rechargeBalance", me.coins - income, "coinWithdrawLimit", 100, "cashWithdrawCommission", 0.0f,
                "available", me.coins, "enableWithdraw", income, "incomeBalance", income,
                "orderType", COINS, "withdrawDesc", "", "withdrawBind",
                me.withdrawBind == null ? o("account", "", "fullName", "", "idCard", "") : me.withdrawBind, "totalCoin", me.coins,
                "unableWithdraw", me.coins - income, "coinToCashRate", rate, "pageDesc", "", "availableCoin", income,
                "availableCash", (float) me.cash, "incomeDesc", List.of(), "payTypeSwitch", payTypes(),
                "newPageDesc", List.of(), "coinPriceConfig", prices,
                "extendEntrance", o("shareEntrance", o("switch", 0, "skipUrl", "", "content", ""),
                        "vipEntrance", o("switch", 1, "content", "开通会员")));
    }

    static Object memberPrice(Req q) {
        User me = q.me();
        List<Object> list = new ArrayList<>();
        for (Object[] p : VIP_PRICES) {
            int price = (Integer) p[2];
            int months = (Integer) p[3];
            list.add(o("key", p[0], "title", p[1], "cashPrice", price, "originCashPrice", price, "num", (float) months,
                    "tab", "", "recommend", months == 3 ? 1 : 0, "rechargeButtonBottomDesc", "", "bottomDesc", "",
                    "average_day_cash", String.format("%.1f", price / (months * 30.0)),
                    "average_month_cash", price / months, "origin_average_month_cash", price / months));
        }
        return o("type", VIP, "vipIconDesc", q.s.vip(me) ? "会员至 " + me.info.get("vipExpiredText") : "",
                "list", list, "privilege", List.of(o("res", 0, "title", "无限聊天", "content", "解锁所有聊天", "icon", "")),
                "vipBanner", o("banner", "", "content", ""), "helpConfig", o("switch", 1, "orderType", VIP_FOR_OTHER),
                "activity", o("type", 0, "status", 0, "startTime", 0, "content", "", "is_limit_time", 0, "end_time", 0),
                "shareConfig", shareConfig(q, me));
    }

    /** A real-money order: stored, never paid (no payment provider stands behind it). */
    static Map<String, Object> order(Req q, String payType) {
        User me = q.me();
        String tradeNo = "T" + System.currentTimeMillis() + q.s.digits(4);
        Map<String, Object> ord = o("tradeNo", tradeNo, "uid", me.uid, "type", q.i("type"), "key", q.str("key", ""),
                "buid", q.l("buid"), "amount", q.d("amount"), "payType", payType, "status", "unpaid",
                "createTime", time());
        q.s.orders.add(ord);
        BackendServer.log("order " + tradeNo + " created (unpaid): " + ord);
        return o("type", q.i("type"), "tradeNo", tradeNo, "payStr", "", "appId", q.str("appid", ""), "payContent", "");
    }

    /** A payment from the coin balance: settled at once, and what it buys is granted. */
    static Object coinPay(Req q) {
        User me = q.me();
        int type = q.i("type");
        int coins = (int) Math.ceil(q.d("amount"));
        if (type == COINS) {
            throw new Fail("金币不能用于充值金币");
        }
        if (coins > me.coins) {
            throw new Fail("金币余额不足");
        }
        long buid = q.l("buid");
        String tradeNo = "C" + System.currentTimeMillis() + q.s.digits(4);
        bill(q, me, me, -coins, 0, "金币支付 " + tradeNo);
        User seller = q.s.users.get(buid);
        boolean unlock = type == PHOTO || type == ALBUM || type == VIDEO || type == CONTACT;
        if (unlock && seller != null && seller != me && coins > 0) {
            // the seller's income: the coins paid, withdrawable
            bill(q, seller, me, coins, 0, "收入 来自" + me.info.get("nickname"));
            seller.income += coins;
            UserApi.message(q, seller, 101, 10101, "你获得了" + coins + "金币收入", me, "", "");
        }
        switch (type) {
            case PHOTO:
                me.unlocked.add("photo:" + q.l("photoId"));
                break;
            case ALBUM:
                me.unlocked.add("album:" + buid);
                break;
            case VIDEO:
                me.unlocked.add("video:" + buid);
                break;
            case MAP:
                me.unlocked.add("map:" + q.str("key", ""));
                break;
            case VIP:
            case VIP_FOR_OTHER:
                int months = 1;
                for (Object[] p : VIP_PRICES) {
                    months = p[0].equals(q.str("key")) ? (Integer) p[3] : months;
                }
                grantVip(seller != null ? seller : me, months);
                break;
            default:
                me.unlocked.add("contact:" + buid);
        }
        if (q.i("plazaId") != 0) {
            PlazaApi.apply(q, me, q.i("plazaId"), null);
        }
        q.s.orders.add(o("tradeNo", tradeNo, "uid", me.uid, "type", type, "buid", buid, "amount", coins,
                "payType", "coin", "status", "paid", "createTime", time()));
        return o("type", type, "tradeNo", tradeNo, "payStr", "", "appId", "", "payContent", "");
    }

    static void grantVip(User u, int months) {
        long now = System.currentTimeMillis() / 1000;
        long from = Math.max(now, BackendServer.lnum(u.info.get("vipExpiredTime")));
        long until = from + months * 30L * 86400L;
        u.info.put("vipExpiredTime", until);
        u.info.put("vipExpiredText", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(until * 1000)));
    }

    static List<User> invited(Req q, User me) {
        List<User> out = new ArrayList<>();
        for (User x : q.s.users.values()) {
            if (Long.valueOf(me.uid).equals(x.options.get("invitedBy")) || String.valueOf(me.uid).equals(x.options.get("shareUid"))) {
                out.add(x);
            }
        }
        return out;
    }

    /**
     * The share config; posters: the ones this server serves; photoList (getPhoto 1): the user's album. The url has no
     * query (the app appends ?shareUid=, which credits the inviter); no user (the global config before sign-in): the
     * invite text without a code. viewType 1 (share the poster) to the poster page, which asks for the album (getPhoto 1).
     */
    static Map<String, Object> shareConfig(Req q, User me) {
        String code = me == null ? "" : me.inviteCode;
        List<Object> photos = new ArrayList<>();
        if (me != null && q.i("getPhoto") == 1) {
            for (Map<String, Object> p : me.photos) {
                Map<String, Object> m = UserApi.photoView(q, p, me, me);
                m.put("imgUrl", m.get("url"));
                photos.add(m);
            }
        }
        List<String> posters = posters(q);
        return o("title", "邀请你加入", "content", me == null ? q.s.shareText : "注册时填写我的邀请码: " + code, "img_url", q.pic(q.s.logo),
                "inviteCode", code, "url", q.base() + "/h5/invite", "poster", posters.get(0), "posterContent", "",
                "posters", posters, "photoList", photos, "type", 1, "viewType", q.i("getPhoto") == 1 ? 1 : 0);
    }

    static List<String> posters(Req q) {
        return q.pics(q.s.posters);
    }

    /** Novice tasks (1 profile, 2 avatar, 3 signature, 5 verify, 6 post) and daily tasks (1 post, 4 like, 5 comment). */
    static Object tasks(Req q) {
        User me = q.me();
        List<Object> novice = new ArrayList<>();
        novice.add(task(me, 1, 1, "完善资料", me.complete() ? 1 : 0, 1, 20));
        novice.add(task(me, 1, 2, "上传头像", String.valueOf(me.info.get("avatar")).isEmpty() ? 0 : 1, 1, 20));
        novice.add(task(me, 1, 3, "填写签名", String.valueOf(me.info.get("signature")).isEmpty() ? 0 : 1, 1, 20));
        novice.add(task(me, 1, 5, "真人认证", num(me.info.get("verifyStatus")) == 2 ? 1 : 0, 1, 50));
        int posts = 0, likes = 0, comments = 0;
        long today = System.currentTimeMillis() / 86400000L;
        for (Map<String, Object> p : q.s.plazas) {
            if (BackendServer.lnum(p.get("uid")) == me.uid) {
                posts++;
            }
            likes += ((List<?>) p.get("likes")).contains(me.uid) ? 1 : 0;
            for (Object c : (List<?>) p.get("comments")) {
                Map<?, ?> m = (Map<?, ?>) c;
                if (BackendServer.lnum(m.get("uid")) == me.uid && BackendServer.lnum(m.get("createTime")) / 86400L == today) {
                    comments++;
                }
            }
        }
        novice.add(task(me, 1, 6, "发布第一条动态", Math.min(posts, 1), 1, 30));
        List<Object> daily = new ArrayList<>();
        daily.add(task(me, 2, 4, "点赞3条动态", Math.min(likes, 3), 3, 5));
        daily.add(task(me, 2, 5, "评论1条动态", Math.min(comments, 1), 1, 5));
        return o("noviceList", novice, "dailyList", daily);
    }

    static Map<String, Object> task(User me, int viewType, int type, String title, int progress, int overall, int reward) {
        String key = "task:" + viewType + ":" + type + (viewType == 2 ? ":" + System.currentTimeMillis() / 86400000L : "");
        // the app's states: 1 to do, 2 reward waiting, 3 reward received
        int status = me.options.containsKey(key) ? 3 : progress >= overall ? 2 : 1;
        return o("viewType", viewType, "type", type, "title", title, "reward", reward, "status", status,
                "currentProgress", progress, "overallProgress", overall);
    }

    @SuppressWarnings("unchecked")
    static Object claimTask(Req q) {
        User me = q.me();
        Map<String, Object> all = (Map<String, Object>) tasks(q);
        List<Object> list = (List<Object>) all.get(q.i("bigType") == 1 ? "noviceList" : "dailyList");
        for (Object o : list) {
            Map<String, Object> t = (Map<String, Object>) o;
            if (num(t.get("type")) == q.i("type")) {
                if (num(t.get("status")) == 1) {
                    throw new Fail("任务未完成");
                }
                if (num(t.get("status")) == 3) {
                    throw new Fail("奖励已领取");
                }
                int viewType = q.i("bigType") == 1 ? 1 : 2;
                me.options.put("task:" + viewType + ":" + q.i("type")
                        + (viewType == 2 ? ":" + System.currentTimeMillis() / 86400000L : ""), 1);
                bill(q, me, me, num(t.get("reward")), 0, "任务奖励 " + t.get("title"));
                return o("coin", t.get("reward"));
            }
        }
        throw new Fail("任务不存在");
    }
}
