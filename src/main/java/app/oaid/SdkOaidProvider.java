/*
 * Gets the OAID through OaidHelper, creating and initializing the helper on the first call with a
 * non-null context and caching whether init succeeded. Later calls reuse that helper and flag,
 * returning the OAID only when the helper reports it valid.
 */
package app.oaid;

import android.content.Context;

import helper.OaidHelper;
import provider.OaidProvider;

import app.util.Logger;

public class SdkOaidProvider implements OaidProvider {
	public boolean initialized = false;
	public boolean supported = false;
	public OaidHelper oaidHelper;

	@Override
	public String getOaid(Context context) {
		if (context == null) {
			return null;
		}
		if (!initialized) {
			oaidHelper = new OaidHelper();
			int ret = oaidHelper.init(context, null);
			// Only a return code of 1 counts as supported; init is not retried, so any other code
			// leaves this instance returning null.
			supported = ret == 1;
			initialized = true;
		}
		Logger.log("getOAID", "isSupported", supported);
		if (supported) {
			if (oaidHelper.isOaidValid()) {
				return oaidHelper.getOaid();
			} else {
				return null;
			}
		} else {
			return null;
		}
	}
}
