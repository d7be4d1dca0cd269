/*
 * Wraps one dispatch call so it can run as a Runnable, with the target, type code and value fixed
 * at construction.
 */
package remote.call;

public class ResultDispatcher implements Runnable {
    public final CallEventDispatcher target;
    public final byte type;
    public final Object value;
    public ResultDispatcher(CallEventDispatcher call, byte type, Object value) {
        this.target = call;
        this.type = type;
        this.value = value;
    }

    @Override
    public void run() {
        CallEventDispatcher.dispatch(target, type, value);
    }
}
