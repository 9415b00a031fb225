/*
 * Stores name edits of up to 128 characters as new field state in a mutable snapshot, and longer
 * input is ignored.
 */
package tormevan.app.ui.screens.registration

import androidx.compose.runtime.snapshots.Snapshot
import textfield.TextFieldState

class OnNameChange(
    private val viewModel: RegistrationViewModel
) : Function1<String, Unit> {
    override fun invoke(input: String) {
        if (input.length > 128) return
        Snapshot.withMutableSnapshot {
            // An error persists only while the name stays empty.
            viewModel.nameInput = if (viewModel.nameInput.hasError() && input.isEmpty()) {
                TextFieldState(input, "")
            } else {
                TextFieldState(input, null)
            }
        }
    }
}
