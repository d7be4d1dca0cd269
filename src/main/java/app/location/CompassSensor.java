/*
 * Turns device orientation readings into a map bearing that rotates the map camera and a marker.
 * The constructor picks a single orientation sensor when the device lists one, and otherwise an
 * accelerometer and magnetometer pair. registerSensors and unregisterSensors attach and detach
 * this listener for whichever source was picked. Each reading in onSensorChanged becomes an angle,
 * either through normalize or through computeAzimuth, and it is applied through updateRotation
 * only when it differs from the last applied angle by at least 3 degrees. A marker must be set
 * with setMarker before any rotation is applied.
 */
package app.location;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.WindowManager;

import com.amap.api.maps.model.Marker;
import com.autonavi.base.amap.api.mapcore.IAMapDelegate;

import java.util.List;

public final class CompassSensor implements SensorEventListener {
    public Context appContext;
    public IAMapDelegate mapDelegate;
    public Marker marker;
    public SensorManager sensorManager;
    public Sensor orientationSensor;
    public Sensor accelerometer;
    public Sensor magnetometer;
    /**
     * Last angle actually applied, in degrees; starts at 0 and changes only when a reading passes
     * the 3-degree threshold.
     */
    public float lastAngle;
    public boolean rotateCamera = true;
    /**
     * Latest readings from each sensor of the pair; until the first event of a type arrives, its
     * array stays all zeros.
     */
    public float[] accelerometerValues = new float[3];
    public float[] magnetometerValues = new float[3];
    public float[] orientationAngles = new float[3];
    public float[] rotationMatrix = new float[9];

    public CompassSensor(Context context, IAMapDelegate mapDelegate) {
        appContext = context.getApplicationContext();
        this.mapDelegate = mapDelegate;

        // Any failure during sensor lookup is printed and swallowed, leaving the sensor fields
        // null so that registerSensors registers nothing.
        try {
            // Try to get orientation sensor first
            sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            if (sensorManager != null && hasOrientationSensor()) {
                orientationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
            } else {
                // Fallback to accelerometer + magnetometer
                accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
                magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Converts the display rotation code into degrees to add to a heading: 1 gives 90, 2 gives
     * 180, 3 gives -90, and anything else, a null context or a failure gives 0.
     */
    public static int getDisplayRotation(Context context) {
        int rotation = 0;
        if (context != null) {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (windowManager != null) {
                try {
                    int displayRotation = windowManager.getDefaultDisplay().getRotation();
                    if (displayRotation == 1) {
                        rotation = 90;
                    } else if (displayRotation == 2) {
                        rotation = 180;
                    } else if (displayRotation == 3) {
                        rotation = -90;
                    }
                } catch (Throwable e) {
                    // ignore
                }
            }
        }
        return rotation;
    }

    public final float normalize(float angle) {
        // Java's % keeps the sign of the dividend, so the result lies in (-360, 360) and is then
        // folded into [-180, 180]; for example, 350 plus a rotation of 90 gives 440 % 360 = 80,
        // and 200 with no rotation gives 200 - 360 = -160.
        float adjusted = (angle + getDisplayRotation(appContext)) % 360.0f;
        if (adjusted > 180.0f) {
            adjusted -= 360.0f;
        } else if (adjusted < -180.0f) {
            adjusted += 360.0f;
        }
        // NaN input yields 0 rather than spreading into the camera bearing.
        return Float.isNaN(adjusted) ? 0.0f : adjusted;
    }

    public final float normalizeAngle(float angle) {
        return normalize(angle);
    }

    public final float computeAzimuth(float[] gravity, float[] geomagnetic) {
        float azimuth = 0.0f;
        // getRotationMatrix returns false when the gravity and field readings cannot give a
        // matrix, and the azimuth is then 0; the result is not passed through normalize, so
        // display rotation is not added on this path.
        if (SensorManager.getRotationMatrix(rotationMatrix, null, gravity, geomagnetic)) {
            SensorManager.getOrientation(rotationMatrix, orientationAngles);
            // getOrientation writes radians and index 0 holds the azimuth, so only that element is
            // converted to degrees.
            orientationAngles[0] = (float) Math.toDegrees(orientationAngles[0]);
            azimuth = orientationAngles[0];
        }
        return azimuth;
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        try {
            // Readings are dropped while the map engine reports running animations, so the compass
            // does not fight an animated camera move.
            if (mapDelegate.getGLMapEngine() != null && mapDelegate.getGLMapEngine().getAnimateionsCount() > 0) {
                return;
            }

            float angle;
            int sensorType = event.sensor.getType();

            if (sensorType == Sensor.TYPE_ORIENTATION) {
                angle = normalize(event.values[0]);
                // Skip small changes
                if (Math.abs(lastAngle - angle) < 3.0f) {
                    return;
                }
                lastAngle = angle;
                updateRotation(angle);
            } else {
                if (sensorType == Sensor.TYPE_ACCELEROMETER) {
                    accelerometerValues = event.values.clone();
                } else if (sensorType == Sensor.TYPE_MAGNETIC_FIELD) {
                    magnetometerValues = event.values.clone();
                }
                // Each event from either sensor recomputes the azimuth from the newest copy of
                // both arrays; clone keeps later events from changing the stored values.
                angle = computeAzimuth(accelerometerValues, magnetometerValues);
                // Skip small changes
                if (Math.abs(lastAngle - angle) < 3.0f) {
                    return;
                }
                lastAngle = angle;
                updateRotation(angle);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final boolean hasOrientationSensor() {
        if (sensorManager == null) {
            return false;
        }
        // Scans every listed sensor for the orientation type and returns true on the first match;
        // an empty list gives false.
        List<Sensor> sensors = sensorManager.getSensorList(Sensor.TYPE_ALL);
        for (Sensor sensor : sensors) {
            int type = sensor.getType();
            sensor.getStringType();
            if (type == Sensor.TYPE_ORIENTATION) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * The pair is registered only when both sensors exist, so a device missing either one gets no
     * fallback updates.
     */
    public final void registerSensors() {
        if (sensorManager != null && orientationSensor != null) {
            sensorManager.registerListener(this, orientationSensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
        if (sensorManager != null && accelerometer != null && magnetometer != null) {
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
            sensorManager.registerListener(this, magnetometer, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    /**
     * Mirrors registerSensors so that each registration made there is removed; call it on teardown
     * to stop events reaching this listener.
     */
    public final void unregisterSensors() {
        if (sensorManager != null && orientationSensor != null) {
            sensorManager.unregisterListener(this, orientationSensor);
        }
        if (sensorManager != null && accelerometer != null && magnetometer != null) {
            sensorManager.unregisterListener(this, accelerometer);
            sensorManager.unregisterListener(this, magnetometer);
        }
    }

    /**
     * Without a marker the call does nothing, and the camera is not moved either.
     */
    public final void updateRotation(float bearing) {
        if (marker == null) {
            return;
        }
        try {
            if (rotateCamera) {
                // When the camera turns to the bearing, the marker is turned by -bearing;
                // otherwise it is turned by 360 - bearing, so a bearing of 30 gives 330.
                mapDelegate.moveCamera(CameraUpdateFactory2.bearingUpdate(bearing));
                marker.setRotateAngle(-bearing);
            } else {
                marker.setRotateAngle(360.0f - bearing);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final void setRotateCamera(boolean rotate) {
        rotateCamera = rotate;
    }

    public final void setMarker(Marker marker) {
        this.marker = marker;
    }
}
