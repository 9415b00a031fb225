/*
 * Produces the view state for each countdown tick. Given the current view state, it returns a
 * Content holding the formatted time text, a label built by the view model and the remaining
 * seconds.
 */
package com.ixrevan.sns.core.presentation.screen.verification

import com.ixrevan.sns.core.presentation.screen.verification.SNSVerificationStepViewModel.ViewState

internal class CountdownTextUpdate(
    private val prefix: CharSequence,
    private val suffix: CharSequence,
    private val timeText: String,
    private val codeLength: Int,
    private val seconds: Long,
    private val extraText: String,
    private val link: String,
    private val viewModel: SNSVerificationStepViewModel,
) : suspend (ViewState) -> ViewState {

    override suspend fun invoke(p1: ViewState): ViewState {
        // A state that is not Content gets a new Content built from the constructor values. An
        // existing Content keeps its other fields, such as the link text.
        val content = p1 as? ViewState.Content ?: ViewState.Content(
            prefix,
            suffix,
            timeText,
            null,
            codeLength,
            null,
            seconds.toInt(),
            extraText,
            link,
        )

        return content.copy(
            timeText = timeText,
            label = viewModel.buildCountdownLabel(),
            remainingSeconds = seconds.toInt(),
        )
    }
}
