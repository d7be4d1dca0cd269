/*
 * greenDAO data-access object that stores BizcardReceivedTime rows in the BIZCARD_RECEIVED_TIME
 * table. uid is the INTEGER primary key column _id and timestamp is the TIMESTAMP column.
 * bindValues copies an entity into a prepared statement, and readKey and readEntity turn cursor
 * rows back into entities. Column positions 0 and 1 must agree across Properties, the CREATE TABLE
 * text, the 1-based bind indexes and the cursor offsets.
 */
package com.evvofen.yumeng.bean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

public class BizcardReceivedTimeDao extends AbstractDao<BizcardReceivedTime, Long> {

    public static final String TABLENAME = "BIZCARD_RECEIVED_TIME";

    /**
     * Properties of entity BizcardReceivedTime, for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and primary key, mapped to the _id column, so in SQLite the uid is the row's
         * rowid.
         */
        public final static Property Uid = new Property(0, long.class, "uid", true, "_id");
        public final static Property Timestamp = new Property(1, long.class, "timestamp", false, "TIMESTAMP");
    }


    public BizcardReceivedTimeDao(DaoConfig config) {
        super(config);
    }

    public BizcardReceivedTimeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"BIZCARD_RECEIVED_TIME\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: uid
                "\"TIMESTAMP\" INTEGER NOT NULL );"); // 1: timestamp
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BIZCARD_RECEIVED_TIME\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, BizcardReceivedTime entity) {
        // Clearing first stops a reused statement from keeping values from a previous entity. Bind
        // indexes are 1-based, hence uid at 1 and timestamp at 2.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getUid());
        stmt.bindLong(2, entity.getTimestamp());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, BizcardReceivedTime entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getUid());
        stmt.bindLong(2, entity.getTimestamp());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block of columns, which starts at offset in
        // a joined query.
        return cursor.getLong(offset + 0);
    }    

    @Override
    public BizcardReceivedTime readEntity(Cursor cursor, int offset) {
        BizcardReceivedTime entity = new BizcardReceivedTime(
            cursor.getLong(offset + 0), // uid
            cursor.getLong(offset + 1) // timestamp
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BizcardReceivedTime entity, int offset) {
        entity.setUid(cursor.getLong(offset + 0));
        entity.setTimestamp(cursor.getLong(offset + 1));
    }

    @Override
    public final Long updateKeyAfterInsert(BizcardReceivedTime entity, long rowId) {
        // The rowid returned by the insert is written back as the uid; with an INTEGER PRIMARY KEY
        // the two are the same value.
        entity.setUid(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(BizcardReceivedTime entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getUid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BizcardReceivedTime entity) {
        // Always throws UnsupportedOperationException, since the primitive long key can never be
        // null.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
