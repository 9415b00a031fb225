/*
 * Subscribes the registration view model to two results delivered through the saved state handle
 * of the registration route, and each subscription is collected in the given scope.
 */
package app.registration

import app.navigation2.NavigationResultType
import kotlinx.coroutines.CoroutineScope
import tormevan.app.ui.screens.registration.RegistrationViewModel
import tormevan.core.extensions.observeResult

suspend fun RegistrationViewModel.observeNavigationResultsCoroutine(scope: CoroutineScope) {
    val model = this
    val handle = model.navigator.getSavedStateHandleFromBackStackEntrySafely("registrationRoute")
    handle.observeResult(
        resultType = NavigationResultType.PhoneNumberVerifiedNavigationResult,
        scope = scope
    ) { phoneNumber: String ->
        model.verifiedPhoneNumber = phoneNumber
        // verifiedPhoneNumber is set before launchSignUp is called with the same number.
        RegistrationViewModel.Companion.launchSignUp(model, phoneNumber)
    }
    // A received image list replaces the current upload dialog state value.
    handle.observeResult(
        resultType = NavigationResultType.ImagesNavigationResult,
        scope = scope
    ) { images: List<java.io.File> ->
        model.uploadDialogState.value = images
    }
}
