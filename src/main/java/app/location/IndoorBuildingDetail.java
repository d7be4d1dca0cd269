/*
 * Holds a building's name, type, POI id, center and floor listing as public fields on top of
 * IndoorBuildingInfo.
 */
package app.location;

import android.graphics.Point;

import com.amap.api.maps.model.IndoorBuildingInfo;

public final class IndoorBuildingDetail extends IndoorBuildingInfo {
    public String buildingName;
    public Point center = null;
    public String buildingType;
    public String poiId;
    public int[] floorIndexes;
    public String[] floorNames;
    public int activeFloorIndex;
    public int floorCount;
}
