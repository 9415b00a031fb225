/*
 * Builds the end-ride screen, which shows a tutorial and lets the user end the ride or open
 * support. EndRideScreen collects the view model's uiState, localization and endRideEnabled flows.
 * It builds the three click handlers and passes everything to the stateless EndRideContent.
 * EndRideContent shows an app bar with a loading indicator while loading. Once loaded, it shows
 * the numbered tutorial steps (or a placeholder) above the end-ride and support buttons, with the
 * app bar drawn over them. Ending the ride either navigates to the cydeZo route with JSON-encoded
 * arguments or flags loading and calls model.endRide in a coroutine.
 */
package tormevan.app.ui.screens.endride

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
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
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
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.navOptions
import coil.compose.AsyncImage
import com.squareup.moshi.Moshi
import components.AppBar
import components.LoadingContent
import dunaroll.app.R
import encoding.urlEncode
import kotlinx.coroutines.launch
import app.localization.Localization
import app.ui.navigation.NavigationCommand
import tormevan.app.data.tutorial.TutorialStep
import tormevan.app.ui.screens.cydezo.CydeZoArgs
import tormevan.app.ui.screens.support.SupportArgs
import app.support.compose.SupportRouteFactory
import systembars.NavigationBarColor
import systembars.StatusBarColor
import theme.LocalAppColors
import theme.PrimaryText
import theme.SecondaryText

/**
 * Stateless, so every value and callback comes from the caller; a uiState that is neither Loading
 * nor Success draws only the empty white surface.
 */
@Composable
fun EndRideContent(
    strings: Localization,
    title: String,
    uiState: TutorialState,
    endRideEnabled: Boolean,
    onEndRideClick: () -> Unit,
    onSupportClick: () -> Unit,
    onBackClick: () -> Unit
) {
    Surface(modifier = Modifier.fillMaxSize(), color = Color.White) {
        if (uiState == TutorialState.Loading) {
            Column(
                modifier = Modifier.fillMaxSize()
            ) {
                AppBar(
                    title = title,
                    onBackClick = onBackClick
                )
                LoadingContent()
            }
        } else if (uiState is TutorialState.Success) {
            Box(modifier = Modifier.fillMaxSize()) {
                val maxContentHeight = 400.dp
                // Remembered across recompositions, and this code only ever sets it to true, so
                // the content keeps the fixed, scrollable layout from then on.
                var tutorialSteps by remember { mutableStateOf(false) }
                // Once the available height is too small, the content gets a fixed height and scrolls
                val contentModifier = if (tutorialSteps) {
                    Modifier.height(maxContentHeight).verticalScroll(rememberScrollState())
                } else {
                    Modifier.fillMaxSize()
                }
                BoxWithConstraints(modifier = contentModifier) {
                    // Writing state during composition triggers a recomposition. For example, when
                    // maxHeight is 320.dp (below 400.dp), the flag becomes true and the next pass
                    // gives this box height(400.dp) with a vertical scroll. The Column can then
                    // extend past the visible area and be scrolled.
                    if (maxHeight < maxContentHeight) {
                        tutorialSteps = true
                    }
                    Column(modifier = Modifier.fillMaxSize()) {
                        val steps = uiState.tutorialSteps
                        // An empty step list shows the localized placeholder instead, and the two
                        // buttons stay below either one.
                        if (steps.isEmpty()) {
                            PlaceholderCard(text = strings.tutorialPlaceholder)
                        } else {
                            TutorialStepList(list = steps)
                        }
                        // While endRideEnabled is false the button is drawn disabled and
                        // onEndRideClick is not called.
                        Button(
                            onClick = onEndRideClick,
                            enabled = endRideEnabled,
                            modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp)
                        ) {
                            Text(text = strings.endRide)
                        }
                        TextButton(
                            onClick = onSupportClick,
                            modifier = Modifier.fillMaxWidth()
                        ) {
                            Text(text = strings.support)
                        }
                    }
                }
                // Declared after the content so it is drawn on top of it. The 0.95 alpha
                // background lets scrolled content show faintly underneath.
                AppBar(
                    title = title,
                    onBackClick = onBackClick,
                    modifier = Modifier.background(Color.White.copy(alpha = 0.95f))
                )
            }
        }
    }
}

/**
 * number is the 1-based position shown in the badge. The badge sits at the Box's default top-start
 * corner, over the 110.dp circular image.
 */
@Composable
fun TutorialStepItem(step: TutorialStep, number: Int) {
    Row(
        modifier = Modifier.padding(top = 12.dp, bottom = 12.dp).fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(modifier = Modifier.padding(end = 24.dp)) {
            AsyncImage(
                model = step.url,
                contentDescription = null,
                modifier = Modifier.size(110.dp).clip(CircleShape)
            )
            // A 29.dp white circle behind a 25.dp accent circle leaves a 2.dp white ring around
            // the number, since (29 - 25) / 2 = 2.
            Box(
                modifier = Modifier.size(29.dp).background(Color.White, CircleShape),
                contentAlignment = Alignment.Center
            ) {
                Box(
                    modifier = Modifier.size(25.dp).background(LocalAppColors.current.accent, CircleShape),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = number.toString(),
                        color = LocalAppColors.current.onAccent,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                        textAlign = TextAlign.Center,
                        lineHeight = 19.sp,
                        style = MaterialTheme.typography.h5
                    )
                }
            }
        }
        // A null description is shown as empty text, so the row keeps its image and badge.
        Text(
            text = step.description ?: "",
            color = SecondaryText,
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            lineHeight = 21.sp,
            style = MaterialTheme.typography.h5
        )
    }
}

@Composable
fun TutorialStepList(list: List<TutorialStep>) {
    // When the column's height is bounded, the two weight(1f) spacers split the leftover height
    // equally, which centers the steps vertically.
    Column(modifier = Modifier.padding(top = 24.dp)) {
        Spacer(modifier = Modifier.weight(1f))
        list.forEachIndexed { i, step ->
            TutorialStepItem(step = step, number = i + 1)
        }
        Spacer(modifier = Modifier.weight(1f))
    }
}

/**
 * Declared on ColumnScope so it can use weight(1f) to take the parent Column's leftover height,
 * leaving room for the buttons below it.
 */
@Composable
fun ColumnScope.PlaceholderCard(text: String) {
    Column(
        modifier = Modifier.fillMaxSize().weight(1f).padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Matching weight spacers above and below center the image and text within the card.
        Spacer(modifier = Modifier.weight(1f))
        Image(
            painter = painterResource(R.drawable.ic_tutorial_placeholder),
            contentDescription = null,
            alignment = Alignment.Center,
            contentScale = ContentScale.Fit
        )
        Text(
            text = text,
            color = PrimaryText,
            fontSize = 18.sp,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center,
            lineHeight = 24.sp,
            style = MaterialTheme.typography.h5
        )
        Spacer(modifier = Modifier.weight(1f))
    }
}

/**
 * The view model comes from Hilt by default, and its args are read again on each click.
 */
@Composable
fun EndRideScreen(model: EndRideViewModel = hiltViewModel()) {
    val uiState by model.uiState.collectAsStateWithLifecycle()
    val strings by model.localizationRepository.localization().collectAsStateWithLifecycle()
    val endRideEnabled by model.endRideEnabled.collectAsStateWithLifecycle()
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current
    // The title may be null. It is replaced with an empty string when passed to EndRideContent.
    val title = model.args.title
    val onEndRideClick: () -> Unit = {
        val contextProvider = ContextLambda(context)
        val args = model.args
        if (args.cydeZoTexts.isNotEmpty()) {
            val photoArgs = CydeZoArgs(args.controlFlow, args.vehicleId, args.cydeZoTexts)
            val encodedArgs = Moshi.Builder()
                .build()
                .adapter(CydeZoArgs::class.java)
                .toJson(photoArgs)
                .replace("%", "%25")
                .replace("+", "%2B")
                .urlEncode()
            // Substitutes the encoded JSON for the placeholder segment of the route template.
            val route = "cydeZoRoute/{argumentPlaceholder}".replace("{argumentPlaceholder}", encodedArgs)
            model.eventBus.sendEvent(
                NavigationCommand.NavigateTo(route, navOptions { launchSingleTop = true })
            )
        } else {
            // Loading is flagged before the coroutine starts. The coroutine belongs to
            // rememberCoroutineScope, so it is cancelled when this screen leaves composition.
            model.isLoading.value = true
            coroutineScope.launch {
                model.endRide(contextProvider)
            }
        }
    }
    // Passes the same controlFlow and title to the support screen's route.
    val onSupportClick: () -> Unit = {
        val args = model.args
        model.eventBus.sendEvent(
            SupportRouteFactory.createRoute(SupportArgs(args.controlFlow, args.title))
        )
    }
    val onBackClick: () -> Unit = {
        model.eventBus.sendEvent(NavigationCommand.PopBackStack)
    }
    EndRideContent(
        strings = strings,
        title = title ?: "",
        uiState = uiState,
        endRideEnabled = endRideEnabled,
        onEndRideClick = onEndRideClick,
        onSupportClick = onSupportClick,
        onBackClick = onBackClick
    )
    // Sets a cyan status bar with dark icons for as long as this screen is composed; the
    // navigation bar keeps NavigationBarColor's defaults.
    StatusBarColor(color = Color.Cyan, darkIcons = true)
    NavigationBarColor()
}
