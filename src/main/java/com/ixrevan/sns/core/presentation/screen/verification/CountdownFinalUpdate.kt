/*
 * Builds the view state shown once the resend countdown ends. Given the current view state, it
 * returns a Content whose timer text, label and remaining seconds are cleared and whose link text
 * is the resend action.
 */
package com.ixrevan.sns.core.presentation.screen.verification

import com.ixrevan.sns.core.presentation.screen.verification.SNSVerificationStepViewModel.ViewState

internal class CountdownFinalUpdate(
    private val prefix: CharSequence,
    private val suffix: CharSequence,
    private val viewModel: SNSVerificationStepViewModel,
    private val codeLength: Int,
    private val extraText: String,
    private val link: String,
) : suspend (ViewState) -> ViewState {

    override suspend fun invoke(p1: ViewState): ViewState {
        // Any state that is not Content, such as Idle or a status screen, is replaced by a fresh
        // Content built from the constructor values. This gives the copy below a Content to work
        // on in every case.
        val content = p1 as? ViewState.Content ?: ViewState.Content(
            prefix,
            suffix,
            null,
            viewModel.getStringResource("sns_confirmation_code_action_resend"),
            codeLength,
            null,
            0,
            extraText,
            link,
        )

        // The countdown is over: clear the timer and offer the resend action.
        return content.copy(
            timeText = null,
            linkText = viewModel.getStringResource("sns_confirmation_code_action_resend"),
            label = null,
            remainingSeconds = 0,
        )
    }
}
