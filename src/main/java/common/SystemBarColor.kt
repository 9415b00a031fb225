package common

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.ui.base.ActionButton
import app.ui.base.ColoredButton
import app.ui.base.ToggleActionButton

/** Colours the system bars behind a screen (app.ui.base.ColoredButton, under the name its screens call). */
@Composable
fun SystemBarColor(color: Color, darkIcons: Boolean) = ColoredButton(color, darkIcons)

/** Colours the status bar alone (app.ui.base.ActionButton). */
@Composable
fun SetStatusBarColor(color: Color, darkIcons: Boolean) = ActionButton(color, darkIcons)

/** Colours the navigation bar alone (app.ui.base.ToggleActionButton). */
@Composable
fun SetNavigationBarColor(color: Color, darkIcons: Boolean) = ToggleActionButton(color, darkIcons)
