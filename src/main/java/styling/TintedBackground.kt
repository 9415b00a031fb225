package styling

import androidx.compose.foundation.background
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** A plain background of the given colour behind the content. */
fun Modifier.tintedBackground(color: Color): Modifier = background(color)
