/*
 * Passes the icon, background, text, colors, style, line height and loading flag to TitledLabel
 * unchanged and in the same order, adding no layout or state of its own.
 */
package app.bottomsheet

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.TextUnit

@Composable
fun BottomSheetTextContent(
    icon: Painter,
    background: Color,
    text: String,
    textColor: Color,
    style: TextStyle,
    lineHeight: TextUnit,
    isLoading: Boolean
) {
    TitledLabel(
        icon,
        background,
        text,
        textColor,
        style,
        lineHeight,
        isLoading
    )
}
