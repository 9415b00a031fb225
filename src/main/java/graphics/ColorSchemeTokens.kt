package graphics

import androidx.compose.ui.graphics.Color

/**
 * The colour a theme token takes while the rider settings give none for it.
 */
object ColorSchemeTokens {
    val defaultColor: Color = Color.Black
}
