/*
 * Keeps the app's local user, IM account, photo, city-forest list and card-received-time records
 * in a greenDAO SQLite database, reached through one lazily built shared instance. Every method
 * gets a database from the shared open helper, wraps it in a fresh DaoMaster and session, and runs
 * one query or write, so no entity cache survives between calls. Lookups of the current user read
 * the stored uid from KvStore, and a missing user row in findUserInfo wipes the database and logs
 * the user out.
 */
package app.citydb;

import app.im.helper.NimHelper;
import app.util.KvStore;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.text.TextUtils;

import com.evvofen.yumeng.App;
import com.evvofen.yumeng.R;
import com.evvofen.yumeng.activity.LoginActivity;
import com.evvofen.yumeng.bean.BizcardReceivedTime;
import com.evvofen.yumeng.bean.BizcardReceivedTimeDao;
import com.evvofen.yumeng.bean.CityForestListBean;
import com.evvofen.yumeng.bean.CityForestListBeanDao;
import com.evvofen.yumeng.bean.DaoMaster;
import com.evvofen.yumeng.bean.DaoSession;
import com.evvofen.yumeng.bean.PhotoInfo;
import com.evvofen.yumeng.bean.PhotoInfoDao;
import com.evvofen.yumeng.bean.UserInfo;
import com.evvofen.yumeng.bean.UserInfoDao;
import com.evvofen.yumeng.bean.YunInfo;
import com.evvofen.yumeng.bean.YunInfoDao;

import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;

import org.greenrobot.greendao.query.QueryBuilder;
import analytics.Analytics;

public class CityForestStore {

    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a partly
     * built store.
     */
    public static volatile CityForestStore instance;
    /**
     * Soft reference to the application context; the database getters rebuild the open helper from
     * it only while it is still reachable.
     */
    public SoftReference<Context> contextRef = new SoftReference<>(App.getInstance());
    public CityForestOpenHelper openHelper = new CityForestOpenHelper(contextRef.get(), "CityForest.db", null);

    /**
     * Checks once without the lock for the fast path and again inside it, so two threads racing on
     * first use create only one store.
     */
    public static CityForestStore getInstance() {
        if (instance == null) {
            synchronized (CityForestStore.class) {
                if (instance == null) {
                    instance = new CityForestStore();
                }
            }
        }
        return instance;
    }

    /**
     * Drops every table DaoMaster knows, then recreates them empty, erasing all local data; the
     * if-exists and if-not-exists flags keep either step from failing on a missing or present
     * table.
     */
    public void recreateTables() {
        DaoMaster daoMaster = new DaoMaster(getWritableDb());
        DaoMaster.dropAllTables(daoMaster.getDatabase(), true);
        DaoMaster.createAllTables(daoMaster.getDatabase(), true);

    }

    public List<CityForestListBean> getCityForests() {
        DaoMaster daoMaster = new DaoMaster(getWritableDb());
        DaoSession session = daoMaster.newSession();
        return session.getCityForestListBeanDao().queryBuilder().list();
    }

    public UserInfo findUserInfo(long uid) {
        DaoMaster daoMaster = new DaoMaster(getReadableDb());
        DaoSession session = daoMaster.newSession();
        QueryBuilder<UserInfo> qb = session.getUserInfoDao().queryBuilder();
        qb.where(UserInfoDao.Properties.Uid.eq(uid));
        UserInfo userInfo = qb.unique();
        if (userInfo == null) {
            // No local user record: report it, clear the session and send the user back to login
            TreeMap<String, Object> content = new TreeMap<>(String::compareTo);
            content.put("content", App.getInstance().getString(R.string.get_user_info_is_null));
            content.put("token", KvStore.getLong("uid", 0L));
            Analytics.logEvent("退出登录", 11002, content);
            // Wiping the tables removes every stored record, not only the missing user's.
            getInstance().recreateTables();
            KvStore.clearLoginInfo();
            NimHelper.logoutNim();
            // The login screen opens only on the main thread; from a worker thread the tables and
            // login state are still cleared but no screen is started.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Intent intent = new Intent(App.getInstance(), LoginActivity.class);
                intent.putExtra("msg", App.getInstance().getString(R.string.net_exception_relogin_tip));
                // NEW_TASK is required because the activity is started from the application
                // context rather than from an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                App.getInstance().startActivity(intent);
                App.finishAllActivities(App.getInstance());
            }
        }
        // Still returns null after the logout, so callers must handle a missing user.
        return userInfo;
    }

    public void saveCityForests(List<CityForestListBean> cityForestListBeans) {
        if (cityForestListBeans == null) {
            return;
        }
        // At most the first ten entries are kept: a list of 15 stores items 0 to 9, and subList is
        // a view backed by the caller's list.
        if (cityForestListBeans.size() > 10) {
            cityForestListBeans = cityForestListBeans.subList(0, 10);
        }
        DaoMaster daoMaster = new DaoMaster(getWritableDb());
        DaoSession session = daoMaster.newSession();
        CityForestListBeanDao dao = session.getCityForestListBeanDao();
        final List<CityForestListBean> beans = cityForestListBeans;
        // Delete and insert share one transaction, so a failed insert rolls back the delete and
        // the old list stays.
        session.runInTx(() -> {
            dao.deleteAll();
            dao.insertInTx(beans);
        });
    }

    public List<PhotoInfo> getPhotoInfos() {
        DaoMaster daoMaster = new DaoMaster(getWritableDb());
        DaoSession session = daoMaster.newSession();
        List<PhotoInfo> photoInfos = session.getPhotoInfoDao().queryBuilder().orderAsc(PhotoInfoDao.Properties.Sort).list();
        // SQL orders by Sort, then Collections.sort reorders by PhotoInfo's own compareTo; being
        // stable, it keeps the Sort order among items that compare as equal.
        Collections.sort(photoInfos);
        return photoInfos;
    }

    public void saveReceivedTime(long userId) {
        DaoMaster daoMaster = new DaoMaster(getWritableDb());
        DaoSession session = daoMaster.newSession();
        BizcardReceivedTimeDao dao = session.getBizcardReceivedTimeDao();
        // Stamps the current wall-clock time in milliseconds; insertOrReplace overwrites a row
        // with the same key instead of failing on it.
        dao.insertOrReplace(new BizcardReceivedTime(userId, new Date().getTime()));

    }

    public void updatePhotoInfos(List<PhotoInfo> photoInfos) {
        if (photoInfos == null) {
            return;
        }
        DaoMaster daoMaster = new DaoMaster(getWritableDb());
        DaoSession session = daoMaster.newSession();
        PhotoInfoDao dao = session.getPhotoInfoDao();
        dao.updateInTx(photoInfos);
    }

    public YunInfo findYunInfo(long uid) {
        DaoMaster daoMaster = new DaoMaster(getReadableDb());
        DaoSession session = daoMaster.newSession();
        QueryBuilder<YunInfo> qb = session.getYunInfoDao().queryBuilder();
        qb.where(YunInfoDao.Properties.Uid.eq(uid));
        return qb.unique();
    }

    public UserInfo findCurrentUser() {
        long uid = KvStore.getLong("uid", 0L);
        // A uid of 0 means nothing is stored, so null is returned without a query; unlike
        // findUserInfo, a missing row here has no side effects.
        if (uid == 0L) {
            return null;
        }
        DaoMaster daoMaster = new DaoMaster(getReadableDb());
        DaoSession session = daoMaster.newSession();
        QueryBuilder<UserInfo> qb = session.getUserInfoDao().queryBuilder();
        qb.where(UserInfoDao.Properties.Uid.eq(uid));
        return qb.unique();
    }

    // One day in milliseconds
    public long validityMillis = 86400000;

    public boolean isReceivedTimeExpired(long userId) {
        DaoMaster daoMaster = new DaoMaster(getReadableDb());
        DaoSession session = daoMaster.newSession();
        QueryBuilder<BizcardReceivedTime> qb = session.getBizcardReceivedTimeDao().queryBuilder();
        qb.where(BizcardReceivedTimeDao.Properties.Uid.eq(userId));
        BizcardReceivedTime time = qb.unique();
        // No stored time for the user counts as expired.
        if (time == null) {
            return true;
        }
        // Strictly greater: saved at 1,000 and checked at 86,401,000 gives exactly 86,400,000, not
        // expired; one millisecond later it is.
        return new Date().getTime() - time.getTimestamp() > validityMillis;
    }

    public void updateAvatar(String avatar, String blurAvatar) {
        DaoMaster daoMaster = new DaoMaster(getWritableDb());
        DaoSession session = daoMaster.newSession();
        UserInfoDao dao = session.getUserInfoDao();
        QueryBuilder<UserInfo> qb = dao.queryBuilder();
        // Targets the row of the uid kept in KvStore, changing only the two avatar fields before
        // writing the whole entity back.
        qb.where(UserInfoDao.Properties.Uid.eq(KvStore.getLong("uid", 0L)));
        UserInfo userInfo = qb.unique();
        userInfo.setAvatar(avatar);
        userInfo.setBlurAvatar(blurAvatar);
        dao.update(userInfo);
    }

    public void savePhotoInfos(List<PhotoInfo> photoInfos, boolean deleteBefore) {
        if (photoInfos == null) {
            return;
        }
        DaoMaster daoMaster = new DaoMaster(getWritableDb());
        DaoSession session = daoMaster.newSession();
        PhotoInfoDao dao = session.getPhotoInfoDao();
        // With deleteBefore false the new rows are added beside the existing ones; insertInTx
        // writes them in a single transaction.
        if (deleteBefore) {
            dao.deleteAll();
        }
        dao.insertInTx(photoInfos);
    }

    public void updateUserInfo(UserInfo userInfo) {
        DaoMaster daoMaster = new DaoMaster(getWritableDb());
        DaoSession session = daoMaster.newSession();
        UserInfoDao dao = session.getUserInfoDao();
        // update changes an existing row matched by key; unlike saveUserInfo it does not insert a
        // missing one.
        dao.update(userInfo);
    }

    public void deletePhotoInfo(long id) {
        DaoMaster daoMaster = new DaoMaster(getWritableDb());
        DaoSession session = daoMaster.newSession();
        PhotoInfoDao dao = session.getPhotoInfoDao();
        // Deletes by primary key; an id with no row changes nothing.
        dao.deleteByKey(id);
    }

    public final SQLiteDatabase getReadableDb() {
        // Rebuilds the helper only when the field is null and the soft-referenced context is still
        // alive; the helper opens or creates the database file on first request.
        if (openHelper == null && contextRef.get() != null) {
            openHelper = new CityForestOpenHelper(contextRef.get(), "CityForest.db", null);
        }
        return openHelper.getReadableDatabase();
    }

    public final SQLiteDatabase getWritableDb() {
        // Same lazy rebuild as getReadableDb, but asks for a writable connection.
        if (openHelper == null && contextRef.get() != null) {
            openHelper = new CityForestOpenHelper(contextRef.get(), "CityForest.db", null);
        }
        return openHelper.getWritableDatabase();
    }

    public void updateYunInfo(YunInfo yun) {
        // Records without an accid are ignored, as in saveYunInfo; update only touches an existing
        // row.
        if (yun == null || TextUtils.isEmpty(yun.getAccid())) {
            return;
        }
        DaoMaster daoMaster = new DaoMaster(getWritableDb());
        DaoSession session = daoMaster.newSession();
        YunInfoDao dao = session.getYunInfoDao();
        dao.update(yun);
    }

    public void saveUserInfo(UserInfo userInfo) {
        DaoMaster daoMaster = new DaoMaster(getWritableDb());
        DaoSession session = daoMaster.newSession();
        UserInfoDao dao = session.getUserInfoDao();
        // insertOrReplace adds the user or overwrites the row with the same key, the counterpart
        // of updateUserInfo.
        dao.insertOrReplace(userInfo);
    }

    public void saveYunInfo(YunInfo yun) {
        if (yun == null || TextUtils.isEmpty(yun.getAccid())) {
            return;
        }
        DaoMaster daoMaster = new DaoMaster(getWritableDb());
        DaoSession session = daoMaster.newSession();
        YunInfoDao dao = session.getYunInfoDao();
        dao.insertOrReplace(yun);
    }
}
