/*
 * Receives a view id resource, as sent out by ListenerRegistry.
 */
package app.ui.callback;

import androidx.annotation.IdRes;

public interface ViewIdCallback
{
    void onIdEvent(@IdRes int id);
}
