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
import p2.v_2
import p2.x_2
import q2.e_2

// Black at 30% alpha.
val ScrimColor = x_2.a(0f, 0f, 0f, 0.3f, e_2.c)

// Lays ScrimColor over the given color.
val ScrimColorBlend: (v_2) -> v_2 = { color -> x_2.e(ScrimColor, color) }

@Composable
fun <STATE: Container.ContainerState> ObserveEvents(
    eventStore: EventStore<STATE>,
    block: suspend (EventStore.Event) -> Unit = {}
) {
    // The lifecycle is read once. Because the effect is keyed on Unit, a later eventStore or block
    // is not picked up.
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    LaunchedEffect(Unit) {
        // Collection stops when the lifecycle drops below STARTED and starts again on return, so
        // events sent while stopped are not passed to block here.
        eventStore.events.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED).collect { block(it) }
    }
}

@Composable
fun PreviewButton() {
    ColoredButton(v_2.b(v_2.b, 0.8f), false)
}

@Composable
fun PreviewLoadingButton() {
    ColoredButton(v_2.b(v_2.e, 0.9f), true)
}

@Composable
fun PreviewDisabledButton() {
    ColoredButton(v_2.j, true)
}

// The flag defaults to whether the color is light.
@Composable
fun ColoredButton(
    color: v_2,
    lightText: Boolean = x_2.g(color) > 0.5f
) {
    val controller = ja.c_2.a()
    // SideEffect runs after every successful recomposition, so the controller always gets the
    // latest arguments.
    SideEffect {
        controller.a(
            color,
            lightText,
            true,
            ja.c_2.b,
        )
    }
}

@Composable
fun ActionButton(
    color: v_2,
    lightText: Boolean = x_2.g(color) > 0.5f,
    blend: (v_2) -> v_2 = ScrimColorBlend,
) {
    val controller = ja.c_2.a()
    SideEffect {
        controller.b(
            color, lightText, blend
        )
    }
}

@Composable
fun ToggleActionButton(
    color: v_2,
    lightText: Boolean = x_2.g(color) > 0.5f,
    checked: Boolean = true,
    blend: (v_2) -> v_2 = ScrimColorBlend,
) {
    val controller = ja.c_2.a()
    SideEffect {
        controller.c(
            color, lightText, checked, blend
        )
    }
}

@Composable
fun rememberImageResource(localization: Localization, key: String) =
    remember(localization) {
        mutableStateOf(localization.a(key))
    }
