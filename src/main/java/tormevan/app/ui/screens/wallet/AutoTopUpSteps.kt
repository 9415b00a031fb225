package tormevan.app.ui.screens.wallet

import androidx.compose.runtime.snapshots.Snapshot
import kotlin.coroutines.Continuation

// The auto top-up switch's steps, as AutoTopUpCheckedChangeHandler hands them to the request runner.

/** The switch shows [checked]. */
fun AutoTopUpStateUpdater(checked: Boolean): (WalletViewModel.WalletViewState) -> WalletViewModel.WalletViewState =
    { it.copy(autoTopUp = checked) }

/** The request's start: the action is in progress. */
fun AutoTopUpRequestCoroutine(receiver: WalletViewModel, continuation: Continuation<*>?): suspend () -> Unit =
    { Snapshot.withMutableSnapshot { receiver.setAction(WalletViewModel.Action.AutoTopUpInProgress) } }

/** A refusal or an error puts the switch back. */
fun AutoTopUpFailureCoroutine(receiver: WalletViewModel, checked: Boolean, continuation: Continuation<*>?): suspend (Throwable) -> Boolean =
    { receiver.updateState(null, AutoTopUpStateUpdater(!checked)); false }

/** However the request ends, the action is done. */
fun AutoTopUpFailureHandler(receiver: WalletViewModel): () -> Unit = { receiver.resetAction() }
