package camera

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat
import app.scancode.ui.ScanCodeCameraBinder

/**
 * The back camera's live preview under the scan frame, with the torch as [state] says. It asks for the camera
 * permission first, as CameraView does, and shows once it is held. Beside the preview, `ScanCodeCameraBinder` binds
 * ML Kit's barcode analyzer, which hands the first code read to [onCodeScanned] (under Robolectric, which has no camera,
 * the typed code is the path that runs).
 */
@Composable
fun CameraPreview(state: CameraState, onCodeScanned: (String, String) -> Unit) {
    val context = LocalContext.current
    if (!rememberCameraPermission {}.value) return
    val camera = remember { mutableStateOf<androidx.camera.core.Camera?>(null) }
    // The scan title is the code's (scan_code_title), so the analyzer reads every format.
    BackCameraPreview(camera) { listOf(ScanCodeCameraBinder(onCodeScanned, true).invoke(ContextCompat.getMainExecutor(context))) }
    LaunchedEffect(camera.value, state.isTorchOn) {
        camera.value?.cameraControl?.enableTorch(state.isTorchOn)
    }
}
