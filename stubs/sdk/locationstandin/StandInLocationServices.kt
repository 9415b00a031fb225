package locationstandin

import android.annotation.SuppressLint
import android.content.Context
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult

/**
 * Stand-in for Play services' fused location provider: play-services-location's client hands its requests to a Play
 * services module that this machine has not, so no location would ever come. This client hands them on to the
 * platform's LocationManager (its GPS provider; Robolectric's ShadowLocationManager serves it) and passes each
 * location to the request's callback, as the fused provider does. Only what LocationObserver calls.
 */
object StandInLocationServices {
    fun getFusedLocationProviderClient(context: Context) = StandInFusedLocationClient(context)
}

class StandInFusedLocationClient(context: Context) {
    private val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    private val listeners = HashMap<LocationCallback, LocationListener>()

    @SuppressLint("MissingPermission") // LocationObserver asks only with the permission granted
    fun requestLocationUpdates(request: LocationRequest, callback: LocationCallback, looper: Looper) {
        removeLocationUpdates(callback)
        val listener = LocationListener { callback.onLocationResult(LocationResult.create(listOf(it))) }
        listeners[callback] = listener
        manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, request.intervalMillis, 0f, listener, looper)
    }

    fun removeLocationUpdates(callback: LocationCallback) {
        listeners.remove(callback)?.let { manager.removeUpdates(it) }
    }
}
