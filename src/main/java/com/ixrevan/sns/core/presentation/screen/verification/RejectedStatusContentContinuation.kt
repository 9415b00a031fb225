/*
 * Builds a rejected status screen from a title the caller supplies, with the failure icon, a
 * try-again button and contact support shown.
 */
package com.ixrevan.sns.core.presentation.screen.verification

import com.ixrevan.sns.core.data.listener.SNSIconHandler

internal suspend fun RejectedStatusContentContinuation(
    title: String,
    viewModel: SNSVerificationStepViewModel,
): SNSVerificationStepViewModel.ViewState.StatusContent {
    // The subtitle stays null here, unlike the phone failure state, which shows the error message.
    return SNSVerificationStepViewModel.ViewState.StatusContent(
        title = title,
        subtitle = null,
        icon = SNSIconHandler.SNSResultIcons.FAILURE.imageName,
        ctaDone = viewModel.getString("sns_confirmation_result_action_tryAgain"),
        showContactSupport = true,
    )
}
