package modifiers

import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.ui.Modifier

/** Keeps a bottom sheet below the status bar. */
fun Modifier.sheetContainer(): Modifier = statusBarsPadding()

/** Keeps a bottom sheet's content above the navigation bar. */
fun Modifier.sheetContent(): Modifier = navigationBarsPadding()

/** Keeps a screen's content above the keyboard. */
fun Modifier.imeInsetsPadding(): Modifier = imePadding()

/** Keeps a screen's scrolling content above the navigation bar (the tutorial and FAQ screens call it so). */
fun Modifier.insetsPadding(): Modifier = navigationBarsPadding()

/** Keeps a screen's content above the navigation bar. */
fun Modifier.navigationInsetsPadding(): Modifier = navigationBarsPadding()

/** Keeps a screen's scrolling content (its last button) above the navigation bar. */
fun Modifier.contentInsets(): Modifier = navigationBarsPadding()
