/*
 * Listens to the accelerometer and calls ShakeListener.onShake whenever any single axis exceeds
 * the threshold. The SensorManager is fetched in the constructor; register starts delivery at the
 * normal rate and unregister stops it, so callers pair the two with their own lifecycle.
 */
package app.util2

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

class ShakeDetector : SensorEventListener {

    var listener: ShakeListener? = null
    /**
     * Compared with the absolute value of each axis in m/s²; gravity alone adds about 9.8, so a
     * device at rest stays below 16.
     */
    val threshold = 16 // 摇一摇的阈值
    var sensorManager: SensorManager? = null

    interface ShakeListener {
        fun onShake()
    }

    constructor(context: Context) {
        sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    }

    fun setShakeListener(listener: ShakeListener?) {
        this.listener = listener
    }

    fun unregister() {
        sensorManager?.unregisterListener(this)
    }

    fun register() {
        sensorManager!!.registerListener(
            this,
            sensorManager!!.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
            SensorManager.SENSOR_DELAY_NORMAL
        )
    }

    override fun onAccuracyChanged(sensor: Sensor?, i: Int) {}
    override fun onSensorChanged(event: SensorEvent) {
        val sensor = event.sensor
        val values = event.values
        if (sensor.type == Sensor.TYPE_ACCELEROMETER) {
            // Every sample above the threshold fires onShake, with no debounce, so one shake can
            // call the listener several times.
            if (Math.abs(values[0]) > threshold || Math.abs(values[1]) > threshold || Math.abs(values[2]) > threshold) {
                println("onSensorChanged=====> X:" + values[0] + " Y:" + values[1] + " Z:" + values[2])
                listener?.onShake()
            }
        }
    }
}
