/*
 * Builds the map filter screen: localized title, labels and clear text, a vehicle type list, and
 * parking and station switches tinted by checked state. Filter data is read from
 * SharingMapViewModel, which is shared across the navigation graph, while this fragment's own
 * MapFilterViewModel supplies texts and is handed to the adapter. Switches, close and clear-all
 * report to listener and action objects that receive this fragment, and the public members here
 * give those objects access to the shared state. Everything is wired in onViewCreated, and every
 * coroutine it starts runs in the view lifecycle scope.
 */
package tormevan.app.features.map.filter

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.navGraphViewModels
import dunaroll.app.R
import extensions.resolveAttr
import app.ui.extensions.setOnClickAction
import extensions.setOnDelayedClickListener
import extensions.viewBindings
import extensions.withAlpha
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import listeners.SwitchCheckedListener
import app.ui.mapfilter.ActiveVehicleIdsObserver
import app.ui.mapfilter.BaseHiltFragment
import app.ui.mapfilter.ClearAllFilterAction
import app.ui.mapfilter.FilterCheckedListener
import app.ui.mapfilter.FilterDialogCloseAction
import app.ui.mapfilter.IsMultiSelectionAvailable
import app.ui.mapfilter.ParkingPlacesObserver
import app.ui.mapfilter.ParkingSwitchSync
import app.ui.mapfilter.SelectedItemToggle
import app.ui.mapfilter.StationsObserver
import app.ui.mapfilter.StationsSwitchSync
import app.ui.mapfilter.VehicleTypeAdapter
import app.ui.mapfilter.VehicleTypesObserver
import app.ui.mapfilter.VehicleTypesSelectionObserver
import tormevan.app.features.sharing.map.SharingMapViewModel

class MapFilterDialog : BaseHiltFragment() {

    @get:LayoutRes
    override val layoutId: Int = R.layout.map_filter_dialog

    /**
     * Scoped to this fragment alone, unlike sharingViewModel below.
     */
    override val viewModel: MapFilterViewModel by viewModels()
    val binding by viewBindings(ViewBinder)

    /**
     * Assigned only in onViewCreated, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: VehicleTypeAdapter

    // True when there are no stations, selected vehicle types or parking places
    fun isFilterListEmpty(): Boolean =
        sharingViewModel.stations.value.isEmpty() &&
            sharingViewModel.selectedVehicleTypes.value.isEmpty() &&
            sharingViewModel.parkingPlaces.value.isEmpty()

    // The divider is only shown when parking or station options exist next to several vehicle types
    fun updateParkingDividerVisibility() {
        // && binds tighter than ||, so the divider is hidden when both parking places and stations
        // are empty, or when there are at most one vehicle type; e.g. 0 parking, 3 stations, 2
        // types gives VISIBLE, while 5 parking and 1 type gives GONE.
        binding.showParkingDivider.visibility =
            if (sharingViewModel.parkingPlaces.value.isEmpty() && sharingViewModel.stations.value.isEmpty() ||
                sharingViewModel.vehicleTypes.value.size <= 1
            ) View.GONE else View.VISIBLE
    }

    /** The observers' names for isFilterListEmpty and updateParkingDividerVisibility. */
    fun hasNoFilters(): Boolean = isFilterListEmpty()

    /**
     * Despite its name, this only recomputes the parking divider's visibility.
     */
    fun updateBadgeVisibility() = updateParkingDividerVisibility()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Reads the localization StateFlow's current value once, so this text and the labels below
        // do not follow later localization changes while the view exists.
        binding.title.text = viewModel.getLocalization().getState().value.localize("map.filter.title")

        adapter = VehicleTypeAdapter(SelectedItemToggle(this), IsMultiSelectionAvailable(this), viewModel)
        binding.vehicleTypes.adapter = adapter

        binding.showParkingLabel.text = viewModel.getLocalization().getState().value.localize("map.filter.parking.title")
        // In each ColorStateList the first matching state wins: the checked entry applies when the
        // switch is on, and the empty state array matches every other case, so order matters.
        binding.showParkingSwitch.apply {
            val states = arrayOf(
                intArrayOf(android.R.attr.state_checked),
                intArrayOf()
            )

            val thumbColors = intArrayOf(
                withAlpha(255, context),
                resolveAttr(context, R.attr.colorSurface)
            )
            thumbTintList = ColorStateList(states, thumbColors)

            val trackColors = intArrayOf(
                withAlpha(150, context),
                resolveAttr(context, R.attr.colorOnSurface)
            )
            trackTintList = ColorStateList(states, trackColors)
        }

        // The sync block runs in the view lifecycle scope, so it is cancelled when the view is
        // destroyed and cannot touch a stale binding.
        viewLifecycleOwner.lifecycleScope.launch(
            block = ParkingSwitchSync(binding.showParkingSwitch, this@MapFilterDialog, null) as suspend CoroutineScope.() -> Unit
        )

        // The parking switch uses SwitchCheckedListener while the station switch below uses
        // FilterCheckedListener, so the two are handled by different classes.
        binding.showParkingSwitch
            .setOnCheckedChangeListener(SwitchCheckedListener(1, this))

        binding.showStationLabel.text = viewModel.getLocalization().getState().value.localize("map.filter.station.title")
        // Same tinting as the parking switch; a change to one should be mirrored in the other.
        binding.showStationSwitch.apply {
            val states = arrayOf(
                intArrayOf(android.R.attr.state_checked),
                intArrayOf()
            )

            val thumbColors = intArrayOf(
                withAlpha(255, context),
                resolveAttr(context, R.attr.colorSurface)
            )
            thumbTintList = ColorStateList(states, thumbColors)

            val trackColors = intArrayOf(
                withAlpha(150, context),
                resolveAttr(context, R.attr.colorOnSurface)
            )
            trackTintList = ColorStateList(states, trackColors)
        }

        viewLifecycleOwner.lifecycleScope.launch(
            block = StationsSwitchSync(binding.showStationSwitch, this@MapFilterDialog, null) as suspend CoroutineScope.() -> Unit
        )

        binding.showStationSwitch
            .setOnCheckedChangeListener(FilterCheckedListener(this))

        binding.close.setOnClickAction(FilterDialogCloseAction(this))

        binding.clearAll.text = viewModel.getLocalization().getState().value.localize("map.filter.clear.text")
        // The click action is given the view lifecycle scope, tying its run to the view rather
        // than to the fragment.
        binding.clearAll.setOnDelayedClickListener(viewLifecycleOwner.lifecycleScope, ClearAllFilterAction(this, null))

        // Each observer gets its own coroutine, so an observer that suspends for the view's
        // lifetime cannot stop the ones after it from starting, as it would if all were invoked in
        // one block.
        viewLifecycleOwner.lifecycleScope.launch { VehicleTypesObserver(this@MapFilterDialog).invoke() }
        viewLifecycleOwner.lifecycleScope.launch { ParkingPlacesObserver(this@MapFilterDialog).invoke() }
        viewLifecycleOwner.lifecycleScope.launch { VehicleTypesSelectionObserver(this@MapFilterDialog).invoke() }
        viewLifecycleOwner.lifecycleScope.launch { ActiveVehicleIdsObserver(this@MapFilterDialog).invoke() }
        viewLifecycleOwner.lifecycleScope.launch { StationsObserver(this@MapFilterDialog).invoke() }
    }

    /**
     * Shared with every destination in the navigationDrawerFragment graph; the lazy delegate
     * resolves on first access, which throws if that graph is not on the back stack.
     */
    val sharingViewModel: SharingMapViewModel by navGraphViewModels(R.id.navigationDrawerFragment) {
        defaultViewModelProviderFactory
    }
}
