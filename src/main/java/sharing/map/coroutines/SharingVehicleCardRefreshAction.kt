/*
 * Restarts the vehicle card's Lottie animation when the action is invoked.
 */
package sharing.map.coroutines

import tormevan.app.features.sharing.map.SharingVehicleCardFragment

internal class SharingVehicleCardRefreshAction(
    private val fragment: SharingVehicleCardFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.startLottieAnimation()
    }
}
