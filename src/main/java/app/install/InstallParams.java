package app.install;

import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class InstallParams implements Serializable
{
    public String market;
    public String channelCode;
    public String bind;

    /**
     * Null or empty input yields params with all fields "". Malformed JSON throws JSONException.
     * Only keys that are present overwrite the defaults.
     */
    public static InstallParams fromJson(final String s) throws JSONException {
        final InstallParams installParams = new InstallParams();
        if (TextUtils.isEmpty(s)) {
            return installParams;
        }
        final JSONObject jsonObject = new JSONObject(s);
        if (jsonObject.has("market")) {
            // optString converts non-string values to text. For example, the number 12 becomes
            // "12".
            installParams.setMarket(jsonObject.optString("market"));
        }
        if (jsonObject.has("channelCode")) {
            installParams.setChannelCode(jsonObject.optString("channelCode"));
        }
        if (jsonObject.has("bind")) {
            installParams.setBind(jsonObject.optString("bind"));
        }
        return installParams;
    }

    public String getChannelCode() {
        return this.channelCode;
    }

    public String getBind() {
        return this.bind;
    }

    public void setMarket(final String market) {
        this.market = market;
    }

    public void setChannelCode(final String channelCode) {
        this.channelCode = channelCode;
    }

    public void setBind(final String bind) {
        this.bind = bind;
    }

    /**
     * Fields start as "" rather than null, so the getters return null only if a setter was given
     * null.
     */
    public InstallParams() {
        this.market = "";
        this.channelCode = "";
        this.bind = "";
    }
}
