/*
 * Draws the pre-ride tutorial screen with Jetpack Compose. StartRideScreen collects the view
 * model's tutorial state, localization strings and unlock-requested flag, then passes plain values
 * and the model's click handlers to StartRideContent. While loading, StartRideContent shows a top
 * bar above a loader. Once loaded, TutorialStepList shows the steps, each drawn by
 * TutorialStepItem, above an unlock button and a support button. A translucent top bar sits over
 * this content, which switches to a fixed-height scrolling layout when less than 400 dp of height
 * is available.
 */
package tormevan.app.ui.screens.startride

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil.compose.AsyncImage
import components.LoadingContent
import components.TopBar
import dunaroll.app.R
import app.localization.Localization
import tormevan.app.data.tutorial.TutorialStep
import app.ui.base.ColoredButton as SystemBarsColor
import common.ScreenEffects as SystemBarsEffect
import app.theme.content.AppTheme
import theme.TextPrimary
import theme.TextSecondary

/**
 * Screen listing the tutorial steps before a ride is started.
 */
@Composable
fun StartRideScreen(
    model: StartRideViewModel = hiltViewModel(),
) {
    // Each flow is collected with the lifecycle, so a change in it recomposes this screen.
    val tutState by model.tutorialState.collectAsStateWithLifecycle()
    val strings by model.preferences.localization.collectAsStateWithLifecycle()
    val unlockRequested by model.unlockRequested.collectAsStateWithLifecycle()
    // A null title from the start arguments becomes an empty string, so the top bar always gets a
    // String.
    val title = model.startArgs.title.orEmpty()

    // The unlock button is enabled only while no unlock has been requested, so once the model
    // reports a request, further taps are blocked.
    StartRideContent(
        strings = strings,
        title = title,
        state = tutState,
        unlockEnabled = !unlockRequested,
        onUnlockClick = model::onStartRideClick,
        onSupportClick = model::onSupportClick,
        onBackClick = model::onBackButtonClick,
    )

    SystemBarsColor(color = Color.Cyan, lightText = true)
    SystemBarsEffect()
}

@Composable
fun StartRideContent(
    strings: Localization,
    title: String,
    state: StartRideUiState,
    unlockEnabled: Boolean,
    onUnlockClick: () -> Unit,
    onSupportClick: () -> Unit,
    onBackClick: () -> Unit,
) {
    Surface(modifier = Modifier.fillMaxSize(), color = Color.White) {
        // The interface is sealed, so these two branches cover every state and need no else
        // branch.
        when (state) {
            StartRideUiState.Loading -> {
                Column(modifier = Modifier.fillMaxSize()) {
                    TopBar(title = title, onBackClick = onBackClick)
                    LoadingContent()
                }
            }

            is StartRideUiState.Success -> {
                // Box stacks its children in order, so the TopBar declared after the content is
                // drawn on top of it.
                Box(modifier = Modifier.fillMaxSize()) {
                    val minContentHeight = 400.dp
                    // The flag is remembered inside the Success branch and is only ever set to
                    // true here, so a later, taller size does not switch back to filling the
                    // screen.
                    val isScrollable = remember { mutableStateOf(false) }
                    // Once the available height is too small, the content gets a fixed height and scrolls.
                    val contentModifier = if (isScrollable.value) {
                        Modifier
                            .height(minContentHeight)
                            .verticalScroll(rememberScrollState())
                    } else {
                        Modifier.fillMaxSize()
                    }
                    BoxWithConstraints(modifier = contentModifier) {
                        // With 320 dp available, 320 < 400 sets the flag. That state write causes
                        // a recomposition in which contentModifier becomes the 400 dp scrolling
                        // modifier.
                        if (maxHeight < minContentHeight) {
                            isScrollable.value = true
                        }
                        Column(modifier = Modifier.fillMaxSize()) {
                            TutorialStepList(
                                steps = state.tutorialSteps,
                            )

                            // The weighted spacer takes the free height in the Column, pushing
                            // both buttons to its bottom below the step list.
                            Spacer(modifier = Modifier.weight(1f))

                            Button(
                                onClick = onUnlockClick,
                                enabled = unlockEnabled,
                                modifier = Modifier.fillMaxWidth(),
                            ) {
                                // The label comes from the localization lookup by key, so it
                                // follows the strings currently emitted by preferences.
                                Text(text = strings["unlock.button"])
                            }

                            TextButton(
                                onClick = onSupportClick,
                                modifier = Modifier.fillMaxWidth(),
                            ) {
                                Text(text = strings["support.title"])
                            }
                        }
                    }
                    // At 0.95 alpha the white background lets content scrolled under the bar show
                    // faintly.
                    TopBar(
                        modifier = Modifier.background(Color.White.copy(alpha = 0.95f)),
                        title = title,
                        onBackClick = onBackClick,
                    )
                }
            }
        }
    }
}

@Composable
fun TutorialStepItem(
    step: TutorialStep,
    number: Int,
) {
    // The row holds a numbered circular image on the left and the step's description on the right,
    // vertically centred.
    Row(
        modifier = Modifier
            .padding(top = 12.dp, bottom = 12.dp)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The Box overlays its children at its top-start corner by default, so the badge sits over
        // the image's top-left. The 24 dp end padding separates the image from the text.
        Box(modifier = Modifier.padding(end = 24.dp)) {
            AsyncImage(
                model = step.url,
                contentDescription = null,
                modifier = Modifier.size(110.dp).clip(CircleShape),
            )
            // Step number badge over the image
            Box(
                modifier = Modifier
                    .size(29.dp)
                    .background(Color.White, CircleShape),
                contentAlignment = Alignment.Center
            ) {
                // A 25 dp coloured circle centred in the 29 dp white one leaves a 2 dp white ring
                // on each side.
                Box(
                    modifier = Modifier
                        .size(25.dp)
                        .background(AppTheme.colors.primary, CircleShape),
                    contentAlignment = Alignment.Center
                ) {
                    // The step's number in the list, from 1 (a step has no number of its own).
                    Text(
                        text = "$number",
                        style = MaterialTheme.typography.h5,
                        fontWeight = FontWeight.Normal,
                        fontSize = 14.sp,
                        lineHeight = 19.sp,
                        color = AppTheme.colors.onPrimary,
                        textAlign = TextAlign.Center,
                    )
                }
            }
        }

        // A null description is shown as empty text, so the row keeps its image and badge.
        Text(
            text = step.description ?: "",
            style = MaterialTheme.typography.h5,
            fontSize = 16.sp,
            lineHeight = 21.sp,
            fontWeight = FontWeight.Normal,
            color = TextSecondary,
        )
    }
}

@Composable
fun TutorialStepList(
    steps: List<TutorialStep>,
) {
    Column(Modifier.padding(top = 24.dp)) {
        // The index is zero-based, so the third step (index 2) shows 3. An empty list draws only
        // the 24 dp top padding.
        steps.forEachIndexed { index, step ->
            TutorialStepItem(
                step = step,
                number = index + 1,
            )
        }
    }
}

/**
 * The ColumnScope receiver is needed for weight(1f), which makes the placeholder fill whatever
 * height the parent Column has left.
 */
@Composable
fun ColumnScope.PlaceholderWithText(text: String) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .weight(1f)
            .padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Equal weights on this spacer and the one after the text split the free space evenly,
        // centring the image and text vertically.
        Spacer(modifier = Modifier.weight(1f))
        Image(
            painter = painterResource(R.drawable.ic_tutorial_placeholder),
            contentDescription = null,
            alignment = Alignment.Center,
            contentScale = ContentScale.Fit,
        )
        Text(
            text = text,
            style = MaterialTheme.typography.h5,
            color = TextPrimary,
            fontWeight = FontWeight.Normal,
            fontSize = 18.sp,
            lineHeight = 24.sp,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.weight(1f))
    }
}
