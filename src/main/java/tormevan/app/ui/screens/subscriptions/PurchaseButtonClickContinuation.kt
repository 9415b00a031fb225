/*
 * Suspend error handler that, for any throwable, clears the purchase button's loading flag, then
 * returns false.
 */
package tormevan.app.ui.screens.subscriptions

class PurchaseButtonClickContinuation(
    private val viewModel: SubscriptionViewModel,
) : suspend (Throwable) -> Boolean {
    override suspend fun invoke(error: Throwable): Boolean {
        this.viewModel.reduce(null, ClearSelectionLambda)
        return false
    }
}
