/*
 * Suspending job that forwards to the view model's onShareByEmailClick handler.
 */
package tormevan.app.ui.screens.sahrepromocode

internal class ClearPromoCodeJob(
    private val viewModel: SharePromoCodeViewModel,
) {
    suspend operator fun invoke() {
        viewModel.onShareByEmailClick()
    }
}
