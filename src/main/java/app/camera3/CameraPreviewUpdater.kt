package app.camera3

import android.content.Context
import androidx.camera.core.q_2
import androidx.camera.lifecycle.c_2
import androidx.camera.view.PreviewView
import androidx.lifecycle.e0_2
import app.dispatch.h_2
import java.util.concurrent.Executor
import vg.a_2
import z1.i1_2

internal class CameraPreviewUpdater(
    private val enabled: Boolean,
    private val enabledState: i1_2<Boolean>,
    private val context: Context,
    private val cameraProviderFuture: a_2<c_2>,
    private val onEnabledChange: (Boolean) -> kotlin.Unit,
    private val onDispose: () -> kotlin.Unit,
    private val lifecycleOwner: e0_2,
    private val createUseCase: (Executor) -> q_2,
    private val onStateChange: (Boolean) -> kotlin.Unit,
    private val zoomState: i1_2<h_2>
) : (PreviewView) -> kotlin.Unit {
    override fun invoke(view: PreviewView) {
        // Binding runs only when the requested enabled value differs from the current state, so
        // repeated updates with the same value never rebind.
        if (enabled != enabledState.value) {
            val executor = n4.a_2.d(context)
            // The runnable gets the view being updated, both enabled values and every callback it
            // may invoke.
            val listener = CameraBindRunnable(
                cameraProviderFuture = cameraProviderFuture,
                onEnabledChange = onEnabledChange,
                enabled = enabled,
                onDispose = onDispose,
                lifecycleOwner = lifecycleOwner,
                createUseCase = createUseCase,
                executor = executor,
                onStateChange = onStateChange,
                zoomState = zoomState,
                enabledState = enabledState,
                view = view
            )
            // The same executor is passed to the runnable and here.
            cameraProviderFuture.m(listener, executor)
        }
    }
}
