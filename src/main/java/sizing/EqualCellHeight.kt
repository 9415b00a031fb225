package sizing

import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.height
import androidx.compose.ui.Modifier

/** Gives a row the height of its tallest cell, so every cell of it is as tall. */
fun Modifier.equalCellHeight(): Modifier = height(IntrinsicSize.Min)
