// Backend stand-in: accounts and start-up (global config/tabs, update check, SMS codes, logins,
// registration and profile completion, invite codes, passwords, verification progress, device reports).
package backend;

import static backend.BackendServer.o;

import backend.BackendServer.Fail;
import backend.BackendServer.Handler;
import backend.BackendServer.Req;
import backend.Store.User;

import com.netease.nimlib.sdk.NimServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

final class AccountApi {
    private AccountApi() {
    }

    /** Profile fields a client may set (UserInfo field names). */
    static final List<String> PROFILE = Arrays.asList("nickname", "gender", "age", "avatar", "blurAvatar",
            "profession", "bust", "meetCity", "meetScene", "meetCondition", "signature", "height", "weight",
            "longitude", "latitude", "adorn", "language", "marriage", "label", "temperament", "weixin", "qq",
            "loginCityName", "videoPath", "shape", "backgroundImage", "voice", "voiceDuration", "birthday",
            "constellation", "privacyStatus", "locationStatus", "weixinStatus", "qqStatus", "photoLookCash",
            "videoLookCash", "wxQrCode");

    /** The profile fields that are numbers in UserInfo. */
    static final List<String> NUMERIC = Arrays.asList("gender", "age", "privacyStatus", "locationStatus",
            "weixinStatus", "qqStatus", "photoLookCash", "videoLookCash", "voiceDuration");

    static int leadingInt(String v) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("^\\s*(-?\\d{1,9})").matcher(v);
        return m.find() ? Integer.parseInt(m.group(1)) : 0;
    }

    static void register(Map<String, Handler> r) {
        r.put("/n3/gjkivj/bfwch", AccountApi::globalConfig);
        r.put("/n3/gjkivj/zvi", q -> o("middleTab", q.s.middleTab));
        r.put("/n3/edcr/ah-yei-xrskwc", q -> q.s.config);
        r.put("/n3/edcr/rcjbcnc-ah-yei", q -> q.s.config);
        r.put("/n3/ncrdbkf/sucsp-ncrdbkf", q -> o("current", latest(q), "content", releaseNote(q),
                "url", q.base() + "/apk/" + latest(q), "enableUpdate", newerRelease(q) ? 1 : 0));
        r.put("/n3/gjkivj/yky-ey", AccountApi::updateData);
        r.put("/n3/gjkivj/yky-ey-wcjvq", AccountApi::record);
        r.put("/n3/gjkivj/vszbnc", AccountApi::record);
        r.put("/n3/icuvnbkr/vszbnvzbkf", AccountApi::record);
        r.put("/n3/icuvnbkr/icuvnbkr", AccountApi::record);
        r.put("/n3/icuvnbkr/jkg", AccountApi::record);
        r.put("/n3/icuvnbkr/rbdp-wcnbsc", AccountApi::record);
        r.put("/n3/icuvnbkr/icuvnbkr-dvq-ucjjk", AccountApi::record);
        r.put("/n3/gjkivj/dcz-edcr-dczzbfg", q -> {
            q.me().options.put("label" + q.i("type"), q.i("val"));
            return null;
        });
        r.put("/n3/edcr/dcfw-dld", AccountApi::sendCode);
        r.put("/n3/jkgbf/dcfw-jkgbf-skwc", AccountApi::sendCode);
        r.put("/n3/jkgbf/dcfw-dld", AccountApi::sendCode);
        r.put("/n3/jkgbf/dld", AccountApi::loginByCode);
        r.put("/n3/jkgbf/lkibjc", AccountApi::loginByPassword);
        r.put("/n3/jkgbf/acbhbf", AccountApi::loginByWechat);
        r.put("/n3/jkgbf/dcsrcz-trcc", AccountApi::loginByWechat);
        r.put("/n3/edcr/sucsp-jkgbf", q -> {
            User me = q.me();
            if (q.p.containsKey("latitude") && !q.str("latitude").isEmpty()) {
                me.info.put("latitude", q.str("latitude"));
                me.info.put("longitude", q.str("longitude", ""));
                me.info.put("loginCityName", q.str("city", String.valueOf(me.info.get("loginCityName"))));
            }
            return loginBean(q, me, null);
        });
        r.put("/n3/jkgbf/kez", q -> {
            q.s.tokens.remove(q.token());
            return null;
        });
        r.put("/n3/edcr/eywvzc", AccountApi::updateProfile);
        r.put("/n3/edcr/sklyjczc", AccountApi::updateProfile);
        r.put("/n3/wcjvq/vssklyvfq-suvz", q -> {
            User u = q.me();
            u.info.put("loginCityName", q.str("login_city", ""));
            u.info.put("gender", q.i("gender"));
            return null;
        });
        r.put("/n3/edcr/scfzcr", AccountApi::userCenter);
        r.put("/n3/edcr/ibfw-lkibjc", q -> {
            User u = q.me();
            String mobile = checkCode(q);
            User other = q.s.byMobile(mobile);
            if (other != null && other != u) {
                throw new Fail(11015, "该手机号已绑定其他账号");
            }
            u.mobile = mobile;
            u.info.put("account", mobile);
            return null;
        });
        r.put("/n3/jkgbf/rcdcz-yaw", q -> {
            User u = q.s.byMobile(checkCode(q));
            if (u == null) {
                throw new Fail("该手机号未注册");
            }
            setPassword(u, q.str("passwd"));
            return null;
        });
        r.put("/n3/edcr/suvfgc-yvddaw", q -> {
            User u = q.me();
            if (u.passwd != null && q.str("oldPasswd") != null && !u.passwd.equals(q.str("oldPasswd"))) {
                throw new Fail("原密码错误");
            }
            if (q.str("checkNewPasswd") != null && !q.str("checkNewPasswd").equals(q.str("newPasswd"))) {
                throw new Fail("两次输入的密码不一致");
            }
            setPassword(u, q.str("newPasswd"));
            return null;
        });
        r.put("/n3/edcr/vyyjq-trcc-skwc", q -> {
            User u = q.me();
            u.options.put("inviteApplied", q.str("cityName", "") + "/" + q.str("chnnelType", ""));
            return o("applied", 1);
        });
        r.put("/n3/edcr/rcscbnc-trcc-skwc", q -> {
            User u = q.me();
            if (!u.options.containsKey("inviteApplied")) {
                throw new Fail("请先申请邀请码");
            }
            String code = q.s.code(6);
            q.s.inviteCodes.put(code, 0L);
            BackendServer.log("free invite code for uid " + u.uid + ": " + code);
            return o("inviteCode", code);
        });
        r.put("/n3/edcr/ncrbtq-trcc-skwc", q -> {
            User u = q.me();
            String code = q.str("inviteCode", "").trim().toUpperCase();
            Long owner = q.s.inviteCodes.get(code);
            if (owner == null || owner == u.uid) {
                throw new Fail("邀请码无效");
            }
            if (owner == 0L && !code.equals(q.s.seedInviteCode)) {
                q.s.inviteCodes.remove(code);
            }
            u.info.put("isVerifyCode", 1);
            u.options.put("invitedBy", owner);
            return o("inviteCode", code, "uid", owner);
        });
        r.put("/n3/edcr/dqdzcl-jvicj", q -> q.s.tags.get(q.i("gender") == 1 ? 1 : 0));
        r.put("/n3/edcr/zrbggcr-ykyey", q -> {
            User u = q.me();
            String key = "popup" + q.i("type");
            boolean shown = u.options.containsKey(key);
            if (q.i("isCheck") == 1) {
                u.options.put(key, 1);
            }
            return o("isPopup", shown ? 0 : 1, "content", "");
        });
        r.put("/n3/vezucfzbsvzc/ncrbtq-yrkgrcdd", AccountApi::verifyProgress);
        r.put("/n3/vezucfzbsvzc/vezucfzbsvzc-wczvbjd", q -> {
            User u = q.me();
            return o("uid", u.uid, "id", u.uid, "isVerified", BackendServer.num(u.info.get("verifyStatus")) == 2 ? 1 : 0,
                    "reviewStatus", BackendServer.num(u.info.get("verifyStatus")), "isGoddess",
                    u.info.get("goddessStatus"), "imgUrl", q.pic(u.verifyImg),
                    "reviewRemarks", u.verifyRemark, "isSetSelfPhoto", u.verifyImg == null ? 0 : 1, "content", "",
                    "button", "", "host", q.bucketUrl(), "goddessVideoIntroV2", q.s.goddessIntros);
        });
        r.put("/n3/vezucfzbsvzc/gcz-vezu-tvscbw", q -> {
            User u = q.me();
            String order = "face" + q.s.id();
            u.options.put("faceOrder", order);
            return o("appId", "local", "appVersion", "1.0.0", "faceId", q.s.code(16), "faceType", "" + q.i("type"),
                    "licence", "", "nonce", q.s.code(32), "orderNo", order, "sign", q.s.code(40),
                    "userId", "" + u.uid);
        });
        r.put("/n3/vezucfzbsvzc/kfcdcjt-svjjivsp", q -> {
            q.me().options.put("faceRequest", q.p.toString());
            return null;
        });
        r.put("/n3/vezucfzbsvzc/ncrbtq-svjjivsp", q -> {
            // the face check's result as the app reports it (verifyStatus "1": passed) for the order issued here and
            // her uploaded photo: a pass is kept; her verifyStatus moves on with her last step (skllbz-ncrbtq)
            User u = q.me();
            if ("1".equals(q.str("verifyStatus", "")) && u.verifyImg != null
                    && q.str("orderNo", "").equals(u.options.get("faceOrder"))) {
                u.options.put("facePassed", 1);
            }
            return o("isSuccess", u.options.containsKey("facePassed"));
        });
        r.put("/n3/edcr/eyjkvw-rcvj-yukzk", q -> {
            User u = q.me();
            // content: the JSON array of the uploaded photo's paths; the photo is served from the bucket
            List<?> items = BackendServer.GSON.fromJson(q.str("content", "[]"), List.class);
            Object origin = items.isEmpty() ? "" : ((Map<?, ?>) items.get(0)).get("originPath");
            // the photo is kept for the face check; verifyStatus (0 none, 1 under review, 2 verified) stays
            u.verifyImg = String.valueOf(origin);
            long id = q.s.id();
            return o("photoList", List.of(o("photoId", id, "url", q.pic(u.verifyImg), "imgNarrowUrl", q.pic(u.verifyImg),
                    "imgBlurUrl", q.pic(u.verifyImg), "isVerified", 0, "createTime", now(), "updateTime", now())));
        });
        r.put("/n3/vezucfzbsvzc/skllbz-ncrbtq", q -> {
            User u = q.me();
            u.subscribe = q.p.containsKey("subscribe") ? q.i("subscribe") : 0;
            // her last step: with the face check passed, her verification goes under review (1)
            if (u.options.containsKey("facePassed") && BackendServer.num(u.info.get("verifyStatus")) == 0) {
                u.info.put("verifyStatus", 1);
            }
            return null;
        });
        r.put("/n3/edcr/gcz-ah-xrskwc", q -> o("wxQrCode", wxQrCode(q, q.me())));
        r.put("/n3/edcr/kdd-gczdzd", AccountApi::ossCredentials);
        r.put("/n3/edcr/sucsp-vsskefz", q -> {
            if (q.me().options.containsKey("banned")) {
                throw new Fail(13021, "账号已被限制使用");
            }
            return o();
        });
        // user/account-log-out: closes the caller's account; its tokens end and its mobile is free again.
        r.put("/n3/edcr/vsskefz-jkg-kez", q -> {
            User me = q.me();
            q.s.tokens.values().removeIf(uid -> uid == me.uid);
            q.s.users.remove(me.uid);
            q.s.inviteCodes.remove(me.inviteCode);
            return null;
        });
        r.put("/n3/uklc/ivffcr", q -> o("homeTab", q.s.banners));
        r.put("/n3/ivffcr/jbdz", q -> o("bannerList", q.s.banners));
        r.put("/n3/uklc/edc-jksvzbkf-dcvrsu-ykacr", AccountApi::record);
        r.put("/n3/edcr/efibfw-edcr-vsskefz", q -> {
            q.me().withdrawBind = null;
            return null;
        });
    }

    static int now() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    static Object record(Req q) {
        Map<String, String> m = new java.util.LinkedHashMap<>(q.p);
        m.put("path", q.path);
        User u = q.userOrNull();
        m.put("uid", u == null ? "0" : "" + u.uid);
        q.s.records.add(m);
        return null;
    }

    static Object globalConfig(Req q) {
        String oss = q.bucketUrl();
        User me = q.userOrNull();
        return o("baffle", 0, "chatTopContent", "", "clearChatTime", 0, "customerServiceUid", List.of(),
                "defaultAvatar", "public/default-head.png", "defaultAvatars", List.of("public/default-head.png"),
                "destroySwitch", 1, "destroySwitchAli", 1, "destroySwitchXm", 1,
                "indexTab", q.s.indexTab, "loginBackgroundImg", "", "nextPage", 0,
                "ossImageUrl", oss, "ossSts", o("bucket", q.s.bucket, "endPoint", q.base()),
                "shareConfig", WalletApi.shareConfig(q, me), "urlMember", q.base() + "/h5/member",
                "urlPact", q.base() + "/h5/pact", "urlPolicy", q.base() + "/h5/policy",
                "vsersionName", latest(q), "womanVerifyWx", "人脸识别未通过，请联系客服", "wxSwitchOppo", 0, "yingyongbaoAudit", 0,
                "yunXinService", List.of());
    }

    /** STS credentials for the OSS SDK: fresh random keys, valid one hour (the object store ignores them). */
    static Object ossCredentials(Req q) {
        q.me();
        java.text.SimpleDateFormat iso = new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        iso.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
        String exp = iso.format(new java.util.Date(System.currentTimeMillis() + 3600_000L));
        return o("Credentials", o("AccessKeyId", "STS." + q.s.code(16), "AccessKeySecret", q.s.code(30),
                "Expiration", exp, "SecurityToken", q.s.code(40)), "url", q.bucketUrl());
    }

    /** Whether the latest release is newer than the app's version (dotted numbers compared in turn). */
    /** The release offered: the newest the stand-in has, else the version the app sends (header "version"). */
    static String latest(Req q) {
        return q.s.latestVersion != null ? q.s.latestVersion : q.headers.getOrDefault("version", "");
    }

    static boolean newerRelease(Req q) {
        String[] latest = latest(q).split("\\."), app = q.headers.getOrDefault("version", "").split("\\.");
        for (int i = 0; i < Math.max(latest.length, app.length); i++) {
            int a = i < latest.length ? leadingInt(latest[i]) : 0, b = i < app.length ? leadingInt(app[i]) : 0;
            if (a != b) {
                return a > b;
            }
        }
        return false;
    }

    static String releaseNote(Req q) {
        return newerRelease(q) ? "新版本 " + latest(q) + " 已发布" : "";
    }

    static Object updateData(Req q) {
        // version_data.status 1: a newer release than the app's is offered (UpgradeDialog)
        Map<String, Object> data = o("version_data", o("status", newerRelease(q) ? 1 : 0, "version", o("marketPackage", "",
                "downloadURL", q.base() + "/apk/" + latest(q), "mandatoryUpdate", 0,
                "description", List.of(releaseNote(q)), "market", List.of())), "activitySwitch", List.of(), "popType", 0);
        if (q.s.popConfig != null) {
            data.put("popConfig", q.s.popConfig);
            data.put("popType", q.s.popConfig.getOrDefault("popType", 1));
        }
        return data;
    }

    static Object sendCode(Req q) {
        String mobile = q.str("mobile", q.str("phone", ""));
        if (!mobile.matches("1\\d{10}")) {
            throw new Fail("请输入正确的手机号");
        }
        String code = q.s.digits(6);
        q.s.smsCodes.put(mobile, code);
        BackendServer.log("SMS code for " + mobile + ": " + code);
        return null;
    }

    /** The mobile whose SMS code the request carries; the code is used up. */
    static String checkCode(Req q) {
        String mobile = q.str("mobile", q.str("phone", ""));
        String code = q.str("smsCode", q.str("code", q.str("verifyCode", "")));
        if (code.isEmpty() || !code.equals(q.s.smsCodes.get(mobile))) {
            throw new Fail(11018, "验证码错误");
        }
        q.s.smsCodes.remove(mobile);
        return mobile;
    }

    static Object loginByCode(Req q) {
        String mobile = checkCode(q);
        User u = q.s.byMobile(mobile);
        boolean isNew = u == null;
        if (isNew) {
            u = q.s.newUser(mobile);
        }
        return loginBean(q, u, isNew ? 1 : 0);
    }

    /** WeChat sign-in: the code the WeChat SDK returned names the account (a new one has no phone yet). */
    static Object loginByWechat(Req q) {
        String code = q.str("code", "");
        if (code.isEmpty()) {
            throw new Fail("微信授权失败");
        }
        User u = null;
        for (User x : q.s.users.values()) {
            if (code.equals(x.options.get("wechat"))) {
                u = x;
            }
        }
        boolean isNew = u == null;
        if (isNew) {
            u = q.s.newUser(null);
            u.options.put("wechat", code);
        }
        return loginBean(q, u, isNew ? 1 : 0);
    }

    static Object loginByPassword(Req q) {
        User u = q.s.byMobile(q.str("mobile", q.str("phone", q.str("account", ""))));
        String pw = q.str("passwd", q.str("password", ""));
        if (u == null || u.passwd == null || !u.passwd.equals(pw)) {
            throw new Fail("账号或密码错误");
        }
        return loginBean(q, u, 0);
    }

    static void setPassword(User u, String pw) {
        if (pw == null || pw.length() < 6) {
            throw new Fail("密码至少6位");
        }
        u.passwd = pw;
        u.info.put("isSetPasswd", 1);
    }

    /** A LoginBean; a login (isRegister non-null) issues a new token, loginByToken keeps the caller's. */
    static Object loginBean(Req q, User u, Integer isRegister) {
        if (u.options.containsKey("banned")) {
            throw new Fail(11015, "账号已被限制使用");
        }
        String token = isRegister == null ? q.token() : q.s.login(u);
        u.info.put("loginStatus", 1);
        u.options.put("lastLogin", System.currentTimeMillis());
        imUser(q, u);
        return o("hidePop", 0, "isRegister", isRegister == null ? 0 : isRegister, "oneselfSwitch", oneselfSwitch(u),
                "photoInfo", UserApi.photos(q, u, u), "registerPay", BackendServer.num(q.s.config.get("registerPay")), "searchShow", 1, "token", token,
                "touristStatus", 0, "userInfo", UserApi.info(q, u, u), "yunInfo", yunInfo(u));
    }

    /** 1: the user's stored options ask for a face check at login (LoginVerifyDialog). */
    static int oneselfSwitch(User u) {
        return BackendServer.num(u.options.get("oneselfSwitch"));
    }

    static Map<String, Object> yunInfo(User u) {
        return o("accid", "" + u.uid, "uid", u.uid, "name", u.info.get("nickname"), "neteaseToken", "im" + u.uid);
    }

    /** registerUser / updateAvatar / loginByVoice / registerWithOptions: merges the sent profile fields. */
    static Object updateProfile(Req q) {
        User u = q.me();
        for (String k : PROFILE) {
            if (q.p.containsKey(k)) {
                String v = q.str(k);
                u.info.put(k, NUMERIC.contains(k) ? (Object) leadingInt(v) : v);
            }
        }
        if (q.p.containsKey("voice_duration")) {
            u.info.put("voiceDuration", q.i("voice_duration"));
        }
        if (q.p.containsKey("tag")) {
            u.info.put("tag", split(q.str("tag")));
        }
        if (q.p.containsKey("character")) {
            u.info.put("character", split(q.str("character")));
        }
        if (q.p.containsKey("shareUid") && !q.str("shareUid").isEmpty()) {
            u.options.put("shareUid", q.str("shareUid"));
        }
        Object nick = u.info.get("nickname");
        if (q.path.equals("/n3/edcr/sklyjczc") || (nick != null && !nick.toString().isEmpty()
                && q.p.containsKey("gender") && q.p.containsKey("avatar"))) {
            u.info.put("isComplete", 1);
            u.info.put("detailComplete", 1);
        }
        // 2: a complete profile whose fields that EditInfoActivity asks for are all filled
        if (u.complete()) {
            u.info.put("isComplete", editorFilled(u) ? 2 : 1);
        }
        imUser(q, u);
        return o("content", "", "token", q.token(), "userInfo", UserApi.info(q, u, u), "yunInfo", yunInfo(u),
                "photoInfo", UserApi.photos(q, u, u), "oneselfSwitch", oneselfSwitch(u));
    }

    /**
     * Whether the fields EditInfoActivity asks for are filled: nickname, age, job, dating cities; for a woman also
     * height, weight, shape, WeChat and tags.
     */
    static boolean editorFilled(User u) {
        List<String> asked = new ArrayList<>(List.of("nickname", "profession", "meetCity"));
        if (u.gender() == 1) {
            asked.addAll(List.of("height", "weight", "shape", "weixin"));
        }
        for (String k : asked) {
            if (String.valueOf(u.info.getOrDefault(k, "")).isEmpty()) {
                return false;
            }
        }
        return BackendServer.num(u.info.get("age")) > 0 && (u.gender() != 1 || !((List<?>) u.info.get("tag")).isEmpty());
    }

    /**
     * The IM server's profile of the user: the name and avatar the chats show, and in its extension the
     * app's fields that NimHelper reads (uid; verifyStatus, goddessStatus, vipStatus for the role badge).
     */
    static void imUser(Req q, User u) {
        NimServer.get().putUser("" + u.uid, (String) u.info.get("nickname"), q.pic(u.info.get("avatar")),
                o("uid", (int) u.uid, "verifyStatus", BackendServer.num(u.info.get("verifyStatus")),
                        "goddessStatus", BackendServer.num(u.info.get("goddessStatus")), "vipStatus", q.s.vip(u) ? 1 : 0));
    }

    static List<String> split(String v) {
        List<String> out = new ArrayList<>();
        for (String s : v.replace("[", "").replace("]", "").replace("\"", "").split("[,，|]")) {
            if (!s.trim().isEmpty()) {
                out.add(s.trim());
            }
        }
        return out;
    }

    static Object userCenter(Req q) {
        User u = q.me();
        List<String> lookers = new ArrayList<>();
        for (Long v : u.visitors.keySet()) {
            User x = q.s.users.get(v);
            if (x != null && lookers.size() < 3) {
                lookers.add(q.pic(x.info.get("avatar")));
            }
        }
        int fans = 0;
        for (User x : q.s.users.values()) {
            if (x.follows.contains(u.uid)) {
                fans++;
            }
        }
        // the ratings received and not appealed, one tab per label with its count
        Map<String, Integer> counts = new java.util.LinkedHashMap<>();
        for (Map<String, Object> a : q.s.appraises) {
            if (BackendServer.lnum(a.get("uid")) == u.uid && BackendServer.num(a.get("status")) == 0) {
                for (String t : PlazaApi.strings(a.get("content"))) {
                    counts.merge(t, 1, Integer::sum);
                }
            }
        }
        List<Object> commentTab = new ArrayList<>();
        counts.forEach((t, n) -> commentTab.add(o("tab", t, "num", n)));
        return o("userInfo", UserApi.info(q, u, u), "photoList", UserApi.photos(q, u, u), "firePhotoLookNum", 0,
                "historyLookNum", u.visitors.size(), "likeNum", fans, "visitorUnread", u.unreadVisitors.size(),
                "historyLookAvatar", lookers, "list", List.of(), "commentTab", commentTab, "verifyShow", "",
                "taskSwitch", 1, "taskUnread", 0, "taskGameUnread", 0, "fansUnread", fans,
                "subscribeInfo", o("status", u.subscribe));
    }

    static Object verifyProgress(Req q) {
        User u = q.me();
        // the profile's verifyStatus (1 under review, 2 verified) as the progress reports it:
        // 1 passed, 3 under review, 0 not finished (isVerified 1 once the face check passed: she goes on from there)
        int st = BackendServer.num(u.info.get("verifyStatus"));
        return o("verifyStatus", st == 2 ? 1 : st == 1 ? 3 : 0, "isVerified", st == 2 || u.options.containsKey("facePassed") ? 1 : 0,
                "subscribeStatus", u.subscribe,
                "imgUrl", q.pic(u.verifyImg), "remark", u.verifyRemark,
                "wxQrCode", wxQrCode(q, u));
    }

    /** The WeChat QR code the user uploaded (an object key, served from the bucket), or "" before one is. */
    static String wxQrCode(Req q, User u) {
        return q.pic(u.info.get("wxQrCode"));
    }
}
