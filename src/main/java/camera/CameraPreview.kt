package camera

import android.Manifest
import android.content.pm.PackageManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat

/**
 * The back camera's live preview under the scan frame, with the torch as [state] says. It shows only
 * once the camera permission is held. No barcode decoder is in the build (the app's ML Kit scanner is
 * not served), so [onCodeScanned] is called by none here; the typed code is the path that runs.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun CameraPreview(state: CameraState, onCodeScanned: (String, String) -> Unit) {
    val context = LocalContext.current
    if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) return
    val camera = remember { mutableStateOf<androidx.camera.core.Camera?>(null) }
    BackCameraPreview(camera) { emptyList() }
    LaunchedEffect(camera.value, state.isTorchOn) {
        camera.value?.cameraControl?.enableTorch(state.isTorchOn)
    }
}
