/*
 * Opens the log SQLite database file at schema version 1 and, when the file is first created,
 * hands table creation to a new LogWriter.
 */
package database;

import storage.LogWriter;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.Nullable;

public class LogDatabaseHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "npth_log.db";
    private static final int DB_VERSION = 1;

    public LogDatabaseHelper(@Nullable Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        new LogWriter().create(database);
    }

    /**
     * Empty, so an existing file keeps its tables as they are; the version is fixed at 1, so this
     * is only reached if DB_VERSION is raised.
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
    }
}
