/*
 * Lays out the photo-capture screen by looking up three localized button labels and passing them,
 * with the received state and callbacks, to PhotoPreview. Only the number of cydeZoTexts entries
 * is passed, as the step count, and not their contents.
 */
package tormevan.app.ui.screens.cydezo

import app.ui.base.rememberImageResource
import androidx.compose.foundation.layout.BoxScope
import java.io.File
import app.localization.Localization
import androidx.compose.runtime.Composable
@Composable
internal fun BoxScope.CydeZoScreenContent(
    l10n: Localization,
    image: File?,
    currentStep: Int,
    cydeZoTexts: List<List<String>>,
    onRetakeClick: () -> Unit,
    showDoneButton: Boolean,
    doneButtonLoading: Boolean,
    onDoneClick: () -> Unit,
    onNextClick: () -> Unit,
    onTakeImageClick: () -> Unit,
    isFlashOn: Boolean,
    takePictureButtonLoading: Boolean,
    onSelectImageClick: (Int) -> Unit,
    photosCount: Int,
    imageProcessing: Boolean,
) {
    val retakeText = l10n.rememberImageResource("park.proof.retake")
    val submitText = l10n.rememberImageResource("park.proof.submit")
    val nextText = l10n.rememberImageResource("park.proof.next")
    // Arguments are positional, so they must stay in PhotoPreview's parameter order; moving one
    // silently swaps values of the same type, such as the booleans or callbacks.
    PhotoPreview(
        image,
        currentStep,
        cydeZoTexts.size,
        imageProcessing,
        retakeText.value,
        onRetakeClick,
        showDoneButton,
        doneButtonLoading,
        submitText.value,
        nextText.value,
        onDoneClick,
        onNextClick,
        onTakeImageClick,
        isFlashOn,
        takePictureButtonLoading,
        onSelectImageClick,
        photosCount,
    )
}
