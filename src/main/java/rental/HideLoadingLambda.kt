/*
 * A no-argument callback that clears the view model's button loading flag.
 */
package rental

import tormevan.app.ui.screens.home.rental.RentalHomeViewModel

class HideLoadingLambda(private val viewModel: RentalHomeViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.buttonLoading.value = false
    }
}
