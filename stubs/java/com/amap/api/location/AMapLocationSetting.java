// Stand-in for the AMap SDK (location part): the device's position comes from a setting, not from a fixed value. Set the
// System properties amap.latitude and amap.longitude (degrees), and optionally amap.city and amap.address; they
// are read each time a location is requested. Without them the location device reports its failure code.
package com.amap.api.location;

final class AMapLocationSetting {
    private AMapLocationSetting() {
    }

    /** The location the setting gives now, or a location with the failure code when it gives none. */
    static AMapLocation read() {
        String lat = System.getProperty("amap.latitude");
        String lng = System.getProperty("amap.longitude");
        AMapLocation location = new AMapLocation("lbs");
        try {
            if (lat != null && lng != null) {
                location.setLatitude(Double.parseDouble(lat.trim()));
                location.setLongitude(Double.parseDouble(lng.trim()));
                location.setCity(System.getProperty("amap.city"));
                location.setAddress(System.getProperty("amap.address"));
                location.setErrorCode(AMapLocation.LOCATION_SUCCESS);
                return location;
            }
        } catch (NumberFormatException e) {
            // falls through to the failure below
        }
        location.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION);
        location.setErrorInfo("no location available");
        return location;
    }
}
