package common

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** Colours the system bars behind a screen: [SystemBarColor], under the name more screens call. */
@Composable
fun SystemBarsColor(color: Color, darkIcons: Boolean) = SystemBarColor(color, darkIcons)
