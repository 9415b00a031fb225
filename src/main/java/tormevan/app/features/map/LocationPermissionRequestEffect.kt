/*
 * Suspending callable that asks belmeTraFragment to request location permission.
 */
package tormevan.app.features.map

class LocationPermissionRequestEffect(private val fragment: MapFragment) {
    suspend operator fun invoke() {
        fragment.belmeTraFragment.requestLocationPermission()
    }
}
