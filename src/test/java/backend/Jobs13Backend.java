package backend;

import java.util.List;
import java.util.Map;

/** Test side of the backend stand-in for jobs 21-30: a registered user to sign in as, and what the stand-in stored. */
public final class Jobs13Backend {
    private Jobs13Backend() {
    }

    /** A user who finished registration (profile complete, invite code verified), as the app's own sign-up leaves one. */
    public static long registered(BackendServer server, String mobile, int gender, String nickname) {
        Store s = server.store;
        synchronized (s) {
            Store.User u = s.byMobile(mobile);
            if (u == null) {
                u = s.newUser(mobile);
            }
            u.info.put("nickname", nickname);
            u.info.put("gender", gender);
            u.info.put("age", 26);
            u.info.put("isNew", 0);
            u.info.put("isComplete", 1);
            u.info.put("isVerifyCode", 1);
            return u.uid;
        }
    }

    public static boolean exists(BackendServer server, long uid) {
        synchronized (server.store) {
            return server.store.users.containsKey(uid);
        }
    }

    public static String inviteCode(BackendServer server, long uid) {
        return server.store.users.get(uid).inviteCode;
    }

    public static int coins(BackendServer server, long uid) {
        return server.store.users.get(uid).coins;
    }

    /** Another user's anonymous rating of a user, as the rating screen sends it. */
    public static void rate(BackendServer server, long from, long uid, List<String> tags) {
        synchronized (server.store) {
            server.store.appraises.add(BackendServer.o("id", server.store.id(), "from", from, "uid", uid,
                    "content", tags, "time", "2026-01-01 10:00", "status", 0));
        }
    }

    /** The home pop-up the operator sets, with its picture put in the object store; returns the picture's URL. */
    public static String popUp(BackendServer server, byte[] png, String url) {
        server.objects.put("/ad/pop.png", png);
        String img = "http://127.0.0.1:" + server.port() + "/" + server.store.bucket + "/ad/pop.png";
        synchronized (server.store) {
            server.store.popConfig = BackendServer.o("popType", 1, "img_url", img, "title", "活动",
                    "url", url, "internal_url", "external-url", "H5type", 1, "showTime", 0);
        }
        return img;
    }

    /** The newest release the stand-in offers (as its start setting backend.latestVersion sets it). */
    public static void setLatestVersion(BackendServer server, String version) {
        synchronized (server.store) {
            server.store.latestVersion = version;
        }
    }

    public static void noPopUp(BackendServer server) {
        synchronized (server.store) {
            server.store.popConfig = null;
        }
    }

    /** A post (dating broadcast) another user published, as the publish screen sends it; returns its id. */
    @SuppressWarnings("unchecked")
    public static int post(BackendServer server, long uid, String content) {
        synchronized (server.store) {
            Map<String, String> p = new java.util.LinkedHashMap<>();
            p.put("content", content);
            Map<String, String> h = new java.util.HashMap<>();
            h.put("token", server.store.login(server.store.users.get(uid)));
            Map<String, Object> r = (Map<String, Object>) PlazaApi.publish(new BackendServer.Req(server, "/n3/yjvmv/wqfvlbs", p, h));
            return BackendServer.num(r.get("plazaId"));
        }
    }

    public static Map<String, Object> info(BackendServer server, long uid) {
        return server.store.users.get(uid).info;
    }

    public static String password(BackendServer server, long uid) {
        synchronized (server.store) {
            return server.store.users.get(uid).passwd;
        }
    }

    public static List<Map<String, Object>> reports(BackendServer server) {
        return server.store.reports;
    }

    public static List<Map<String, Object>> feedbacks(BackendServer server) {
        return server.store.feedbacks;
    }

    public static List<Map<String, String>> records(BackendServer server) {
        return server.store.records;
    }

    public static List<Map<String, Object>> appeals(BackendServer server) {
        return server.store.appeals;
    }

}
