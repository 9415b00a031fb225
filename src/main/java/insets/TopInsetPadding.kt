package insets

import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.ui.Modifier

/** Keeps the content below the status bar. */
fun Modifier.topInsetPadding(): Modifier = statusBarsPadding()
