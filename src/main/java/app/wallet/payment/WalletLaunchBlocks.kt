package app.wallet.payment

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import tormevan.app.ui.screens.wallet.WalletViewModel

// The wallet's steps in the form its click handlers launch them: a coroutine block of the view model
// (the decompiled calls pass the block's continuation too, null).

fun PayDebtCoroutine(viewModel: WalletViewModel, continuation: Continuation<*>?): suspend CoroutineScope.() -> Unit =
    { PayDebtCoroutine(viewModel) }

fun TopUpAddBalanceAction(model: WalletViewModel, continuation: Continuation<*>?): suspend CoroutineScope.() -> Unit =
    { TopUpAddBalanceAction(model)() }

/** The auto top-up request as AutoTopUpCheckedChangeHandler hands it to the request runner. */
fun SetAutoTopUpEnabledCoroutine(receiver: WalletViewModel, checked: Boolean, continuation: Continuation<*>?): suspend () -> Any? =
    { receiver.setAutoTopUpEnabledCoroutine(checked) }
