package app.data.localization

import tormevan.app.data.app.CurrentFlowResponse

/**
 * Gets the current flow of the user.
 */
public suspend inline fun RiderAppRepository.getCurrentFlowSuspend(): CurrentFlowResponse =
    this.api.getCurrentFlow()

/**
 * The current-flow request in the form the map frame's fetch takes it (MapViewModelCurrentFlow): the
 * rider's control flow as the server answers it.
 */
class GetCurrentFlowSuspend(private val repository: LocalizationContext, completion: kotlin.coroutines.Continuation<*>?) :
    suspend () -> CurrentFlowResponse {
    override suspend fun invoke(): CurrentFlowResponse = repository.repository.getCurrentFlow()
}
