/*
 * Returns the LoadingState object; it takes no input and builds nothing new.
 */
package com.ixrevan.sns.core.presentation.screen.verification

private suspend fun EmailValidationLoadingContinuation() = SNSVerificationStepViewModel.ViewState.LoadingState
