/*
 * A composable function object that shows the camera preview by calling CameraPreviewHost with its
 * nine constructor values, passed through unchanged. It holds no state of its own, so each
 * recomposition simply calls the host again with the same values.
 */
package app.camera3

import android.content.Context
import androidx.camera.core.UseCase as q_2
import androidx.camera.lifecycle.ProcessCameraProvider as c_2
import androidx.compose.runtime.Composable
import androidx.lifecycle.LifecycleOwner as e0_2
import java.util.concurrent.Executor
import com.google.common.util.concurrent.ListenableFuture as a_2

internal class CameraPreviewContent(
    private val lifecycleOwner: e0_2,
    private val context: Context,
    private val cameraProviderFuture: a_2<c_2>,
    private val enabled: Boolean,
    private val onEnabledChange: (Boolean) -> kotlin.Unit,
    private val onDispose: () -> kotlin.Unit,
    private val onStateChange: (Boolean) -> kotlin.Unit,
    private val createUseCase: (Executor) -> q_2,
    private val previewMode: Boolean
) : @Composable
() -> kotlin.Unit {
    @Composable
    override fun invoke() {
        // Names differ from the host's parameters: enabled becomes showPreview, onDispose becomes
        // onNoCameraFound and onStateChange becomes onErrorDisplayedChange, so keep this mapping
        // when renaming either side.
        CameraPreviewHost(
            lifecycleOwner = lifecycleOwner,
            context = context,
            cameraProviderFuture = cameraProviderFuture,
            showPreview = enabled,
            onTorchEnabledChange = onEnabledChange,
            onNoCameraFound = onDispose,
            onErrorDisplayedChange = onStateChange,
            cameraFactory = createUseCase,
            previewEnabled = previewMode
        )
    }
}
