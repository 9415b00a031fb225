package unnamed

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.State
import tormevan.app.data.subscription.Subscription

/**
 * The rows of SubscriptionPickerContent's LazyColumn: one subscription card a subscription, the
 * current one drawn selected. A tap hands the row's subscription to onSelect.
 */
class SubscriptionListItems(
    private val subscriptions: List<Subscription>,
    private val subscription: Subscription,
    private val labels: Map<String, String>,
    private val onSelect: (Subscription) -> Unit,
    private val daysTitle: State<String>,
    private val dailyTitle: State<String>,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        lazyListScope.items(subscriptions) { item ->
            renderSubscriptionCard(
                subscription = item,
                isSelected = item == subscription,
                onClick = { onSelect(item) },
                priceLabel = daysTitle.value,
                dailyTitle = dailyTitle.value,
                labels = labels,
            )
        }
    }
}
