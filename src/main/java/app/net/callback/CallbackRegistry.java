/*
 * Keeps one static, copy-on-write list of NetworkDispatcher objects that any caller may change
 * directly and read by index or count.
 */
package app.net.callback;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * @ClassName: CallbackRegistry
 * @Description: 回调列表
 */
public class CallbackRegistry {

    public static final CopyOnWriteArrayList<NetworkDispatcher> callbacks = new CopyOnWriteArrayList<>();

    public static NetworkDispatcher getCallback(int index) {
        return callbacks.get(index);
    }

    public static int getCallbackCount() {
        return callbacks.size();
    }
}
