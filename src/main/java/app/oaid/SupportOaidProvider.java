/*
 * Returns the OAID from OaidSupport, whose support check is given the context, logging the result
 * on every call and returning null for a null context or no support.
 */
package app.oaid;

import android.content.Context;

import support.OaidSupport;
import provider.OaidProvider;

import app.util.Logger;

public class SupportOaidProvider implements OaidProvider {
	@Override
	public String getOaid(Context context) {
		if (context == null) {
			return null;
		}
		boolean isSupported = OaidSupport.isSupported(context);
		Logger.log("getOAID", "isSupported", isSupported);
		if (!isSupported) {
			return null;
		} else {
			String oaid = OaidSupport.getOaid(context);
			return oaid;
		}
	}
}
