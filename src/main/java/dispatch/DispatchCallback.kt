package dispatch

import app.inject.setVehicleIdFromDeepLink
import app.preferences.SetDeepLinkScreenAction
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import io.branch.referral.Branch
import io.branch.referral.BranchError
import kotlinx.coroutines.launch
import org.json.JSONObject
import tormevan.app.features.BranchObserver

/**
 * The deep-link session callbacks, picked by id. 18: BranchObserver's; the link's "vehicle_id"
 * and "screen" parameters are stored in the preferences, from which the home screen picks them up.
 * A failed session stores nothing.
 */
class DispatchCallback(val id: Int, val target: Any) : Branch.BranchReferralInitListener {
    override fun onInitFinished(params: JSONObject?, error: BranchError?) {
        if (error != null || params == null) return
        when (id) {
            18 -> {
                val observer = target as BranchObserver
                val vehicleId = params.optString("vehicle_id")
                val screen = params.optString("screen")
                observer.scope.launch {
                    if (vehicleId.isNotEmpty()) observer.setVehicleIdFromDeepLink(vehicleId)
                    if (screen.isNotEmpty()) {
                        @Suppress("UNCHECKED_CAST")
                        observer.session.dataStore.edit(SetDeepLinkScreenAction(screen, null) as suspend (MutablePreferences) -> Unit)
                    }
                }
            }
            else -> throw IllegalArgumentException("No deep-link callback with id $id")
        }
    }
}
