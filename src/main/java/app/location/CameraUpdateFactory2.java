package app.location;

import com.autonavi.amap.api.mapcore.IGLMapState;
import com.autonavi.amap.mapcore.AbstractCameraUpdateMessage;

public class CameraUpdateFactory2 {
    /**
     * A camera move that turns the map to the given bearing (degrees clockwise from north).
     */
    public static AbstractCameraUpdateMessage bearingUpdate(float bearing) {
        return new BearingUpdate(bearing);
    }

    public static final class BearingUpdate extends AbstractCameraUpdateMessage {
        public float bearing;

        public BearingUpdate(float bearing) {
            this.bearing = bearing;
        }

        @Override
        public void runCameraUpdate(IGLMapState state) {
            // The map state keeps only its center here; the bearing stays on the message.
        }

        @Override
        public void mergeCameraUpdateDelegate(AbstractCameraUpdateMessage message) {
            if (message instanceof BearingUpdate) {
                ((BearingUpdate) message).bearing = bearing;
            }
        }
    }
}
