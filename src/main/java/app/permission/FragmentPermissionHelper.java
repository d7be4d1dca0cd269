/*
 * Runs PermissionHelper through a Fragment, so rationale checks and launched activities go through
 * it, and results from startIntentForResult come back to the fragment.
 */
package app.permission;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.fragment.app.Fragment;

public class FragmentPermissionHelper extends PermissionHelper
{
    public Fragment fragment;

    public FragmentPermissionHelper(Fragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public boolean shouldShowRationale(String permission)
    {
        if (Build.VERSION.SDK_INT < 23)
        {
            return false;
        }

        return fragment.shouldShowRequestPermissionRationale(permission);
    }

    @Override
    public void startIntent(Intent intent)
    {
        fragment.startActivity(intent);
    }

    @Override
    public void startIntentForResult(Intent intent, int requestCode)
    {
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    public Context getContext()
    {
        // Fragment.getContext returns null while the fragment is not attached, and the base-class
        // checks that call getContext would then fail.
        return fragment.getContext();
    }
}
