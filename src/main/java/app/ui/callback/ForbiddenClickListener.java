/*
 * Checks clicks in two steps. While the static isForbidden flag is set, every instance shows a
 * dialog with the forbidden message instead of handling the click. Otherwise, clicks that
 * ClickThrottle reports as throttled for the view id are dropped, and the rest reach
 * onAllowedClick.
 */
package app.ui.callback;

import android.app.Activity;
import android.view.View;

import com.evvofen.yumeng.App;
import com.evvofen.yumeng.R;
import com.evvofen.yumeng.widget.MainDialog;

public abstract class ForbiddenClickListener implements View.OnClickListener
{
    public static boolean isForbidden = false;
    /**
     * Read once from App resources when the class loads.
     */
    public static String forbiddenMessage = App.getInstance().getString(R.string.user_is_forbidden);

    public Activity hostActivity;
    public MainDialog dialog;

    public ForbiddenClickListener(Activity activity)
    {
        this.hostActivity = activity;
    }

    @Override
    public void onClick(View view)
    {
        if (isForbidden)
        {
            showForbiddenDialog(forbiddenMessage);
            return;
        }

        if (ClickThrottle.isThrottled(view.getId()))
        {
            return;
        }

        onAllowedClick(view);
    }

    public final void showForbiddenDialog(String message)
    {
        if (hostActivity.isFinishing())
        {
            return;
        }

        // The dialog is built once per listener, so its title keeps the first message passed in;
        // later calls only show it again.
        if (dialog == null)
        {
            dialog = new MainDialog(hostActivity);
            dialog.showTitle(message);
        }

        if (dialog.isShowing())
        {
            return;
        }

        dialog.show();
    }

    public abstract void onAllowedClick(View view);
}
