// Stand-in for the AMap SDK (com.amap.api.maps.offlinemap.OfflineMapActivity, the offline-map download screen):
// not served (no map data is downloadable here). Plain: the screen shows nothing.
package com.amap.api.maps.offlinemap;

import android.app.Activity;

public class OfflineMapActivity extends Activity {
    /** Shows the current page. */
    public void showScr() {
    }
}
