package common

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.ui.base.ColoredButton

/** Colours the system bars behind a screen (app.ui.base.ColoredButton, under the name its screens call). */
@Composable
fun SystemBarColor(color: Color, darkIcons: Boolean) = ColoredButton(color, darkIcons)
