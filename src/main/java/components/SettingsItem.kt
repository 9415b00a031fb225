/*
 * Builds settings and wallet rows and a variant of the top bar. The main SettingsItem lays out a
 * clickable row with a divider under it. The text-based overload maps onto it, disabling the row
 * and swapping the trailing content for a spinner while adding. The three-argument TopBar either
 * hands off to the common back-arrow bar or draws a close button at the end.
 */
package components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.bottomsheet.LoadingIndicator
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.content.ColorPalette

/**
 * A settings row: [leadingIcon], the title with an optional description, then [trailingContent];
 * a click runs [onClick] while [enabled]. [isSelected] marks the row selected.
 */
@Composable
fun SettingsItem(
    title: String,
    onClick: () -> Unit,
    enabled: Boolean = true,
    isSelected: Boolean = false,
    trailingContent: @Composable () -> Unit = {},
    description: String? = null,
    fontSize: TextUnit = 16.sp,
    fontWeight: FontWeight = FontWeight.Normal,
    lineHeight: TextUnit = 22.sp,
    leadingIcon: @Composable () -> Unit = {},
    color: Color = ColorPalette.textPrimary,
) {
    Column {
        // selected is set only in semantics, for accessibility, and does not change the look; with
        // enabled false, clickable ignores taps.
        Row(
            Modifier.fillMaxWidth().semantics { selected = isSelected }.clickable(enabled = enabled, onClick = onClick)
                .padding(horizontal = 16.dp, vertical = 14.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            leadingIcon()
            // weight(1f) lets the text column take the free width, so trailingContent sits at the
            // end of the row.
            Column(Modifier.weight(1f)) {
                // Only the title dims when disabled, to 40% alpha of its colour; the description
                // keeps AppText's default colour at 14 sp.
                AppText(title, fontSize = fontSize, fontWeight = fontWeight, lineHeight = lineHeight,
                    color = if (enabled) color else color.copy(alpha = 0.4f))
                if (description != null) AppText(description, fontSize = 14.sp)
            }
            trailingContent()
        }
        // The divider sits outside the padded row, so it spans the full width under each item.
        Divider()
    }
}

/** The wallet's form of the row: [text] in [color], a spinner at its end while [adding]. */
@Composable
fun SettingsItem(
    text: String,
    onClick: () -> Unit,
    color: Color = ColorPalette.textPrimary,
    enabled: Boolean = true,
    adding: Boolean = false,
    trailingContent: @Composable () -> Unit = {},
) = SettingsItem(
    title = text,
    onClick = onClick,
    enabled = enabled && !adding,
    trailingContent = { if (adding) LoadingIndicator(color = ColorPalette.Accent) else trailingContent() },
    color = color,
)

/** The wallet's top bar: [TopBar]. */
@Composable
fun WalletTopBar(title: String, onBack: () -> Unit) = TopBar(title, onBack)

/** A top bar whose back arrow becomes a close button when [closeButton] is set. */
@Composable
fun TopBar(title: String, onBackClick: () -> Unit, closeButton: Boolean) {
    // Without closeButton, the two-argument TopBar draws the usual back-arrow bar, and this
    // function returns its Unit.
    if (!closeButton) return TopBar(title, onBackClick)
    Box(Modifier.fillMaxWidth().height(TopBarHeight)) {
        AppText(title, Modifier.align(Alignment.Center).padding(horizontal = 56.dp), fontSize = 18.sp, fontWeight = FontWeight.Medium, maxLines = 1)
        // Declared after the title, the close button is drawn above it and gets touches first. It
        // sits at the end edge instead of the start.
        IconButton(onClick = onBackClick, modifier = Modifier.align(Alignment.CenterEnd)) {
            Icon(Icons.Filled.Close, contentDescription = null, tint = ColorPalette.iconTint)
        }
    }
}
