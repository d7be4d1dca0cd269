/*
 * Tracks the x and y components of the device's default magnetic field sensor while registered,
 * and hands each new pair to a listener. A caller must call start, which registers at UI rate, and
 * later call stop to unregister. Between those calls the system delivers readings to
 * onSensorChanged, which updates the shared fields and then consults the listener.
 */
package app.location;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Follows the magnetic field sensor's horizontal vector; each reading keeps the previous one so a
 * subclass can tell how far it turned. The listener is told of usable, valid readings.
 */
public abstract class SensorBase implements SensorEventListener {
    public interface SensorListener {
        void onUpdate(SensorBase sensor);

        boolean isUsable(SensorBase sensor);

        boolean isValid(SensorBase sensor);
    }

    public final Context context;
    public final SensorListener listener;
    public final SensorManager sensorManager;
    public float currentX;
    public float currentY;
    public float previousX;
    public float previousY;
    /**
     * Holds the result of the last registration attempt and is cleared by stop.
     */
    public boolean started;

    public SensorBase(Context context, SensorListener listener) {
        this.context = context;
        this.listener = listener;
        this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    /**
     * Returns false without registering when there is no sensor service or no magnetic field
     * sensor.
     */
    public boolean start() {
        Sensor sensor = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        if (sensor == null) {
            return false;
        }
        started = sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
        return started;
    }

    public void stop() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
        started = false;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Copying current into previous before overwriting keeps one step of history; on the first
        // event previous is still 0,0.
        previousX = currentX;
        previousY = currentY;
        currentX = event.values[0];
        currentY = event.values[1];
        // Short-circuit order means isValid is not asked when isUsable returns false.
        if (listener != null && listener.isUsable(this) && listener.isValid(this)) {
            listener.onUpdate(this);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public float getCurrentX() {
        return currentX;
    }

    public float getCurrentY() {
        return currentY;
    }

    public float getPreviousX() {
        return previousX;
    }

    public float getPreviousY() {
        return previousY;
    }
}
