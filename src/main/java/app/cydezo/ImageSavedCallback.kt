package app.cydezo

import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import java.io.File

/**
 * Hands the saved photo's path to onSuccess, or the capture's failure to onError.
 */
class ImageSavedCallback(
    private val file: File,
    private val onSuccess: (String) -> Unit,
    private val onError: (Exception) -> Unit
) : ImageCapture.OnImageSavedCallback {
    override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
        onSuccess(file.absolutePath)
    }

    override fun onError(exception: ImageCaptureException) {
        onError.invoke(exception)
    }
}
