/*
 * Reads the OAID from a content provider: it queries the URI, takes the device_ids_grndid column
 * of the first row and closes the cursor, returning null when the context, cursor or row is
 * missing.
 */
package app.oaid;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import provider.OaidProvider;

public class NubiaOaidProvider implements OaidProvider {
	@Override
	public String getOaid(Context context) {
		if (context == null) {
			return null;
		}
		String oaid = null;
		Uri uri = Uri.parse("content://cn.nubia.provider.deviceid.dataid/oaid");
		Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
		if (cursor != null) {
			if (cursor.moveToNext()) {
				oaid = cursor.getString(cursor.getColumnIndex("device_ids_grndid"));
			}
			cursor.close();
		}
		return oaid;
	}
}
