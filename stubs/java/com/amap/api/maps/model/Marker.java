// Stand-in for the AMap SDK (com.amap.api.maps.model.Marker): not served (a renderer); plain, keeps its angle.
package com.amap.api.maps.model;

public class Marker {
    private float rotateAngle;

    public void setRotateAngle(float rotateAngle) {
        this.rotateAngle = rotateAngle;
    }
}
