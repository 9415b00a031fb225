/*
 * Lays out one full-width tappable row whose text sits between start and end slots supplied by the
 * caller.
 */
package components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

/**
 * A row that can be tapped as a whole: start content, the text in [color] taking the free width,
 * the optional icon, then the end content.
 */
@Composable
fun SelectableRow(
    text: String,
    color: Color,
    onClick: () -> Unit,
    endContent: @Composable () -> Unit = {},
    icon: Painter? = null,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontWeight: FontWeight? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    startContent: @Composable () -> Unit = {},
) {
    // clickable comes before padding, so the padded margin around the content also takes taps.
    Row(
        Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 24.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        startContent()
        // weight(1f) gives the text all the width the other parts leave, pushing the icon and end
        // content to the right edge. The 8 dp on each side spaces the text from its neighbours.
        AppText(text, Modifier.weight(1f).padding(horizontal = 8.dp), color, fontSize, fontWeight, lineHeight)
        // The icon has no content description and is tinted in the text's colour.
        if (icon != null) Icon(icon, null, tint = color)
        endContent()
    }
}
