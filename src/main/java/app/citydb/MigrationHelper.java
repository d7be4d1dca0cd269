package app.citydb;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Schema upgrade that keeps the rows of the given DAO tables: each is copied to a temporary table, all
 * tables are dropped and created anew through the callback, and the columns both versions share are
 * copied back.
 */
public final class MigrationHelper {

    public interface MigrationCallback {
        void createTables(Database db, boolean ifNotExists);

        void dropTables(Database db, boolean ifExists);
    }

    @SafeVarargs
    public static void migrate(SQLiteDatabase sqliteDb, MigrationCallback callback, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        Database db = new StandardDatabase(sqliteDb);
        List<String> tables = new ArrayList<>();
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            String table = new DaoConfig(db, daoClass).tablename;
            // A table that does not exist yet yields no columns, so it gets no snapshot and is
            // left to createTables alone.
            if (columns(db, table).isEmpty()) {
                continue;
            }
            // Dropping any table that already has the _TEMP name keeps the CREATE TABLE ... AS
            // SELECT from failing on it.
            db.execSQL("DROP TABLE IF EXISTS \"" + table + "_TEMP\"");
            db.execSQL("CREATE TABLE \"" + table + "_TEMP\" AS SELECT * FROM \"" + table + "\"");
            tables.add(table);
        }
        // The callback decides which tables are dropped and created; dropping with ifExists true
        // tolerates tables that were never made, while creating passes false.
        callback.dropTables(db, true);
        callback.createTables(db, false);
        for (String table : tables) {
            List<String> common = columns(db, table);
            // Only names present in both the new table and the snapshot are copied; e.g. old
            // columns A, B, C and new A, C, D copy A and C, and D takes its default.
            common.retainAll(columns(db, table + "_TEMP"));
            String cols = "\"" + TextUtils.join("\",\"", common) + "\"";
            db.execSQL("INSERT INTO \"" + table + "\" (" + cols + ") SELECT " + cols + " FROM \"" + table + "_TEMP\"");
            db.execSQL("DROP TABLE \"" + table + "_TEMP\"");
        }
    }

    private static List<String> columns(Database db, String table) {
        List<String> names = new ArrayList<>();
        try (Cursor cursor = db.rawQuery("PRAGMA table_info(\"" + table + "\")", null)) {
            while (cursor.moveToNext()) {
                names.add(cursor.getString(cursor.getColumnIndex("name")));
            }
        }
        return names;
    }
}
