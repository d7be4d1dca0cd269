/*
 * Maps YunInfo to the YUN_INFO SQLite table for greenDAO, with uid as the primary key column _id.
 * Properties fixes each field's position: accid 0, uid 1, name 2, token 3. The CREATE TABLE column
 * order, the cursor offsets in readKey and readEntity, and the 1-based bind indexes in bindValues
 * (position plus one) all follow it, so changing one without the others misplaces data. greenDAO
 * calls bindValues when writing and readEntity or readKey when loading; updateKeyAfterInsert
 * copies the new row id back into the entity.
 */
package com.evvofen.yumeng.bean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "YUN_INFO".
 */
public class YunInfoDao extends AbstractDao<YunInfo, Long> {
    public static final String TABLENAME = "YUN_INFO";

    /**
     * Column properties of entity YunInfo.
     */
    public static class Properties {
        /**
         * Arguments are the ordinal, Java type, field name, primary-key flag and SQL column name.
         */
        public static final Property Accid = new Property(0, String.class, "accid", false, "ACCID");
        /**
         * uid is the only property flagged as primary key, and it is stored in column _id rather
         * than UID.
         */
        public static final Property Uid = new Property(1, long.class, "uid", true, "_id");
        public static final Property Name = new Property(2, String.class, "name", false, "NAME");
        public static final Property NeteaseToken = new Property(3, String.class, "neteaseToken", false, "NETEASE_TOKEN");
    }

    public YunInfoDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }

    public YunInfoDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so a repeated
        // call does not fail on an existing table.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is INTEGER PRIMARY KEY NOT NULL, which in SQLite aliases the rowid; the three text
        // columns accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"YUN_INFO\" (" +
                "\"ACCID\" TEXT," + // 0: accid
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 1: uid
                "\"NAME\" TEXT," + // 2: name
                "\"NETEASE_TOKEN\" TEXT);"); // 3: neteaseToken
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"YUN_INFO\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, YunInfo entity) {
        // The statement may be reused, and a null field skips its bind, so without clearing it
        // would keep the previous entity's value instead of NULL.
        stmt.clearBindings();

        String accid = entity.getAccid();
        if (accid != null) {
            stmt.bindString(1, accid);
        }
        // uid is a primitive long, so it is bound on every call with no null case.
        stmt.bindLong(2, entity.getUid());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String neteaseToken = entity.getNeteaseToken();
        if (neteaseToken != null) {
            stmt.bindString(4, neteaseToken);
        }
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, YunInfo entity) {
        // Same binding as the SQLiteStatement overload, through greenDAO's statement type; both
        // must stay in step.
        stmt.clearBindings();

        String accid = entity.getAccid();
        if (accid != null) {
            stmt.bindString(1, accid);
        }
        stmt.bindLong(2, entity.getUid());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String neteaseToken = entity.getNeteaseToken();
        if (neteaseToken != null) {
            stmt.bindString(4, neteaseToken);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the _id column at offset+1; with offset 0 that is column 1.
        return cursor.getLong(offset + 1);
    }    

    @Override
    public YunInfo readEntity(Cursor cursor, int offset) {
        // Each text column is checked with isNull so SQL NULL becomes Java null; uid needs no
        // check because its column is NOT NULL.
        YunInfo entity = new YunInfo(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // accid
                cursor.getLong(offset + 1), // uid
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // neteaseToken
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, YunInfo entity, int offset) {
        // Refills an existing entity in place, using the same column mapping as the
        // constructor-based readEntity above.
        entity.setAccid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUid(cursor.getLong(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setNeteaseToken(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    @Override
    public final Long updateKeyAfterInsert(YunInfo entity, long rowId) {
        // SQLite assigns rowId to the INTEGER PRIMARY KEY column on insert, so copying it into uid
        // keeps the entity matched to its stored row.
        entity.setUid(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(YunInfo entity) {
        // A non-null entity always yields a boxed uid, never null, since the field is primitive.
        if(entity != null) {
            return entity.getUid();
        } else {
            return null;
        }
    }

    @Override    
    public final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public boolean hasKey(YunInfo entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }    

}
