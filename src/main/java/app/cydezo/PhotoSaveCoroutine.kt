/*
 * Starts one ImageCapture capture for each File a flow emits, reporting results through the
 * supplied callbacks.
 */
package app.cydezo

import android.content.Context
import androidx.camera.core.ImageCapture
import androidx.core.content.ContextCompat
import kotlinx.coroutines.flow.Flow
import java.io.File

object PhotoSaveCoroutine {

    // Takes a picture into every file the flow emits.
    suspend fun photoSave(
        fileFlow: Flow<File>,
        imageCapture: ImageCapture,
        context: Context,
        onSuccess: (String) -> Unit,
        onError: (Exception) -> Unit
    ) {
        // collect suspends until the flow completes, but takePicture returns at once, so a new
        // file can start a capture before the previous one is saved.
        fileFlow.collect { file ->
            val outputOptions = ImageCapture.OutputFileOptions.Builder(file).build()
            imageCapture.takePicture(
                outputOptions,
                ContextCompat.getMainExecutor(context),
                ImageSavedCallback(file, onSuccess, onError)
            )
        }
    }
}
