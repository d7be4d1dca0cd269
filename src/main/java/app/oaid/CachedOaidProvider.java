/*
 * Returns the device OAID through OaidSdk, initializing the SDK on the first call with a non-null
 * context and returning null when the context is null or the SDK reports no support.
 */
package app.oaid;

import android.content.Context;

import oaidsdk.OaidSdk;
import provider.OaidProvider;

import app.util.Logger;

public class CachedOaidProvider implements OaidProvider {
	public boolean initialized = false;

	@Override
	public String getOaid(Context context) {
		if (context == null) {
			return null;
		}
		// The flag is a public per-instance field, so init runs again only if it is reset or a new
		// instance is used.
		if (!initialized) {
			OaidSdk.init(context);
			initialized = true;
		}
		boolean isSupported = OaidSdk.isSupported();
		Logger.log("getOAID", "isSupported", isSupported);
		if (!isSupported) {
			return null;
		} else {
			String oaid = OaidSdk.getOaid(context);
			return oaid;
		}
	}
}
