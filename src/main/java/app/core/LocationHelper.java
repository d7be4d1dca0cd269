package app.core;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;

import app.api.ApiService;
import app.ui.callback.LocationCallback;
import app.util.KvStore;
import app.util.Logger;

/** Location updates for one screen, from the AMap location client. */
public class LocationHelper {
    /** The last location any screen received. */
    private static volatile AMapLocation lastLocation;

    private AMapLocationClient client;
    private LocationCallback listener;

    public void setListener(LocationCallback listener) {
        this.listener = listener;
    }

    public void startLocation() {
        try {
            if (client == null) {
                client = new AMapLocationClient(KvStore.appContext());
                client.setLocationListener(location -> {
                    if (location != null && location.getErrorCode() == 0) {
                        lastLocation = location;
                        // the position the app's requests report (check-login, home lists, map distance)
                        ApiService.lat = ApiService.currentLatitude = String.valueOf(location.getLatitude());
                        ApiService.lng = ApiService.currentLongitude = String.valueOf(location.getLongitude());
                        if (location.getCity() != null) {
                            ApiService.currentCity = location.getCity();
                        }
                    }
                    if (listener != null) {
                        listener.onLocationChanged(location);
                    }
                });
            }
            client.startLocation();
        } catch (Exception e) {
            Logger.error("LocationHelper", "startLocation: " + e);
        }
    }

    public void stopLocation() {
        if (client != null) {
            client.stopLocation();
            client.onDestroy();
            client = null;
        }
    }

    /** The last location received, or null when there was none yet. */
    public AMapLocation getLastLocation() {
        return lastLocation;
    }
}
