/*
 * Returns the LoadingState object, with the return type declared as that exact state.
 */
package com.ixrevan.sns.core.presentation.screen.verification

private suspend fun RequestCodeContinuation(): SNSVerificationStepViewModel.ViewState.LoadingState {
    return SNSVerificationStepViewModel.ViewState.LoadingState
}
