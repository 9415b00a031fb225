/*
 * Builds a modal layer: a Box with a full-size dimming scrim underneath and the caller's content
 * on top. A tap that lands on the scrim instead of the content leads to the dismiss callback.
 */
package app.bottomsheet

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** Dimmed full-size backdrop that calls [onDismiss] when clicked, with [content] drawn above it. */
@Composable
fun BottomSheetContainer(
    onDismiss: () -> Unit,
    content: @Composable BoxScope.() -> Unit
) {

  // Box stacks its children in declaration order, so content() is drawn above the scrim and gets
  // the first chance at touches where it overlaps it.
  Box {
    // With no indication, scrim taps show no ripple. Remembering the interaction source keeps one
    // instance across recompositions.
    Column(
        modifier = Modifier.fillMaxSize()
            .background(Color.Black.copy(alpha = 0.3f))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = { onDismiss() })) {}
    content()
  }
}
