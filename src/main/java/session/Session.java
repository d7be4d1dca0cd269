package session;

/**
 * A page session: the page name, when it started, how long it lasted (-1 for a start record),
 * whether it was a cold start (0) and the page before it.
 */
public class Session implements Cloneable {
    public String name;
    public long startTime;
    public long duration;
    public String extra;
    public int coldStart;

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
