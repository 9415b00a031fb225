/*
 * Draws a Material switch with app theme colors and, while isLoading is true, makes it invisible
 * and shows a centered loading indicator in its place. The Box sizes itself to the switch, so the
 * layout does not shift when loading turns on or off.
 */
package app.bottomsheet

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.material.Switch
import androidx.compose.material.SwitchColors
import androidx.compose.material.SwitchDefaults
import theme.LocalAppColors
import theme.UncheckedThumbColor
import theme.UncheckedTrackColor

/**
 * SwitchDefaults.colors takes its arguments by position: checked, then unchecked, then disabled
 * thumb and track. The disabled track colors are blended over white, so primary at alpha 0.5
 * becomes a solid color halfway to white rather than a see-through one.
 */
@Composable
fun BottomSheet(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    colors: SwitchColors = SwitchDefaults.colors(
        Color.White,
        LocalAppColors.current.primary,
        1f,
        UncheckedThumbColor,
        UncheckedTrackColor,
        1f,
        Color.White,
        LocalAppColors.current.primary.copy(alpha = 0.5f).compositeOver(Color.White),
        UncheckedThumbColor.copy(alpha = 0.5f),
        UncheckedTrackColor.copy(alpha = 0.5f).compositeOver(Color.White)
    ),
    isLoading: Boolean = false
) {
    Box(modifier) {
        // While loading, the control stays in place but is hidden behind the loader.
        Switch(
            checked,
            onCheckedChange,
            Modifier.alpha(if (isLoading) 0f else 1f),
            enabled,
            interactionSource,
            colors
        )
        if (isLoading) {
            LoadingIndicator(Modifier.align(Alignment.Center), LocalAppColors.current.primary)
        }
    }
}
