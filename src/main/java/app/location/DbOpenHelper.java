/*
 * SQLiteOpenHelper calls onCreate when the database is first made and onUpgrade when its version
 * rises; both go straight to the config.
 */
package app.location;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens a DbConfig's database and lets the config create and upgrade its tables.
 */
public class DbOpenHelper extends SQLiteOpenHelper {
    public final DbConfig config;

    public DbOpenHelper(Context context, String name, int version, DbConfig config) {
        // Null selects the default cursor factory.
        super(context, name, null, version);
        this.config = config;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        config.onCreate(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        config.onUpgrade(db, oldVersion, newVersion);
    }
}
