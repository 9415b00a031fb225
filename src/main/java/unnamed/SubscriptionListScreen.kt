package unnamed

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import app.localization.Localization
import tormevan.app.data.subscription.Subscription

/**
 * Holds a ColumnScope so that renderExpandablePanel, an extension on it, can run later as a plain
 * composable lambda.
 */
class SubscriptionListScreen(
        val scope: ColumnScope,
        val strings: Localization,
        val subscriptions: List<Subscription>,
        val subscription: Subscription,
        val onSelect: (Subscription) -> Unit,
        val labels: Map<String, String>,
) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        scope.renderExpandablePanel(
                localizer = strings,
                subscription = subscription,
                list = subscriptions,
                labels = labels,
                onSelect = onSelect,
        )
    }
}
