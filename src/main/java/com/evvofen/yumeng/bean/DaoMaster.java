/*
 * Ties the local database to its five DAOs at schema version 1: it registers each DAO class so
 * sessions can be built from their configs, and offers static routines that create or drop all
 * five tables. newSession builds a DaoSession over the same database and config map, with a
 * session identity scope unless another type is given. OpenHelper creates every table when the
 * database is first made.
 */
package com.evvofen.yumeng.bean;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of the local database (schema version 1): knows every DAO of the app and creates sessions.
 */
public class DaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 1;

    /**
     * With ifNotExists false, creating a table that already exists makes the statement fail, so
     * callers pick the flag by whether the tables may be present.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        BizcardReceivedTimeDao.createTable(db, ifNotExists);
        CityForestListBeanDao.createTable(db, ifNotExists);
        PhotoInfoDao.createTable(db, ifNotExists);
        UserInfoDao.createTable(db, ifNotExists);
        YunInfoDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(Database db, boolean ifExists) {
        BizcardReceivedTimeDao.dropTable(db, ifExists);
        CityForestListBeanDao.dropTable(db, ifExists);
        PhotoInfoDao.dropTable(db, ifExists);
        UserInfoDao.dropTable(db, ifExists);
        YunInfoDao.dropTable(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(BizcardReceivedTimeDao.class);
        registerDaoClass(CityForestListBeanDao.class);
        registerDaoClass(PhotoInfoDao.class);
        registerDaoClass(UserInfoDao.class);
        registerDaoClass(YunInfoDao.class);
    }

    public DaoSession newSession() {
        // The session scope keeps loaded entities cached for the life of that session.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Creates all tables on first open; subclasses decide what an upgrade does.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // false is passed because the database was just created, so none of the tables can
            // exist yet.
            createAllTables(db, false);
        }
    }
}
