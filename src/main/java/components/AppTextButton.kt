package components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import app.theme.content.ColorPalette

/**
 * AppButton coloured through Material 3's button colours (container and content), as the rental card's
 * round buttons give them.
 */
@Composable
fun AppButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    colors: androidx.compose.material3.ButtonColors,
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    iconOnly: Boolean = false,
    delayMillis: Int = 500,
    content: @Composable RowScope.() -> Unit,
) = AppButton(
    onClick = onClick,
    modifier = modifier,
    iconOnly = iconOnly,
    delayMillis = delayMillis.toLong(),
    colors = ButtonDefaults.buttonColors(backgroundColor = colors.containerColor, contentColor = colors.contentColor),
    contentPadding = contentPadding,
    content = content,
)

/** An AppButton that shows one line of bold text, or the spinner while loading (the rental card's start, lock and end). */
@Composable
fun AppTextButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    text: String,
    loading: Boolean = false,
    colors: androidx.compose.material3.ButtonColors? = null,
    textColor: Color = ColorPalette.buttonContent,
    fontSize: TextUnit = 16.sp,
) = AppButton(
    onClick = onClick,
    modifier = modifier,
    loading = loading,
    textColor = textColor,
    colors = ButtonDefaults.buttonColors(backgroundColor = colors?.containerColor ?: ColorPalette.Accent, contentColor = textColor),
) {
    AppText(text = text, color = textColor, fontSize = fontSize, fontWeight = FontWeight.Bold, maxLines = 1)
}
