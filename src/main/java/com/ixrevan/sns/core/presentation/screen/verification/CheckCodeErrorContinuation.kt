/*
 * Returns a copy of the content state whose error is set by ErrorMapper.map from the thrown error
 * and viewModel.awaitResult().
 */
package com.ixrevan.sns.core.presentation.screen.verification

import com.ixrevan.sns.core.common.ErrorMapper

private suspend fun CheckCodeErrorContinuation(
    content: SNSVerificationStepViewModel.ViewState.Content,
    error: Throwable,
    viewModel: SNSVerificationStepViewModel,
) = content.copy(
    error = ErrorMapper.map(error, viewModel.awaitResult()),
)
