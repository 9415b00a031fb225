/*
 * Click handler that first runs onDismiss, then navigates through the model's analyticsTracker to
 * the subscriptions route built from default SubscriptionArgs.
 */
package sidebar

import subscriptions.buildSubscriptionsRoute
import tormevan.app.ui.screens.sidebar.SidebarViewModel
import tormevan.app.ui.screens.subscriptions.SubscriptionArgs

class SubscriptionsNavLambda(
    private val onDismiss: () -> Unit,
    private val model: SidebarViewModel,
) : () -> Unit {
    override fun invoke() {
        onDismiss()
        model.analyticsTracker.navigate(buildSubscriptionsRoute(SubscriptionArgs()))
    }
}
