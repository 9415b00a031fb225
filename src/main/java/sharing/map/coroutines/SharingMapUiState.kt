package sharing.map.coroutines

import android.location.Location
import android.view.View
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.filterNotNull
import tormevan.core.extensions.animateTo

/**
 * The map's button states that InitMapCoroutine collects (no file of it is in the tree: written from that caller, with
 * only the members it reads): the centre-me button's clicks, the centre-me mode that the button shows, the rider's
 * locations that the camera follows in that mode, and the filter buttons' clicks.
 */
class SharingMapUiState(private val fragment: SharingMapFragment) {
    /** Clicks of the centre-me button. */
    val centerMeSlideState: Flow<Unit> get() = fragment.binding.centerMe.clicks()

    /** The centre-me mode: the camera follows the rider while it is on. */
    val centerMeFragmentState: StateFlow<Boolean> get() = fragment.viewModel.isFollowingUser

    /** The rider's locations. */
    val centerMeState: Flow<Location> get() = fragment.viewModel.locationObserver.freshLocationFlow.filterNotNull()

    /** Clicks of the filter button at the right. */
    val filterButtonRightState: Flow<Unit> get() = fragment.binding.filterButtonRight.clicks()

    /** Clicks of the filter button at the bottom. */
    val filterButtonBottomState: Flow<Unit> get() = fragment.binding.filterButtonBottom.clicks()
}

/** The view's clicks, while collected. */
private fun View.clicks(): Flow<Unit> = callbackFlow {
    setOnClickListener { trySend(Unit) }
    awaitClose { setOnClickListener(null) }
}

/** The centre-me button shows the mode; switched on, the camera goes to the rider's last location. */
class CenterMeFragmentStateCoroutine(private val fragment: SharingMapFragment) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        fragment.binding.centerMe.isSelected = value
        val location = fragment.viewModel.locationObserver.freshLocationFlow.value
        if (value && location != null) {
            fragment.googleMap?.animateTo(location)
        }
    }
}

/** In centre-me mode the camera follows each new location of the rider. */
class CenterMeStateCoroutine(private val fragment: SharingMapFragment) : FlowCollector<Location> {
    override suspend fun emit(value: Location) {
        if (fragment.viewModel.isFollowingUser.value) {
            fragment.googleMap?.animateTo(value)
        }
    }
}

/** The bottom filter button: each click runs this step, which opens the filter, as the right button's step does. */
suspend fun FilterButtonRightCoroutine.run() = fragment.uiState.filterButtonBottomState.collect { (this as suspend () -> Unit)() }
