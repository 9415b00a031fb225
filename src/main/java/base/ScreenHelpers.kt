package base

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import app.localization.Localization

/** The remembered text for a localization key (common.rememberImageResource), as the phone confirmation screen names it. */
@Composable
fun translatedString(localization: Localization, key: String): State<String> = common.rememberImageResource(localization, key)

/** The system bars' colour (common.SystemBarColor). */
@Composable
fun SetSystemBarsColor(color: Color, darkIcons: Boolean) = common.SystemBarColor(color, darkIcons)
