package tormevan.app.features.map

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.Polyline
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dunaroll.app.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import tormevan.app.features.belmetra.BelmeTraFragment

/**
 * The navigationDrawerFragment destination of the fragment graph: the home map's frame. It holds
 * the location frame (BelmeTraFragment) and the control-flow container, and reaches the map
 * dialogs through its view model's navigation.
 */
class MapFragment : Fragment(R.layout.fragment_map) {
    /** Set by MapFragmentInjector. */
    lateinit var rotationVectorSensorObserver: RotationVectorSensorObserver
    val rotationSensorObserver: RotationVectorSensorObserver get() = rotationVectorSensorObserver

    @get:JvmName("mapViewModel")
    val viewModel: MapViewModel by viewModels()
    fun getViewModel(): MapViewModel = viewModel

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
        (FragmentComponentManager(this).generatedComponent() as MapFragmentInjector).injectMapFragment(this)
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
    }
}
