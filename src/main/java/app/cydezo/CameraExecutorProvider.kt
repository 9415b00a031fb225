/*
 * Wraps a fixed ImageCapture as an executor-taking function that ignores the executor.
 */
package app.cydezo

import androidx.camera.core.ImageCapture
import java.util.concurrent.Executor

private class CameraExecutorProvider(
    private val imageCapture: ImageCapture,
) : (Executor) -> ImageCapture {
    override fun invoke(p1: Executor): ImageCapture = imageCapture
}
