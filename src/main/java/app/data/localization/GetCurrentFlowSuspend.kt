package app.data.localization

import tormevan.app.data.app.CurrentFlowResponse

/**
 * Gets the current flow of the user.
 */
public suspend inline fun RiderAppRepository.getCurrentFlowSuspend(): CurrentFlowResponse =
    this.api.getCurrentFlow()
