// Stand-in for the AMap SDK (com.amap.api.services.weather.WeatherSearch): not served (search server); the type and the listener the search library's result handler calls; no search is made here.
package com.amap.api.services.weather;

public class WeatherSearch {
    public interface OnWeatherSearchListener {
        void onWeatherLiveSearched(LocalWeatherLiveResult result, int rCode);

        void onWeatherForecastSearched(LocalWeatherForecastResult result, int rCode);
    }
}
