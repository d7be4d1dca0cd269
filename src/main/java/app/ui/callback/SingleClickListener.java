/*
 * Drops clicks that ClickThrottle reports as throttled for the view's id and passes the rest to
 * onSingleClick.
 */
package app.ui.callback;

import android.view.View;

public abstract class SingleClickListener implements View.OnClickListener
{
    @Override
    public void onClick(View v)
    {
        if (ClickThrottle.isThrottled(v.getId()))
        {
            return;
        }

        onSingleClick(v);
    }

    public abstract void onSingleClick(View view);
}
