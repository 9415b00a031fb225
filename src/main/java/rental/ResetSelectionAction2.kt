/*
 * Resets the view model's selected index to 0 when invoked.
 */
package rental

internal class ResetSelectionAction2(private val viewModel: tormevan.app.ui.screens.home.rental.RentalHomeViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.selectedIndex.value = 0
    }
}
