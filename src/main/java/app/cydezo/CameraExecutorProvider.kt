package app.cydezo

import androidx.camera.core.h_2
import java.util.concurrent.Executor

private class CameraExecutorProvider(
    private val imageCapture: h_2,
) : (Executor) -> h_2 {
    /**
     * Ignores the executor and always returns the same imageCapture instance.
     */
    override fun invoke(p1: Executor): h_2 = imageCapture
}
