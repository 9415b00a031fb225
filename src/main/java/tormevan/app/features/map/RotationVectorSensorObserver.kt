/*
 * Publishes the device's compass heading in degrees on azimuthFlow, computed from the rotation
 * vector sensor. onCreate must run first: it fills the lateinit sensorManager and looks up the
 * default rotation vector sensor, which may be null. onStart registers the listener at UI rate and
 * onStop unregisters it, so values change only between those calls and stay at 0 on a device
 * without the sensor. Each reading is turned into a rotation matrix, remapped for the screen
 * rotation, checked for steep tilt, and remapped again before the azimuth is read.
 */
package tormevan.app.features.map

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.view.Surface
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import tormevan.app.features.SecondActivity
import kotlin.math.PI

class RotationVectorSensorObserver(
    private val context: Context,
    private val activity: SecondActivity
    ) : DefaultLifecycleObserver {
    private lateinit var sensorManager: SensorManager
    private var rotationSensor: Sensor? = null

    private val _azimuthFlow = MutableStateFlow(0f)
    val azimuthFlow: StateFlow<Float> = _azimuthFlow.asStateFlow()

    private val sensorListener = object : SensorEventListener {
        override fun onSensorChanged(event: SensorEvent) {
            if (event.sensor.type == Sensor.TYPE_ROTATION_VECTOR) {
                // New arrays are made for each event; the same adjustedRotationMatrix and
                // orientation arrays then serve both passes below.
                val rotationMatrix = FloatArray(9)
                SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values)

                // Read on every event, so turning the screen changes the mapping from the next
                // reading on.
                val rotation = activity.windowManager.defaultDisplay.rotation

                var x = SensorManager.AXIS_X
                var y = SensorManager.AXIS_Y

                // ROTATION_0 keeps AXIS_X and AXIS_Y; the other three cases swap or negate axes so
                // the heading follows the screen rather than the sensor frame.
                when (rotation) {
                    Surface.ROTATION_90 -> {
                        x = SensorManager.AXIS_Y
                        y = SensorManager.AXIS_MINUS_X
                    }

                    Surface.ROTATION_180 -> {
                        x = SensorManager.AXIS_MINUS_X
                        y = SensorManager.AXIS_MINUS_Y
                    }

                    Surface.ROTATION_270 -> {
                        x = SensorManager.AXIS_MINUS_Y
                        y = SensorManager.AXIS_X
                    }
                }

                val adjustedRotationMatrix = FloatArray(9)
                SensorManager.remapCoordinateSystem(
                    rotationMatrix,
                    x,
                    y,
                    adjustedRotationMatrix
                )

                val orientation = FloatArray(3)
                SensorManager.getOrientation(adjustedRotationMatrix, orientation)

                // getOrientation fills azimuth, pitch and roll in radians; pitch lies in -π/2..π/2
                // and roll in -π..π.
                val pitch = orientation[1].toDouble()
                val roll = orientation[2]

                // Steep pitch or roll needs the axes remapped once more
                when {
                    // Branches are tried in order, so a pitch beyond 45° (π/4 ≈ 0.785 rad) wins
                    // over any roll; a pitch of -1.0 rad takes this branch whatever the roll is.
                    pitch < -PI / 4 -> {
                        when (activity.windowManager.defaultDisplay.rotation) {
                            Surface.ROTATION_90 -> {
                                x = SensorManager.AXIS_Z
                                y = SensorManager.AXIS_MINUS_X
                            }

                            Surface.ROTATION_180 -> {
                                x = SensorManager.AXIS_MINUS_X
                                y = SensorManager.AXIS_MINUS_Z
                            }

                            Surface.ROTATION_270 -> {
                                x = SensorManager.AXIS_MINUS_Z
                                y = SensorManager.AXIS_X
                            }

                            else -> {
                                x = SensorManager.AXIS_X
                                y = SensorManager.AXIS_Z
                            }
                        }
                    }

                    pitch > PI / 4 -> {
                        when (activity.windowManager.defaultDisplay.rotation) {

                            Surface.ROTATION_90 -> {
                                x = SensorManager.AXIS_MINUS_Z
                                y = SensorManager.AXIS_MINUS_X
                            }

                            Surface.ROTATION_180 -> {
                                x = SensorManager.AXIS_MINUS_X
                                y = SensorManager.AXIS_Z
                            }

                            Surface.ROTATION_270 -> {
                                x = SensorManager.AXIS_Z
                                y = SensorManager.AXIS_X
                            }

                            else -> {
                                x = SensorManager.AXIS_X
                                y = SensorManager.AXIS_MINUS_Z
                            }
                        }
                    }

                    // Reached only with pitch inside ±45°; a roll of 2.0 rad exceeds π/2 ≈ 1.571
                    // and selects this case, which negates one axis of the display-based mapping.
                    Math.abs(roll) > PI / 2 -> {
                        when (activity.windowManager.defaultDisplay.rotation) {

                            Surface.ROTATION_90 -> {
                                x = SensorManager.AXIS_MINUS_Y
                                y = SensorManager.AXIS_MINUS_X
                            }

                            Surface.ROTATION_180 -> {
                                x = SensorManager.AXIS_MINUS_X
                                y = SensorManager.AXIS_Y
                            }

                            Surface.ROTATION_270 -> {
                                x = SensorManager.AXIS_Y
                                y = SensorManager.AXIS_X
                            }

                            else -> {
                                x = SensorManager.AXIS_X
                                y = SensorManager.AXIS_MINUS_Y
                            }
                        }
                    }
                }

                // Remaps from the untouched rotationMatrix and overwrites adjustedRotationMatrix;
                // when no tilt branch matched, x and y still hold the display values and this
                // repeats the first result.
                SensorManager.remapCoordinateSystem(
                    rotationMatrix,
                    x,
                    y,
                    adjustedRotationMatrix
                )

                SensorManager.getOrientation(adjustedRotationMatrix, orientation)


                // The azimuth in radians (-π..π) becomes degrees, so -π/2 gives -90.
                val azimuth = Math.toDegrees(orientation[0].toDouble()).toFloat()

                // StateFlow keeps only the newest value and skips emitting one equal to the
                // current value.
                _azimuthFlow.value = azimuth
            }
        }

        override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
            // Not used
        }
    }

    /**
     * getDefaultSensor returns null when the device has no rotation vector sensor; onStart then
     * registers nothing.
     */
    override fun onCreate(owner: LifecycleOwner) {
        sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        rotationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR)
    }

    override fun onResume(owner: LifecycleOwner) {
        // Do nothing
    }

    override fun onPause(owner: LifecycleOwner) {
        // Do nothing
    }

    override fun onStart(owner: LifecycleOwner) {
        rotationSensor?.let {
            sensorManager.registerListener(sensorListener, it, SensorManager.SENSOR_DELAY_UI)
        }
    }

    /**
     * Needs onCreate to have run, as sensorManager is lateinit; removes the listener from every
     * sensor it was registered for.
     */
    override fun onStop(owner: LifecycleOwner) {
        sensorManager.unregisterListener(sensorListener)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Do nothing
    }
}
