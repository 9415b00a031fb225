/*
 * Handles the auto top-up switch. It marks the AutoTopUp action and applies the checked value to
 * the view state, then hands the request, the failure coroutine and the failure handler to
 * NetworkRequestRunner on viewModelScope.
 */
package tormevan.app.ui.screens.wallet

import androidx.compose.runtime.snapshots.Snapshot
import androidx.lifecycle.viewModelScope
import app.usecases.NetworkRequestRunner
import app.wallet.payment.SetAutoTopUpEnabledCoroutine

class AutoTopUpCheckedChangeHandler(
    private val receiver: WalletViewModel,
) : Function1<Boolean, Unit> {
    override fun invoke(checked: Boolean) {
        Snapshot.withMutableSnapshot {
            receiver.setAction(WalletViewModel.Action.AutoTopUp)
        }
        // The state changes before the network call starts, so the switch moves at once.
        receiver.updateState(null, AutoTopUpStateUpdater(checked))
        NetworkRequestRunner.execute(
            receiver.safeLauncher,
            receiver.viewModelScope,
            AutoTopUpRequestCoroutine(receiver, null),
            SetAutoTopUpEnabledCoroutine(receiver, checked, null),
            null,
            AutoTopUpFailureCoroutine(receiver, checked, null),
            AutoTopUpFailureHandler(receiver),
        )
    }
}
