/*
 * Provides Modifier helpers for Compose screens: thin wrappers around clickable, a pointer filter
 * that keeps only one active touch, and a soft drop shadow. The click wrappers differ only in
 * which clickable options they fix or pass on. disableSplitMotionEvents holds one pointer id per
 * pointerInput block across events. shadowModifier draws beneath the content on each draw pass.
 */
package tormevan.core.extensions

import androidx.compose.foundation.Indication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Wraps clickable in composed so it is built per call site, using the caller's interaction source
 * and indication; the click label is always null.
 */
fun Modifier.pointerInputModifier(
    indication: Indication? = null,
    interactionSource: MutableInteractionSource,
    enabled: Boolean = true,
    role: Role? = null,
    onClick: () -> Unit
) = composed {
    clickable(
        interactionSource = interactionSource,
        indication = indication,
        enabled = enabled,
        onClickLabel = null,
        role = role,
        onClick = onClick,
    )
}

/**
 * Uses clickable's default interaction source and indication, so the platform's usual press
 * feedback applies.
 */
fun Modifier.clickableModifier(
    enabled: Boolean = true,
    onClick: () -> Unit
) = composed {
    clickable(
        enabled = enabled,
        onClickLabel = null,
        role = null,
        onClick = onClick,
    )
}

/**
 * Both indication and interaction source are null, so taps on this node run onClick with no visual
 * press feedback.
 */
fun Modifier.consumeAllPointers(onClick: () -> Unit): Modifier = composed {
    clickable(
        indication = null,
        interactionSource = null,
        onClick = onClick
    )
}

/**
 * Keyed on Unit, so the loop keeps its tracked pointer until the modifier leaves composition.
 * Reading the Initial pass sees each event before child nodes do, so consumed changes are already
 * marked when children get them.
 */
fun Modifier.disableSplitMotionEvents() = pointerInput(Unit) {
    var currentPointerId = -1L

    awaitPointerEventScope {
        while (true) {
            val event = awaitPointerEvent(PointerEventPass.Initial)

            event.changes.forEach { event ->
                val down = event.pressed
                val id = event.id.value

                // The first pressed pointer becomes the tracked one; while it is held, changes
                // from any other pointer are consumed. Example: finger A down, then finger B down,
                // so B is consumed; once A lifts, the id resets to -1 and the next press is
                // tracked.
                if (down && currentPointerId == -1L) {
                    currentPointerId = id
                } else if (!down && currentPointerId == id) {
                    currentPointerId = -1L
                } else if (id != currentPointerId && currentPointerId != -1L) {
                    event.consume()
                }
            }
        }
    }
}

/**
 * The paint fill is transparent, so only the shadow layer shows. A zero x and y offset spreads the
 * blur evenly, in black at 15% alpha.
 */
fun shadowModifier(blurRadius: Dp) = Modifier.drawBehind {
    val canvas = drawContext.canvas
    val paint = Paint()

    paint
        .asFrameworkPaint()
        .apply {
            color = Color.Transparent.toArgb()
            setShadowLayer(
                blurRadius.toPx(),
                0f,
                0f,
                Color.Black.copy(alpha = 0.15f).toArgb()
            )
        }
    // The rectangle stops 8dp above the bottom edge, which shortens the shadow on that side.
    canvas.drawRoundRect(
        left = 0f,
        top = 0f,
        right = this.size.width,
        bottom = this.size.height - 8.dp.toPx(),
        0f, 0f, paint
    )
}
