/*
 * Collects a Boolean flow. When a false value arrives while args.requiredAmount is positive, it
 * sets the action to PayRequiredAmount, marks requiredAmountRequested, and then launches
 * payRequiredAmount in viewModelScope.
 */
package tormevan.app.ui.screens.wallet

import androidx.compose.runtime.snapshots.Snapshot
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class PayRequiredCollector(private val model: WalletViewModel) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        if (!value && model.args.requiredAmount > 0) {
            // The action change and the flag are written in one mutable snapshot, so observers see
            // both changes together.
            Snapshot.withMutableSnapshot {
                model.setAction(WalletViewModel.Action.PayRequiredAmount)
                model.requiredAmountRequested = true
            }
            model.viewModelScope.launch { model.payRequiredAmount() }
        }
    }
}
