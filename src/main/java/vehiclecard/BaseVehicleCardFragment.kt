package vehiclecard

import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import tormevan.app.features.map.vehiclecard.VehicleCardViewModel
import vehicle.EnergyType

/**
 * The base of the map's vehicle cards (SharingVehicleCardFragment through its Hilt base): the
 * card's view model and add-on list, and the hooks each card fills in. Written from its callers.
 */
abstract class BaseVehicleCardFragment : Fragment() {

    /** Built by Hilt's view-model factory (dv/ViewModelComponentImpl), which the Hilt base hands in. */
    val vehicleCardViewModel: VehicleCardViewModel by viewModels()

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
}
