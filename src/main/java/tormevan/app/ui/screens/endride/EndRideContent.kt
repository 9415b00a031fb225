/*
 * Builds an end-of-ride screen inside a BoxWithConstraints. A scrolling column shows the tutorial
 * steps, or a placeholder when there are none, and a panel aligned to the bottom sits on top of it
 * with the end-ride and support buttons. The panel writes its measured height into shared state,
 * and the scrolling column reads that height back as bottom padding so its last content can scroll
 * clear of the panel. Each composition also writes whether the sheet is collapsed into the
 * caller's collapsedState.
 */
package tormevan.app.ui.screens.endride

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import components.Dimensions
import components.LinkButton
import components.PrimaryButton
import app.localization.Localization
import modifiers.insetPadding
import modifiers.onSizeMeasured
import insets.topInsetPadding
import styling.tintedBackground
import theme.AppColors
import translation.rememberLocalizedString

/**
 * invoke reads maxHeight and aligns the panel to BottomCenter, so it must be called with the scope
 * of an enclosing BoxWithConstraints.
 */
class EndRideContent(
    private val collapsedState: MutableState<Boolean>,
    private val scrollState: Dp,
    private val tutorialState: TutorialState,
    private val strings: Localization,
    private val onEndRideClick: () -> Unit,
    private val onEndRideConfirm: Boolean,
    private val onSupportClick: () -> Unit,
) {
    @Composable
    operator fun invoke(scope: BoxWithConstraintsScope) = with(scope) {
        // Height of the bottom button panel, reserved as bottom padding of the scrolling content
        val buttonsHeight = remember { mutableStateOf(0) }
        // The sheet counts as collapsed when the available height barely fits its fixed height
        collapsedState.value = maxHeight <= scrollState + 1.dp
        // The 1.dp tolerance means that with scrollState at 300.dp, a maxHeight of 300.5.dp counts
        // as collapsed while 302.dp does not. When collapsed, the column is held to exactly
        // scrollState in height.
        val modifier = if (collapsedState.value) Modifier.height(scrollState) else Modifier.fillMaxSize()
        // The horizontal padding sits outside verticalScroll and stays fixed, while the top
        // spacing, the insets and the reserved bottom space sit inside and scroll with the
        // content. The reserved space is 0 until the panel is first measured.
        Column(
            modifier = modifier
                .padding(horizontal = 24.dp)
                .verticalScroll(rememberScrollState())
                .padding(top = Dimensions.topSpacing)
                .topInsetPadding()
                .insetPadding()
                .padding(bottom = with(LocalDensity.current) { buttonsHeight.value.toDp() }),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Callers must pass a Success state; any other TutorialState makes this cast throw.
            val tutorial = tutorialState as TutorialState.Success
            // An empty step list shows the localized placeholder text instead.
            if (tutorial.tutorialSteps.isEmpty()) {
                PlaceholderCard(rememberLocalizedString(strings, "tutorial.placeholder.text").value)
            } else {
                TutorialStepList(tutorial.tutorialSteps)
            }
        }
        // Keying on the state object keeps the same lambda across recompositions. The height is
        // stored in pixels, so a 180 px panel at density 2 reserves 90.dp.
        val onMeasured = remember(buttonsHeight) {
            { size: IntSize -> buttonsHeight.value = size.height }
        }
        // This panel is declared after the scrolling column, so it draws on top of it. Its 95%
        // white tint leaves the content scrolled beneath it faintly visible.
        Column(
            modifier = (
                Modifier
                    .tintedBackground(Color.White.copy(alpha = 0.95f))
                    .align(Alignment.BottomCenter)
                    .padding(horizontal = 24.dp)
                    .onSizeMeasured(onMeasured)
            ).focusProperties { }.insetPadding(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            val endRideText = rememberLocalizedString(strings, "end.ride.button")
            // The onEndRideConfirm flag drives the button's loading state, and the click is passed
            // straight to onEndRideClick.
            PrimaryButton(
                onClick = onEndRideClick,
                modifier = Modifier.fillMaxWidth().padding(top = 20.dp),
                colors = ButtonDefaults.buttonColors(backgroundColor = AppColors.endRideButton),
                text = endRideText.value,
                isLoading = onEndRideConfirm,
            )
            val supportText = rememberLocalizedString(strings, "support.title")
            // The link's top and bottom padding is inside the measured panel, so it counts toward
            // the reserved bottom space.
            LinkButton(
                onClick = onSupportClick,
                modifier = Modifier.padding(top = 8.dp, bottom = 4.dp),
                text = supportText.value,
            )
        }
    }
}
