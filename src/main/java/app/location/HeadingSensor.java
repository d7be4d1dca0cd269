/*
 * Specialises SensorBase to report a heading as the angle between the previous and the current
 * vector. HeadingListener adapts the generic SensorListener callbacks to heading-typed ones by
 * casting the sensor it receives. Callers subclass HeadingListener and implement its three heading
 * methods.
 */
package app.location;

import android.content.Context;

public final class HeadingSensor extends SensorBase {
    /**
     * Angle between the previous and the current vector, in degrees.
     */
    public final float computeHeading() {
        // Computes previous angle minus current angle. For example, previous (0,1) and current
        // (1,0) give 90 - 0 = 90. The result is not wrapped, so it spans -360 to 360; previous at
        // 170° and current at -170° give 340.
        return (float) (180d * (Math.atan2(getPreviousY(), getPreviousX())
            - Math.atan2(getCurrentY(), getCurrentX())) / Math.PI);
    }

    public HeadingSensor(Context context, HeadingListener listener) {
        super(context, listener);
    }

    public static abstract class HeadingListener implements SensorBase.SensorListener {
        @Override
        public final void onUpdate(SensorBase sensor) {
            // The cast requires the listener to be attached only to a HeadingSensor, otherwise it
            // throws ClassCastException. These adapters are final, so subclasses implement only
            // the heading methods.
            onHeadingChanged((HeadingSensor) sensor);
        }

        public abstract void onHeadingChanged(HeadingSensor headingSensor);

        @Override
        public final boolean isUsable(SensorBase sensor) {
            return isUsableHeading((HeadingSensor) sensor);
        }

        @Override
        public final boolean isValid(SensorBase sensor) {
            return isValidHeading((HeadingSensor) sensor);
        }

        public abstract boolean isUsableHeading(HeadingSensor headingSensor);

        public abstract boolean isValidHeading(HeadingSensor headingSensor);
    }
}
