package app.data.localization

import app.usecases.LogoutUseCase

/**
 * The app-start endpoints and the logout use case that the repository's calls share. Unauthorized
 * responses end in logoutUseCase.
 */
class RiderAppRepository(
    val api: AppApi,
    val logoutUseCase: LogoutUseCase
)
