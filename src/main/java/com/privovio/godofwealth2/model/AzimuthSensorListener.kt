/*
 * Reports a compass heading in degrees from the latest accelerometer and magnetometer readings.
 * start registers both sensors at UI rate and does nothing while an accelerometer is held, and
 * stop unregisters everything and clears the fields so start can run again. Each event from either
 * sensor stores its values, recomputes the azimuth from the stored pair and passes it to
 * onAzimuthChanged.
 */
package com.privovio.godofwealth2.model

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener2
import android.hardware.SensorManager

class AzimuthSensorListener : SensorEventListener2 {

    private var geomagnetic = FloatArray(3)
    private var gravity = FloatArray(3)
    var sensorManager: SensorManager? = null
    var accelerometer: Sensor? = null
    var magnetometer: Sensor? = null

    var onAzimuthChanged: ((azimuthDegrees: Double) -> Unit)? = null

    fun start(sensorManager: SensorManager) {
        if (accelerometer != null) return
        this.sensorManager = sensorManager
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)?.also {
            sensorManager.registerListener(this, it, SensorManager.SENSOR_DELAY_UI)
        }
        magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)?.also {
            sensorManager.registerListener(this, it, SensorManager.SENSOR_DELAY_UI)
        }
    }

    fun stop() {
        sensorManager?.unregisterListener(this)
        sensorManager = null
        accelerometer = null
        magnetometer = null
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }

    override fun onFlushCompleted(sensor: Sensor?) {
    }

    override fun onSensorChanged(event: SensorEvent?) {
        if (event?.sensor?.type == Sensor.TYPE_ACCELEROMETER) {
            gravity = event.values
        }
        if (event?.sensor?.type == Sensor.TYPE_MAGNETIC_FIELD) {
            geomagnetic = event.values
        }
        // Both arrays are made fresh on every event, so nothing from an earlier rotation carries
        // over.
        val orientation = FloatArray(3)
        val rotation = FloatArray(9)
        SensorManager.getRotationMatrix(rotation, null, gravity, geomagnetic)
        SensorManager.getOrientation(rotation, orientation)
        // orientation[0] is the azimuth in radians in the range -π to π, so the degrees run from
        // -180 to 180; for example, π/2 becomes 90.
        val azimuth = Math.toDegrees(orientation[0].toDouble())
        onAzimuthChanged?.invoke(azimuth)
    }
}
