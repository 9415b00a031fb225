/*
 * Lays out the start-ride screen inside a constraints box: a scrolling column of tutorial steps or
 * a placeholder, with a button panel pinned over the bottom edge. The panel writes its measured
 * height into local state. That height becomes the column's bottom padding, so the last step can
 * scroll clear of the buttons. The box height, compared with threshold, decides whether the column
 * is held to threshold and is written back to isVisibleState for the caller.
 */
package tormevan.app.ui.screens.startride

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import components.ActionButton
import components.LinkButton
import components.TopBarHeight
import app.localization.Localization
import ui.rememberImageResource

@Composable
internal fun BoxWithConstraintsScope.StartRideContent(
    isVisibleState: MutableState<Boolean>,
    threshold: Dp,
    tutorialState: StartRideUiState,
    strings: Localization,
    onUnlockClick: () -> Unit,
    unlockEnabled: Boolean,
    onSupportClick: () -> Unit,
) {
    // Measured height of the bottom button panel in pixels, kept free below the scrolling content
    val buttonsHeight = remember { mutableStateOf(0) }
    // Recomputed on every composition; for example, with threshold 400.dp, a maxHeight of 400.5.dp
    // gives true and 402.dp gives false.
    isVisibleState.value = maxHeight <= 1.dp + threshold
    // When true, the column takes exactly threshold height; otherwise it fills the box.
    val sizeModifier = if (isVisibleState.value) Modifier.height(threshold) else Modifier.fillMaxSize()

    // Horizontal padding sits outside the scroll so it stays fixed. The bar, system-bar and button
    // paddings sit inside it, so content can scroll beneath them. The bottom padding is 0 until
    // the panel's first size report triggers recomposition.
    Column(
        modifier = sizeModifier
            .padding(start = 24.dp, end = 24.dp)
            .verticalScroll(rememberScrollState())
            .padding(top = TopBarHeight)
            .statusBarsPadding()
            .navigationBarsPadding()
            .padding(bottom = with(LocalDensity.current) { buttonsHeight.value.toDp() }),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The cast requires a Success state; any other state, such as Loading, throws here.
        val tutorialSteps = (tutorialState as StartRideUiState.Success).tutorialSteps
        if (tutorialSteps.isEmpty()) {
            // An empty step list shows the placeholder with the text under key
            // tutorial.placeholder.text.
            PlaceholderWithText(strings.rememberImageResource("tutorial.placeholder.text").value)
        } else {
            TutorialStepList(tutorialSteps)
        }
    }

    // Drawn after the scrolling column and aligned to the bottom, so it sits on top with 95%
    // opaque white behind it; its pixel height feeds buttonsHeight.
    Column(
        modifier = Modifier
            .background(Color.White.copy(alpha = 0.95f))
            .align(Alignment.BottomCenter)
            .padding(start = 24.dp, end = 24.dp)
            .onSizeChanged { buttonsHeight.value = it.height }
            .focusProperties { }
            .navigationBarsPadding(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Stays disabled whenever unlockEnabled is false.
        ActionButton(
            onClick = onUnlockClick,
            modifier = Modifier.fillMaxWidth().padding(top = 20.dp),
            text = strings.rememberImageResource("unlock.button").value,
            enabled = unlockEnabled,
        )
        LinkButton(
            onClick = onSupportClick,
            modifier = Modifier.padding(top = 8.dp, bottom = 4.dp),
            text = strings.rememberImageResource("support.title").value,
        )
    }
}
