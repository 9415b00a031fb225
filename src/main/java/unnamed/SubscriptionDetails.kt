/*
 * Draws one row with a subscription's title and its daily-price text, both colored by
 * selectTextColor from the selection flag. It is invoked with a BoxWithConstraintsScope so the row
 * can size the price text against the available width.
 */
package unnamed

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import components.AppText
import tormevan.app.data.subscription.Subscription

class SubscriptionDetails(
    val subscription: Subscription,
    val selected: Boolean,
) : @Composable (BoxWithConstraintsScope) -> Unit {
    @Composable
    override operator fun invoke(scope: BoxWithConstraintsScope) {
        val maxWidth = scope.maxWidth
        Row {
            AppText(
                subscription.title,
                Modifier.weight(1f).padding(end = 8.dp),
                color = selectTextColor(selected),
                fontSize = 18.sp,
                fontWeight = FontWeight.SemiBold,
                lineHeight = 24.sp,
                maxLines = 1,
            )
            // Row measures unweighted children first, so this text is placed before the title and
            // capped at 70% of the width (300.dp gives 210.dp). The weighted title then takes what
            // is left, with its 8.dp end gap inside that share.
            AppText(
                subscription.dailyFormatted,
                Modifier.widthIn(max = maxWidth * 0.7f),
                color = selectTextColor(selected),
                fontSize = 18.sp,
                fontWeight = FontWeight.SemiBold,
                lineHeight = 24.sp,
                maxLines = 1,
            )
        }
    }
}
