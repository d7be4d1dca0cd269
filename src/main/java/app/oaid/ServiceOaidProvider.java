/*
 * Returns the OAID from OaidService when it reports support, logging the support check on every
 * call; a null context or an unsupported service yields null.
 */
package app.oaid;

import android.content.Context;

import service.OaidService;
import provider.OaidProvider;

import app.util.Logger;

public class ServiceOaidProvider implements OaidProvider {
	@Override
	public String getOaid(Context context) {
		if (context == null) {
			return null;
		}
		boolean isSupported = OaidService.isSupported();
		Logger.log("getOAID", "isSupported", isSupported);
		if (!isSupported) {
			return null;
		} else {
			String oaid = OaidService.getOaid(context);
			return oaid;
		}
	}
}
