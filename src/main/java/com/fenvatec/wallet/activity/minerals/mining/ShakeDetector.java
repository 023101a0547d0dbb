/*
 * Turns accelerometer readings into shake start and end events and keeps a running total of shake
 * time. A reading over the threshold on any axis either starts a shake, calling onShakeStart and
 * scheduling stopRunnable, or pushes that scheduled end further out. Once no strong reading
 * arrives for shakeTimeoutMs, stopRunnable ends the shake, adds its length to totalShakeTime and
 * calls onShakeEnd. The handler runs stopRunnable on the looper of the thread that created the
 * detector.
 */
package com.fenvatec.wallet.activity.minerals.mining;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;

public class ShakeDetector {
    ShakeListener listener;
    public boolean shaking = false;
    public long totalShakeTime = 0;
    public long shakeStartTime = 0;
    public long shakeTimeoutMs = 1000;
    Handler handler = new Handler();
    Runnable stopRunnable = new Runnable() {
        @Override
        public void run() {
            try {


                shaking = false;
                // The length includes the final timeout: a shake starting at 0 ms whose last
                // strong reading comes at 2400 ms ends at 3400 ms and adds 3400.
                totalShakeTime += System.currentTimeMillis() - shakeStartTime;
                listener.onShakeEnd();
            } catch (Exception e) {

            }

        }
    };

    private SensorManager sensorManager;
    public ShakeDetector(Context context, ShakeListener listener, boolean test) {
        this.listener = listener;

        // The sensor listener has to exist before it is registered below.
        createSensorListener();


        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // With a null manager or test set to true the detector stays unregistered, so no sensor
        // reading ever starts a shake.
        if (sensorManager == null || test) {
            return;
        }
        sensorManager.registerListener(sensorListener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);

    }

    private SensorEventListener sensorListener;

    private void createSensorListener() {
        sensorListener = new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent event) {
                float x = event.values[0];
                float y = event.values[1];
                float z = event.values[2];

                // values[0] to values[2] are the x, y and z accelerations. A reading counts when
                // any one axis exceeds 19 in magnitude, in either direction.
                if (Math.abs(x) > 19||Math.abs(y)>19||Math.abs(z)>19){
                    long temTime=System.currentTimeMillis();
                    if (!shaking){
                        shaking=true;
                        shakeStartTime=temTime;
                        listener.onShakeStart();
                        handler.postDelayed(stopRunnable,shakeTimeoutMs);
                    }else {
                        // still shaking: push the end of the shake further out
                        handler.removeCallbacks(stopRunnable);
                        handler.postDelayed(stopRunnable,shakeTimeoutMs);
                    }
                }
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
            }
        };
    }


    /**
     * After this no new readings arrive, so no new shake can start.
     */
    public void stop() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(sensorListener);
        }
    }

    public interface ShakeListener {
        void onShakeStart();

        void onShakeEnd();
    }
}
