package app.inject

import app.coroutines.CoroutineRunner
import app.preferences.SetVehicleIdFromDeepLinkAction
import tormevan.app.features.BranchObserver

/**
 * Stores the deep-linked vehicle ID in the session data store. The second argument is always null.
 */
suspend fun BranchObserver.setVehicleIdFromDeepLink(vehicleId: String) {
    CoroutineRunner.run(session.dataStore, SetVehicleIdFromDeepLinkAction(vehicleId, null))
}
