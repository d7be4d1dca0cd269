/*
 * Records an SDK configuration and sends reports through ReportSender together with every
 * configuration stored in a RecordCache.
 */
package app.location;

import android.content.Context;

import com.amap.api.col._3l.fe;

import java.util.List;

public final class ReportManager {
    /**
     * It must be declared before store, because field initializers run in order and store reads
     * this value when it is built.
     */
    public String reportKey = "40C27E38DCAD404B5465362914090908";
    public Context context;
    public SdkConfig config;
    public boolean enabled = true;
    public RecordCache store = new RecordCache(reportKey);

    public final void init(Context context, boolean enabled, String key, String msg, String token, String[] sdkPackages) {
        try {
            // The config is built even when context is null, but it is kept and saved only when a
            // context is given.
            SdkConfig config = new SdkConfig.Builder(key, msg, key).setSdkPackages(sdkPackages).setToken(token).build();
            if (context != null) {
                this.context = context.getApplicationContext();
                this.config = config;
                this.enabled = enabled;
                this.store.saveRecord(this.context, config);
            }
        } catch (fe e) {
        }
    }

    /**
     * Until init has run with a non-null context, context and config are null and are passed to
     * the sender as they are.
     */
    public final void report(String type, String detail) {
        List<SdkConfig> configs = this.store.loadRecords(this.context);
        ReportSender.Builder.instance.send(this.context, type, detail, configs, this.enabled, this.config);
    }
}
