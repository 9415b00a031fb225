/*
 * Builds the phone-entry screen state from strings looked up on the view model by key, and passes
 * the typed phone text and chosen country result through unchanged.
 */
package com.ixrevan.sns.core.presentation.screen.verification

import com.ixrevan.sns.core.domain.CountryResultData

/**
 * Unlike the email state it sets no hint, but its send button uses the same key as email.
 */
private suspend fun PhoneValidationContentContinuation(
    viewModel: SNSVerificationStepViewModel,
    countryResult: CountryResultData,
    sequence: CharSequence,
) = SNSVerificationStepViewModel.ViewState.PhoneContentState(
    title = viewModel.getString("sns_confirmation_contact_phone_title"),
    subtitle = viewModel.getString("sns_confirmation_contact_phone_subtitle"),
    phone = sequence,
    ctaDone = viewModel.getString("sns_confirmation_contact_action_send"),
    countryResult = countryResult,
)
