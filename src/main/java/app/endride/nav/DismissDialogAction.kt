/*
 * Clears the view model's loading flag each time it is invoked and does nothing else.
 */
package app.endride.nav

import tormevan.app.ui.screens.endride.EndRideViewModel

class DismissDialogAction(
    private val viewModel: EndRideViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.isLoading.value = false
    }
}
