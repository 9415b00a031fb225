/*
 * Shows the rejected status screen for an identifier type, then sends the view model a close
 * action.
 */
package com.ixrevan.sns.core.presentation.screen.verification

private suspend fun ShowRejectedStatusContinuation(
    type: ValidationIdentifierType,
    viewModel: SNSVerificationStepViewModel,
): Unit = run {
    // Every type other than EMAIL, not only phone, gets the phone failure title.
    val title = when (type) {
        ValidationIdentifierType.EMAIL -> viewModel.getString("sns_confirmation_result_email_failure_title")
        else -> viewModel.getString("sns_confirmation_result_phone_failure_title")
    }

    viewModel.updateState { RejectedStatusContentContinuation(title, viewModel) }
    // The close action is sent only after the state update has been requested.
    viewModel.sendAction(SNSVerificationStepViewModel.ResultAction.CLOSE)
}
