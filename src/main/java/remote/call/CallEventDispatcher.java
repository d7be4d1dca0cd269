package remote.call;

import java.util.List;
import java.util.Map;

import anetwork.channel.aidl.ParcelableInputStream;
import callback.FinishEvent;
import callback.FinishListener;
import callback.HeadersListener;
import callback.ResultListener;

/**
 * Hands a remote call's events to its listener: type 1 the finish event, type 2 the body stream,
 * type 4 the headers (an Object[] of status code and header map). A listener not implementing the
 * matching interface ignores the event.
 */
public class CallEventDispatcher {
    public static final byte TYPE_FINISH = 1;
    public static final byte TYPE_RESULT = 2;
    public static final byte TYPE_HEADERS = 4;

    public final Object listener;
    public final Object context;

    public CallEventDispatcher(Object listener, Object context) {
        this.listener = listener;
        this.context = context;
    }

    @SuppressWarnings("unchecked")
    public static void dispatch(CallEventDispatcher target, byte type, Object value) {
        Object listener = target.listener;
        if (type == TYPE_FINISH && listener instanceof FinishListener) {
            ((FinishListener) listener).onFinished((FinishEvent) value, target.context);
        } else if (type == TYPE_RESULT && listener instanceof ResultListener) {
            ((ResultListener) listener).onResult((ParcelableInputStream) value, target.context);
        } else if (type == TYPE_HEADERS && listener instanceof HeadersListener) {
            Object[] headers = (Object[]) value;
            ((HeadersListener) listener).onHeaders((Integer) headers[0], (Map<String, List<String>>) headers[1], target.context);
        }
    }
}
