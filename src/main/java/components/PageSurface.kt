package components

import androidx.compose.foundation.layout.height
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme.content.ColorPalette

/**
 * The main button at the foot of a page or sheet, height dp tall. Selected, it is filled in the
 * accent colour; not selected, in the secondary background with dark text. While loading it shows
 * the spinner and ignores clicks; while its sheet is not shown (sheetValue false) it takes no clicks.
 */
@Composable
fun PageSurface(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    text: String,
    enabled: Boolean = true,
    isLoading: Boolean = false,
    loading: Boolean = isLoading,
    selected: Boolean = true,
    sheetValue: Boolean = true,
    height: Int = 54,
    color: Color = if (selected) ColorPalette.buttonContent else ColorPalette.textPrimary,
    colors: ButtonColors = ButtonDefaults.buttonColors(
        backgroundColor = if (selected) ColorPalette.Accent else ColorPalette.secondaryBackground,
        contentColor = color,
    ),
) {
    AppButton(
        onClick = onClick,
        modifier = modifier.height(height.dp),
        text = text,
        enabled = enabled && sheetValue,
        loading = loading,
        textColor = color,
        colors = colors,
    )
}
