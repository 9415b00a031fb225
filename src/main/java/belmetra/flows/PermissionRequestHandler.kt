package belmetra.flows

import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.flow.first
import tormevan.app.features.belmetra.BelmeTraFragment

/**
 * Requests the location permission if necessary.
 *
 * - if a rationale should be shown, clear the "never ask again" preference and
 *   run [onGranted];
 * - otherwise read the stored preferences: when "never ask again" is set, run
 *   [onGranted]; when it is not set, request the location permission.
 */
internal object PermissionRequestHandler {
    suspend fun run(
        activity: FragmentActivity,
        fragment: BelmeTraFragment,
        onGranted: () -> Unit
    ) {
        // Clearing happens before onGranted, so onGranted sees no stored never-ask-again flag.
        if (ActivityCompat.shouldShowRequestPermissionRationale(
                activity,
                "android.permission.ACCESS_FINE_LOCATION"
            )
        ) {
            fragment.stateRepository.clearPreferences()
            onGranted()
            return
        }

        // first() reads one snapshot of the stored preferences and stops collecting.
        val preferences = fragment.stateRepository.dataFlow.first()
        if (preferences.neverAskAgainLocationPermission) {
            onGranted()
        } else {
            // Reached only when no rationale is due and never-ask-again is not set.
            fragment.requestLocationPermission()
        }
    }

    /**
     * The request in the form the map frame hands it to BelmeTraFragment.handleLocationPermission
     * (RequestLocationPermissionEffect): [run] with [onPermissionDenied] for a rider who said never
     * again. No caller passes a [completion].
     */
    operator fun invoke(
        activity: FragmentActivity,
        belmeTraFragment: BelmeTraFragment,
        onPermissionDenied: () -> Unit,
        completion: (() -> Unit)?
    ): suspend () -> Unit = { run(activity, belmeTraFragment, onPermissionDenied) }
}
