/*
 * Returns a copy of the content state with its error cleared to null, keeping every other field.
 */
package com.ixrevan.sns.core.presentation.screen.verification

internal suspend fun CheckCodeResetContinuation(content: SNSVerificationStepViewModel.ViewState.Content) = content.copy(
    error = null,
)
