/*
 * Shows a full-screen code scanner: the camera preview, a dimmed overlay that leaves a square
 * frame open, a top bar, and bottom buttons for the flashlight and for typing the code by hand in
 * a bottom sheet. ScanCodeScreen collects the camera and view state from the view model and passes
 * its handlers down to the stateless layout functions. The overlay is a Column with three parts: a
 * scrim band on top, the frame row, and a scrim band with buttons at the bottom. The two bands
 * share the height left over by the frame row equally.
 */
package tormevan.app.ui.screens.scancode

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Surface
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import camera.CameraPreview
import camera.CameraState
import components.BottomSheetLayout
import components.RoundIconButton
import components.TopBar
import dunaroll.app.R
import kotlinx.coroutines.launch
import modifiers.frameRow
import tormevan.app.ui.screens.scancode.manualinput.CodeManualInputScreen
import systemui.SetSystemBarsColor
import theme.ButtonColor
import theme.LocalAppColors

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ScanCodeScreen(
    model: ScanCodeViewModel = viewModel<ScanCodeViewModel>()
) {
    // Collection pauses while the lifecycle is below STARTED, so camera state updates stop while
    // the screen is in the background.
    val cameraState by model.camera.state.collectAsStateWithLifecycle()
    val viewState by model.viewState().collectAsStateWithLifecycle()
    // With skipHalfExpanded set, the sheet moves only between Hidden and Expanded.
    val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true)
    // The sheet's show and hide are suspend functions, so the plain click callbacks below launch
    // them in this composition-bound scope.
    val scope = rememberCoroutineScope()
    // When manual entry finishes, hiding the sheet is launched and the code is passed to the model
    // right away, without waiting for the hide animation. clearOnStart is true whenever the sheet
    // is not visible.
    BottomSheetLayout(
        sheetContent = {
            CodeManualInputScreen(
                onBack = { code ->
                    scope.launch { sheetState.hide() }
                    model.onCodeEntered(code)
                },
                clearOnStart = !sheetState.isVisible,
            )
        },
        sheetState = sheetState,
        content = {
            ScanCodeLayout(
                cameraState = cameraState,
                onFlashlightClick = model::toggleFlash,
                isFlashOn = viewState.isFlashOn,
                onBack = model::onBack,
                onKeyboardClick = { scope.launch { sheetState.show() } },
                onCodeScanned = model::onCodeScanned,
                isFlashlightAvailable = model.flashlight.isAvailable,
            )
        },
    )
    SetSystemBarsColor(Color.White, true)
}

/**
 * Stateless: every value and handler comes from the caller. The two strings from a scan go
 * unchanged from CameraPreview to onCodeScanned.
 */
@Composable
fun ScanCodeLayout(
    cameraState: CameraState,
    onFlashlightClick: () -> Unit,
    isFlashOn: Boolean,
    onBack: () -> Unit,
    onKeyboardClick: () -> Unit,
    onCodeScanned: (String, String) -> Unit,
    isFlashlightAvailable: Boolean,
) {
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = Color.Black,
    ) {
        // BoxWithConstraints is required because ScanOverlay is an extension on its scope and
        // reads maxWidth to size the frame.
        BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
            // The preview is placed first, so the overlay draws on top of it.
            CameraPreview(state = cameraState, onCodeScanned = onCodeScanned)
            ScanOverlay(
                title = stringResource(R.string.scan_code_title),
                onBack = onBack,
                isFlashlightAvailable = isFlashlightAvailable,
                onFlashlightClick = onFlashlightClick,
                isFlashOn = isFlashOn,
                isKeyboardButtonVisible = true,
                onKeyboardClick = onKeyboardClick,
            )
        }
    }
}

@Composable
fun BoxWithConstraintsScope.ScanOverlay(
    title: String,
    onBack: () -> Unit,
    isFlashlightAvailable: Boolean,
    onFlashlightClick: () -> Unit,
    isFlashOn: Boolean,
    isKeyboardButtonVisible: Boolean,
    onKeyboardClick: () -> Unit,
) {
    // The scan frame takes 70% of the available width; everything around it is dimmed.
    val frameSize = maxWidth * 0.7f
    // Each dimmed area uses the same color, so the frame is the only undimmed region.
    val scrimColor = Color.Black.copy(alpha = 0.7f)
    // The top Spacer and BottomControls both have weight 1, so they split the height remaining
    // after the frame row equally.
    Column(modifier = Modifier.fillMaxSize()) {
        Spacer(
            modifier = Modifier
                .fillMaxSize()
                .weight(1f)
                .background(scrimColor)
        )
        // The frame is centered because the two Dividers split the leftover width equally. For
        // example, a maxWidth of 360dp gives a 252dp frame and two 54dp side strips.
        Row(modifier = Modifier.fillMaxWidth().frameRow()) {
            Divider(scrimColor)
            CornerMarkers(frameSize, scrimColor)
            Divider(scrimColor)
        }
        BottomControls(
            color = scrimColor,
            isFlashlightAvailable = isFlashlightAvailable,
            onFlashlightClick = onFlashlightClick,
            isFlashOn = isFlashOn,
            isKeyboardButtonVisible = isKeyboardButtonVisible,
            onKeyboardClick = onKeyboardClick,
        )
    }
    // TopBar is emitted after the Column in the same box, so it draws over the top scrim band.
    TopBar(title = title, onBack = onBack)
}

/**
 * For each corner, a 12dp block in the scrim color is drawn first, and the corner icon is drawn on
 * top of it.
 */
@Composable
fun CornerMarkers(
    size: Dp,
    color: Color,
) {
    Box(modifier = Modifier.size(size)) {
        val corner = painterResource(R.drawable.ic_qr_code_top_left_corner)
        val tint = LocalAppColors.current.primary
        // The list order only sets drawing order, since every block and icon is aligned
        // independently inside the box.
        listOf(Alignment.TopStart, Alignment.TopEnd, Alignment.BottomEnd, Alignment.BottomStart)
            .forEach { align ->
                Box(
                    modifier = Modifier
                        .align(align)
                        .size(12.dp)
                        .background(color)
                ) {}
                // The icon shows the top-left corner; rotate it for the other corners.
                Icon(
                    painter = corner,
                    contentDescription = null,
                    modifier = Modifier
                        .align(align)
                        .rotate(
                            when (align) {
                                // Rotation is clockwise, so turning the top-left shape 90 degrees
                                // puts it at the top-right. TopStart falls to the else branch and
                                // keeps 0 degrees.
                                Alignment.TopEnd -> 90f
                                Alignment.BottomEnd -> 180f
                                Alignment.BottomStart -> 270f
                                else -> 0f
                            }
                        ),
                    tint = tint,
                )
            }
    }
}

/**
 * If neither button is visible, the Row is empty and the box is just a dimmed band. If the
 * flashlight is unavailable, only the keyboard button is centered.
 */
@Composable
fun ColumnScope.BottomControls(
    color: Color,
    isFlashlightAvailable: Boolean,
    onFlashlightClick: () -> Unit,
    isFlashOn: Boolean,
    isKeyboardButtonVisible: Boolean,
    onKeyboardClick: () -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .weight(1f)
            .background(color),
        contentAlignment = Alignment.Center,
    ) {
        Row {
            if (isFlashlightAvailable) {
                FlashlightButton(onClick = onFlashlightClick, isFlashOn = isFlashOn)
            }
            if (isKeyboardButtonVisible) {
                KeyboardButton(onClick = onKeyboardClick)
            }
        }
    }
}

/**
 * The divider fills the full height of the frame row, and its weight shares the width the frame
 * leaves unused.
 */
@Composable
fun RowScope.Divider(color: Color) {
    Spacer(
        modifier = Modifier
            .fillMaxHeight()
            .weight(1f)
            .background(color)
    )
}

@Composable
fun KeyboardButton(onClick: () -> Unit) {
    RoundIconButton(
        onClick = onClick,
        modifier = Modifier
            .padding(10.dp)
            .size(60.dp),
        backgroundColor = ButtonColor,
        iconRes = R.drawable.ic_keyboard_icon,
    )
}

/**
 * When the flash is on, the background and icon colors swap to a dark fill with a ButtonColor
 * icon. The border stays ButtonColor in both states.
 */
@Composable
fun FlashlightButton(onClick: () -> Unit, isFlashOn: Boolean) {
    RoundIconButton(
        onClick = onClick,
        modifier = Modifier
            .padding(10.dp)
            .size(60.dp),
        backgroundColor = if (isFlashOn) Color.Black else ButtonColor,
        contentColor = if (isFlashOn) ButtonColor else Color.White,
        borderColor = ButtonColor,
        iconRes = R.drawable.ic_flashlight,
    )
}
