/*
 * Builds the identifying query parameters that go onto outgoing request URLs. fillCommonParams
 * collects device, OS, network, disk-model and app-info values into a string map.
 * appendCommonParams adds those values to a URL, and buildUrls runs that over each configured base
 * address. Within fillCommonParams, later puts overwrite earlier ones, so app-info values replace
 * disk-model values and the extra params replace everything. buildUrls finally strips each URL
 * back to the query names in HttpClient.keepParamNames.
 */
package params;

import app.identity.AppLog;
import app.identity.CommonUtils;
import app.identity.InstallSettings;
import app.sdk.SdkRuntime;
import app.sdk.Settings2;
import app.util4.AppUtil;
import app.verify.VerifyRequest;
import appinfo.AppInfo;
import appinfo.ParamScope;
import extras.ExtraParams;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.bytedance.apm.common.utility.NetworkUtils;
import com.bytedance.apm.common.utility.UIUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class CommonParams {

    /**
     * Maps one disk-model JSON key to the query key it is written under, with the class its value
     * must cast to; for example "install_id" is read and written as "iid".
     */
    public static class ParamSpec {
        public final String sourceKey;
        public final String targetKey;
        public final Class valueType;

        public ParamSpec(String sourceKey, String targetKey, Class valueType) {
            this.sourceKey = sourceKey;
            this.targetKey = targetKey;
            this.valueType = valueType;
        }
    }

    /**
     * Read in order by fillCommonParams. An entry whose stored value does not cast to valueType is
     * skipped, because getJsonValue then falls back to null.
     */
    public static final ParamSpec[] PARAM_SPECS = new ParamSpec[]{
            new ParamSpec("aid", "aid", String.class),
            new ParamSpec("google_aid", "google_aid", String.class),
            new ParamSpec("carrier", "carrier", String.class),
            new ParamSpec("mcc_mnc", "mcc_mnc", String.class),
            new ParamSpec("sim_region", "sim_region", String.class),
            new ParamSpec("device_id", "device_id", String.class),
            new ParamSpec("bd_did", "bd_did", String.class),
            new ParamSpec("install_id", "iid", String.class),
            new ParamSpec("clientudid", "clientudid", String.class),
            new ParamSpec("app_name", "app_name", String.class),
            new ParamSpec("app_version", "version_name", String.class),
            new ParamSpec("version_code", "version_code", Integer.class),
            new ParamSpec("manifest_version_code", "manifest_version_code", Integer.class),
            new ParamSpec("update_version_code", "update_version_code", Integer.class),
            new ParamSpec("sdk_version_code", "sdk_version_code", Integer.class),
    };

    /**
     * Returns one URL per base entry, in the same order and count.
     */
    public static String[] buildUrls(VerifyRequest request, JSONObject diskModel, boolean withQueryParams) {
        Settings2 settings = request.getSettings();
        // True picks settings.getTags() and false picks settings.getHosts().
        String[] baseUrls = withQueryParams ? settings.getTags() : settings.getHosts();
        String[] urls = new String[baseUrls.length];
        boolean ttData = SdkRuntime.isTtDataEnabled();

        for (int i = 0; i < urls.length; i++) {

            urls[i] = baseUrls[i];
            if (ttData) {
                // Adds the tt_data marker before the common params are appended. It stays in the
                // result only if its name is in the keep list applied below.
                urls[i] = AppUtil.concatStrings(new StringBuilder(), urls[i], "?tt_data=a");
            }
            // Passing true for minimalInfo adds ssmix; LITE scope leaves out the FULL-only
            // identifiers.
            urls[i] = appendCommonParams(request.context, diskModel, urls[i], true, ParamScope.LITE);

            // Keep only the whitelisted query parameters
            String url = urls[i];
            String[] keepNames = HttpClient.keepParamNames;
            if (!TextUtils.isEmpty(url)) {
                Uri uri = Uri.parse(url);
                // getQueryParameter returns the first value of a repeated name. Empty values are
                // dropped here.
                Map<String, String> savedQueries = new HashMap<>(keepNames.length);
                for (String paramName : keepNames) {
                    String value = uri.getQueryParameter(paramName);
                    if (!TextUtils.isEmpty(value)) {
                        savedQueries.put(paramName, value);
                    }
                }

                Uri.Builder builder = uri.buildUpon();
                // Clears every parameter, including any that were on the base URL. Only the saved
                // names are re-added, in HashMap order, so their order in the URL is not fixed.
                builder.clearQuery();
                for (String key : savedQueries.keySet()) {
                    builder.appendQueryParameter(key, savedQueries.get(key));
                }
                url = builder.build().toString();
            }
            urls[i] = url;
        }

        return urls;
    }

    /**
     * Returns defaultValue when the key is absent or its value cannot be cast to cls. For example,
     * an Integer stored under a key read as String.class makes cast throw; the error is logged and
     * the default is returned.
     */
    @Nullable
    public static <T> T getJsonValue(final JSONObject json, String key, final T defaultValue, final Class<T> cls) {
        Object value = json.opt(key);
        T result = null;
        if (value != null && cls != null) {
            try {
                result = cls.cast(value);
            } catch (Throwable throwable) {
                AppLog.logError(throwable);
            }
        }

        return result == null ? defaultValue : result;
    }

    /**
     * Returns url unchanged when context is null or url is empty.
     */
    public static String appendCommonParams(Context context, JSONObject diskModel,
                                            String url, boolean minimalInfo, ParamScope scope) {
        if (context == null || TextUtils.isEmpty(url)) {
            return url;
        }
        Uri uri = Uri.parse(url);
        Set<String> queryParams = uri.getQueryParameterNames();
        Uri.Builder builder = uri.buildUpon();

        Map<String, String> params = new HashMap<>();
        fillCommonParams(context, diskModel, minimalInfo, params, scope);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            if (queryParams.contains(key)) {
                continue;
            }
            // Empty or null values are not appended. appendQueryParameter encodes the value.
            if (!TextUtils.isEmpty(value)) {
                builder.appendQueryParameter(key, entry.getValue());
            }
        }
        return builder.build().toString();
    }


    public static void fillCommonParams(Context context, JSONObject diskModel,
                                        boolean minimalInfo, Map<String, String> params,
                                        ParamScope paramScope) {

        // Any null argument leaves params untouched.
        if (context == null || params == null || paramScope == null) {
            return;
        }

        // Current time in milliseconds, so each call yields a different value.
        params.put("_rticket", String.valueOf(System.currentTimeMillis()));
        params.put("device_platform", "android");

        if (minimalInfo) {
            params.put("ssmix", "a");
        }

        String resolution = UIUtils.getScreenResolution(context);
        int dpi = UIUtils.getDpi(context);
        if (!TextUtils.isEmpty(resolution)) {
            params.put("resolution", resolution);
        }
        // A non-positive dpi from UIUtils is left out rather than sent.
        if (dpi > 0) {
            params.put("dpi", String.valueOf(dpi));
        }
        params.put("device_type", Build.MODEL);
        params.put("device_brand", Build.BRAND);
        params.put("language", context.getResources().getConfiguration().locale.getLanguage());
        params.put("os_api", String.valueOf(Build.VERSION.SDK_INT));
        params.put("os_version", CommonUtils.getOsVersion());

        String accessType = NetworkUtils.getNetworkAccessType(context);
        if (!TextUtils.isEmpty(accessType)) {
            params.put("ac", accessType);
        }

        // Missing or mistyped entries are skipped. Integer values are written through toString,
        // e.g. 120 becomes "120".
        for (int i = 0; i < PARAM_SPECS.length; i++) {
            ParamSpec paramSpec = PARAM_SPECS[i];
            Object value = getJsonValue(diskModel, paramSpec.sourceKey, null, paramSpec.valueType);
            if (value != null) {
                params.put(paramSpec.targetKey, value.toString());
            }
        }
        // tweaked_channel takes priority; channel is used only when it is absent or empty. The
        // appInfo channel below can still overwrite both.
        String channel = getJsonValue(diskModel, "tweaked_channel", "", String.class);
        if (TextUtils.isEmpty(channel)) {
            channel = getJsonValue(diskModel, "channel", "", String.class);
        }
        if (!TextUtils.isEmpty(channel)) {
            params.put("channel", channel);
        }
        String cdid = getJsonValue(diskModel, "cdid", null, String.class);
        if (!TextUtils.isEmpty(cdid)) {
            params.put("cdid", cdid);
        }
        boolean startInstall = InstallSettings.isInstallStarted(context);
        // FULL scope only: mac_address is added when InstallSettings reports the install as
        // started, while aliyun_uuid does not depend on that.
        if (paramScope == ParamScope.FULL) {
            if (startInstall) {
                String mc = getJsonValue(diskModel, "mc", null, String.class);
                String udid = getJsonValue(diskModel, "udid", null, String.class);
                if (!TextUtils.isEmpty(mc)) {
                    params.put("mac_address", mc);
                }
                // udid is added only when CommonUtils.isNotAllZeros accepts it.
                if (CommonUtils.isNotAllZeros(udid)) {
                    params.put("uuid", udid);
                }
            }
            String aliyunUuid = getJsonValue(diskModel, "aliyun_uuid", null, String.class);
            if (!TextUtils.isEmpty(aliyunUuid)) {
                params.put("aliyun_uuid", aliyunUuid);
            }
        }

        // Added in every scope, unlike openudid below, which needs FULL.
        String buildSerial = getJsonValue(diskModel, "build_serial", null, String.class);
        if (!TextUtils.isEmpty(buildSerial)) {
            params.put("build_serial", buildSerial);
        }
        if (paramScope == ParamScope.FULL) {
            String openudid = getJsonValue(diskModel, "openudid", null, String.class);
            if (!TextUtils.isEmpty(openudid)) {
                params.put("openudid", openudid);
            }
        }

        // Without appInfo, the disk-model values for aid, channel, app_name and the version fields
        // stay in place.
        AppInfo appInfo = SdkRuntime.getAppInfo();
        if (appInfo != null) {
            // Always overwrites any aid taken from the disk model, even when the source values
            // differ.
            params.put("aid", String.valueOf(appInfo.getAid()));
            String appChannel = appInfo.getChannel();
            if (TextUtils.isEmpty(appChannel)) {
                appChannel = appInfo.getFallbackChannel();
            }
            if (!TextUtils.isEmpty(appChannel)) {
                params.put("channel", appChannel);
            }
            String appName = appInfo.getAppName();
            if (!TextUtils.isEmpty(appName)) {
                params.put("app_name", appName);
            }
            // version_code, manifest_version_code and update_version_code are written even when
            // zero. version_name is replaced only when appInfo has a non-empty value.
            params.put("version_code", String.valueOf(appInfo.getVersionCode()));
            String versionName = appInfo.getVersionName();
            if (!TextUtils.isEmpty(versionName)) {
                params.put("version_name", versionName);
            }
            params.put("manifest_version_code", String.valueOf(appInfo.getManifestVersionCode()));
            params.put("update_version_code", String.valueOf(appInfo.getUpdateVersionCode()));

            String abVer = appInfo.getAbVersion();
            if (!TextUtils.isEmpty(abVer)) {
                params.put("ab_version", abVer);
            }
            String abClient = appInfo.getAbClient();
            if (!TextUtils.isEmpty(abClient)) {
                params.put("ab_client", abClient);
            }

            String abGroup = appInfo.getAbGroup();
            if (!TextUtils.isEmpty(abGroup)) {
                params.put("ab_group", abGroup);
            }

            String abFeature = appInfo.getAbFeature();
            if (!TextUtils.isEmpty(abFeature)) {
                params.put("ab_feature", abFeature);
            }

            // Only positive flags are sent; zero or negative leaves abflag out.
            long abFlag = appInfo.getAbFlag();
            if (abFlag > 0) {
                params.put("abflag", String.valueOf(abFlag));
            }
        }

        if (SdkRuntime.isSdkReady(context)) {
            // Put last, so extra params override any key set above, including the device and app
            // values.
            params.putAll(ExtraParams.getInstance(context).extraParams);
        }
    }
}
