package app.bottomsheet

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.ui.base.ScrimColor

/**
 * A sheet over the screen: [content] is laid out over a scrim that fills the screen; a tap on the
 * scrim (not on the content) or Back calls [onDismissRequest].
 */
@Composable
fun BottomSheet(onDismissRequest: () -> Unit, content: @Composable BoxScope.() -> Unit) {
    BackHandler(onBack = onDismissRequest)
    Box(Modifier.fillMaxSize()) {
        Box(
            Modifier
                .matchParentSize()
                .background(ScrimColor)
                .clickable(remember { MutableInteractionSource() }, null, onClick = onDismissRequest),
        )
        content()
    }
}
