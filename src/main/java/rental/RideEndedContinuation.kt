/*
 * Runs after a ride ends and only asks the view model to update the rental date if needed; the
 * passed scope goes unused.
 */
package rental

import kotlinx.coroutines.CoroutineScope
import tormevan.app.ui.screens.home.rental.RentalHomeViewModel

class RideEndedContinuation(private val viewModel: RentalHomeViewModel) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.updateRentalDateIfNecessary()
    }
}
