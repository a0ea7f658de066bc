/*
 * Calls onShake on each accelerometer event whose magnitude exceeds shakeThreshold. start
 * registers at normal rate only if the device has an accelerometer and does nothing while one is
 * held; stop unregisters and clears both fields so start can register again.
 */
package com.privovio.godofwealth2.model

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener2
import android.hardware.SensorManager

class ShakeDetector : SensorEventListener2 {
    var shakeThreshold = 15
    private var sensorManager: SensorManager? = null
    private var accelerometer: Sensor? = null

    var onShake: (() -> Unit)? = null

    fun start(sensorManager: SensorManager) {
        if (accelerometer != null) return

        // Accelerometer Sensor
        val accelerometer =
            sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)

        // Register Sensor Listener
        accelerometer?.let {
            this.sensorManager = sensorManager
            sensorManager.registerListener(
                this,
                it,
                SensorManager.SENSOR_DELAY_NORMAL
            )
            // The fields are set only when a sensor exists, so on a device without one, stop does
            // nothing.
            this.accelerometer = accelerometer
        }
    }

    fun stop() {
        accelerometer?.let { accelerometer ->
            sensorManager?.unregisterListener(this, accelerometer)

            // Clean up
            sensorManager = null
            this.accelerometer = null
        }
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
    }

    override fun onFlushCompleted(sensor: Sensor) {
    }

    override fun onSensorChanged(event: SensorEvent) {
        val x = event.values[0]
        val y = event.values[1]
        val z = event.values[2]
        // The squared magnitude is compared with the squared threshold, so no square root is
        // needed. With the default of 15 the limit is 225; at rest about 96 (9.81²) stays below
        // it, while (12, 10, 5) gives 269 and fires.
        val gravity = x * x + y * y + z * z
        if (gravity > shakeThreshold *shakeThreshold) {
            // This fires on every event above the limit, so one long shake can call it many times.
            onShake?.invoke()
        }
    }
}
