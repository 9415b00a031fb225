/*
 * Shows a station's vehicles in two lists that share one adapter, and when a vehicle is tapped it
 * passes that vehicle's id to the shared sharing-map view model and closes. onCreate builds the
 * adapter before onViewCreated attaches it, then starts the station and vehicle observation steps.
 */
package tormevan.app.features.map.stationinfo

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseViewModel
import tormevan.app.databinding.MapStationInfoDialogBinding
import dunaroll.app.R
import extensions.viewBinding
import kotlinx.coroutines.launch
import tormevan.app.features.sharing.map.SharingMapViewModel
import stationinfo.HiltInjectableFragment as BaseDialogFragment
import stationinfo.ObserveStationContinuation
import stationinfo.ObserveVehiclesContinuation
import stationinfo.VehicleListAdapter

class StationInfoDialog : BaseDialogFragment() {
    override val layoutId: Int
        get() = R.layout.map_station_info_dialog

    override val viewModel: BaseViewModel by viewModels<StationInfoViewModel>()
    /**
     * This is a Lazy that resolves through the same store and class as viewModel, so its .value is
     * the same StationInfoViewModel instance.
     */
    val stationViewModel = viewModels<StationInfoViewModel>()

    // Shared with the navigation drawer graph, created with this fragment's default factory
    val sharingViewModel = navGraphViewModels<SharingMapViewModel>(R.id.navigationDrawerFragment) {
        defaultViewModelProviderFactory
    }

    val binding by viewBinding(MapStationInfoDialogBinding::bind)

    /**
     * Assigned in onCreate, so reading it before onCreate throws.
     */
    lateinit var adapter: VehicleListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapter = VehicleListAdapter(
            onItemClick = {
                if (sharingViewModel.value.canUnlockVehicle(false)) {
                    sharingViewModel.value.selectedVehicleId.value = it.id
                    dismiss()
                }
            }
        )
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.vehicles.layoutManager = LinearLayoutManager(requireContext())
        binding.vehicles.adapter = adapter
        binding.vehicleListFix.layoutManager = LinearLayoutManager(requireContext())
        // Both lists use one adapter, so they show the same items.
        binding.vehicleListFix.adapter = adapter

        // Each step has its own launch so the two run concurrently, and both are cancelled when
        // the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            ObserveStationContinuation.observeStation(this@StationInfoDialog)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            ObserveVehiclesContinuation.observeStationVehicles(this@StationInfoDialog)
        }

        // Reads the localization once, so later changes don't update this label.
        binding.navigate.text = viewModel.localizationProvider.localization.value.get("station.info.navigate")
    }
}
