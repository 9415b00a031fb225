package modifiers

import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.ui.Modifier

/** A screen's scrolling content keeps clear of the navigation bar. */
fun Modifier.applyContentModifier(): Modifier = navigationBarsPadding()
