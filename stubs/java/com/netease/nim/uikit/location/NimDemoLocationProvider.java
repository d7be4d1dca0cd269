// Stands in for the NetEase NIM UIKit (the IM server behind it is in-process, see com.netease.nimlib.sdk.NimServer).
package com.netease.nim.uikit.location;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * No location device or map renderer: the location comes from the settings (system properties)
 * amap.latitude, amap.longitude and amap.address (the same device as the AMap stand-in); without them nothing is reported.
 * openMap hands the place to whatever map app the device has.
 */
public class NimDemoLocationProvider implements LocationProvider {

    @Override
    public void requestLocation(Context context, Callback callback) {
        String latitude = System.getProperty("amap.latitude");
        String longitude = System.getProperty("amap.longitude");
        if (latitude != null && longitude != null && callback != null) {
            callback.onSuccess(Double.parseDouble(longitude), Double.parseDouble(latitude),
                    System.getProperty("amap.address", ""));
        }
    }

    @Override
    public void openMap(Context context, double longitude, double latitude, String address) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("geo:" + latitude + "," + longitude + "?q=" + Uri.encode(address == null ? "" : address)));
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }
}
