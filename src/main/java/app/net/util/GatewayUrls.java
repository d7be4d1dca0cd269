/*
 * Chooses the gateway endpoint. The sandbox check is made before the download-sandbox check, and
 * otherwise the configured constant is used.
 */
package app.net.util;

import android.content.Context;
import android.text.TextUtils;

import app.envconfig.Sandbox;
import app.config.GatewayConfig;

public class GatewayUrls {

    public static String getGatewayUrl(Context context) {
        if (Sandbox.isSandbox()) {
            return "https://mobilegw.alipaydev.com/mgw.htm";
        } else if (Sandbox.isDownloadSandbox()) {
            return "https://mobilegw.dl.alipaydev.com/mgw.htm";
        } else {
            // Each remaining branch returns GatewayConfig.GATEWAY_URL, whether the context is null
            // or not and whether the value is empty or not.
            if (context == null) {
                return GatewayConfig.GATEWAY_URL;
            }

            String switchUrl = GatewayConfig.GATEWAY_URL;
            if (!TextUtils.isEmpty(switchUrl)) {
                return switchUrl;
            }

            return GatewayConfig.GATEWAY_URL;
        }
    }
}
