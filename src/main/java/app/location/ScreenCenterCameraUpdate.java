/*
 * Camera update that moves the map center to the middle of the rectangle given by the inherited
 * xPixel, yPixel, width and height.
 */
package app.location;

import android.graphics.Point;

import com.autonavi.amap.api.mapcore.IGLMapState;
import com.autonavi.amap.mapcore.AbstractCameraUpdateMessage;

public final class ScreenCenterCameraUpdate extends AbstractCameraUpdateMessage {

    public static void screenToGeoPoint(IGLMapState state, int screenX, int screenY, Point point) {
        state.screenToP20Point(screenX, screenY, point);
    }

    @Override
    public final void runCameraUpdate(IGLMapState state) {
        float xPixel = this.xPixel;
        float yPixel = this.yPixel;
        // For example, xPixel 100 and width 300 give centerX 250. The later int cast drops any
        // half pixel.
        float centerX = xPixel + this.width / 2.0F;
        float centerY = yPixel + this.height / 2.0F;
        Point point = new Point();
        screenToGeoPoint(state, (int) centerX, (int) centerY, point);
        // The screen center is first converted to a P20 point, and setMapGeoCenter takes that
        // point's coordinates.
        state.setMapGeoCenter(point.x, point.y);
    }

    /**
     * Left empty, so nothing from another message is merged into this one.
     */
    @Override
    public final void mergeCameraUpdateDelegate(AbstractCameraUpdateMessage message) {
    }
}
