/*
 * A process-wide singleton that lazily opens the log database and sends writes and existence
 * checks through one LogWriter. Each public call first makes sure the writer exists, opening the
 * database with the runtime's app context if it does not. The writer's presence, not the
 * database's, is what marks the manager as initialized.
 */
package database;

import storage.LogWriter;

import app.location.ThrowableLogger;

import app.crash2.CrashRuntime;
import model.LogEntry;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class LogDatabaseManager {
    public static volatile LogDatabaseManager instance;

    public SQLiteDatabase database;

    public LogWriter writer;


    /**
     * Double-checked locking; the volatile field makes a fully built instance visible to threads
     * that skip the lock.
     */
    public static LogDatabaseManager getInstance() {
        if (instance == null) {
            synchronized (LogDatabaseManager.class) {
                if (instance == null) {
                    instance = new LogDatabaseManager();
                }
            }
        }
        return instance;
    }


    public synchronized void write(LogEntry entry) {
        ensureInitialized();
        if (writer != null) {
            writer.write(database, entry);
        }
    }


    public synchronized void openDatabase(Context context) {
        try {
            LogDatabaseHelper helper = new LogDatabaseHelper(context);
            database = helper.getWritableDatabase();
        } catch (Throwable e) {
            ThrowableLogger.logError(e);
        }

        // Assigned even when opening threw, so ensureInitialized does not try again and the writer
        // then gets whatever the database field holds, possibly null.
        writer = new LogWriter();
    }

    public synchronized boolean exists(String eventId) {
        ensureInitialized();
        if (writer != null) {
            return writer.exists(database, eventId);
        }
        return false;
    }

    public final void ensureInitialized() {
        if (writer == null) {
            openDatabase(CrashRuntime.getAppContext());
        }
    }
}
