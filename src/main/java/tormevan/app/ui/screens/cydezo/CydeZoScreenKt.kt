/*
 * Builds a guided multi-step photo screen in Compose. The route turns view-model state and
 * callbacks into the content, which shows a header with the current step's texts above a camera
 * area. While a step has no photo, the live camera shows a capture button and, when available, a
 * flash toggle. Once a photo file exists, it is shown cropped with retake and next/done buttons. A
 * capture runs as follows: the take-picture callback picks a target file and sends it on the view
 * model's capture channel, and the camera preview collects capture requests, saves each picture
 * and reports the saved path back. A segmented indicator marks the current step and the steps
 * reached earlier.
 */
@file:Suppress("DEPRECATION_ERROR", "DEPRECATION")

package tormevan.app.ui.screens.cydezo

import android.util.Size
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.compose.hiltViewModel
import base.ScreenMessages
import base.StatusBarColor
import base.rememberLocalizedString
import camera.CameraView
import coil.compose.AsyncImage
import components.AppText
import components.CircleIconButton
import components.HeaderMinHeight
import app.bottomsheet.LoadingIndicator
import dunaroll.app.R
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import app.localization.Localization
import tormevan.core.extensions.clickableModifier
import tormevan.core.extensions.preventClickThrough
import tormevan.core.extensions.safeClickable
import theme.AppColors
import theme.AppRippleTheme
import app.theme.content.AppTheme

/**
 * Collects the view-model state and localization as Compose state, so each change recomposes the
 * content. The next/done handler reads the model's live state value at click time rather than the
 * snapshot captured during composition.
 */
@Composable
fun CydeZoRoute(
	model: CydeZoViewModel = hiltViewModel()
) {
	val scope = rememberCoroutineScope()
	val state by model.stateFlow().collectAsState()
	val context = LocalContext.current
	val localizer by model.localizationRepository.localization.collectAsState()

	// Highest step reached so far, derived from the number of taken photos.
	val stepIndex = remember { mutableStateOf(0) }

	CydeZoContent(
		localizer = localizer,
		onBack = model::onBackButtonClick,
		step = state.currentStep,
		photo = state.image,
		stepTexts = model.args.cydeZoTexts,
		onRetake = model::onRetakeButtonClick,
		isLastStep = state.showDoneButton,
		isLoading = state.doneButtonLoading,
		onNext = {
			val uploader = PhotoUploader(context)
			if (model.stateFlow().value.showDoneButton) {
				// On the last step the button is first switched to its loading state, then the
				// upload runs in the composition's coroutine scope, which is cancelled when this
				// route leaves composition.
				model.updateState(null) { it.copy(doneButtonLoading = true) }
				scope.launch { model.uploadPhotos(uploader) }
			} else {
				// On any other step the state goes through NextPhotoReducer instead of uploading.
				model.updateState(null, NextPhotoReducer(model))
			}
		},
		onTakePicture = {
			// A new set of photos starts with an empty temporary folder.
			if (model.photosFlow.value.isEmpty()) {
				// Deleting and recreating the folder drops files left from an earlier set before
				// the first photo of a new one. mkdir creates only this one level under filesDir.
				val directory = File(context.filesDir, "images_tmp")
				directory.deleteRecursively()
				directory.mkdir()
			}
			val file = File(context.filesDir, "images_tmp/${System.currentTimeMillis()}.jpg")
			model.updateState(null, SetTakePictureLoadingReducer)
			model.captureChannel.trySend(file)
		},
		onFlashClick = model::onFlashButtonClick,
		isFlashOn = state.isFlashOn,
		captureRequests = model.captureRequests,
		onImageSaved = model::onImageSaved,
		onTakePictureError = model::onTakePictureError,
		onCameraPermissionDenied = model::onCameraPermissionDenied,
		isCapturing = state.takePictureButtonLoading,
		onStepClick = model::onStepClick,
		stepIndex = stepIndex.value
	)

	// Keyed on the flow object, so collection restarts only if the model exposes a different flow
	// instance.
	LaunchedEffect(model.photosFlow) {
		model.photosFlow.collect(StepCountCollector(stepIndex))
	}

	StatusBarColor(Color.Transparent, false)
	ScreenMessages()
}

@Composable
fun CydeZoContent(
	localizer: Localization,
	onBack: () -> Unit,
	step: Int,
	photo: File?,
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
	stepIndex: Int
) {
	Surface(modifier = Modifier.fillMaxSize(), color = AppColors.Background) {
		Column {
			val title by rememberLocalizedString(localizer, "park.proof.info.title")
			// The step is 1-based, so step 1 reads stepTexts[0]. A step of 0, or one above
			// stepTexts.size, throws here. The list is recomputed only when the step or stepTexts
			// changes.
			val texts = remember(step, stepTexts) { stepTexts[step - 1] }
			StepDetailSheet(title, texts, onBack)

			// The photo/camera viewer
			Box(Modifier.padding(top = 10.dp)) {
				// The content lambda receives whether the camera has a flash unit. Flash is
				// requested only while the current step shows no photo, so reviewing a photo never
				// asks for flash.
				CameraPreview(
					content = { hasFlashUnit ->
						PhotoPreview(
							file = photo,
							step = step,
							stepCount = stepTexts.size,
							isFlashOn = isFlashOn,
							retakeText = localizer["park.proof.retake"],
							onRetake = onRetake,
							showDoneButton = isLastStep,
							isLoading = isLoading,
							doneText = localizer["park.proof.done"],
							nextText = localizer["park.proof.next"],
							onNext = onNext,
							onTakePicture = onTakePicture,
							onFlashClick = onFlashClick,
							hasFlashUnit = hasFlashUnit,
							isCapturing = isCapturing,
							onStepClick = onStepClick,
							stepIndex = stepIndex
						)
					},
					isEnabled = true,
					isFlashOn = isFlashOn && photo == null,
					captureRequests = captureRequests,
					onPhotoSaved = onImageSaved,
					onError = onTakePictureError,
					onPermissionDenied = onCameraPermissionDenied
				)
			}
		}
	}
}

/**
 * Draws nothing when count is 1 or less. Segments are numbered 1..count. Segments up to current
 * are solid primary, later segments already reached are half-transparent primary, and the rest are
 * near-white. Example: current 2, reached 4 and count 5 give solid segments 1–2, faded 3–4 and
 * white 5.
 */
@Composable
fun StepIndicator(
	current: Int,
	count: Int,
	reached: Int,
	onClick: (Int) -> Unit,
) {
	Row(
		modifier = Modifier.padding(start = 21.dp, top = 2.dp, end = 21.dp)
	) {
		if (count > 1) {
			for (i in 1..count) {
				Box(
					modifier = Modifier
						.clickableModifier {
							// Passes the 1-based segment number, the same numbering used for step.
							onClick(i)
						}
						.padding(start = 3.dp, top = 22.dp, end = 3.dp, bottom = 22.dp)
						.fillMaxWidth()
						.weight(1f)
						.height(3.dp)
						.clip(CircleShape)
						.background(
							if (i > current) {
								if (i <= reached) AppTheme.colors.primary.copy(alpha = 0.5f)
								else Color.White.copy(alpha = 0.9f)
							} else {
								AppTheme.colors.primary
							}
						)
				)
			}
		}
	}
}

/**
 * Has two modes, chosen by whether file is null. With a photo, it shows the image cropped under a
 * light grey overlay, with retake and next/done buttons at the bottom. Without one, the camera
 * feed from the parent shows through, and a three-column row centres the capture button with the
 * flash toggle on its right. The indicator is drawn in both modes and comes after the photo, so it
 * sits on top of it.
 */
@Composable
fun BoxScope.PhotoPreview(
	file: File?,
	step: Int,
	stepCount: Int,
	isFlashOn: Boolean,
	retakeText: String,
	onRetake: () -> Unit,
	showDoneButton: Boolean,
	isLoading: Boolean,
	doneText: String,
	nextText: String,
	onNext: () -> Unit,
	onTakePicture: () -> Unit,
	onFlashClick: () -> Unit,
	hasFlashUnit: Boolean,
	isCapturing: Boolean,
	onStepClick: (Int) -> Unit,
	stepIndex: Int
) {
	if (file != null) {
		Box(Modifier.fillMaxSize()) {
			AsyncImage(
				model = file,
				contentDescription = null,
				modifier = Modifier.fillMaxSize(),
				contentScale = ContentScale.Crop
			)
			// Dims the photo under the controls.
			Box(
				Modifier
					.fillMaxSize()
					.background(Color.DarkGray.copy(alpha = 0.2f))
			)
		}
	}

	StepIndicator(step, stepCount, stepIndex, onStepClick)

	if (file != null) {
		// The buttons
		Column(
			Modifier
				.padding(start = 34.dp, end = 34.dp)
				.navigationBarsPadding()
				.align(Alignment.BottomCenter)
				.preventClickThrough()
		) {
			// Hiding retake while loading leaves only the next/done button, which also stops
			// taking clicks while it shows its spinner.
			if (!isLoading) {
				ActionButton(
					text = retakeText,
					backgroundColor = Color.White.copy(alpha = 0.3f),
					onClick = onRetake
				)
			}

			// One button serves as both next and done: its label follows showDoneButton, and
			// onNext picks the action from the model's current state.
			ActionButton(
				modifier = Modifier.padding(top = 12.dp, bottom = 14.dp),
				text = if (showDoneButton) doneText else nextText,
				backgroundColor = AppTheme.colors.primary,
				onClick = onNext,
				isLoading = isLoading
			)
		}
	} else {
		Row(
			Modifier
				.align(Alignment.BottomCenter)
				.padding(start = 24.dp, end = 24.dp, bottom = 37.dp)
				.navigationBarsPadding()
				.fillMaxWidth(),
			verticalAlignment = Alignment.CenterVertically
		) {
			// The empty weighted column balances the flash column, so the capture button stays
			// centred even when there is no flash unit.
			WeightedColumn {}
			WeightedColumn {
				CaptureButton(onClick = onTakePicture, isLoading = isCapturing)
			}
			WeightedColumn {
				if (hasFlashUnit) {
					FlashButton(onClick = onFlashClick, isFlashOn = isFlashOn)
				}
			}
		}
	}
}

/**
 * Keeps one ImageCapture use case for as long as this composable stays in composition and hands it
 * to CameraView. Each File emitted on captureRequests becomes a takePicture call that writes to
 * that file. Success reports the path, and failure forwards the exception.
 */
@Composable
fun CameraPreview(
	content: @Composable BoxScope.(Boolean) -> Unit,
	isEnabled: Boolean,
	isFlashOn: Boolean,
	captureRequests: Flow<File>,
	onPhotoSaved: (String) -> Unit,
	onError: (Exception) -> Unit,
	onPermissionDenied: () -> Unit
) {
	Box(
		modifier = Modifier
			.fillMaxSize()
			.clip(RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp))
	) {
		val imageCapture = remember {
			// Requests 1050x1400 at JPEG quality 75. CameraX picks the closest supported
			// resolution.
			ImageCapture.Builder()
				.setTargetResolution(Size(1050, 1400))
				.setJpegQuality(75)
				.build()
		}

		CameraView(content, { listOf(imageCapture) }, isEnabled, isFlashOn, onPermissionDenied, true)

		val context = LocalContext.current
		// Started once for as long as this composable stays in composition. The callbacks run
		// through the main executor, so onPhotoSaved and onError are called on the main thread.
		LaunchedEffect(Unit) {
			captureRequests.collect { file ->
				val outputOptions = ImageCapture.OutputFileOptions.Builder(file).build()
				imageCapture.takePicture(
					outputOptions,
					ContextCompat.getMainExecutor(context),
					object : ImageCapture.OnImageSavedCallback {
						override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
							// Reports the path of the requested file, not anything from the output
							// results.
							onPhotoSaved(file.absolutePath)
						}

						override fun onError(exception: ImageCaptureException) {
							onError.invoke(exception)
						}
					}
				)
			}
		}
	}
}

/**
 * While loading, the click modifier is dropped and the label becomes invisible but keeps its
 * space, so the button keeps its size while the spinner shows in its place.
 */
@Composable
fun ActionButton(
	modifier: Modifier = Modifier,
	text: String,
	backgroundColor: Color,
	onClick: () -> Unit,
	isLoading: Boolean = false
) {
	val contentColor = Color.White
	CompositionLocalProvider(LocalRippleTheme provides AppRippleTheme(contentColor, 0.08f)) {
		Box(
			modifier = modifier
				.height(50.dp)
				.fillMaxWidth()
				.clip(RoundedCornerShape(14.dp))
				.background(backgroundColor)
				.then(if (isLoading) Modifier else Modifier.safeClickable { onClick() }),
			contentAlignment = Alignment.Center
		) {
			Text(
				text = text,
				modifier = Modifier.alpha(if (isLoading) 0f else 1f),
				color = contentColor,
				fontSize = 16.sp,
				fontWeight = FontWeight.W400,
				lineHeight = 21.sp,
				maxLines = 1,
				style = MaterialTheme.typography.h5
			)
			// The spinner is drawn over the hidden label inside the same centred box.
			if (isLoading) {
				LoadingIndicator(
					modifier = Modifier.padding(start = 12.dp),
					size = 32.dp,
					color = contentColor
				)
			}
		}
	}
}

/**
 * Each call takes an equal share of the row's width and centres its content both ways.
 */
@Composable
fun RowScope.WeightedColumn(
	content: @Composable ColumnScope.() -> Unit
) {
	Column(
		modifier = Modifier.weight(1f),
		verticalArrangement = Arrangement.Center,
		horizontalAlignment = Alignment.CenterHorizontally,
		content = content
	)
}

/**
 * Header with the title and one single-line text per entry of photoTexts, plus a close button on
 * the right. animateContentSize animates the height change when the next step has a different
 * number of texts.
 */
@Composable
fun StepDetailSheet(
	title: String,
	photoTexts: List<String>,
	onClose: () -> Unit
) {
	Row(
		Modifier
			.statusBarsPadding()
			.padding(start = 24.dp, end = 24.dp)
			.heightIn(min = HeaderMinHeight)
			.animateContentSize(),
		verticalAlignment = Alignment.CenterVertically
	) {
		Column(
			Modifier
				.fillMaxWidth()
				.padding(top = 10.dp)
				.weight(1f)
		) {
			AppText(
				text = title,
				color = Color.White,
				fontSize = 14.sp,
				fontWeight = FontWeight.W500,
				lineHeight = 26.sp,
				maxLines = 1,
				style = MaterialTheme.typography.h5
			)

			photoTexts.forEach {
				AppText(
					text = it,
					color = AppColors.SecondaryText,
					fontSize = 13.sp,
					fontWeight = FontWeight.W300,
					lineHeight = 24.sp,
					maxLines = 1,
					style = MaterialTheme.typography.h5
				)
			}
		}

		Column {
			CircleIconButton(
				Modifier.padding(top = 12.dp),
				onClose,
				R.drawable.ic_close,
				AppColors.Surface,
				Color.White.copy(alpha = 0.9f)
			)
			Spacer(Modifier.weight(1f))
		}
	}
}

/**
 * Shows the on or off flash icon according to isFlashOn. The click only reports the tap and leaves
 * the toggling to the caller.
 */
@Composable
fun FlashButton(
	onClick: () -> Unit,
	isFlashOn: Boolean
) {
	IconButton(
		onClick = onClick,
		modifier = Modifier.padding(8.dp)
	) {
		Icon(
			painter = painterResource(if (isFlashOn) R.drawable.ic_flash_on else R.drawable.ic_flash_off),
			contentDescription = null,
			tint = Color.White
		)
	}
}

/**
 * While loading, clicks are ignored and a spinner replaces the inner white dot. This blocks a
 * second capture until the current one ends.
 */
@Composable
fun CaptureButton(
	onClick: () -> Unit,
	isLoading: Boolean
) {
	Box(
		modifier = Modifier
			.padding(8.dp)
			.size(74.dp)
			.clip(CircleShape)
			.background(Color.White.copy(alpha = 0.4f))
			.then(if (isLoading) Modifier else Modifier.safeClickable { onClick() }),
		contentAlignment = Alignment.Center
	) {
		if (isLoading) {
			LoadingIndicator()
		} else {
			Box(
				Modifier
					.size(50.dp)
					.background(Color.White, CircleShape)
			)
		}
	}
}
