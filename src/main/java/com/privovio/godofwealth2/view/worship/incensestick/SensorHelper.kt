/*
 * Wraps the default accelerometer so the activity can start and stop it repeatedly and receive
 * each reading as one integer. Readings go to listener, and the sensorManager and sensor fields
 * are set together on start and cleared together on stop.
 */
package com.privovio.godofwealth2.view.worship.incensestick

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

class SensorHelper : SensorEventListener {
    private var sensorManager: SensorManager? = null
    private var sensor: Sensor? = null

    var listener: FeverResultCallback? = null

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        /*Do nothing*/
    }

    override fun onSensorChanged(event: SensorEvent?) {
        // Uses the z-axis value times ten, truncated, so 9.81 becomes 98. A null event gives 0,
        // and the string round-trip turns either the float or the 0 into an Int.
        val displacement = event?.values?.get(2)?.times(10) ?: 0
        listener?.onResult(displacement.toString().toDouble().toInt())
    }

    fun startListening(sensorManager: SensorManager) {
        // Returns at once while a sensor is held. On a device without an accelerometer nothing is
        // registered and sensor stays null, so a later stop does nothing.
        if (this.sensor != null) return

        this.sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
            .also { sensor ->
                if (sensor != null) {
                    this.sensorManager = sensorManager
                    sensorManager.registerListener(
                        this,
                        sensor,
                        SensorManager.SENSOR_DELAY_NORMAL
                    )
                }
            }
    }

    fun stopListening() {
        this.sensor?.also { sensor ->
            sensorManager?.unregisterListener(this, sensor)
            sensorManager = null
            this.sensor = null
        }
    }
}
