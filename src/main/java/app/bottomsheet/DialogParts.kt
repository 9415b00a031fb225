package app.bottomsheet

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.content.ColorTokens
import app.theme.content.LocalAppColorPalette
import components.AppText

/** An item of a choice dialog: any labelled item; a ClickableChoiceItem can be picked. */
typealias ChoiceItem = Labeled

typealias ClickableChoiceItem = ClickableListItem

/** A dialog's text button. While loading it shows a spinner in place of its text and ignores clicks. */
@Composable
fun DialogButton(
    onClick: () -> Unit,
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    isLoading: Boolean = false,
    color: Color = LocalAppColorPalette.current.primary,
    fontSize: TextUnit = 16.sp,
    lineHeight: TextUnit = TextUnit.Unspecified,
) {
    TextButton(onClick = { if (!isLoading) onClick() }, modifier = modifier, enabled = enabled) {
        if (isLoading) {
            LoadingIndicator(color = color, size = 21.dp)
        } else {
            AppText(
                text = text,
                color = if (enabled) color else color.copy(alpha = 0.5f),
                fontSize = fontSize,
                fontWeight = FontWeight.Medium,
                lineHeight = lineHeight,
                maxLines = 1,
            )
        }
    }
}

/** A row of a choice dialog: its text, then the trailing mark; clickable only with an onClick. */
@Composable
fun ChoiceRow(text: String, onClick: (() -> Unit)?, trailing: @Composable () -> Unit) {
    val click = if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier
    Row(
        modifier = Modifier.fillMaxWidth().then(click).padding(horizontal = 24.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        AppText(text = text, modifier = Modifier.weight(1f), color = ColorTokens.TextPrimary, fontSize = 16.sp, maxLines = 1)
        trailing()
    }
}

/** The selection mark of a choice row: filled when the item is the selected one. */
@Composable
fun ChoiceItemTrailing(item: ChoiceItem, selectedId: String?) {
    ListItemCheck(isSelected = item is ClickableChoiceItem && item.id == selectedId)
}
