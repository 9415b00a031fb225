/*
 * Builds a click modifier that throttles repeated clicks. It reads the current LocalIndication and
 * hands it, with the caller's arguments, to rememberedClickableModifierFactory inside a composed
 * block.
 */
package tormevan.core.extensions

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.semantics.Role

@Composable
fun Modifier.clickableModifierFactory(
    interactionSource: MutableInteractionSource?,
    enabled: Boolean,
    onClickLabel: String?,
    role: Role?,
    onClick: () -> Unit
): Modifier {
    // Read here, in the caller's composition, and captured by the composed lambda below.
    val indication = LocalIndication.current
    // Composed gives each modified element its own remembered click time and interaction source.
    return composed {
        rememberedClickableModifierFactory(
            interactionSource = interactionSource,
            indication = indication,
            enabled = enabled,
            onClickLabel = onClickLabel,
            role = role,
            onClick = onClick
        )
    }
}
