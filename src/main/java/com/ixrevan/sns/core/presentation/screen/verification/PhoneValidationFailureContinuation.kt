/*
 * Builds a failed phone-confirmation status screen with the failure icon, a try-again button and
 * no contact-support option.
 */
package com.ixrevan.sns.core.presentation.screen.verification

import com.ixrevan.sns.core.data.listener.SNSIconHandler

private suspend fun PhoneValidationFailureContinuation(viewModel: SNSVerificationStepViewModel, error: Throwable): SNSVerificationStepViewModel.ViewState.StatusContent {
    // The subtitle is the message only when the throwable is an Exception; for any other
    // Throwable, or a null message, it is null.
    return SNSVerificationStepViewModel.ViewState.StatusContent(
        title = viewModel.getString("sns_confirmation_result_phone_failure_title"),
        subtitle = (error as? Exception)?.message,
        icon = SNSIconHandler.SNSResultIcons.FAILURE.imageName,
        ctaDone = viewModel.getString("sns_confirmation_result_action_tryAgain"),
        showContactSupport = false,
    )
}
