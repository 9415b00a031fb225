/*
 * Draws the scan screen inside a box scope by handing CameraPermissionScreen two pieces: a
 * ScanCodeTitledScreenLambda for the overlay and a remembered ScanCodeCameraBinder as the camera
 * factory. The factory turns an executor into an ImageAnalysis. Its analyzer reports through
 * CameraResultCallback, which clears the analyzer before calling onResult.
 */
package app.scancode.ui

import androidx.camera.core.ImageAnalysis as e_2
import androidx.compose.foundation.layout.BoxWithConstraintsScope as q_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.camera3.CameraPermissionScreen
import app.localization.Localization
import java.util.concurrent.Executor

class ScanCodeSurfaceLambda(
    val changedFlags: Int,
    val onDismiss: () -> Unit,
    val onBack: () -> Unit,
    val onScanClick: () -> Unit,
    val onResult: Function2<String, String, Unit>,
    val resources: Localization,
    val enabled: Boolean,
    val flag: Boolean
) : @Composable (q_2) -> Unit {
    @Composable
    override fun invoke(
        boxScope: q_2
    ) {
        run {
            // enabled becomes both the title lambda's isScanTitle and, below, the binder's
            // analyzeAll, so one flag sets the title key and the analyzer option together.
            val titledLambda = (
                ScanCodeTitledScreenLambda(
                    enabled,
                    resources,
                    changedFlags,
                    onBack,
                    onScanClick,
                    flag,
                    onDismiss
                )
            )
            // Keep the camera factory across recompositions until its inputs change: a new
            // ScanCodeCameraBinder is remembered when onResult or enabled differ.
            val cameraFactory = remember(onResult, enabled) { ScanCodeCameraBinder(onResult, enabled) }
            // The cast only restates the binder as Function1 from Executor to ImageAnalysis, the
            // type CameraPermissionScreen takes; ScanCodeCameraBinder already implements that
            // interface.
            @Suppress("UNCHECKED_CAST")
            CameraPermissionScreen(
                titledLambda,
                cameraFactory as Function1<Executor, e_2>,
                previewEnabled = flag,
                onRationaleDismiss = onDismiss,
                showRationale = false,
            )
        }
    }
}
