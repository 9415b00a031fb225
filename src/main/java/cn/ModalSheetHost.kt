/*
 * Renders a flat, clickable Material button styled by a sheet type and a sheet size, optionally
 * preceded by a spinner. The type supplies the button colours and, through AdaptiveSheetStyle
 * provided as the ripple theme, the press ripple. The size supplies the corner radius and the
 * content padding. A click calls onDismissRequest only while the progress indicator is hidden.
 */
@file:Suppress("DEPRECATION_ERROR", "DEPRECATION")

package cn

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import en.LocalColors
import en.LocalTypography
import androidx.compose.material.ripple.LocalRippleTheme

@Composable
public fun ModalSheetHost(
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    type: SheetType = SheetType.Default,
    sheetSize: SheetSize = SheetSize.Default,
    enabled: Boolean = true,
    showProgressIndicator: Boolean = false,
    content: @Composable RowScope.() -> Unit,
) {
    // Provided around Button so that the ripple the button draws reads this type-based theme
    // instead of the inherited one.
    CompositionLocalProvider(
        LocalRippleTheme provides AdaptiveSheetStyle(type)
    ) {
        // Every elevation state is zero, so the button casts no shadow in any state.
        Button(
            modifier = modifier,
            enabled = enabled,
            elevation = ButtonDefaults.elevation(0.dp, 0.dp, 0.dp, 0.dp, 0.dp),
            shape = RoundedCornerShape(sheetSize.cornerRadius),
            contentPadding = sheetSize.contentPadding(),
            colors = type.colors(),
            // Clicks are ignored while the progress indicator is shown.
            onClick = {
                if (!showProgressIndicator) onDismissRequest()
            }
        ) {
            // Resets letter spacing to zero on the theme's button style for all text inside the
            // row.
            ProvideTextStyle(LocalTypography.current.button.copy(letterSpacing = 0.sp)) {
                Row {
                    // When shown, a 21dp spinner and an 8dp gap come before the content, and the
                    // content is still drawn after them.
                    if (showProgressIndicator) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(21.dp),
                            color = LocalColors.current.progressIndicator,
                            strokeWidth = 4.dp
                        )
                        Spacer(Modifier.size(8.dp))
                    }
                    content()
                }
            }
        }
    }
}
