package app.data.localization

/**
 * Invokes the logout use case.
 */
public suspend inline fun RiderAppRepository.getLanguagesSyncSuspend() {
    // Only runs logout; the languages endpoint is never requested here.
    logoutUseCase()
}
