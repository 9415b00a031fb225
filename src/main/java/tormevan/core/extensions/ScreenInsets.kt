package tormevan.core.extensions

import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.ui.Modifier

/** Keeps a screen below the status bar; its list pads itself above the navigation bar. */
fun Modifier.screenInsets(): Modifier = statusBarsPadding()
