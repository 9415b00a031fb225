package tormevan.app.features.belmetra

import android.Manifest
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.preferences.RiderAppPreferencesRepository
import app.provider.Supplier
import belmetra.flows.LocationAvailabilityObserver
import belmetra.flows.LocationCheckLoop
import belmetra.flows.LocationFlowObserver
import belmetra.flows.OkButtonClickHandler
import belmetra.flows.PermissionResultObserver
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dunaroll.app.R
import extensions.isLocationEnabled
import feature.FeatureFragmentInjector
import kotlinx.coroutines.launch
import tormevan.app.location.RiderLocationObserver

/**
 * The map's location frame: asks for the location permission and for location to be switched on,
 * and follows the location state. 1: location off or not allowed (the OK card shows), 2: on and
 * allowed, waiting for a fix, 3: a fix has come.
 */
class BelmeTraFragment : Fragment(R.layout.fragment_belmetra), Supplier {
    // Its own component, which Hilt's view model factory below asks the fragment for (as MapFragment does).
    private val componentManager by lazy { FragmentComponentManager(this) }
    override fun get(): Any = componentManager.generatedComponent()
    @JvmField var locationObserver: RiderLocationObserver? = null
    lateinit var stateRepository: RiderAppPreferencesRepository

    val viewModel: BelmeTraViewModel by viewModels()

    /** Hilt's factory, so that the view model is built by dv/ViewModelComponentImpl. */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    var locationState = 0
        private set

    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            viewModel.permissionResult.value = granted
        }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (componentManager.generatedComponent() as FeatureFragmentInjector).injectBelmeTraFragment(this)
    }

    /** The app's location observer follows this frame: it asks for updates while the frame is started. */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycle.addObserver(locationObserver!!)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val okButton = view.findViewById<CardView>(R.id.okButton)
        okButton.setOnClickListener {
            viewLifecycleOwner.lifecycleScope.launch { OkButtonClickHandler.run(this@BelmeTraFragment, okButton) }
        }
        updateLocationState()
        val scope = viewLifecycleOwner.lifecycleScope
        scope.launch { LocationAvailabilityObserver.run(this@BelmeTraFragment) }
        scope.launch { LocationCheckLoop.run(this@BelmeTraFragment) }
        scope.launch { LocationFlowObserver.run(this@BelmeTraFragment) }
        scope.launch { PermissionResultObserver.run(this@BelmeTraFragment) }
    }

    /** Shows the OK card only in state 1. */
    fun updateLayoutForState(state: Int) {
        locationState = state
        view?.findViewById<View>(R.id.okButton)?.visibility = if (state == 1) View.VISIBLE else View.GONE
    }

    /** State 2 when location is on and allowed, else state 1. */
    fun updateLocationState() {
        val context = requireContext()
        val allowed = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) ==
            android.content.pm.PackageManager.PERMISSION_GRANTED
        updateLayoutForState(if (allowed && context.isLocationEnabled()) 2 else 1)
    }

    /** Runs [onEnabled] when location is switched on, else [onDisabled]. */
    suspend fun checkLocationSettings(context: Context, onEnabled: suspend () -> Unit, onDisabled: suspend () -> Unit = {}) {
        if (context.isLocationEnabled()) onEnabled() else onDisabled()
    }

    fun requestLocationPermission() {
        permissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
    }

    /**
     * Runs the permission [request] (belmetra.flows.PermissionRequestHandler's) while the location
     * permission is missing; once it is granted there is nothing to ask.
     */
    suspend fun handleLocationPermission(activity: androidx.fragment.app.FragmentActivity, request: suspend () -> Unit) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) !=
            android.content.pm.PackageManager.PERMISSION_GRANTED) request()
    }

    /** Looks at the location state again (the sharing map's ParentMapRefresher). */
    fun refresh() = updateLocationState()
}
