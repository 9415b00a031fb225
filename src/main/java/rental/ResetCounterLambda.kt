/*
 * A no-argument callback that sets the view model's selected index back to zero.
 */
package rental

import tormevan.app.ui.screens.home.rental.RentalHomeViewModel

class ResetCounterLambda(private val viewModel: RentalHomeViewModel) : () -> Unit {
    override fun invoke() {
        this@ResetCounterLambda.viewModel.selectedIndex.value = 0
    }
}
