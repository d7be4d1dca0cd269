/*
 * Shows an upgrade dialog for the announced version, unless the activity is absent or finishing or
 * the announcement carries no version.
 */
package util;

import android.app.Activity;

import com.evvofen.yumeng.bean.UpdataDataBean;
import com.evvofen.yumeng.widget.UpgradeDialog;

/** Offers the new app version the server announced. */
public class UpdateHelper {

    public static void showUpdateDialog(Activity activity, UpdataDataBean.VersionDataBean versionData) {
        if (activity == null || activity.isFinishing() || versionData.getVersion() == null) {
            return;
        }
        new UpgradeDialog(activity, versionData.getVersion()).show();
    }
}
