/*
 * Wraps the subscription callback as a no-argument action that passes the Success state's
 * sub-account id.
 */
package tormevan.app.ui.screens.calvario

class SubscriptionClickAction(val onSubscriptionClick: (Int?) -> Unit, val state: CalvaRioState) : () -> Unit {
    override fun invoke() {
        val state = state as CalvaRioState.Success
        onSubscriptionClick(state.subscriptionSubAccountId)
    }
}
