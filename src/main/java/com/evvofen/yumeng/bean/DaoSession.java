/*
 * Builds one DAO for each of the five entities over a shared database, each from its own copy of
 * the master's config with the chosen identity scope. Each DAO is also registered under its entity
 * class so the session's generic operations can find it. The getters hand out these same DAO
 * instances for the session's lifetime.
 */
package com.evvofen.yumeng.bean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * One unit of work on the local database, holding one DAO per entity.
 */
public class DaoSession extends AbstractDaoSession {
    private final BizcardReceivedTimeDao bizcardReceivedTimeDao;
    private final CityForestListBeanDao cityForestListBeanDao;
    private final PhotoInfoDao photoInfoDao;
    private final UserInfoDao userInfoDao;
    private final YunInfoDao yunInfoDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // Passing this lets each DAO reach the session it belongs to.
        bizcardReceivedTimeDao = new BizcardReceivedTimeDao(config(daoConfigMap, BizcardReceivedTimeDao.class, type), this);
        cityForestListBeanDao = new CityForestListBeanDao(config(daoConfigMap, CityForestListBeanDao.class, type), this);
        photoInfoDao = new PhotoInfoDao(config(daoConfigMap, PhotoInfoDao.class, type), this);
        userInfoDao = new UserInfoDao(config(daoConfigMap, UserInfoDao.class, type), this);
        yunInfoDao = new YunInfoDao(config(daoConfigMap, YunInfoDao.class, type), this);
        registerDao(BizcardReceivedTime.class, bizcardReceivedTimeDao);
        registerDao(CityForestListBean.class, cityForestListBeanDao);
        registerDao(PhotoInfo.class, photoInfoDao);
        registerDao(UserInfo.class, userInfoDao);
        registerDao(YunInfo.class, yunInfoDao);
    }

    private static DaoConfig config(Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> map, Class<? extends AbstractDao<?, ?>> daoClass, IdentityScopeType type) {
        // The config is cloned so each session gets its own identity scope instead of sharing the
        // master's; a DAO class the master never registered makes map.get return null and the
        // clone throw.
        DaoConfig config = map.get(daoClass).clone();
        // initIdentityScope sets up the entity cache of the given type on this copy only.
        config.initIdentityScope(type);
        return config;
    }

    public BizcardReceivedTimeDao getBizcardReceivedTimeDao() {
        return bizcardReceivedTimeDao;
    }

    public CityForestListBeanDao getCityForestListBeanDao() {
        return cityForestListBeanDao;
    }

    public PhotoInfoDao getPhotoInfoDao() {
        return photoInfoDao;
    }

    public UserInfoDao getUserInfoDao() {
        return userInfoDao;
    }

    public YunInfoDao getYunInfoDao() {
        return yunInfoDao;
    }
}
