package app.data.localization

/**
 * Invokes the logout use case.
 */
public suspend inline fun RiderAppRepository.getCurrentFlowSyncSuspend() {
    // Only runs logout; the current-flow endpoint is never requested here.
    logoutUseCase()
}
