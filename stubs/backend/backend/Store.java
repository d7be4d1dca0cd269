// Backend stand-in: the in-memory state of the local server that replaces the app's backend
// (users and profiles, tokens, SMS codes, invite codes, posts, play tasks, orders, messages, ...).
package backend;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Store {

    /** A user; info holds the profile under the field names of the app's UserInfo. */
    public static class User {
        final long uid;
        String mobile;
        String passwd;
        String inviteCode;
        final Map<String, Object> info = new LinkedHashMap<>();
        final Set<Long> follows = new LinkedHashSet<>();
        final Set<Long> blacklist = new LinkedHashSet<>();
        /** visitor uid -> last visit (ms); the visitors since the list was last read (unread). */
        final LinkedHashMap<Long, Long> visitors = new LinkedHashMap<>();
        final Set<Long> unreadVisitors = new LinkedHashSet<>();
        /** The profiles this user opened on viewedDay (days since the epoch), against the daily allowance. */
        final Set<Long> viewed = new LinkedHashSet<>();
        long viewedDay;
        final List<Map<String, Object>> photos = new ArrayList<>();
        final List<Map<String, Object>> bills = new ArrayList<>();
        final List<Map<String, Object>> messages = new ArrayList<>();
        final Map<String, Integer> push = new LinkedHashMap<>();
        final Map<String, Object> options = new LinkedHashMap<>();
        /** unlocked: "contact:uid", "album:uid", "photo:id" ... */
        final Set<String> unlocked = new LinkedHashSet<>();
        int coins;
        /** Coins earned from others (unlocks they paid): the withdrawable part of coins. */
        int income;
        /** The cash account (yuan): UserInfo.wallet. */
        double cash;
        Map<String, Object> withdrawBind;
        String verifyImg;
        String verifyRemark = "";
        int subscribe;
        long createdAt = System.currentTimeMillis();

        User(long uid) {
            this.uid = uid;
        }

        int gender() {
            return BackendServer.num(info.get("gender"));
        }

        /** A complete profile: isComplete 1 (registered) or 2 (also the editor's fields filled). */
        boolean complete() {
            return BackendServer.num(info.get("isComplete")) > 0;
        }
    }

    final SecureRandom random = new SecureRandom();
    long nextUid = 100001;
    int nextId = 1;
    final Map<Long, User> users = new LinkedHashMap<>();
    final Map<String, Long> tokens = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    /** invite code -> uid of its owner (0: the seed code printed at start). */
    final Map<String, Long> inviteCodes = new HashMap<>();
    final String seedInviteCode;
    final List<Map<String, Object>> plazas = new ArrayList<>();
    final List<Map<String, Object>> tasks = new ArrayList<>();
    final List<Map<String, Object>> reports = new ArrayList<>();
    final List<Map<String, Object>> appeals = new ArrayList<>();
    final List<Map<String, Object>> appraises = new ArrayList<>();
    final List<Map<String, Object>> feedbacks = new ArrayList<>();
    final List<Map<String, Object>> orders = new ArrayList<>();
    /** Device/analytics reports (imei, uuid, forms) as they came. */
    final List<Map<String, String>> records = new ArrayList<>();
    /** Global settings the app reads (config map, tabs, banners, prices). */
    final Map<String, String> config = new LinkedHashMap<>();
    final List<Map<String, Object>> banners = new ArrayList<>();
    /** Home list tabs per viewer gender (type 1 active, 5/6 newest, 7/10 nearby), the centre tab, tag choices. */
    final Map<String, List<Map<String, Object>>> indexTab = new LinkedHashMap<>();
    final Map<String, Object> middleTab = BackendServer.o("title", "发布", "content", "发布", "img_url", "",
            "internal_url", "page-publish", "url", "", "type", 0);
    final Map<Integer, List<String>> tags = new HashMap<>();
    final Map<Integer, List<String>> reportReasons = new HashMap<>();
    /** The pop-up the home screen shows once a day (PopConfigBean fields); null: none set. */
    Map<String, Object> popConfig;
    /** The newest release, from the start setting backend.latestVersion; null: none newer than the app's own. */
    String latestVersion = System.getProperty("backend.latestVersion");
    String bucket = "local";
    /** Profiles a viewer may open per day (the detail page's allowance). */
    int dailyDetailCount = 10;
    /** The home list's distance filter: users within this many km. */
    double distanceLimitKm = 30;
    /** Greeting texts of the start-up greeting dialog, one per greeted user in turn. */
    final List<String> greetings = List.of("你好呀，可以认识一下吗？", "嗨，在吗？", "看了你的资料，很想和你聊聊", "你好，很高兴认识你");
    /** The tags a user may rate another with (AppraiseDialog). */
    final List<String> ratingTags = List.of("守时", "不守时", "真人", "照片不符", "有礼貌", "大方", "健谈", "爽约");
    /** Object keys of the share posters (PNGs this server generates and serves). */
    final List<String> posters = List.of("share/poster-1.png", "share/poster-2.png");
    /** Object key of the app's logo (its own app_logo picture) that the share config gives as img_url. */
    final String logo = "share/logo.png";
    /** The intros of the goddess application page (GoddessAuthenticationActivity), title and text. */
    final List<Map<String, Object>> goddessIntros = List.of(BackendServer.o("title", "录制女神认证视频",
            "content", "请对着镜头说出你的昵称和今天的日期，露出正脸，时长10到60秒。"));
    /** The invite message's text before sign-in (the share config's content; a signed-in user's gives his code). */
    final String shareText = "遇见有趣的人，就在这里";
    /** Titles of the H5 pages this server serves under /h5/. */
    final Map<String, String> pages = Map.of("pact", "用户协议", "policy", "隐私政策", "member", "会员中心",
            "invite", "邀请好友", "activity", "活动");

    Store() {
        seedInviteCode = code(6);
        inviteCodes.put(seedInviteCode, 0L);
        config.put("coinToCashRate", "10");
        config.put("registerPayAmount", "68");
        // 1: a new user pays to register (RegisterPayActivity) instead of entering an invite code
        config.put("registerPay", "0");
        // 1: profiles and posts show 点玩 (play tasks); 0 hides it
        config.put("taskGameSwitch", "1");
        config.put("publishFee", "120");
        config.put("vipPrice", "198");
        indexTab.put("man", List.of(tab(7, "附近", 1), tab(1, "活跃", 2), tab(6, "新人", 3)));
        indexTab.put("woman", List.of(tab(1, "活跃", 1), tab(10, "附近", 2), tab(5, "新人", 3)));
        tags.put(0, List.of("成熟稳重", "幽默", "大方", "爱运动", "有车", "有房", "爱旅行", "顾家"));
        tags.put(1, List.of("温柔", "可爱", "知性", "爱旅行", "爱美食", "健身", "文艺", "御姐"));
        reportReasons.put(0, List.of("虚假信息", "色情低俗", "违法内容", "广告营销", "其他"));
        reportReasons.put(1, List.of("虚假照片", "骚扰谩骂", "色情低俗", "诈骗钱财", "广告营销", "其他"));
    }

    static Map<String, Object> tab(int type, String name, int order) {
        return BackendServer.o("type", type, "tabName", name, "order", order);
    }

    /** The SMS code last issued to a mobile (null when none is pending), as printed to the log. */
    public String smsCode(String mobile) {
        synchronized (this) {
            return smsCodes.get(mobile);
        }
    }

    /** The invite code printed at start; any new user may register with it. */
    public String seedInviteCode() {
        return seedInviteCode;
    }

    synchronized int id() {
        return nextId++;
    }

    String code(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append("ABCDEFGHJKLMNPQRSTUVWXYZ23456789".charAt(random.nextInt(32)));
        }
        return sb.toString();
    }

    String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    User byToken(String token) {
        Long uid = tokens.get(token);
        return uid == null ? null : users.get(uid);
    }

    User byMobile(String mobile) {
        for (User u : users.values()) {
            if (mobile != null && mobile.equals(u.mobile)) {
                return u;
            }
        }
        return null;
    }

    /** A new user with an empty profile (isComplete 0, isVerifyCode 0, text fields "") and an own invite code. */
    User newUser(String mobile) {
        User u = new User(nextUid++);
        u.mobile = mobile;
        u.inviteCode = code(6);
        inviteCodes.put(u.inviteCode, u.uid);
        Map<String, Object> i = u.info;
        i.put("uid", u.uid);
        i.put("showId", u.uid);
        i.put("nickname", "");
        i.put("gender", 0);
        i.put("age", 0);
        i.put("avatar", "");
        i.put("blurAvatar", "");
        i.put("isNew", 1);
        i.put("isComplete", 0);
        i.put("isVerifyCode", 0);
        i.put("verifyStatus", 0);
        // 3: not applied (VerifyActivity offers the application), 0 under review, 1 goddess
        i.put("goddessStatus", 3);
        i.put("isVip", 0);
        i.put("vipExpiredTime", 0);
        i.put("vipExpiredText", "");
        i.put("privacyStatus", 0);
        // 1: her distance, social accounts and verification video shown (PrivacyActivity's switches hide them: 0)
        i.put("locationStatus", 1);
        i.put("accountStatus", 1);
        i.put("videoVerifyStatus", 1);
        i.put("isSetPasswd", 0);
        i.put("account", mobile == null ? "" : mobile);
        i.put("registerTime", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()));
        i.put("loginCityName", "");
        i.put("tag", new ArrayList<String>());
        i.put("character", new ArrayList<String>());
        i.put("meetCityList", new ArrayList<Object>());
        // the profile's text fields not set yet: "" (the app shows them as they come)
        for (String k : AccountApi.PROFILE) {
            if (!AccountApi.NUMERIC.contains(k)) {
                i.putIfAbsent(k, "");
            }
        }
        users.put(u.uid, u);
        // the push types of MessagePushActivity, all on
        for (int t : new int[]{101, 102, 103, 104, 105, 106, 107, 108, 109, 110, 120, 121}) {
            u.push.put("" + t, 1);
        }
        return u;
    }

    /** A fresh login token for the user (older tokens stay valid). */
    String login(User u) {
        String token = code(32);
        tokens.put(token, u.uid);
        return token;
    }

    boolean vip(User u) {
        long exp = BackendServer.lnum(u.info.get("vipExpiredTime"));
        return exp * 1000L > System.currentTimeMillis();
    }
}
