/*
 * Runs PermissionHelper with a plain Context, for callers that have no Activity or Fragment. It
 * can start intents but not for a result, and it reads the rationale flag through reflection.
 */
package app.permission;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import java.lang.reflect.Method;

public class ContextPermissionHelper extends PermissionHelper
{
    public Context context;

    public ContextPermissionHelper(Context context)
    {
        this.context = context;
    }

    @Override
    public void startIntent(Intent intent)
    {
        // Starting an activity from a context that is not an Activity needs a new task, or the
        // platform rejects the launch.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public boolean shouldShowRationale(String permission)
    {
        if (Build.VERSION.SDK_INT < 23)
        {
            return false;
        }

        PackageManager packageManager = context.getPackageManager();
        Class<?> packageManagerClass = packageManager.getClass();

        try
        {
            // The method is looked up by name on the package manager's runtime class. Any failure
            // in the lookup or the call is caught below and reported as no rationale.
            Method method = packageManagerClass.getMethod("shouldShowRequestPermissionRationale", String.class);

            if (!method.isAccessible())
            {
                method.setAccessible(true);
            }

            return (boolean) method.invoke(packageManager, permission);
        }
        catch (Exception e)
        {
            return false;
        }
    }

    @Override
    public void startIntentForResult(Intent intent, int requestCode)
    {
        throw new UnsupportedOperationException("Unsupported operation.");
    }

    @Override
    public Context getContext()
    {
        return context;
    }
}
