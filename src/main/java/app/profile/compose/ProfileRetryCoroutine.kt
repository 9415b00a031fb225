package app.profile.compose

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import tormevan.app.ui.screens.profile.ProfileViewModel

/** A failed profile load is tried again after five seconds, in the scope the startup ran in. */
internal class ProfileRetryCoroutine(
    private val viewModel: ProfileViewModel,
    private val scope: CoroutineScope,
) : suspend (Throwable) -> Boolean {
    override suspend fun invoke(error: Throwable): Boolean {
        delay(5000)
        ProfileViewModel.loadProfile(viewModel, scope)
        return true
    }
}
