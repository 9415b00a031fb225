package app.registration

import tormevan.app.ui.screens.registration.RegistrationViewModel
import kotlin.coroutines.Continuation

/**
 * Suspends until getUser on the view model's imageUploader returns.
 */
suspend fun loadUserCoroutine(model: RegistrationViewModel) = model.imageUploader.getUser()

/** The user fetch after a registration, as RegisterResultHandler hands it to the request runner. */
class LoadUserCoroutine(
    private val model: RegistrationViewModel,
    completion: Continuation<*>?,
) : suspend () -> Any {
    override suspend fun invoke(): Any = loadUserCoroutine(model)
}
