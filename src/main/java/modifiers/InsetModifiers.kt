package modifiers

import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.IntSize

/** Keeps the content above the navigation bar. */
fun Modifier.insetPadding(): Modifier = navigationBarsPadding()

/** Reports the size of the content each time it is measured anew. */
fun Modifier.onSizeMeasured(onMeasured: (IntSize) -> Unit): Modifier = onSizeChanged(onMeasured)
