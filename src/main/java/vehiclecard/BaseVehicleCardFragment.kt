package vehiclecard

import android.os.SystemClock
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.navGraphViewModels
import app.ui.reservationcancel.buildCancelRoute
import dunaroll.app.R
import androidx.viewbinding.ViewBinding
import tormevan.app.features.map.vehiclecard.VehicleCardViewModel
import tormevan.app.features.sharing.map.SharingMapViewModel
import tormevan.app.ui.screens.reservationcancel.CancelReservationArgs
import vehicle.EnergyType

/**
 * The base of the map's vehicle cards (SharingVehicleCardFragment through its Hilt base): the
 * card's view model and add-on list, and the hooks each card fills in. Written from its callers.
 */
abstract class BaseVehicleCardFragment : Fragment(R.layout.map_vehicle_card_fragment) {

    /** Built by Hilt's view-model factory (dv/ViewModelComponentImpl), which the Hilt base hands in. */
    val vehicleCardViewModel: VehicleCardViewModel by viewModels()

    val mapViewModel by navGraphViewModels<SharingMapViewModel>(R.id.navigationDrawerFragment)

    lateinit var addonListAdapter: AddonsAdapter

    /** The energy the shown vehicle runs on, which picks the card's battery or fuel icon. */
    var currentEnergyType: EnergyType = EnergyType.ELECTRIC

    abstract fun getRootBinding(): ViewBinding

    abstract fun getBottomContainer(): LinearLayout

    /** Binds the card to the vehicle now selected. */
    abstract fun refreshVehicleState()

    /** Opens the pricing of the vehicle (calvaRioRoute). */
    abstract fun openPricing()

    abstract fun onRideEnded()

    abstract fun observeLoadingText()

    /** The pricing label's tap (InitPricingLambda). */
    fun updatePricing() = openPricing()

    /** Shows the pause button (the card's pauseRideButtonBg) in place of the support card, or hides it. */
    fun setPauseButtonVisible(visible: Boolean) {
        getRootBinding().root.findViewById<View>(R.id.pauseRideButtonBg).isVisible = visible
    }

    /** The reserve icon's tap while a reservation runs: asks to cancel it (cancelReservationRoute). */
    fun showCancelCommand() {
        val expiration = SystemClock.elapsedRealtime() + mapViewModel.getReservationRemainingMillis()
        vehicleCardViewModel.navigator2.navigate(buildCancelRoute(CancelReservationArgs(expiration)))
    }
}
