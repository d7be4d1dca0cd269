// Stand-in for the AMap SDK (com.amap.api.services.route.BusRouteResult): not served (search server); the type the search library's result handler delivers; no search is made here.
package com.amap.api.services.route;

public class BusRouteResult {
}
