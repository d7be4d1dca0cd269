/*
 * Keeps crash-log records in one SQLite table: create makes the table if it is absent, write
 * inserts a record, and exists checks whether any record carries an event id. create has to have
 * run on the database before write or exists touch the table.
 */
package storage;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import model.LogEntry;

/** Creates the log table and writes and looks up its records. */
public class LogWriter {
    private static final String TABLE = "log_entry";

    public void create(SQLiteDatabase database) {
        database.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE
                + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, event_id TEXT, time INTEGER, content TEXT)");
    }

    public void write(SQLiteDatabase database, LogEntry entry) {
        // A null database or entry is skipped silently, and insert's result is not checked.
        if (database == null || entry == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("event_id", entry.eventId);
        values.put("time", entry.time);
        values.put("content", entry.content);
        database.insert(TABLE, null, values);
    }

    public boolean exists(SQLiteDatabase database, String eventId) {
        if (database == null || eventId == null) {
            return false;
        }
        // Limit "1" stops at the first match, and try-with-resources closes the cursor.
        try (Cursor cursor = database.query(TABLE, new String[]{"_id"}, "event_id = ?",
                new String[]{eventId}, null, null, null, "1")) {
            return cursor.moveToFirst();
        }
    }
}
