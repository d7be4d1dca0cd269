// Stand-in for the AMap SDK (com.amap.api.services.geocoder.GeocodeResult, an address-to-point answer): not served; no
// such search is made by the app.
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
