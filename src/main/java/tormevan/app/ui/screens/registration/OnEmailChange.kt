/*
 * Stores email edits of up to 128 characters as new field state in a mutable snapshot.
 */
package tormevan.app.ui.screens.registration

import androidx.compose.runtime.snapshots.Snapshot
import textfield.TextFieldState

class OnEmailChange(
    private val viewModel: RegistrationViewModel
) : Function1<String, Unit> {
    override fun invoke(input: String) {
        if (input.length > 128) return
        Snapshot.withMutableSnapshot {
            // An error persists only while shown and the text stays invalid, so typing never
            // raises one.
            viewModel.emailInput = if (viewModel.emailInput.hasError() &&
                !RegistrationViewModel.isValidEmail(input)
            ) {
                TextFieldState(input, "")
            } else {
                TextFieldState(input, null)
            }
        }
    }
}
