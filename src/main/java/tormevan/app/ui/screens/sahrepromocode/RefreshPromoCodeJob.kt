/*
 * Suspending job that forwards to the view model's onShareBySmsClick handler.
 */
package tormevan.app.ui.screens.sahrepromocode

internal class RefreshPromoCodeJob(
    private val viewModel: SharePromoCodeViewModel,
) {
    suspend operator fun invoke() {
        viewModel.onShareBySmsClick()
    }
}
