/*
 * Compose helpers: one collects an EventStore's events while the lifecycle is at least STARTED;
 * the functions named as buttons in fact recolour the system bars through the Accompanist
 * controller, by default asking for dark icons when luminance exceeds 0.5 and darkening with
 * ScrimColorBlend where dark icons are unsupported; the last pair remembers a localization's text
 * for a key as state.
 */
package app.ui.base

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import app.localization.Localization
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.colorspace.ColorSpaces
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.graphics.luminance
import com.google.accompanist.systemuicontroller.rememberSystemUiController

// Black at 30% alpha.
val ScrimColor = Color(0f, 0f, 0f, 0.3f, ColorSpaces.Srgb)

// Lays ScrimColor over the given color.
val ScrimColorBlend: (Color) -> Color = { color -> ScrimColor.compositeOver(color) }

@Composable
fun <STATE: Container.ContainerState> ObserveEvents(
    eventStore: EventStore<STATE>,
    block: suspend (EventStore.Event) -> Unit = {}
) {
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // Keyed on Unit, it starts once per entry into composition, so a later eventStore or block is
    // ignored; collection pauses below STARTED.
    LaunchedEffect(Unit) {
        eventStore.events.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED).collect { block(it) }
    }
}

/** The system bars' colours for a screen: ColoredButton under the name the FAQ screen calls. */
@Composable
fun ObserveEvents(color: Color, lightText: Boolean) = ColoredButton(color, lightText)

@Composable
fun PreviewButton() {
    ColoredButton(Color.Black.copy(alpha = 0.8f), false)
}

@Composable
fun PreviewLoadingButton() {
    ColoredButton(Color.White.copy(alpha = 0.9f), true)
}

@Composable
fun PreviewDisabledButton() {
    ColoredButton(Color.Transparent, true)
}

// The flag defaults to whether the color is light.
@Composable
fun ColoredButton(
    color: Color,
    lightText: Boolean = color.luminance() > 0.5f
) {
    val controller = rememberSystemUiController()
    // Runs after every successful recomposition, so the bars are set again each time.
    SideEffect {
        // Arguments are dark icons, navigation bar contrast enforced, and the transform applied
        // when dark icons can't be shown.
        controller.setSystemBarsColor(
            color,
            lightText,
            true,
            ScrimColorBlend,
        )
    }
}

@Composable
fun ActionButton(
    color: Color,
    lightText: Boolean = color.luminance() > 0.5f,
    blend: (Color) -> Color = ScrimColorBlend,
) {
    val controller = rememberSystemUiController()
    SideEffect {
        controller.setStatusBarColor(
            color, lightText, blend
        )
    }
}

@Composable
fun ToggleActionButton(
    color: Color,
    lightText: Boolean = color.luminance() > 0.5f,
    checked: Boolean = true,
    blend: (Color) -> Color = ScrimColorBlend,
) {
    val controller = rememberSystemUiController()
    SideEffect {
        // checked is passed as navigation bar contrast enforcement.
        controller.setNavigationBarColor(
            color, lightText, checked, blend
        )
    }
}

@Composable
fun rememberImageResource(localization: Localization, key: String) =
    remember(localization, key) {
        mutableStateOf(localization.get(key))
    }

/** The same, called on the localization (its key's text as state). */
@Composable
@JvmName("rememberKeyText")
fun Localization.rememberImageResource(key: String) = rememberImageResource(this, key)
