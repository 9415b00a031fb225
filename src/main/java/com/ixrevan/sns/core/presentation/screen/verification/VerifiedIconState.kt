/*
 * Replaces any current view state with a StatusContent that shows the given title and the success
 * result icon. The incoming state is ignored.
 */
package com.ixrevan.sns.core.presentation.screen.verification

import com.ixrevan.sns.core.data.listener.SNSIconHandler
import com.ixrevan.sns.core.presentation.screen.verification.SNSVerificationStepViewModel.ViewState

internal class VerifiedIconState(
    private val title: String,
) : suspend (ViewState) -> ViewState {

    override suspend fun invoke(p1: ViewState): ViewState {
        return ViewState.StatusContent(
            title,
            null,
            SNSIconHandler.SNSResultIcons.SUCCESS.imageName,
            null,
            false,
        )
    }
}
