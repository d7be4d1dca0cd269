package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Test side of the backend stand-in for jobs 16-20: what it stored for a user. */
public final class Jobs12Backend {
    private Jobs12Backend() {
    }

    public static Map<String, Object> info(long uid) {
        return user(uid).info;
    }

    /** The user's orders, oldest first. */
    public static List<Map<String, Object>> orders(long uid) {
        List<Map<String, Object>> mine = new ArrayList<>();
        synchronized (support.AppTestSupport.BACKEND.store) {
            for (Map<String, Object> o : support.AppTestSupport.BACKEND.store.orders) {
                if (BackendServer.lnum(o.get("uid")) == uid) {
                    mine.add(o);
                }
            }
        }
        return mine;
    }

    public static List<Map<String, Object>> photos(long uid) {
        return user(uid).photos;
    }

    /** The operator's review passes a verification under review (verifyStatus 1): she is verified (2). */
    public static void passReview(long uid) {
        synchronized (support.AppTestSupport.BACKEND.store) {
            Map<String, Object> info = info(uid);
            if (BackendServer.num(info.get("verifyStatus")) == 1) {
                info.put("verifyStatus", 2);
            }
        }
    }

    public static Map<String, Object> withdrawBind(long uid) {
        return user(uid).withdrawBind;
    }

    public static int coins(long uid) {
        return user(uid).coins;
    }

    /** The user is VIP for a month, as a paid order would grant it (the test's own call: billing stays unpaid). */
    public static void grantVip(long uid) {
        WalletApi.grantVip(user(uid), 1);
    }

    public static boolean vip(long uid) {
        return support.AppTestSupport.BACKEND.store.vip(user(uid));
    }

    private static Store.User user(long uid) {
        return support.AppTestSupport.BACKEND.store.users.get(uid);
    }
}
