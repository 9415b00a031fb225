package app.scancode.ui

import android.util.Size
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.impl.ImageOutputConfig
import java.util.concurrent.Executor
import kotlin.jvm.internal.Lambda

class ScanCodeCameraBinder(
    val onResult: Function2<String, String, Unit>,
    val analyzeAll: Boolean
) : Lambda<ImageAnalysis>(1), Function1<Executor, ImageAnalysis> {
    override fun invoke(executor: Executor): ImageAnalysis {
        val builder = ImageAnalysis.Builder()
        // The 1000x1000 size is stored as the target resolution before the camera is built.
        val resolution = Size(1000, 1000)
        val imageInfoOption = ImageOutputConfig.OPTION_TARGET_RESOLUTION
        val mutableConfig = builder.mutableConfig
        mutableConfig.insertOption(imageInfoOption, resolution)
        val camera = builder.build()
        val listener = DataRepositoryImpl(CameraResultCallback(camera, onResult), analyzeAll)
        // CameraResultCallback clears the analyzer again once a code is read.
        camera.setAnalyzer(executor, listener)
        return camera
    }
}
