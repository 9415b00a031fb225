/*
 * Draws a padded row with a one-line title on the left and a subtitle on the right, using the
 * constraints scope to cap the subtitle's width.
 */
package unnamed

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import components.AppText
import theme.SubtitleColor
import theme.TitleColor

class SubscriptionTitleText(
    val title: String,
    val subtitle: String,
    val subtitleMaxLines: Int,
) : @Composable (BoxWithConstraintsScope) -> Unit {
    @Composable
    override operator fun invoke(scope: BoxWithConstraintsScope) {
        // This is recomputed only when maxWidth changes; a 320.dp width caps the subtitle at
        // 192.dp.
        val subtitleMaxWidth = remember(scope.maxWidth) { scope.maxWidth * 0.6f }
        // The subtitle has no weight, so it is measured first, and the title's weight(1f) gets the
        // remaining width, cut to one line.
        Row(Modifier.padding(start = 22.dp, top = 14.dp, end = 22.dp, bottom = 14.dp)) {
            AppText(
                title,
                Modifier.weight(1f),
                color = TitleColor,
                fontSize = 15.sp,
                fontWeight = FontWeight.Normal,
                lineHeight = 24.sp,
                maxLines = 1,
            )
            // widthIn comes before padding, so the 4.dp gap falls inside the cap, and the text
            // itself gets at most 188.dp of a 192.dp limit.
            AppText(
                subtitle,
                Modifier.widthIn(max = subtitleMaxWidth).padding(start = 4.dp),
                color = SubtitleColor,
                fontSize = 15.sp,
                fontWeight = FontWeight.SemiBold,
                lineHeight = 24.sp,
                maxLines = subtitleMaxLines,
            )
        }
    }
}
