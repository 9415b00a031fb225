package systemui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** Colours the system bars behind a screen (common.SystemBarColor, under the name the scan screen imports). */
@Composable
fun SetSystemBarsColor(color: Color, darkIcons: Boolean) = common.SystemBarColor(color, darkIcons)
