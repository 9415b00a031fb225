/*
 * Draws a 24 dp close icon inside an icon button, which passes taps to the caller only while
 * enabled.
 */
package tormevan.app.ui.screens.cydezo

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import dunaroll.app.R

/**
 * The photo screen's close button; while disabled it is dimmed and ignores taps.
 */
@Composable
fun CloseButton(onClick: () -> Unit, enabled: Boolean) {
    // The 0.4 alpha only dims the look; IconButton's enabled flag is what stops the taps.
    IconButton(onClick = onClick, enabled = enabled, modifier = Modifier.alpha(if (enabled) 1f else 0.4f)) {
        Image(painter = painterResource(R.drawable.ic_close), contentDescription = null, modifier = Modifier.size(24.dp))
    }
}
