/*
 * Runs the PermissionHelper operations through an Activity: rationale checks and intent launches
 * go straight to it, and the activity is the context for the base-class permission checks.
 */
package app.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

public class ActivityPermissionHelper extends PermissionHelper
{
    public Activity activity;

    public ActivityPermissionHelper(Activity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean shouldShowRationale(String permission)
    {
        // Runtime permissions start at API 23, so below it no rationale is ever reported.
        if (Build.VERSION.SDK_INT < 23)
        {
            return false;
        }

        return activity.shouldShowRequestPermissionRationale(permission);
    }

    @Override
    public void startIntent(Intent intent)
    {
        activity.startActivity(intent);
    }

    @Override
    public void startIntentForResult(Intent intent, int requestCode)
    {
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public Context getContext()
    {
        return activity;
    }
}
