// Stand-in for the AMap SDK (com.amap.api.maps.model.IndoorBuildingInfo): not served; the type only.
package com.amap.api.maps.model;

public class IndoorBuildingInfo {
}
