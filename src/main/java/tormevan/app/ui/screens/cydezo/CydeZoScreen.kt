package tormevan.app.ui.screens.cydezo

import androidx.compose.runtime.Composable
import app.localization.Localization
import java.io.File
import kotlinx.coroutines.flow.Flow

/**
 * The photo screen's content as its preview (app/cydezo/CydeZoScreenHolder) calls it: [CydeZoContent] before a photo
 * is taken, at the first step reached.
 */
@Composable
fun CydeZoScreen(
    localizer: Localization,
    onBack: () -> Unit,
    step: Int,
    stepTexts: List<List<String>>,
    onRetake: () -> Unit,
    isLastStep: Boolean,
    isLoading: Boolean,
    onNext: () -> Unit,
    onTakePicture: () -> Unit,
    onFlashClick: () -> Unit,
    isFlashOn: Boolean,
    captureRequests: Flow<File>,
    onImageSaved: (String) -> Unit,
    onTakePictureError: (Exception) -> Unit,
    onCameraPermissionDenied: () -> Unit,
    isCapturing: Boolean,
    onStepClick: (Int) -> Unit,
) = CydeZoContent(
    localizer, onBack, step, null, stepTexts, onRetake, isLastStep, isLoading, onNext, onTakePicture, onFlashClick,
    isFlashOn, captureRequests, onImageSaved, onTakePictureError, onCameraPermissionDenied, isCapturing, onStepClick, 0,
)
