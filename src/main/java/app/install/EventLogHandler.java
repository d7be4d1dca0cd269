package app.install;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Handles statistics events on the events thread: each one is appended to a local file. The
 * statistics service is not reachable from here, so a flush only trims the file when it grows
 * too large.
 */
public class EventLogHandler extends Handler {
    public static final int MSG_EVENT = 1;
    public static final int MSG_FLUSH = 2;

    public final Application application;
    public final AppCore core;
    public final LocalFile file;

    public EventLogHandler(Application application, Looper looper, AppCore core) {
        super(looper);
        this.application = application;
        this.core = core;
        this.file = new LocalFile(application, "openinstall/events");
    }

    public void dispatch(LogEntry entry) {
        sendMessage(obtainMessage(MSG_EVENT, entry));
    }

    public void sendWakeUp() {
        sendEmptyMessage(MSG_FLUSH);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == MSG_EVENT) {
            LogEntry entry = (LogEntry) msg.obj;
            file.create();
            file.appendLine(entry.toLine());
            if (entry.isSent()) {
                flush();
            }
        } else if (msg.what == MSG_FLUSH) {
            flush();
        }
    }

    public void flush() {
        if (file.isOversized()) {
            file.delete();
        }
    }
}
