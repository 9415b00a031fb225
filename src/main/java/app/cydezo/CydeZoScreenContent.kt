/*
 * Stores every PhotoPreview argument as a field so the preview can be passed around as a
 * composable that takes no parameters. Invoking it forwards each stored value unchanged, so the
 * preview shows the values fixed when the object was built.
 */
package app.cydezo

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.BoxScope
import java.io.File
import tormevan.app.ui.screens.cydezo.PhotoPreview

private class CydeZoScreenContent(
    private val modifier: BoxScope,
    private val photoFile: File?,
    private val imageWidth: Int,
    private val imageHeight: Int,
    private val isLoading: Boolean,
    private val title: String,
    private val onBack: () -> Unit,
    private val isSaving: Boolean,
    private val isEnabled: Boolean,
    private val subtitle: String,
    private val message: String?,
    private val onRetry: () -> Unit,
    private val onSkip: () -> Unit,
    private val onNext: () -> Unit,
    private val isSelected: Boolean,
    private val isFullScreen: Boolean,
    private val onZoom: (Int) -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Arguments are passed by name, so reordering the constructor parameters cannot swap two
        // values of the same type, such as imageWidth and imageHeight or the several Boolean
        // flags.
        PhotoPreview(
            modifier = modifier,
            photoFile = photoFile,
            imageWidth = imageWidth,
            imageHeight = imageHeight,
            isLoading = isLoading,
            title = title,
            onBack = onBack,
            isSaving = isSaving,
            isEnabled = isEnabled,
            subtitle = subtitle,
            message = message,
            onRetry = onRetry,
            onSkip = onSkip,
            onNext = onNext,
            isSelected = isSelected,
            isFullScreen = isFullScreen,
            onZoom = onZoom,
        )
    }
}
