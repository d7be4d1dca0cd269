package backend;

import java.util.HashMap;
import java.util.Map;

/**
 * For the jobs' tests: the other people a user meets (their accounts and what they do) go into the
 * backend stand-in through its own endpoints, as their phones would send it.
 */
public final class OtherUsers {
    private OtherUsers() {
    }

    /** A user who has registered and completed the profile; returns the uid. */
    public static long registered(BackendServer b, String mobile, int gender, String nickname) {
        synchronized (b.store) {
            Store.User u = b.store.byMobile(mobile);
            if (u == null) {
                u = b.store.newUser(mobile);
            }
            u.info.put("gender", gender);
            u.info.put("nickname", nickname);
            u.info.put("age", 25);
            u.info.put("isNew", 0);
            u.info.put("isComplete", 1);
            u.info.put("isVerifyCode", 1);
            return u.uid;
        }
    }

    /** The user's coin balance, as the user's own purchases left it. */
    public static void coins(BackendServer b, long uid, int coins) {
        synchronized (b.store) {
            b.store.users.get(uid).coins = coins;
        }
    }

    /** Sends one request as the user; returns the reply's data (throws on a refusal). */
    public static Object call(BackendServer b, long uid, String path, String... params) throws Exception {
        Map<String, String> p = new HashMap<>();
        for (int i = 0; i < params.length; i += 2) {
            p.put(params[i], params[i + 1]);
        }
        Map<String, String> headers = new HashMap<>();
        synchronized (b.store) {
            headers.put("token", b.store.login(b.store.users.get(uid)));
            return b.routes.get(path).handle(new BackendServer.Req(b, path, p, headers));
        }
    }

    /** What the backend holds for a user's profile field. */
    public static Object profile(BackendServer b, long uid, String field) {
        synchronized (b.store) {
            return b.store.users.get(uid).info.get(field);
        }
    }

    /** The stored posts, newest last, as the backend keeps them. */
    public static java.util.List<Map<String, Object>> posts(BackendServer b) {
        synchronized (b.store) {
            return new java.util.ArrayList<>(b.store.plazas);
        }
    }

    /** The stored "play" tasks, as the backend keeps them. */
    public static java.util.List<Map<String, Object>> tasks(BackendServer b) {
        synchronized (b.store) {
            return new java.util.ArrayList<>(b.store.tasks);
        }
    }
}
