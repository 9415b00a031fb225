package tormevan.core.extensions

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

/** Takes the taps on this area, so that what lies below it gets none. */
fun Modifier.preventClickThrough(): Modifier = composed {
    clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {}
}

/** A click that a second tap within [intervalMillis] of the last one does not repeat. */
fun Modifier.safeClickable(intervalMillis: Long = 500L, onClick: () -> Unit): Modifier = composed {
    val last = remember { longArrayOf(0L) }
    clickable {
        val now = System.currentTimeMillis()
        if (now - last[0] >= intervalMillis) {
            last[0] = now
            onClick()
        }
    }
}

/** A list item's click, its ripple over the whole item (the rental's pick-up places). */
fun Modifier.clickableItem(onClick: () -> Unit): Modifier = clickableModifier(onClick = onClick)

/** A sheet's card, which takes the taps on it so that the map below gets none. */
fun Modifier.container(): Modifier = preventClickThrough()
