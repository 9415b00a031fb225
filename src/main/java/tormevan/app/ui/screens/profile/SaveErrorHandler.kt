/*
 * Handles a failed profile save by clearing the save button's loading flag and returning false.
 */
package tormevan.app.ui.screens.profile

internal class SaveErrorHandler(private val viewModel: ProfileViewModel) {

    suspend operator fun invoke(t: Throwable): Boolean {
        viewModel.updateState(null) {
            it.copy(saveButtonLoading = false)
        }
        return false
    }

}
