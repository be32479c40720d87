/*
 * Detects motion from the default accelerometer. start registers this listener at the normal rate,
 * and onSensorChanged takes a sample at most every 100 ms. The listener is called when the summed
 * absolute axis value changes by more than 0.5, and once more on the first quiet sample after
 * that.
 */
package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class ShakeDetector implements SensorEventListener {
    public Context context;
    public OnShakeListener listener;
    public SensorManager sensorManager;
    public Sensor accelerometer;
    /**
     * Set on a sample above the threshold and cleared on the next quiet one, so a listener can
     * read it to tell when motion starts and when it settles.
     */
    public volatile boolean shaking = false;
    public long lastSampleTime;
    public double lastMagnitude;
    private boolean hasBaseline = false;

    public ShakeDetector(Context context) {
        this.context = context;
        this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
    }

    public void start() {
        // Without an accelerometer start does nothing and onShake never fires. The baseline is
        // reset so a magnitude from before stop is not compared.
        if (accelerometer != null) {
            hasBaseline = false;
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    public void stop() {
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        long time = System.currentTimeMillis();

        // Samples less than 100 ms after the last accepted one are dropped. lastSampleTime starts
        // at 0, so the first sample passes.
        if (time - lastSampleTime < 100) {
            return;
        }

        lastSampleTime = time;

        float axisX = event.values[0];
        float axisY = event.values[1];
        float axisZ = event.values[2];
        // Sum of absolute components, not Euclidean length. For example, (0, 0, 9.8) gives 9.8,
        // and tilting to (0, 4.9, 8.5) gives 13.4, a delta of 3.6, above 0.5.
        double magnitude = Math.abs(axisX) + Math.abs(axisY) + Math.abs(axisZ);
        // The first sample after start only sets the baseline for later deltas.
        if (!hasBaseline) {
            hasBaseline = true;
            lastMagnitude = magnitude;
            return;
        }
        double deltaMagnitude = Math.abs(lastMagnitude - magnitude);

        // 硬编码，判断阀值为0.5
        if (deltaMagnitude > 0.5) {
            shaking = true;
            // listener is called without a null check, so setOnSensorChangedListener must run
            // before events arrive.
            listener.onShake();
        } else if (shaking) {
            shaking = false;
            listener.onShake();
        }
        lastMagnitude = magnitude;
    }

    public void setOnSensorChangedListener(OnShakeListener listener) {
        this.listener = listener;
    }

    public interface OnShakeListener {
        void onShake();
    }
}
