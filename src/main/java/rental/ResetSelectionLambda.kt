/*
 * A no-argument callback that resets the view model's selected index to zero.
 */
package rental

import tormevan.app.ui.screens.home.rental.RentalHomeViewModel

class ResetSelectionLambda(private val viewModel: RentalHomeViewModel) : () -> Unit {
    override fun invoke() {
        this@ResetSelectionLambda.viewModel.selectedIndex.value = 0
    }
}
