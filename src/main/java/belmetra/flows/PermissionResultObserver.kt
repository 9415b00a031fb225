/*
 * Collects the view model's permission result and handles each non-null value: it calls
 * checkLocationSettings with a block that clears the stored preferences when Android says a
 * rationale should be shown, or otherwise sets the never-ask-again flag, then refreshes the
 * location state, and finally sets the result back to null.
 */
package belmetra.flows

import androidx.core.app.ActivityCompat
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import app.preferences2.SetNeverAskAgainLocationContinuation
import kotlinx.coroutines.flow.collect
import tormevan.app.features.belmetra.BelmeTraFragment

/**
 * Handles each non-null location permission result: checks the location
 * settings, updates the "never ask again" preference, refreshes the location
 * state and then clears the result.
 */
internal object PermissionResultObserver {
    suspend fun run(fragment: BelmeTraFragment) {
        val viewModel = fragment.viewModel
        viewModel.permissionResult.collect { granted: Boolean? ->
            if (granted == null) return@collect
            val context = fragment.requireActivity()
            fragment.checkLocationSettings(context, {
                if (ActivityCompat.shouldShowRequestPermissionRationale(
                        context,
                        "android.permission.ACCESS_FINE_LOCATION"
                    )
                ) {
                    fragment.stateRepository.clearPreferences()
                } else {
                    val dataStore = fragment.stateRepository.dataStore
                    dataStore.edit(SetNeverAskAgainLocationContinuation(true, null) as suspend (MutablePreferences) -> Unit)
                }
                fragment.updateLocationState()
            })
            // Setting the result back to null means the null guard above skips it, so the same
            // result is not handled a second time.
            fragment.viewModel.permissionResult.value = null
        }
    }
}
