package common

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** Colours the system bars behind a screen (SystemBarColor, under the name the registration screen imports). */
@Composable
fun SetSystemBarsColor(color: Color, darkIcons: Boolean) = SystemBarColor(color, darkIcons)
