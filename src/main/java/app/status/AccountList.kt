/*
 * Shows a vertical list of status sources, one tappable row per entry, with each row labelled by
 * the string resource its level names. Enabled entries are tinted with the theme accent.
 * AccountList adds the click handling, so each row reports its own entry to the caller.
 */
package app.status

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import theme.AppTheme

@Composable
fun <T : StatusSource> AccountRow(account: T, modifier: Modifier = Modifier) {
    // The caller's modifier comes first in the chain, so a clickable passed in covers the whole
    // fixed-height, full-width row.
    Row(
        modifier.height(AppTheme.rowHeight).fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The level is resolved as a string resource id, so it must name an existing resource.
        val title = stringResource(account.level)
        // Enabled entries use the theme's accent color; others keep the default text color
        val color = if (account.isEnabled)
            AppTheme.LocalColors.current.accent
        else
            Color.Unspecified
        Text(
            text = title,
            modifier = Modifier.padding(horizontal = AppTheme.rowHorizontalPadding),
            color = color,
        )
    }
}

@Composable
internal fun <T : StatusSource> AccountList(
    list: List<T>,
    onAccountClick: (T) -> Unit,
) {
    Column(
        Modifier
            .fillMaxWidth()
            .padding(vertical = 10.dp),
    ) {
        list.forEach {
            // Each click lambda captures its own item, so tapping a row passes that exact entry to
            // onAccountClick.
            AccountRow(it, Modifier.clickable { onAccountClick(it) })
        }
    }
}
