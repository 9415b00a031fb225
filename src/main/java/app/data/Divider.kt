package app.data

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * A divider line one dp high in color; with no color it is blank, and a height or weight set by
 * the modifier makes it a gap between its neighbours.
 */
@Composable
fun Divider(modifier: Modifier = Modifier, color: Color = Color.Transparent) {
    Box(modifier.defaultMinSize(minHeight = 1.dp).background(color))
}
