package app.profile.compose

import tormevan.app.data.user.User
import tormevan.app.ui.screens.profile.ProfileViewModel

/** The profile's request: the rider as the backend has it now. */
internal class GetUserCoroutine(private val viewModel: ProfileViewModel) : suspend () -> User {
    override suspend fun invoke(): User = viewModel.userRepository.getUser()
}
