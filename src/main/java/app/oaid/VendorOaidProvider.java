/*
 * Returns the OAID from OaidVendor when it reports support, logging the support check on every
 * call; a null context or an unsupported vendor yields null.
 */
package app.oaid;

import android.content.Context;

import vendor.OaidVendor;
import provider.OaidProvider;

import app.util.Logger;

public class VendorOaidProvider implements OaidProvider {
	@Override
	public String getOaid(Context context) {
		if (context == null) {
			return null;
		}
		boolean isSupported = OaidVendor.isSupported();
		Logger.log("getOAID", "isSupported", isSupported);
		if (!isSupported) {
			return null;
		} else {
			String oaid = OaidVendor.getOaid(context);
			return oaid;
		}
	}
}
