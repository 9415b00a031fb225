/*
 * Stores the marketing checkbox value on the view model within a mutable snapshot, applied
 * atomically on exit.
 */
package tormevan.app.ui.screens.registration

import androidx.compose.runtime.snapshots.Snapshot

class OnMarketingEmailsCheckedChange(
    private val viewModel: RegistrationViewModel
) : Function1<Boolean, Unit> {
    override fun invoke(checked: Boolean) {
        Snapshot.withMutableSnapshot {
            viewModel.marketingChecked = checked
        }
    }
}
