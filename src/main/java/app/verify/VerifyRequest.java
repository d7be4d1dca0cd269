package app.verify;

import android.content.Context;

import app.sdk.Settings2;

/**
 * What event verification needs: the context and the SDK settings (hosts, tags, app id).
 */
public class VerifyRequest {
    public final Context context;
    public final Settings2 settings;

    public VerifyRequest(Context context, Settings2 settings) {
        this.context = context;
        this.settings = settings;
    }

    public Settings2 getSettings() {
        return settings;
    }

    public String getId() {
        return settings.getAppId();
    }
}
