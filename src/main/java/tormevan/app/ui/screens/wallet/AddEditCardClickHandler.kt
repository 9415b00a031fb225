/*
 * On the add/edit-card tap, records the action in a mutable snapshot, clears initialized, then
 * calls requestPayment with 0.
 */
package tormevan.app.ui.screens.wallet

import androidx.compose.runtime.snapshots.Snapshot

class AddEditCardClickHandler(
    private val receiver: WalletViewModel,
) : Function0<Unit> {
    override fun invoke() {
        Snapshot.withMutableSnapshot {
            receiver.setAction(WalletViewModel.Action.AddEditCard)
        }
        receiver.initialized = false
        receiver.requestPayment(0)
    }
}
