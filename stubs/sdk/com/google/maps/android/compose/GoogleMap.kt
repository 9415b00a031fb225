// Stand-in for maps-compose (com.google.maps.android:maps-compose is not served here, and Google's map renderer
// does not run on this machine): the map is a plain surface that keeps its markers and camera in memory.
package com.google.maps.android.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.LatLng

/** The map's switches; the stand-in draws no controls, so it only keeps them. */
class MapUiSettings(
    val compassEnabled: Boolean = true,
    val mapToolbarEnabled: Boolean = true,
    val myLocationButtonEnabled: Boolean = true,
    val rotationGesturesEnabled: Boolean = true,
    val tiltGesturesEnabled: Boolean = true,
    val zoomControlsEnabled: Boolean = true,
)

/** Where a marker stands. */
class MarkerState(position: LatLng = LatLng(0.0, 0.0)) {
    var position: LatLng by mutableStateOf(position)
}

/** The map's camera: the last update moved to. */
class CameraPositionState {
    var lastUpdate: CameraUpdate? by mutableStateOf(null)
        private set

    /** Moves at once: the plain surface has nothing to animate. */
    suspend fun animate(update: CameraUpdate) {
        lastUpdate = update
    }
}

@Composable
fun rememberCameraPositionState(): CameraPositionState = remember { CameraPositionState() }

/** The markers of the map being drawn. */
private val LocalMarkers = compositionLocalOf<MutableList<MarkerState>?> { null }

/** A grey surface standing for the map; it counts as loaded once shown, and holds the markers its content places. */
@Composable
fun GoogleMap(
    modifier: Modifier = Modifier,
    cameraPositionState: CameraPositionState = rememberCameraPositionState(),
    uiSettings: MapUiSettings = MapUiSettings(),
    onMapClick: ((LatLng) -> Unit)? = null,
    onMapLoaded: (() -> Unit)? = null,
    contentPadding: PaddingValues = PaddingValues(),
    content: (@Composable () -> Unit)? = null,
) {
    val markers = remember { mutableStateListOf<MarkerState>() }
    Box(modifier.background(Color(0xFFE0E0E0)).padding(contentPadding)) {
        CompositionLocalProvider(LocalMarkers provides markers) { content?.invoke() }
    }
    LaunchedEffect(Unit) { onMapLoaded?.invoke() }
}

@Composable
fun rememberMarkerState(position: LatLng = LatLng(0.0, 0.0)): MarkerState = remember { MarkerState(position) }

/**
 * A marker on the map at [state]'s position (the plain surface draws none, so it only keeps the icon, its anchor
 * and the click handler).
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun Marker(
    state: MarkerState = remember { MarkerState() },
    anchor: Offset = Offset(0.5f, 1f),
    icon: BitmapDescriptor? = null,
    onClick: (com.google.android.gms.maps.model.Marker) -> Boolean = { false },
) {
    val markers = LocalMarkers.current ?: return
    DisposableEffect(state) {
        markers.add(state)
        onDispose { markers.remove(state) }
    }
}
