package sharing.map.coroutines

import tormevan.app.features.sharing.map.SharingVehicleCardFragment

/**
 * Starts the Lottie animation of the given [SharingVehicleCardFragment].
 */
class VehicleCardRefresher(private val fragment: SharingVehicleCardFragment) : () -> Unit {
    /**
     * Keeps a strong reference to the fragment while this callback lives.
     */
    override fun invoke() {
        SharingVehicleCardFragment.startLottieAnimation(fragment)
    }
}
