/*
 * Picks a map marker drawable for a vehicle and delivers it through the onLoaded callback. Without
 * map icons, a bundled green marker is chosen by battery mode. With map icons, a single url takes
 * precedence over the per-battery icon URLs. Remote icons are fetched asynchronously with Coil and
 * rescaled before the callback runs, so onLoaded may fire later or not at all.
 */
package app.vehicle.marker

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import coil.Coil
import coil.request.ImageRequest
import coil.target.Target
import dunaroll.app.R
import logging.Logger2
import tormevan.app.data.vehicle.Vehicle
import telemetry.Telemetry
import kotlin.math.roundToInt

fun addVehicleMarker(
    context: Context,
    vehicle: Vehicle,
    onLoaded: (Drawable) -> Unit
) {
    val batteryLevel = vehicle.batteryMode
    val mapIcons = vehicle.mapIcons
    if (mapIcons == null) {
        // Battery mode is matched as an exact string; any other value, including null, falls
        // through to the low marker.
        if (batteryLevel == "FULL") {
            loadMarkerResource(context, R.drawable.ic_marker_full_green, onLoaded)
        } else if (batteryLevel == "MEDIUM") {
            loadMarkerResource(context, R.drawable.ic_marker_mid_green, onLoaded)
        } else {
            loadMarkerResource(context, R.drawable.ic_marker_low_green, onLoaded)
        }
        return
    } 
    
    val url = mapIcons.url
    // A non-null url overrides the battery-specific icons.
    if (url != null) {
        loadMarkerFromUrl(context, url, onLoaded)
    } else {
        // The selected battery icon URL may be null and is passed on unchanged.
        val iconUrl = if (batteryLevel == "FULL") {
            mapIcons.fullIcon
        } else if (batteryLevel == "MEDIUM") {
            mapIcons.mediumIcon
        } else {
            mapIcons.lowIcon
        }
        
        loadMarkerFromUrl(context, iconUrl, onLoaded)
    }
}

fun loadMarkerResource(context: Context, resId: Int?, onLoaded: (Drawable) -> Unit) {
    // If the id or the drawable is null, the function returns without calling onLoaded.
    if (resId != null) {
        val d = ContextCompat.getDrawable(context, resId)
        if (d != null) {
            onLoaded(d)
        }
    }
}

fun loadMarkerFromUrl(context: Context, url: String?, onLoaded: (Drawable) -> Unit) {
    val request = ImageRequest.Builder(context)
        .data(url)
        .target(object : Target {
            override fun onSuccess(result: Drawable) {
                // Density is rounded to a whole number, so 2.625 becomes 3, and a 100-pixel-wide
                // image then becomes 100 × 0.4 × 3 = 120 pixels.
                val scale = (context.resources?.displayMetrics?.density ?: 1f).roundToInt()

                // The result is expected to be a BitmapDrawable, and this cast sits outside the
                // try block.
                var bitmap = (result as BitmapDrawable).bitmap
                try {
                    // Shrink the loaded marker to 40% of its size, multiplied by the rounded screen density
                    bitmap = Bitmap.createScaledBitmap(
                        bitmap,
                        (bitmap.width * 0.4 * scale).roundToInt(),
                        (bitmap.height * 0.4 * scale).roundToInt(),
                        true
                    )
                } catch (e: Exception) {
                    // If scaling throws, the error is logged and recorded, and the unscaled bitmap
                    // is still delivered below.
                    Logger2.logError(e)
                    Telemetry.instance().recordException(e)
                }

                onLoaded(BitmapDrawable(context.resources, bitmap))
            }

            override fun onError(error: Drawable?) {
                // On failure a log entry is written and onLoaded is not called.
                Logger2.logError(Throwable("loadMarkerFromUrl failed"))
            }

            override fun onStart(placeholder: Drawable?) {}
        })
        .build()
    // enqueue returns at once; the target's callbacks run when the request completes.
    Coil.imageLoader(context).enqueue(request)
}
