/*
 * Saves a deep-link vehicle ID as one preferences transaction by running
 * SetVehicleIdFromDeepLinkAction, cast to DataStore's edit lambda type.
 */
package app.inject

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import app.preferences.SetVehicleIdFromDeepLinkAction
import tormevan.app.features.BranchObserver

suspend fun BranchObserver.setVehicleIdFromDeepLink(vehicleId: String) {
    @Suppress("UNCHECKED_CAST")
    session.dataStore.edit(SetVehicleIdFromDeepLinkAction(vehicleId, null) as suspend (MutablePreferences) -> Unit)
}
