/*
 * The four constructor parameters are untyped and are cast in run according to variant. A caller
 * who passes the wrong types for a variant gets a ClassCastException when the task runs, not when
 * it is built.
 */
package app.tasks

import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.CaptureResult
import java.util.Locale
import m9.m0_2
import org.json.JSONObject
import app.tasks.h_2

/**
 * Runs one of two deferred jobs chosen by [variant]: forwarding a capture progress
 * callback (0) or predicting an app event for a view (any other value).
 */
public class DispatchTask(
    val param1: Any?,
    val param2: Any?,
    val param3: Any?,
    val param4: Any?,
    val variant: Int
) : Runnable {

    override fun run() {
        when (variant) {
            0 -> {
                // For variant 0 the parameter order is wrapper, session, request, result.
                val callbackWrapper = param1 as h_2.b_2
                val session = param2 as CameraCaptureSession
                val request = param3 as CaptureRequest
                val result = param4 as CaptureResult
                callbackWrapper.a.onCaptureProgressed(session, request, result)
            }
            else -> {
                // Any other variant expects view JSON, text, listener and path id, in that order.
                val viewData = param1 as JSONObject
                val text = param2 as String
                val listener = param3 as k9.f_2
                val pathId = param4 as String
                // The whole prediction branch is skipped when this check on the listener class
                // returns true.
                if (!r9.a_2.b(k9.f_2::class.java)) {
                    try {
                        val appName = (m0_2.l(x8.t_2.a()) as String).lowercase(Locale.getDefault())
                        val denseFeatures = k9.a_2.a(appName, viewData)
                        val textFeature = k9.a_2.c(text, listener.d, appName)
                        // Without dense features, no prediction is requested and nothing is
                        // recorded.
                        if (denseFeatures != null) {
                            val predictions = h9.c_2.f(
                                h9.c_2.a_2.MTML_APP_EVENT_PREDICTION,
                                arrayOf(denseFeatures),
                                arrayOf(textFeature)
                            )
                            if (predictions != null) {
                                // Only the first prediction is used, matching the single input row
                                // passed above.
                                val predictedEvent = predictions[0]
                                k9.b_2.a(pathId, predictedEvent)
                                // The result is recorded for the path even when it is "other";
                                // only other events reach the second call.
                                if (predictedEvent != "other") {
                                    k9.f_2.a_2.c(predictedEvent, text, denseFeatures)
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // prediction errors are ignored
                    } catch (t: Throwable) {
                        // Throwables that are not Exceptions are handed on together with the
                        // listener class instead of being dropped.
                        r9.a_2.a(k9.f_2::class.java, t)
                    }
                }
            }
        }
    }
}
