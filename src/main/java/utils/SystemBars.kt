package utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import app.localization.Localization

/** Colours the system bars behind a screen (common.SystemBarColor, under the name the wallet calls). */
@Composable
fun SystemBarsColor(color: Color, darkIcons: Boolean) = common.SystemBarColor(color, darkIcons)

/** Resets the bars when the screen leaves (common.ScreenEffects). */
@Composable
fun SystemBarsEffect() = common.ScreenEffects()

/** The remembered text for a localization key (common.rememberImageResource). */
@Composable
fun rememberLocalizedText(localization: Localization, key: String): State<String> =
    common.rememberImageResource(localization, key)
