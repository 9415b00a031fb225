@file:JvmName("LoadingIndicatorComposable")

package app.bottomsheet

import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.content.ColorPalette

/** The app's spinning progress indicator, size by size, tinted in color. */
@Composable
fun LoadingIndicator(
    modifier: Modifier = Modifier,
    color: Color = ColorPalette.loadingColor,
    size: Dp = 30.dp,
) {
    CircularProgressIndicator(modifier.size(size), color = color, strokeWidth = size / 10)
}

/** The same indicator, its size given as a number of dp. */
@Composable
fun LoadingIndicator(
    modifier: Modifier = Modifier,
    color: Color = ColorPalette.loadingColor,
    size: Int,
) = LoadingIndicator(modifier, color, size.dp)
