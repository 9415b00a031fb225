package tormevan.core.extensions

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.ui.Modifier

/** Clickable with no ripple or other indication; clicks are not throttled. */
@Composable
fun Modifier.noRippleClickable(onClick: () -> Unit): Modifier =
    clickableWithInteraction(null, null, true, null, null, onClick)

/** The same click without ripple, under the name the login screen uses. */
@Composable
fun Modifier.clickableNoRipple(onClick: () -> Unit): Modifier = noRippleClickable(onClick)

/** Pads the content clear of the status and navigation bars. */
fun Modifier.withSystemBarsPadding(): Modifier = systemBarsPadding()
