package model;

/** One crash-log record kept in the local log database. */
public class LogEntry {
    public String eventId;
    public long time;
    public String content;
}
