/*
 * Forwards all seven arguments, unchanged and in the same order, to CameraPreview in
 * tormevan.app.ui.screens.cydezo, so callers in this package reach it without importing that
 * package.
 */
package app.cydezo

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import java.io.File
import kotlinx.coroutines.flow.Flow

@Composable
fun CameraPreviewContent(
    content: @Composable BoxScope.(Boolean) -> Unit,
    enabled: Boolean,
    flashOn: Boolean,
    fileFlow: Flow<File>,
    onSuccess: (String) -> Unit,
    onError: (Exception) -> Unit,
    onBack: () -> Unit
) {
    tormevan.app.ui.screens.cydezo.CameraPreview(
        content,
        enabled,
        flashOn,
        fileFlow,
        onSuccess,
        onError,
        onBack
    )
}
