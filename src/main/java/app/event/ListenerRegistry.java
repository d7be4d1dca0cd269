/*
 * Keeps one process-wide list of ViewIdCallback listeners, reached through getInstance, and passes
 * a view id to each of them in registration order through notifyIdEvent.
 */
package app.event;

import androidx.annotation.IdRes;

import java.util.ArrayList;
import java.util.List;

import app.ui.callback.ViewIdCallback;

public class ListenerRegistry
{
    public final List<ViewIdCallback> listeners = new ArrayList<>();

    public volatile static ListenerRegistry instance;

    public static ListenerRegistry getInstance()
    {
        // Double-checked locking: the volatile field lets the unlocked check see a fully built
        // instance, and the second check stops two threads from both creating one.
        if (instance == null)
        {
            synchronized (ListenerRegistry.class)
            {
                if (instance == null)
                {
                    instance = new ListenerRegistry();
                }
            }
        }

        return instance;
    }

    public void register(ViewIdCallback listener)
    {
        // contains compares with equals, so a listener already in the list is not added again and
        // is notified only once.
        if (!listeners.contains(listener))
        {
            listeners.add(listener);
        }
    }

    public void notifyIdEvent(@IdRes int id)
    {
        for (ViewIdCallback listener : listeners)
        {
            listener.onIdEvent(id);
        }
    }

    public void unregister(ViewIdCallback listener)
    {
        listeners.remove(listener);
    }
}
