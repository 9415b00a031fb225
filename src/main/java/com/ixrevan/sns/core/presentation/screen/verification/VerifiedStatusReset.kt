/*
 * Discards the current view state and returns Idle, ending the one-second success display.
 */
package com.ixrevan.sns.core.presentation.screen.verification

import com.ixrevan.sns.core.presentation.screen.verification.SNSVerificationStepViewModel.ViewState

internal class VerifiedStatusReset : suspend (ViewState) -> ViewState {

    override suspend fun invoke(p1: ViewState): ViewState {
        return ViewState.Idle
    }
}
