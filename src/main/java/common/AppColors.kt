package common

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.theme.content.ColorPalette

/** The side menu's item colours, from the app's colour palette. */
object MenuItemColors {
    val iconTint = ColorPalette.iconTint
    val text = ColorPalette.text
    val positive = ColorPalette.Accent
    val negative = Color(0xFFFB4747)
}

@Composable
fun appColors(): MenuItemColors = MenuItemColors
