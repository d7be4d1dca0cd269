package listener;

import error.ErrorInfo;
import model.AppData;

/**
 * An install callback that hands only delivered data to the app.
 */
public abstract class AppInstallAdapter implements InstallCallback {
    @Override
    public void onResult(AppData appData, ErrorInfo error) {
        if (appData != null) {
            onInstall(appData);
        }
    }

    public abstract void onInstall(AppData appData);
}
