/*
 * Runs the camera step of an ID document capture flow: the screen reads state and localized text
 * from its view model, and each shutter tap writes a new JPEG path into the view model's capture
 * flow. CameraPreview collects that flow, takes a picture into the file, and reports the saved
 * path or the error back to the view model. While a captured image is set, the preview area shows
 * it with retake and next or done buttons; otherwise it shows live camera controls. A step
 * indicator above both tracks progress through the upload count.
 */
@file:Suppress("DEPRECATION_ERROR", "DEPRECATION")

package tormevan.app.ui.screens.scanid

import android.util.Size
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewModelScope
import base.BaseScreenSetup
import base.SystemBarsColor
import camera.CameraView
import coil.compose.AsyncImage
import components.AppText
import components.TintedIcon
import components.TopBarHeight
import dunaroll.app.R
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import app.localization.Localization
import tormevan.core.extensions.clickableModifier
import theme.AppRippleTheme
import theme.CloseButtonBackground
import theme.LocalAppColors
import theme.ScreenBackground
import theme.SubtitleColor

/**
 * Full-width, 50dp-high rounded button with a single line of white text on the given background
 * colour, used for the retake and next or done actions.
 */
@Composable
fun ActionLabel(
    modifier: Modifier = Modifier,
    text: String,
    color: Color,
    onClick: () -> Unit
) {
    // Supplies a faint white ripple so the press feedback stays visible on both the translucent
    // and the primary-coloured backgrounds.
    CompositionLocalProvider(LocalRippleTheme provides AppRippleTheme(Color.White, 0.08f)) {
        // The onClick wrapper is remembered per onClick, so the clickable modifier keeps the same
        // lambda instance until a different callback is passed in.
        Box(
            modifier = modifier
                .height(50.dp)
                .fillMaxWidth()
                .clip(RoundedCornerShape(14.dp))
                .background(color)
                .clickableModifier(true, remember(onClick) { { onClick() } }),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = text,
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                lineHeight = 21.sp,
                maxLines = 1,
                style = MaterialTheme.typography.body1
            )
        }
    }
}

/**
 * Weight 1 with fill set to true gives each ContentColumn in a row an equal share of the width, so
 * three of them split it into thirds and keep the middle one centred.
 */
@Composable
fun RowScope.ContentColumn(
    content: @Composable ColumnScope.() -> Unit
) {
    Column(
        modifier = Modifier.weight(1f, true),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        content()
    }
}

/**
 * Top bar with a title and subtitle on the left and a close icon on the right that calls onBack.
 */
@Composable
internal fun DialogHeader(title: String, subtitle: String, onBack: () -> Unit) {
    // Status bar padding keeps the header clear of the status bar, since the screen draws under
    // transparent system bars.
    Row(
        modifier = Modifier
            .statusBarsPadding()
            .padding(start = 24.dp, end = 24.dp)
            .height(TopBarHeight),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The text column takes all width left over after the icon, so long text is cut to one
        // line instead of pushing the close button off screen.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
        ) {
            AppText(
                text = title,
                color = Color.White,
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
                lineHeight = 26.sp,
                maxLines = 1,
                style = MaterialTheme.typography.body1
            )
            AppText(
                text = subtitle,
                color = SubtitleColor,
                fontSize = 13.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center,
                lineHeight = 24.sp,
                maxLines = 1,
                style = MaterialTheme.typography.body1
            )
        }
        TintedIcon(
            onClick = onBack,
            iconRes = R.drawable.ic_close,
            backgroundColor = CloseButtonBackground,
            tint = Color.White.copy(alpha = 0.9f)
        )
    }
}

/**
 * Connects the view model to ScanIdContent: state fields are passed down as values and user
 * actions are forwarded to view model methods.
 */
@Composable
fun ScanIdScreen(
    viewModel: ScanIdViewModel = hiltViewModel()
) {
    val state by viewModel.getState().collectAsState()
    val context = LocalContext.current
    // Collected as state so a change of localization recomposes the screen and the remembered
    // title and subtitle are looked up again.
    val localizer by viewModel.localizationRepository.localization.collectAsState()

    ScanIdContent(
        localizer = localizer,
        onBack = viewModel::onBackButtonClick,
        currentStep = state.currentStep,
        imageFile = state.image,
        totalSteps = state.documentUploadCount,
        onRetake = viewModel::onRetakeButtonClick,
        showDoneButton = state.showDoneButton,
        onNext = viewModel::onNextClick,
        onToggleCamera = viewModel::onSwitchCameraClick,
        onTakePicture = {
            // The first step starts with an empty temporary image folder
            if (viewModel.stateFlow().value.currentStep == 1) {
                // Only step 1 creates the folder; later steps write into the same images_tmp path
                // and rely on it still existing from that first step.
                val directory = File(context.filesDir, "images_tmp")
                directory.deleteRecursively()
                directory.mkdir()
            }
            val file = File(context.filesDir, "images_tmp/" + System.currentTimeMillis() + ".jpg")
            viewModel.viewModelScope.launch {
                // Emitting may suspend, so it runs in a coroutine; the collector started in
                // CameraPreview receives the file and takes the picture.
                viewModel.captureRequests.emit(file)
            }
        },
        onToggleFlash = viewModel::onFlashButtonClick,
        isFlashOn = state.isFlashOn,
        isCameraBack = state.isCameraBack,
        captureRequests = viewModel.captureRequests,
        onImageSaved = viewModel::onImageSaved,
        onTakePictureError = viewModel::onTakePictureError,
        onCameraPermissionDenied = viewModel::onCameraPermissionDenied
    )
    SystemBarsColor(Color.Transparent, false)
    BaseScreenSetup()
}

/**
 * Lays out the header above the camera area and routes every state value and callback into
 * CameraPreview and the overlay drawn inside it.
 */
@Composable
fun ScanIdContent(
    localizer: Localization,
    onBack: () -> Unit,
    currentStep: Int,
    imageFile: File?,
    totalSteps: Int,
    onRetake: () -> Unit,
    showDoneButton: Boolean,
    onNext: () -> Unit,
    onToggleCamera: () -> Unit,
    onTakePicture: () -> Unit,
    onToggleFlash: () -> Unit,
    isFlashOn: Boolean,
    isCameraBack: Boolean,
    captureRequests: Flow<File>,
    onImageSaved: (String) -> Unit,
    onTakePictureError: (Exception) -> Unit,
    onCameraPermissionDenied: () -> Unit,
) {
    Surface(modifier = Modifier.fillMaxSize(), color = ScreenBackground) {
        Column {
            // Keys are built from the step number, for example step 2 looks up
            // signup.image.title.2 and signup.image.subtitle.2.
            val title = remember(localizer, currentStep) { localizer.get("signup.image.title.$currentStep") }
            val subtitle = remember(localizer, currentStep) { localizer.get("signup.image.subtitle.$currentStep") }

            DialogHeader(title = title, subtitle = subtitle, onBack = onBack)

            Box(modifier = Modifier.padding(top = 18.dp)) {
                CameraPreview(
                    content = { canSwitchCamera, isCameraReady ->
                        ImagePreviewSection(
                            imageFile = imageFile,
                            currentStep = currentStep,
                            totalSteps = totalSteps,
                            isFlashOn = isFlashOn,
                            canSwitchCamera = canSwitchCamera,
                            retakeText = localizer.get("signup.image.retake"),
                            onRetake = onRetake,
                            showDoneButton = showDoneButton,
                            doneText = localizer.get("signup.image.done"),
                            nextText = localizer.get("signup.image.next"),
                            onNext = onNext,
                            onToggleFlash = onToggleFlash,
                            onTakePicture = onTakePicture,
                            onToggleCamera = onToggleCamera,
                            isCameraReady = isCameraReady
                        )
                    },
                    isCameraBack = isCameraBack,
                    isTorchEnabled = isFlashOn && imageFile == null,
                    captureRequests = captureRequests,
                    onSuccess = onImageSaved,
                    onFailure = onTakePictureError,
                    onPermissionDenied = onCameraPermissionDenied
                )
            }
        }
    }
}

/**
 * Draws one thin bar per step, coloured primary for steps up to and including the current one;
 * with currentStep 2 and totalSteps 3, bars 1 and 2 are primary and bar 3 is white.
 */
@Composable
internal fun StepIndicator(currentStep: Int, totalSteps: Int) {
    Row(
        modifier = Modifier
            .padding(start = 21.dp, top = 24.dp, end = 21.dp)
    ) {
        // A single-step flow shows no indicator at all.
        if (totalSteps > 1) {
            for (step in 1..totalSteps) {
                val color = if (step > currentStep) {
                    Color.White.copy(alpha = 0.9f)
                } else {
                    LocalAppColors.current.primary
                }
                Box(
                    modifier = Modifier
                        .padding(3.dp)
                        .fillMaxWidth()
                        .weight(1f)
                        .height(3.dp)
                        .clip(CircleShape)
                        .background(color)
                )
            }
        }
    }
}

/**
 * Overlay drawn on top of the camera view: it either reviews a captured image or offers live
 * capture controls, depending on whether imageFile is set.
 */
@Composable
fun BoxScope.ImagePreviewSection(
    imageFile: File?,
    currentStep: Int,
    totalSteps: Int,
    isFlashOn: Boolean,
    canSwitchCamera: Boolean,
    retakeText: String,
    onRetake: () -> Unit,
    showDoneButton: Boolean,
    doneText: String,
    nextText: String,
    onNext: () -> Unit,
    onToggleFlash: () -> Unit,
    onTakePicture: () -> Unit,
    onToggleCamera: () -> Unit,
    isCameraReady: Boolean
) {
    if (imageFile != null) {
        // The captured image is cropped to fill the area, and a 20 percent black layer dims it so
        // the white text and buttons stay readable.
        Box(modifier = Modifier.fillMaxSize()) {
            AsyncImage(
                model = imageFile,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black.copy(alpha = 0.2f))
            )
        }
    }

    // Placed after the image so the indicator is drawn above it; it is shown in both the review
    // and live modes.
    StepIndicator(currentStep = currentStep, totalSteps = totalSteps)

    if (imageFile != null) {
        Column(
            modifier = Modifier
                .padding(start = 34.dp, end = 34.dp)
                .navigationBarsPadding()
                .align(Alignment.BottomCenter)
        ) {
            ActionLabel(
                text = retakeText,
                color = Color.White.copy(alpha = 0.3f),
                onClick = onRetake
            )
            ActionLabel(
                modifier = Modifier.padding(top = 12.dp, bottom = 14.dp),
                text = if (showDoneButton) doneText else nextText,
                color = LocalAppColors.current.primary,
                onClick = onNext
            )
        }
    } else {
        Row(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(start = 24.dp, end = 24.dp, bottom = 37.dp)
                .navigationBarsPadding()
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            ContentColumn {
                CameraIconButton(onToggleFlash = onToggleFlash, isFlashOn = isFlashOn)
            }
            ContentColumn {
                BottomActionButton(onClick = onTakePicture)
            }
            ContentColumn {
                // The empty third column is still laid out, so the shutter stays centred when the
                // switch button is hidden.
                if (canSwitchCamera && isCameraReady) {
                    SwitchCameraButton(onClick = onToggleCamera)
                }
            }
        }
    }
}

/**
 * Owns the ImageCapture use case, hands it to CameraView together with the overlay content, and
 * turns every file received from captureRequests into a capture written to that file.
 */
@Composable
fun CameraPreview(
    content: @Composable BoxScope.(Boolean, Boolean) -> Unit,
    isCameraBack: Boolean,
    isTorchEnabled: Boolean,
    captureRequests: Flow<File>,
    onSuccess: (String) -> Unit,
    onFailure: (Exception) -> Unit,
    onPermissionDenied: () -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .clip(RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp))
    ) {
        // Remembered so the same use case instance that CameraView binds is the one used for
        // takePicture; the camera picks its supported size closest to 1050 by 1400.
        val imageCapture = remember {
            ImageCapture.Builder()
                .setTargetResolution(Size(1050, 1400))
                .build()
        }
        // The two Boolean arguments of content are passed in by CameraView; ImageCapture is handed
        // over through a provider lambda.
        CameraView(
            content,
            { imageCapture },
            isCameraBack,
            isTorchEnabled,
            onPermissionDenied,
            true
        )
        val context = LocalContext.current
        // Keyed on Unit, so the collector starts once when the preview enters composition and
        // stays active until it leaves, processing requests in the order they arrive.
        LaunchedEffect(Unit) {
            captureRequests.collect { file ->
                val outputOptions = ImageCapture.OutputFileOptions.Builder(file).build()
                // Callbacks run on the main thread executor, so onSuccess and onFailure can update
                // UI state directly.
                imageCapture.takePicture(
                    outputOptions,
                    ContextCompat.getMainExecutor(context),
                    object : ImageCapture.OnImageSavedCallback {
                        override fun onImageSaved(output: ImageCapture.OutputFileResults) {
                            // Reports the path of the file chosen in the request, not a URI from
                            // the output results.
                            onSuccess(file.absolutePath)
                        }

                        override fun onError(exception: ImageCaptureException) {
                            onFailure(exception)
                        }
                    }
                )
            }
        }
    }
}

/**
 * Flash toggle whose icon shows the current flash setting.
 */
@Composable
fun CameraIconButton(
    onToggleFlash: () -> Unit,
    isFlashOn: Boolean
) {
    IconButton(
        onClick = onToggleFlash,
        modifier = Modifier.padding(8.dp)
    ) {
        Icon(
            painter = painterResource(id = if (isFlashOn) R.drawable.ic_flash_on else R.drawable.ic_flash_off),
            contentDescription = null
        )
    }
}

@Composable
fun SwitchCameraButton(onClick: () -> Unit) {
    IconButton(
        onClick = onClick,
        modifier = Modifier.padding(8.dp)
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_switch_camera),
            contentDescription = null
        )
    }
}

/**
 * Shutter button: a 74dp translucent white circle around a 50dp solid white dot, clickable across
 * the whole outer circle.
 */
@Composable
fun BottomActionButton(onClick: () -> Unit) {
    Box(
        modifier = Modifier
            .padding(8.dp)
            .size(74.dp)
            .clip(CircleShape)
            .background(Color.White.copy(alpha = 0.4f))
            .clickableModifier(true, remember(onClick) { { onClick() } }),
        contentAlignment = Alignment.Center
    ) {
        Box(
            modifier = Modifier
                .size(50.dp)
                .background(Color.White, CircleShape)
        )
    }
}
