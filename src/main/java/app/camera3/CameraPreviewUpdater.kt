/*
 * Applied to a PreviewView, this starts camera binding only when the requested preview flag
 * differs from the value held in torchEnabledState. The binding work goes to a CameraBindRunnable,
 * which receives the view, both shared mutable states and all the callbacks. That runnable runs on
 * the main thread once the camera provider future completes.
 */
package app.camera3

import android.content.Context
import androidx.camera.core.UseCase as q_2
import androidx.camera.lifecycle.ProcessCameraProvider as c_2
import androidx.camera.view.PreviewView
import androidx.lifecycle.LifecycleOwner as e0_2
import androidx.camera.core.Camera as h_2
import androidx.core.content.ContextCompat
import java.util.concurrent.Executor
import com.google.common.util.concurrent.ListenableFuture as a_2
import androidx.compose.runtime.MutableState as i1_2

internal class CameraPreviewUpdater(
    private val showPreview: Boolean,
    private val torchEnabledState: i1_2<Boolean?>,
    private val context: Context,
    private val cameraProviderFuture: a_2<c_2>,
    private val onDisposed: (Boolean) -> kotlin.Unit,
    private val onNoCameraFound: () -> kotlin.Unit,
    private val lifecycleOwner: e0_2,
    private val cameraFactory: (Executor) -> q_2,
    private val onErrorDisplayedChange: (Boolean) -> kotlin.Unit,
    private val cameraRefState: i1_2<h_2?>
) : (PreviewView) -> kotlin.Unit {
    override fun invoke(view: PreviewView) {
        // The state is nullable and showPreview is not, so a null state always differs and the
        // first call schedules binding, while equal values add nothing.
        if (showPreview != torchEnabledState.value) {
            val executor = ContextCompat.getMainExecutor(context)
            val listener = CameraBindRunnable(
                cameraProviderFuture,
                onDisposed,
                showPreview,
                onNoCameraFound,
                lifecycleOwner,
                cameraFactory,
                executor,
                onErrorDisplayedChange,
                cameraRefState,
                torchEnabledState,
                view
            )
            // Even if the future has already completed, the listener still runs through the main
            // executor rather than inside this call.
            cameraProviderFuture.addListener(listener, executor)
        }
    }
}
