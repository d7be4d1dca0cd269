/*
 * Maps PhotoInfo objects to rows of the SQLite table PHOTO_INFO for greenDAO, keyed by photoId in
 * the _id column. Properties gives each field an ordinal, and that ordinal is reused in four
 * places: the column's position in createTable, its cursor offset in both readEntity methods, and
 * (plus one) its bind index in both bindValues methods. These places must change together. Writes
 * go from an entity through bindValues into a prepared statement. Reads go from a cursor through
 * readEntity into a new or existing entity, with null TEXT columns turned into null strings.
 */
package com.evvofen.yumeng.bean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "PHOTO_INFO".
*/
public class PhotoInfoDao extends AbstractDao<PhotoInfo, Long> {

    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "PHOTO_INFO";

    /**
     * Properties of entity PhotoInfo.
    */
    public static class Properties {
        /**
         * The fourth argument, true, marks photoId as the primary key, stored in the column _id.
         * Ordinal 0 makes it the first column and the first cursor offset.
         */
        public final static Property PhotoId = new Property(0, long.class, "photoId", true, "_id");
        public final static Property Type = new Property(1, int.class, "type", false, "TYPE");
        public final static Property Fire = new Property(2, int.class, "fire", false, "FIRE");
        public final static Property FileType = new Property(3, String.class, "fileType", false, "FILE_TYPE");
        public final static Property ImgBlurUrl = new Property(4, String.class, "imgBlurUrl", false, "IMG_BLUR_URL");
        public final static Property ImgNarrowUrl = new Property(5, String.class, "imgNarrowUrl", false, "IMG_NARROW_URL");
        public final static Property IsShow = new Property(6, int.class, "isShow", false, "IS_SHOW");
        public final static Property Sort = new Property(7, String.class, "sort", false, "SORT");
        public final static Property UpdateTime = new Property(8, int.class, "updateTime", false, "UPDATE_TIME");
        public final static Property CreateTime = new Property(9, int.class, "createTime", false, "CREATE_TIME");
        public final static Property MySelf = new Property(10, int.class, "mySelf", false, "MY_SELF");
        public final static Property Host = new Property(11, String.class, "host", false, "HOST");
        public final static Property Url = new Property(12, String.class, "url", false, "URL");
        public final static Property IsLook = new Property(13, int.class, "isLook", false, "IS_LOOK");
        public final static Property ReviewStatus = new Property(14, int.class, "reviewStatus", false, "REVIEW_STATUS");
        public final static Property IsHead = new Property(15, int.class, "isHead", false, "IS_HEAD");
        public final static Property IsAvatar = new Property(16, int.class, "isAvatar", false, "IS_AVATAR");
        /**
         * Ordinal 17 is the last column, so a full row spans cursor positions offset to offset +
         * 17 and bind indices 1 to 18.
         */
        public final static Property IsAdd = new Property(17, int.class, "isAdd", false, "IS_ADD");
    }


    public PhotoInfoDao(DaoConfig config) {
        super(config);
    }
    
    public PhotoInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "PHOTO_INFO" (...),
        // so calling it on a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Integer fields of PhotoInfo are primitives, so their columns are NOT NULL, while String
        // fields map to nullable TEXT. Declaring _id as INTEGER PRIMARY KEY makes it SQLite's
        // rowid alias, which is why the row id returned by an insert equals photoId.
        db.execSQL("CREATE TABLE " + constraint + "\"PHOTO_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: photoId
                "\"TYPE\" INTEGER NOT NULL ," + // 1: type
                "\"FIRE\" INTEGER NOT NULL ," + // 2: fire
                "\"FILE_TYPE\" TEXT," + // 3: fileType
                "\"IMG_BLUR_URL\" TEXT," + // 4: imgBlurUrl
                "\"IMG_NARROW_URL\" TEXT," + // 5: imgNarrowUrl
                "\"IS_SHOW\" INTEGER NOT NULL ," + // 6: isShow
                "\"SORT\" TEXT," + // 7: sort
                "\"UPDATE_TIME\" INTEGER NOT NULL ," + // 8: updateTime
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 9: createTime
                "\"MY_SELF\" INTEGER NOT NULL ," + // 10: mySelf
                "\"HOST\" TEXT," + // 11: host
                "\"URL\" TEXT," + // 12: url
                "\"IS_LOOK\" INTEGER NOT NULL ," + // 13: isLook
                "\"REVIEW_STATUS\" INTEGER NOT NULL ," + // 14: reviewStatus
                "\"IS_HEAD\" INTEGER NOT NULL ," + // 15: isHead
                "\"IS_AVATAR\" INTEGER NOT NULL ," + // 16: isAvatar
                "\"IS_ADD\" INTEGER NOT NULL );"); // 17: isAdd
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes SQLite report an error
        // from execSQL instead of skipping it.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PHOTO_INFO\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(DatabaseStatement stmt, PhotoInfo entity) {
        // Clearing first matters because null strings are skipped below. Without it, a reused
        // statement would keep the previous entity's value at those indices instead of NULL.
        stmt.clearBindings();
 
        // Bind indices are one-based, one more than the Properties ordinal: photoId at ordinal 0
        // binds to 1, and isAdd at ordinal 17 binds to 18.
        stmt.bindLong(1, entity.getPhotoId());
        stmt.bindLong(2, entity.getType());
        stmt.bindLong(3, entity.getFire());
 
        String fileType = entity.getFileType();
        // A null string is left unbound, so the parameter stays NULL after clearBindings and the
        // TEXT column stores NULL.
        if (fileType != null) {
            stmt.bindString(4, fileType);
        }
 
        String imgBlurUrl = entity.getImgBlurUrl();
        if (imgBlurUrl != null) {
            stmt.bindString(5, imgBlurUrl);
        }
 
        String imgNarrowUrl = entity.getImgNarrowUrl();
        if (imgNarrowUrl != null) {
            stmt.bindString(6, imgNarrowUrl);
        }
        // Primitive ints are always bound, so zero is stored as 0 and never as NULL, matching the
        // NOT NULL columns.
        stmt.bindLong(7, entity.getIsShow());
 
        String sort = entity.getSort();
        if (sort != null) {
            stmt.bindString(8, sort);
        }
        stmt.bindLong(9, entity.getUpdateTime());
        stmt.bindLong(10, entity.getCreateTime());
        stmt.bindLong(11, entity.getMySelf());
 
        String host = entity.getHost();
        if (host != null) {
            stmt.bindString(12, host);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(13, url);
        }
        stmt.bindLong(14, entity.getIsLook());
        stmt.bindLong(15, entity.getReviewStatus());
        stmt.bindLong(16, entity.getIsHead());
        stmt.bindLong(17, entity.getIsAvatar());
        stmt.bindLong(18, entity.getIsAdd());
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(SQLiteStatement stmt, PhotoInfo entity) {
        // Does the same binding as the DatabaseStatement overload above, for the raw Android
        // SQLiteStatement; the two must stay identical.
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.getPhotoId());
        stmt.bindLong(2, entity.getType());
        stmt.bindLong(3, entity.getFire());
 
        String fileType = entity.getFileType();
        if (fileType != null) {
            stmt.bindString(4, fileType);
        }
 
        String imgBlurUrl = entity.getImgBlurUrl();
        if (imgBlurUrl != null) {
            stmt.bindString(5, imgBlurUrl);
        }
 
        String imgNarrowUrl = entity.getImgNarrowUrl();
        if (imgNarrowUrl != null) {
            stmt.bindString(6, imgNarrowUrl);
        }
        stmt.bindLong(7, entity.getIsShow());
 
        String sort = entity.getSort();
        if (sort != null) {
            stmt.bindString(8, sort);
        }
        stmt.bindLong(9, entity.getUpdateTime());
        stmt.bindLong(10, entity.getCreateTime());
        stmt.bindLong(11, entity.getMySelf());
 
        String host = entity.getHost();
        if (host != null) {
            stmt.bindString(12, host);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(13, url);
        }
        stmt.bindLong(14, entity.getIsLook());
        stmt.bindLong(15, entity.getReviewStatus());
        stmt.bindLong(16, entity.getIsHead());
        stmt.bindLong(17, entity.getIsAvatar());
        stmt.bindLong(18, entity.getIsAdd());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at offset + 0 because _id is the first column; offset lets this entity's
        // columns start past other columns in the same cursor row.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PhotoInfo readEntity(Cursor cursor, int offset) {
        // Builds a fresh entity through the all-arguments constructor, so argument order must
        // match its parameter list. TEXT columns go through isNull so an SQL NULL becomes a Java
        // null, while integer columns are read directly.
        PhotoInfo entity = new PhotoInfo( //
            cursor.getLong(offset + 0), // photoId
            cursor.getInt(offset + 1), // type
            cursor.getInt(offset + 2), // fire
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // fileType
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // imgBlurUrl
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // imgNarrowUrl
            cursor.getInt(offset + 6), // isShow
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // sort
            cursor.getInt(offset + 8), // updateTime
            cursor.getInt(offset + 9), // createTime
            cursor.getInt(offset + 10), // mySelf
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // host
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // url
            cursor.getInt(offset + 13), // isLook
            cursor.getInt(offset + 14), // reviewStatus
            cursor.getInt(offset + 15), // isHead
            cursor.getInt(offset + 16), // isAvatar
            cursor.getInt(offset + 17) // isAdd
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PhotoInfo entity, int offset) {
        // Refreshes an existing object in place using the same offsets as the constructor-based
        // readEntity above. The object itself is kept while every field is overwritten.
        entity.setPhotoId(cursor.getLong(offset + 0));
        entity.setType(cursor.getInt(offset + 1));
        entity.setFire(cursor.getInt(offset + 2));
        entity.setFileType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setImgBlurUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setImgNarrowUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIsShow(cursor.getInt(offset + 6));
        entity.setSort(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setUpdateTime(cursor.getInt(offset + 8));
        entity.setCreateTime(cursor.getInt(offset + 9));
        entity.setMySelf(cursor.getInt(offset + 10));
        entity.setHost(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setUrl(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setIsLook(cursor.getInt(offset + 13));
        entity.setReviewStatus(cursor.getInt(offset + 14));
        entity.setIsHead(cursor.getInt(offset + 15));
        entity.setIsAvatar(cursor.getInt(offset + 16));
        entity.setIsAdd(cursor.getInt(offset + 17));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(PhotoInfo entity, long rowId) {
        // Copies SQLite's new row id into the entity so later updates and deletes address the
        // right row. Because _id is the rowid alias, rowId is the stored photoId.
        entity.setPhotoId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(PhotoInfo entity) {
        // A null entity yields a null key; otherwise photoId is boxed. Because it is a primitive
        // long, an entity never given an id reports 0, not null.
        if(entity != null) {
            return entity.getPhotoId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PhotoInfo entity) {
        // Always throws, so any caller that asks whether an entity already has a key gets
        // UnsupportedOperationException instead of an answer.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Returning true lets greenDAO run update calls on PhotoInfo entities rather than treating
        // them as read-only.
        return true;
    }
    
}
