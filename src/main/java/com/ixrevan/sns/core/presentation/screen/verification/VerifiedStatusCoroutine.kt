/*
 * Shows the verification success screen for one second, then resets the view to Idle. It drives
 * both steps through the view model's updateState as a coroutine body.
 */
package com.ixrevan.sns.core.presentation.screen.verification

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class VerifiedStatusCoroutine(
    private val type: ValidationIdentifierType,
    private val viewModel: SNSVerificationStepViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        // The EMAIL type gets the email success title, and every other identifier type gets the
        // phone title.
        val title = if (type == ValidationIdentifierType.EMAIL) {
            viewModel.getStringResource("sns_confirmation_result_email_success_title")
        } else {
            viewModel.getStringResource("sns_confirmation_result_phone_success_title")
        }
        viewModel.updateState(
            VerifiedIconState(
                title = title,
            ),
        )
        delay(1000L)
        viewModel.updateState(VerifiedStatusReset())
    }
}
