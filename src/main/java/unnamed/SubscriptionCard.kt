package unnamed

import androidx.compose.runtime.Composable
import tormevan.app.data.subscription.Subscription

/**
 * The subscription is passed unchanged to renderSubscriptionCard with the click handler and
 * labels.
 */
class SubscriptionCard(
        val subscription: Subscription,
        val selected: Boolean,
        val onClick: () -> Unit,
        val title: String,
        val subtitle: String,
        val labels: Map<String, String>,
) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        renderSubscriptionCard(subscription, selected, onClick, title, subtitle, labels)
    }
}
