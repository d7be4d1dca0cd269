/*
 * Maps CityForestListBean entities to rows of one SQLite table for greenDAO. The user, home and
 * photo-list fields are turned to and from text by the entity's converters; the three banner
 * fields are stored as they are, and item type and task-game switch as non-null integers.
 * bindValues writes an entity into an insert or update statement by column position, and
 * readEntity reads it back from a cursor at the same positions shifted by offset. The Properties
 * ordinals, the CREATE TABLE column order and these indexes must stay in step.
 */
package com.evvofen.yumeng.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CITY_FOREST_LIST_BEAN": the cached first page of the home list. Nested objects are
 * stored as JSON text through CityForestListBean's converters.
 */
public class CityForestListBeanDao extends AbstractDao<CityForestListBean, Long> {

    public static final String TABLENAME = "CITY_FOREST_LIST_BEAN";

    public static class Properties {
        /**
         * Ordinal 0 is the key column _id; each ordinal matches the column order of createTable
         * and the cursor offsets in readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserInfo = new Property(1, String.class, "userInfo", false, "USER_INFO");
        public final static Property HomeInfo = new Property(2, String.class, "homeInfo", false, "HOME_INFO");
        public final static Property BannerUrl = new Property(3, String.class, "bannerUrl", false, "BANNER_URL");
        public final static Property BannerType = new Property(4, String.class, "bannerType", false, "BANNER_TYPE");
        public final static Property BannerWeb = new Property(5, String.class, "bannerWeb", false, "BANNER_WEB");
        public final static Property ItemType = new Property(6, int.class, "itemType", false, "ITEM_TYPE");
        public final static Property TaskGameSwitch = new Property(7, int.class, "taskGameSwitch", false, "TASK_GAME_SWITCH");
        public final static Property PhotoList = new Property(8, String.class, "photoList", false, "PHOTO_LIST");
    }

    private final CityForestListBean.UserInfoConverter userInfoConverter = new CityForestListBean.UserInfoConverter();
    private final CityForestListBean.HomeInfoConverter homeInfoConverter = new CityForestListBean.HomeInfoConverter();
    private final CityForestListBean.PhotoInfoConverter photoListConverter = new CityForestListBean.PhotoInfoConverter();

    public CityForestListBeanDao(DaoConfig config) {
        super(config);
    }

    public CityForestListBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so it can run on
        // a database that already has the table.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"CITY_FOREST_LIST_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," +
                "\"USER_INFO\" TEXT," +
                "\"HOME_INFO\" TEXT," +
                "\"BANNER_URL\" TEXT," +
                "\"BANNER_TYPE\" TEXT," +
                "\"BANNER_WEB\" TEXT," +
                "\"ITEM_TYPE\" INTEGER NOT NULL ," +
                "\"TASK_GAME_SWITCH\" INTEGER NOT NULL ," +
                "\"PHOTO_LIST\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CITY_FOREST_LIST_BEAN\"");
    }

    private String[] texts(CityForestListBean entity) {
        // The five text columns in statement order: converted user info, converted home info, then
        // banner url, type and web.
        return new String[]{userInfoConverter.convertToDatabaseValue(entity.getUserInfo()),
                homeInfoConverter.convertToDatabaseValue(entity.getHomeInfo()),
                entity.getBannerUrl(), entity.getBannerType(), entity.getBannerWeb()};
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CityForestListBean entity) {
        // Bindings left from an earlier use of the statement are cleared, so a null field left
        // unbound goes in as NULL rather than an old value.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id is left unbound, so SQLite assigns the row id on insert; updateKeyAfterInsert
        // then stores it in the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String[] texts = texts(entity);
        for (int i = 0; i < texts.length; i++) {
            if (texts[i] != null) {
                // Parameters are 1-based and the id takes 1, so text i goes to parameter i + 2:
                // user info at 2 through banner web at 6.
                stmt.bindString(i + 2, texts[i]);
            }
        }
        // The two ints are bound every time, matching their NOT NULL columns.
        stmt.bindLong(7, entity.getItemType());
        stmt.bindLong(8, entity.getTaskGameSwitch());
        List<PhotoInfo> photoList = entity.getPhotoList();
        if (photoList != null) {
            stmt.bindString(9, photoListConverter.convertToDatabaseValue(photoList));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CityForestListBean entity) {
        // The raw SQLite statement is wrapped so both paths share one binding routine.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key column may be NULL, which yields a null id.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    private static String text(Cursor cursor, int index) {
        // NULL columns come back as null rather than a string.
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    @Override
    public CityForestListBean readEntity(Cursor cursor, int offset) {
        CityForestListBean entity = new CityForestListBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CityForestListBean entity, int offset) {
        entity.setId(readKey(cursor, offset));
        entity.setUserInfo(userInfoConverter.convertToEntityProperty(text(cursor, offset + 1)));
        entity.setHomeInfo(homeInfoConverter.convertToEntityProperty(text(cursor, offset + 2)));
        entity.setBannerUrl(text(cursor, offset + 3));
        entity.setBannerType(text(cursor, offset + 4));
        entity.setBannerWeb(text(cursor, offset + 5));
        // Integer columns are read without a null check, since the table declares them NOT NULL.
        entity.setItemType(cursor.getInt(offset + 6));
        entity.setTaskGameSwitch(cursor.getInt(offset + 7));
        // The photo list converter receives null when the column is NULL, as bindValues leaves it
        // unbound for a null list.
        entity.setPhotoList(photoListConverter.convertToEntityProperty(text(cursor, offset + 8)));
    }

    @Override
    protected final Long updateKeyAfterInsert(CityForestListBean entity, long rowId) {
        // The row id SQLite assigned becomes the entity's id, so later updates address that row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CityForestListBean entity) {
        // A null entity has no key and yields null.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(CityForestListBean entity) {
        // An entity without an id counts as not yet stored.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
