/*
 * Keeps one process-wide UserInfoCache that holds the latest signed-in user's info and pushes each
 * new value to its listeners. Every getter on the manager returns the same cache, and every save
 * method on the cache goes through update, so callers share one value and one listener list
 * whichever name they use.
 */
package cache;

import com.evvofen.yumeng.bean.UserInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * In-memory cache of the signed-in user's info. Screens that change the user save the new info
 * here (next to the database) and listeners are told about it.
 */
public class UserCacheManager {
    private static final UserCacheManager INSTANCE = new UserCacheManager();

    /**
     * Created once with the singleton; all six getters below return this same instance.
     */
    private final UserInfoCache cache = new UserInfoCache();

    public static UserCacheManager getInstance() {
        return INSTANCE;
    }

    public UserInfoCache getCache() {
        return cache;
    }

    public UserInfoCache getUserCache() {
        return cache;
    }

    public UserInfoCache getStore() {
        return cache;
    }

    public UserInfoCache getUserInfoData() {
        return cache;
    }

    public UserInfoCache getUserInfoCache() {
        return cache;
    }

    public UserInfoCache getUserInfoObservable() {
        return cache;
    }

    public static class UserInfoCache {
        /**
         * Copy-on-write, so update can iterate while a listener adds or removes listeners; such a
         * change takes effect from the next update.
         */
        private final List<UserInfoListener<UserInfo>> listeners = new CopyOnWriteArrayList<>();
        private volatile UserInfo userInfo;

        /**
         * Stores the value and notifies every listener synchronously on the caller's thread, even
         * when the value is null or unchanged.
         */
        public void update(UserInfo info) {
            userInfo = info;
            for (UserInfoListener<UserInfo> listener : listeners) {
                listener.onChanged(info);
            }
        }

        public void save(UserInfo info) {
            update(info);
        }

        public void saveUser(UserInfo info) {
            update(info);
        }

        public void saveUserInfo(UserInfo info) {
            update(info);
        }

        public void updateUserInfo(UserInfo info) {
            update(info);
        }

        /**
         * Null and an already registered listener are ignored, so each listener is told at most
         * once per update.
         */
        public void addUserInfoListener(UserInfoListener<UserInfo> listener) {
            if (listener != null && !listeners.contains(listener)) {
                listeners.add(listener);
            }
        }

        public void removeUserInfoListener(UserInfoListener<UserInfo> listener) {
            listeners.remove(listener);
        }
    }
}
