/*
 * Draws map markers for the start and end of a ride. Each point is optional, and a null point gets
 * no marker. For each point that is present, the icon is a base pin tinted with the pin color,
 * with a start or end glyph tinted with the icon color stacked on top. The two layers are
 * flattened into one bitmap descriptor. Both markers are anchored at the bottom center of their
 * bitmap, and their click handlers return true.
 */
package app.ui.ridehistorydetails

import android.content.Context
import android.graphics.drawable.LayerDrawable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.toArgb
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.toBitmap
import app.theme.content.LocalAppColorPalette
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.rememberMarkerState
import dunaroll.app.R

// Draws the start and end pins of a ride, each a tinted pin with a tinted icon layered on top.
@Composable
private fun RoutePinsOverlay(
    origin: LatLng?, destination: LatLng?, context: Context
) {
    // Both pins use the same two colors: pinColor tints the base pin and iconColor tints the icon.
    val pinColor = LocalAppColorPalette.current.mapPin.toArgb()
    val iconColor = LocalAppColorPalette.current.mapPinIcon.toArgb()

    origin?.let { position ->
        val icon = remember(context, pinColor, iconColor) {
            // Keyed only on context and the two colors, so the bitmap is rebuilt when the theme
            // colors change but not when the position moves.
            val layers = buildList {
                // A drawable that fails to load is skipped, so the list holds zero, one or two
                // layers. The pin is added first, so LayerDrawable draws it underneath the glyph.
                ResourcesCompat.getDrawable(
                    context.resources,
                    R.drawable.map_pin,
                    null
                )?.apply { setTint(pinColor) }
                    ?.let { add(it) }
                ResourcesCompat.getDrawable(
                    context.resources,
                    R.drawable.map_pin_start,
                    null
                )?.apply { setTint(iconColor) }
                    ?.let { add(it) }
            }
            // With no layers there is nothing to draw, so the icon is null and the marker gets no
            // custom icon.
            if (layers.isNotEmpty()) {
                // LayerDrawable takes the size of its largest layer, and toBitmap renders it at
                // that intrinsic size.
                BitmapDescriptorFactory.fromBitmap(LayerDrawable(layers.toTypedArray()).toBitmap())
            } else {
                null
            }
        }
        // rememberMarkerState uses position only as the initial value, so a later origin value
        // does not move a marker that is already shown.
        val markerState = rememberMarkerState(position = position)
        // The anchor (0.5, 1) places the bottom center of the bitmap on the coordinate. Returning
        // true from onClick consumes the click, which in the Maps SDK stops the default camera
        // move and info window.
        Marker(
            state = markerState,
            anchor = Offset(0.5f, 1f),
            icon = icon,
            onClick = AlwaysTrueLambda
        )
    }
    // Built the same way as the origin marker, but with the end glyph in place of the start glyph.
    destination?.let { position ->
        val icon = remember(context, pinColor, iconColor) {
            val layers = buildList {
                ResourcesCompat.getDrawable(
                    context.resources,
                    R.drawable.map_pin,
                    null
                )?.apply { setTint(pinColor) }
                    ?.let { add(it) }
                ResourcesCompat.getDrawable(
                    context.resources,
                    R.drawable.map_pin_end,
                    null
                )?.apply { setTint(iconColor) }
                    ?.let { add(it) }
            }
            if (layers.isNotEmpty()) {
                BitmapDescriptorFactory.fromBitmap(LayerDrawable(layers.toTypedArray()).toBitmap())
            } else {
                null
            }
        }
        val markerState = rememberMarkerState(position = position)
        Marker(
            state = markerState,
            anchor = Offset(0.5f, 1f),
            icon = icon,
            onClick = AlwaysTrueFilterLambda
        )
    }
}
