/*
 * Supplies two small selection controls: a Material Checkbox preset with app colours, and a round
 * check badge for list rows. Both read their colours from LocalAppColors and ColorTokens.
 */
package app.bottomsheet

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxColors
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.material.CheckboxDefaults
import app.theme.content.ColorTokens
import app.theme.content.LocalAppColors
import dunaroll.app.R

/**
 * Despite its name this only forwards everything to Material Checkbox. By position, the default
 * colours are primary when checked, checkboxUnchecked when unchecked, and a white checkmark.
 */
@Composable
fun BottomSheet(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    colors: CheckboxColors = CheckboxDefaults.colors(
        LocalAppColors.current.primary,
        ColorTokens.checkboxUnchecked,
        Color.White
    )
) {
    Checkbox(
        checked,
        onCheckedChange,
        modifier,
        enabled,
        interactionSource,
        colors
    )
}

@Composable
fun ListItemCheck(
    modifier: Modifier = Modifier,
    isSelected: Boolean
) {
    // Draws a 24dp circle filled with accent when selected and checkUnselected otherwise.
    Box(
        modifier
            .size(24.dp)
            .clip(CircleShape)
            .background(if (isSelected) LocalAppColors.current.accent else ColorTokens.checkUnselected)
    ) {
        // The check icon appears only when selected, tinted onAccent so it shows on the accent
        // fill; unselected leaves the circle empty.
        if (isSelected) {
            Icon(
                painterResource(R.drawable.ic_check_mark), null,
                tint = LocalAppColors.current.onAccent
            )
        }
    }
}
