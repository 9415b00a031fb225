/*
 * Lays out the subscription picker body inside a BoxWithConstraintsScope. It writes the height
 * check to the shared visibleState on every composition, then fills the space below with a lazy
 * list built by SubscriptionListItems.
 */
package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.localization.Localization
import tormevan.app.data.subscription.Subscription
import localization.rememberTranslation

class SubscriptionPickerContent(
    val visibleState: MutableState<Boolean>,
    val threshold: Float,
    val strings: Localization,
    val subscription: Subscription?,
    val subscriptions: List<Subscription>,
    val labels: Map<String, String>,
    val onSelect: (Subscription) -> Unit
) : @Composable (BoxWithConstraintsScope) -> Unit {
    /**
     * The check compares raw dp numbers, so a threshold of 400 gives true for a maxHeight of up to
     * 401.dp.
     */
    @Composable
    override operator fun invoke(scope: BoxWithConstraintsScope) {
        // True while the available height is at most the threshold plus one
        visibleState.value = scope.maxHeight.value <= threshold + 1
        Column {
            // Both translations are looked up before the null check, so they are resolved even
            // when no list is shown.
            val daysTitle = rememberTranslation(strings, "subscription.days.title")
            val dailyTitle = rememberTranslation(strings, "subscription.daily.title")
            // The Box is the Column's only child, so weight(1f) gives it the full height, and the
            // list starts 27.dp below the top.
            Box(Modifier.fillMaxWidth().weight(1f).padding(top = 27.dp)) {
                // With no current subscription the box stays empty and nothing is listed.
                if (subscription != null) {
                    LazyColumn(
                        content = SubscriptionListItems(
                            subscriptions,
                            subscription,
                            labels,
                            onSelect,
                            daysTitle,
                            dailyTitle,
                        )
                    )
                }
            }
        }
    }
}
