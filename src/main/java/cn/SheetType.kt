package cn

import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import en.LocalColors

/**
 * The kinds of sheet button: Default is filled in the accent colour, Secondary in the surface
 * variant with icon-coloured content, Tertiary in the primary colour. AdaptiveSheetStyle picks the
 * ripple to match.
 */
enum class SheetType {
    Default,
    Secondary,
    Tertiary;

    /** The button colours of this kind, read from the current colour tokens. */
    @Composable
    fun colors(): ButtonColors {
        val tokens = LocalColors.current
        return when (this) {
            Default -> ButtonDefaults.buttonColors(backgroundColor = tokens.buttonBackground, contentColor = tokens.buttonText)
            Secondary -> ButtonDefaults.buttonColors(backgroundColor = tokens.surfaceVariant, contentColor = tokens.icon)
            Tertiary -> ButtonDefaults.buttonColors(backgroundColor = tokens.primary, contentColor = tokens.onPrimary)
        }
    }
}
