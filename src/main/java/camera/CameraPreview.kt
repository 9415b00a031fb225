package camera

import android.Manifest
import android.content.pm.PackageManager
import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.viewinterop.AndroidView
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
    val owner = LocalLifecycleOwner.current
    val camera = remember { mutableStateOf<androidx.camera.core.Camera?>(null) }
    AndroidView(
        factory = { viewContext ->
            PreviewView(viewContext).also { view ->
                val providerFuture = ProcessCameraProvider.getInstance(viewContext)
                providerFuture.addListener({
                    val preview = Preview.Builder().build().also { it.surfaceProvider = view.surfaceProvider }
                    camera.value = providerFuture.get().bindToLifecycle(owner, CameraSelector.DEFAULT_BACK_CAMERA, preview)
                }, ContextCompat.getMainExecutor(viewContext))
            }
        },
        modifier = Modifier.fillMaxSize(),
    )
    LaunchedEffect(camera.value, state.isTorchOn) {
        camera.value?.cameraControl?.enableTorch(state.isTorchOn)
    }
}
