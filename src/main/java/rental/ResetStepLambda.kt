/*
 * A no-argument callback that returns the view model's selected index to zero.
 */
package rental

import tormevan.app.ui.screens.home.rental.RentalHomeViewModel

class ResetStepLambda(private val viewModel: RentalHomeViewModel) : () -> Unit {
    override fun invoke() {
        this@ResetStepLambda.viewModel.selectedIndex.value = 0
    }
}
