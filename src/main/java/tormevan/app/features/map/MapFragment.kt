package tormevan.app.features.map

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.DrawerValue
import androidx.compose.material.ModalDrawer
import androidx.compose.material.Text
import androidx.compose.material.rememberDrawerState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import app.localization.Localization
import app.provider.Supplier
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.Polyline
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dunaroll.app.R
import kotlinx.coroutines.flow.MutableStateFlow
import home.ControlFlowMode
import home.HomeState
import items.FlowListItem
import kotlinx.coroutines.launch
import sharing.map.coroutines.SharingMapFragment
import mapstandin.StandInMapFragment as SupportMapFragment
import tormevan.app.data.app.ControlFlow
import tormevan.app.features.belmetra.BelmeTraFragment
import tormevan.app.features.sharing.map.SharingMapViewModel
import androidx.lifecycle.viewmodel.compose.viewModel
import tormevan.app.ui.RiderAppViewModel
import tormevan.app.ui.screens.home.taxi.TaxiHomeView
import tormevan.app.ui.screens.home.rental.RentalHomeView
import ui.theme.AtomTheme
import tormevan.app.ui.screens.sidebar.SidebarViewModel

/**
 * The navigationDrawerFragment destination of the fragment graph: the home map's frame. It holds
 * the location frame (BelmeTraFragment) and the control-flow container, and reaches the map
 * dialogs through its view model's navigation.
 */
class MapFragment : Fragment(R.layout.fragment_map), Supplier {
    private val componentManager by lazy { FragmentComponentManager(this) }
    override fun get(): Any = componentManager.generatedComponent()

    /** Hilt's factory, so that the view models of this frame are built by dv/ViewModelComponentImpl. */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    /** Set by MapFragmentInjector. */
    lateinit var rotationVectorSensorObserver: RotationVectorSensorObserver
    val rotationSensorObserver: RotationVectorSensorObserver get() = rotationVectorSensorObserver

    @get:JvmName("mapViewModel")
    val viewModel: MapViewModel by viewModels()
    fun getViewModel(): MapViewModel = viewModel

    /** The side menu's view model (SidebarContent). */
    val sidebarViewModel: Lazy<SidebarViewModel> = viewModels()

    /** The sharing map's view model, shared over the frame's graph: it keeps the flow list's height (loadingCount). */
    val sharingMapViewModel: SharingMapViewModel by navGraphViewModels(R.id.navigationDrawerFragment) { defaultViewModelProviderFactory }

    lateinit var binding: MapFragmentBinding

    var googleMap: GoogleMap? = null
    val selectedFlow = MutableStateFlow<GoogleMap?>(null)
    var locationMarker: Marker? = null
    var overlayMarker: Marker? = null
    val polylineCache = HashMap<String, Polyline>()

    fun getBelmeTraFragment(): BelmeTraFragment =
        childFragmentManager.findFragmentById(R.id.belmeTraContainer) as BelmeTraFragment

    @get:JvmName("belmeTraFragmentValue")
    val belmeTraFragment: BelmeTraFragment get() = getBelmeTraFragment()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (get() as MapFragmentInjector).injectMapFragment(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycle.addObserver(rotationVectorSensorObserver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = MapFragmentBinding.bind(view)
        if (savedInstanceState == null) {
            childFragmentManager.commit { replace(R.id.belmeTraContainer, BelmeTraFragment()) }
        }
        viewLifecycleOwner.lifecycleScope.launch { ObserveBottomNavVisibility(this@MapFragment)() }
        view.findViewById<ComposeView>(R.id.mapComposeView).setContent { MapContent(this)() }
        // Asks for the location permission (or opens its dialog) each time the map shows.
        viewLifecycleOwner.lifecycleScope.launch { RequestLocationPermissionEffect(this@MapFragment)() }
        // The location dialog's OK (LocationPermissionDialog, its result on this entry) asks for the permission at once.
        val results = findNavController().getBackStackEntry(R.id.mapFragment).savedStateHandle
        viewLifecycleOwner.lifecycleScope.launch {
            results.getStateFlow("KEY_LOCATION_PERMISSION_ON_REQUEST", false).collect { asked ->
                if (asked) {
                    results["KEY_LOCATION_PERMISSION_ON_REQUEST"] = false
                    LocationPermissionRequestEffect(this@MapFragment)()
                }
            }
        }
        // The view model's navigation (the permission dialog opens through it).
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.navigationFlow.collect { (directions, options) -> findNavController().navigate(directions, options) }
        }
    }

    /**
     * The map's Compose layer: the served control flows and the side menu. The first flow opens
     * first, or with several the rider's current one (ControlFlowSyncCoroutine); the flow list at the bottom switches between
     * them. The menu button opens the drawer through the view model's events (MapScreenFlowCollector).
     */
    @Composable
    fun ScreenContent() {
        val settings by viewModel.riderSettings.collectAsStateWithLifecycle(initialValue = null)
        val controlFlows = settings?.controlFlows
        @Suppress("UNCHECKED_CAST")
        val modeState = remember(NullResultAction) as MutableState<ControlFlowMode?>
        @Suppress("UNCHECKED_CAST")
        val homeState = remember(NullResultAction) as MutableState<HomeState?>
        // The app's texts, which the flow list reads a flow's name from when the flow has no title.
        val localization by sidebarViewModel.value.localizationRepository.localization().collectAsStateWithLifecycle()
        val drawerState = rememberDrawerState(DrawerValue.Closed)
        val drawerOpened = remember { mutableStateOf(false) }
        // The flow list's height in pixels: the taxi home lifts its where-to button above it.
        val flowListHeight = remember { mutableStateOf(0) }
        // The taxi home shows the flow list on its main screen only: its other screens' sheets take the frame's bottom.
        val taxiShowsFlowList = remember { mutableStateOf(true) }
        val scope = rememberCoroutineScope()
        // Nothing in the tree turns the sharing side off, so the sync always may pick the flow.
        val sharingEnabled = remember { mutableStateOf(true) }
        val lifecycle = viewLifecycleOwner.lifecycle
        // The first flow opens; with several, the one the rider is in now, as the server tells it.
        LaunchedEffect(controlFlows) {
            ControlFlowSyncCoroutine(controlFlows, lifecycle, this@MapFragment, modeState, sharingEnabled).sync(this)
        }
        LaunchedEffect(Unit) { MapScreenFlowCollector(this@MapFragment, drawerOpened, drawerState).run(this) }
        BackHandler(drawerState.isOpen) { scope.launch { ZoneFlowCollector(drawerState).run() } }
        val mode = modeState.value
        homeState.value = mode?.let { HomeState(it.value) }
        val flowListShown = mode != null && controlFlows != null && controlFlows.size > 1 && (mode != ControlFlowMode.Taxi || taxiShowsFlowList.value)
        val flowListHeightValue = flowListHeight.value
        // The sharing map lies under the flow list and lifts its buttons above it (ObserveBottomNavVisibilityContinuation).
        SideEffect {
            viewModel.isBottomNavigationViewVisible.value = flowListShown
            if (mode == ControlFlowMode.SharingControlFlow) sharingMapViewModel.loadingCount.value = flowListHeightValue
        }
        ModalDrawer(
            drawerContent = { SidebarContent(this@MapFragment, scope, drawerState, homeState)() },
            drawerState = drawerState,
            // Closed, the drawer leaves the touches to the map beneath.
            gesturesEnabled = drawerState.isOpen,
            drawerBackgroundColor = Color.Transparent,
            drawerElevation = 0.dp,
        ) {
            Box(Modifier.fillMaxSize()) {
                // The rental mode is the rental home's sheet or card over the frame, in the activity's theme.
                if (mode == ControlFlowMode.Rental) {
                    val theme by viewModel<RiderAppViewModel>(requireActivity()).uiState.collectAsStateWithLifecycle()
                    AtomTheme(theme.first, theme.second) { RentalHomeView(flowListHeight.value) }
                }
                // The taxi mode is the taxi home's Compose view over the frame (its menu button opens the drawer).
                if (mode == ControlFlowMode.Taxi) {
                    val map by selectedFlow.collectAsStateWithLifecycle()
                    // In the theme that the activity's RiderApp takes from the settings.
                    val theme by viewModel<RiderAppViewModel>(requireActivity()).uiState.collectAsStateWithLifecycle()
                    AtomTheme(theme.first, theme.second) {
                        TaxiHomeView(OpenNavigationDrawerAction(viewModel), flowListHeight.value, map, { taxiShowsFlowList.value = it }, settings == null, {})
                    }
                } else Text(
                    "Menu",
                    Modifier.align(Alignment.TopStart).statusBarsPadding().padding(16.dp)
                        .background(Color.White, RoundedCornerShape(20.dp))
                        .clickable(onClick = OpenNavigationDrawerAction(viewModel))
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                    color = Color.DarkGray,
                )
                if (flowListShown) {
                    MapScreenContent(this@MapFragment, this, localization, controlFlows, mode,
                        { modeState.value = it }, { flowListHeight.value = it }, 0)()
                }
            }
        }
    }

    /**
     * One entry a flow, the selected one marked, at the bottom of the frame's box; its measured height is kept free
     * below the flow's screen.
     */
    @Composable
    fun BoxScope.FlowList(localization: Localization,
                 controlFlows: List<ControlFlow>,
                 selectedItem: FlowListItem,
                 onItemSelected: (FlowListItem) -> Unit,
                 onHeightChanged: (Int) -> Unit) {
        Row(Modifier.align(Alignment.BottomCenter).fillMaxWidth().background(Color.White).navigationBarsPadding()
            .onSizeChanged(MapHeightAdjuster(onHeightChanged, this@MapFragment))) {
            for (flow in controlFlows) {
                val item = ControlFlowMode.values().firstOrNull { it.value == flow.type } ?: continue
                val selected = item == selectedItem
                Text(
                    flow.title.ifEmpty { localization[flow.type] },
                    Modifier.weight(1f).clickable(onClick = MapSelectionAction(onItemSelected, item, this@MapFragment))
                        .padding(vertical = 16.dp),
                    color = if (selected) Color(0xFF1E88E5) else Color.DarkGray,
                    fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }

    /**
     * Puts the mode's screen into the controlFlow container: the sharing map for SHARING. The
     * rental and taxi screens are Compose content of the map (the rental and taxi homes are drawn by
     * ScreenContent; MapScreenContent2 is out of the build), so for rental the container is emptied;
     * for taxi it holds the frame's map, which the taxi home draws on (selectedFlow, as initMap hands it).
     */
    fun showControlFlow(mode: ControlFlowMode) {
        val current = childFragmentManager.findFragmentById(R.id.controlFlow)
        if (mode == ControlFlowMode.SharingControlFlow) {
            if (current !is SharingMapFragment) childFragmentManager.commit { replace(R.id.controlFlow, SharingMapFragment()) }
        } else if (mode == ControlFlowMode.Taxi) {
            val map = current as? SupportMapFragment ?: SupportMapFragment().also { childFragmentManager.commit { replace(R.id.controlFlow, it) } }
            map.getMapAsync { selectedFlow.value = it }
        } else if (current != null) {
            childFragmentManager.commit { remove(current) }
        }
    }
}
