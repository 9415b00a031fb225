/*
 * Collects codes from the repository's smsCodeFlow. For each value exactly six characters long, it
 * writes the characters into the view model's smsCode and then verifies them, and it ignores every
 * other value. ObserveSmsCodeCoroutine wraps this as a suspend lambda that ignores its scope.
 */
package app.phoneconfirm

import androidx.compose.runtime.snapshots.Snapshot
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.CoroutineScope
import tormevan.app.ui.screens.phoneconfirmation.PhoneConfirmationViewModel
import kotlin.coroutines.Continuation

suspend fun PhoneConfirmationViewModel.observeSmsCodeCoroutine() {
    smsRepository.smsCodeFlow.collect(object : FlowCollector<String> {
        override suspend fun emit(value: String) {
            if (value.length == 6) {
                // The mutable snapshot applies all six digits as one change before verifySmsCode
                // runs.
                Snapshot.withMutableSnapshot {
                    smsCode = value.toList()
                }
                verifySmsCode()
            }
        }
    })
}

/** Started by the screen's state container: enters each code the SMS receiver reads. */
class ObserveSmsCodeCoroutine(
    private val viewModel: PhoneConfirmationViewModel,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.observeSmsCodeCoroutine()
}
