package modifiers

import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.height
import androidx.compose.ui.Modifier

/** The scan frame's row: as tall as the frame, so the scrim beside it fills that height. */
fun Modifier.frameRow(): Modifier = height(IntrinsicSize.Min)
