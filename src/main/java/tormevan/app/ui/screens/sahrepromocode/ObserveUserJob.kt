/*
 * Collects the repository's user flow, suspending until collection ends and updating state on each
 * emission.
 */
package tormevan.app.ui.screens.sahrepromocode

internal class ObserveUserJob(
    private val viewModel: SharePromoCodeViewModel,
) {
    suspend operator fun invoke() {
        viewModel
            .userRepository
            .user
            .collect(ObserveUserCollector(viewModel))
    }
}
