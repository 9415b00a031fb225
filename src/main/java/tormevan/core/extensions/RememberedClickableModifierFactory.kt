/*
 * Clickable modifier that drops clicks arriving within 300 ms of the last accepted one. A
 * remembered click time is shared with a ThrottledClick, which becomes the onClick passed to
 * Compose clickable.
 */
package tormevan.core.extensions

import androidx.compose.foundation.Indication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role

@Composable
fun Modifier.rememberedClickableModifierFactory(
    interactionSource: MutableInteractionSource?,
    indication: Indication?,
    enabled: Boolean,
    onClickLabel: String?,
    role: Role?,
    onClick: () -> Unit
): Modifier {
    // Starting at 0 lets the first click pass the ThrottledClick check.
    val lastClickTime = remember { mutableStateOf(0L) }
    val realInteractionSource: MutableInteractionSource = interactionSource ?: remember { MutableInteractionSource() }
    // A new onClick lambda gives a new ThrottledClick, but it still shares the same lastClickTime.
    val customOnClick = remember(lastClickTime, onClick) {
        ThrottledClick(onClick, lastClickTime)
    }

    return this.clickable(
        interactionSource = realInteractionSource,
        indication = indication,
        enabled = enabled,
        onClickLabel = onClickLabel,
        role = role,
        onClick = customOnClick
    )
}
