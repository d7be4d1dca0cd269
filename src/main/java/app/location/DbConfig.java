package app.location;

import android.database.sqlite.SQLiteDatabase;

/**
 * What a DbManager's database is: its name, version and how its tables are made.
 */
public abstract class DbConfig {
    public abstract String getDbName();

    public abstract int getDbVersion();

    public abstract void onCreate(SQLiteDatabase db);

    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
