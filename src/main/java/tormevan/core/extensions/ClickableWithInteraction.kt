/*
 * Wraps Compose clickable so that a null interactionSource is replaced by a remembered one. The
 * remaining arguments are passed through unchanged.
 */
package tormevan.core.extensions

import androidx.compose.foundation.Indication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role

@Composable
fun Modifier.clickableWithInteraction(
    interactionSource: MutableInteractionSource?,
    indication: Indication?,
    enabled: Boolean,
    onClickLabel: String?,
    role: Role?,
    onClick: () -> Unit
): Modifier {
    // Remembering the fallback keeps one MutableInteractionSource across recompositions, so press
    // and hover state is not lost when the caller passes null.
    val realInteractionSource: MutableInteractionSource = interactionSource ?: remember { MutableInteractionSource() }
    return this.clickable(
        interactionSource = realInteractionSource,
        indication = indication,
        enabled = enabled,
        onClickLabel = onClickLabel,
        role = role,
        onClick = onClick
    )
}
