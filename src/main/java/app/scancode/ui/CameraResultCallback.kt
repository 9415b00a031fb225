package app.scancode.ui

import androidx.camera.core.ImageAnalysis
import kotlin.jvm.internal.Lambda

class CameraResultCallback(
    val camera: ImageAnalysis,
    val callback: Function2<String, String, Unit>
) : Lambda<Unit>(2), Function2<String, String, Unit> {
    override fun invoke(text: String, format: String) {
        // This reverses what ScanCodeCameraBinder set: the analyzer is cleared, so one code is
        // reported per binding.
        camera.clearAnalyzer()
        // The callback runs only after the lock is released.
        callback(text, format)
    }
}
