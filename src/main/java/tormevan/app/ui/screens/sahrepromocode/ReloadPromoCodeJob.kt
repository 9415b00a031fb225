/*
 * Suspending job that forwards to the view model's onShareByOtherClick handler.
 */
package tormevan.app.ui.screens.sahrepromocode

internal class ReloadPromoCodeJob(
    private val viewModel: SharePromoCodeViewModel,
) {
    suspend operator fun invoke() {
        viewModel.onShareByOtherClick()
    }
}
