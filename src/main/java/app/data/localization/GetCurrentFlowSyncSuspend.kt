package app.data.localization

/**
 * Invokes the logout use case.
 */
public suspend inline fun RiderAppRepository.getCurrentFlowSyncSuspend() {
    // Only runs logout; the current-flow endpoint is never requested here.
    logoutUseCase()
}

/** The same logout, in the form the map frame's fetch hands an unauthorized answer to (MapViewModelCurrentFlow). */
class GetCurrentFlowSyncSuspend(private val repository: LocalizationContext, completion: kotlin.coroutines.Continuation<*>?) :
    suspend () -> Unit {
    override suspend fun invoke() = repository.dispatcher()
}
