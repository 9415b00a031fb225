package app.registration

import tormevan.app.ui.screens.registration.RegistrationViewModel

/**
 * Suspends until getUser on the view model's imageUploader returns.
 */
suspend fun loadUserCoroutine(model: RegistrationViewModel) = model.imageUploader.getUser()
