/*
 * Restores a saved Content and ignores the current state. It sets the label to the invalid-code
 * message from the view model's string resources.
 */
package com.ixrevan.sns.core.presentation.screen.verification

import com.ixrevan.sns.core.presentation.screen.verification.SNSVerificationStepViewModel.ViewState

internal class RetryStatusUpdate(
    private val savedContent: ViewState.Content,
    private val viewModel: SNSVerificationStepViewModel,
) : suspend (ViewState) -> ViewState {

    override suspend fun invoke(p1: ViewState): ViewState {
        return savedContent.copy(
            label = viewModel.getStringResource("sns_confirmation_code_isNotValid"),
        )
    }
}
