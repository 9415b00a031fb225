/*
 * Builds the email-entry screen state from strings looked up on the view model by key, and carries
 * the typed email through unchanged.
 */
package com.ixrevan.sns.core.presentation.screen.verification

/**
 * Every text comes from a fixed key, so only the email value differs between calls.
 */
private suspend fun EmailValidationContentContinuation(
    viewModel: SNSVerificationStepViewModel,
    sequence: CharSequence,
) = SNSVerificationStepViewModel.ViewState.EmailContentState(
    title = viewModel.getString("sns_confirmation_contact_email_title"),
    subtitle = viewModel.getString("sns_confirmation_contact_email_subtitle"),
    hint = viewModel.getString("sns_confirmation_contact_email_placeholder"),
    email = sequence,
    ctaDone = viewModel.getString("sns_confirmation_contact_action_send"),
)
