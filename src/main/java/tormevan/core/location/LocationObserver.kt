/*
 * Watches device location for a lifecycle owner through the fused location provider and exposes
 * the results as flows. Lifecycle events start updates (onStart, and onResume once a result has
 * arrived) and stop them in onStop. Each result is pushed into the shared location flow and the
 * latest-location state, and may raise the freshness flag. The callback then restarts a timer that
 * clears that flag if no new result comes within maxLocationAgeSeconds. onCreate must run before
 * the first result, because the timer is launched in the owner's lifecycleScope.
 */
package tormevan.core.location

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.os.Looper
import android.os.SystemClock
import android.view.Gravity
import android.widget.Toast
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import locationstandin.StandInLocationServices as LocationServices
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import logging.Logger2
import telemetry.Telemetry
import tormevan.core.extensions.dpToPx
import tormevan.core.ui.permissions.isPermissionGranted

abstract class LocationObserver(private val context: Context) : DefaultLifecycleObserver {

    private val isResumeEnabled = true
    private val isStopEnabled = true

    /**
     * Starts as null and is only ever set to true here, after the first callback result; onResume
     * uses it to choose between re-requesting updates and starting collection.
     */
    private val locationState = MutableStateFlow<Boolean?>(null)
    val locationStateFlow: StateFlow<Boolean?> = locationState.asStateFlow()

    private val locationAvailableState = MutableStateFlow(false)

    //if "true", this means that current location is not older than "maxLocationAgeSeconds" seconds
    val locationAvailableFlow = locationAvailableState.asStateFlow()

    /**
     * Holds the newest location passed to updateLocation, whether or not it counts as fresh.
     */
    private val freshLocationState = MutableStateFlow<Location?>(null)
    val freshLocationFlow = freshLocationState.asStateFlow()

    private val permissionState = MutableStateFlow<Any?>(null)
    private val permissionFlow = permissionState.asStateFlow()

    /**
     * No replay and one extra buffer slot with DROP_OLDEST, so tryEmit never suspends or fails.
     * Collectors only get locations emitted after they subscribe.
     */
    private val locationChannel =
        MutableSharedFlow<Location>(0, 1, BufferOverflow.DROP_OLDEST)
    val locationFlow = locationChannel.asSharedFlow()

    private var toast: Toast? = null
    private val fusedClient = LocationServices.getFusedLocationProviderClient(context)
    /**
     * Assigned in onCreate; any earlier use in the callback throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var lifecycleOwner: LifecycleOwner

    /**
     * Asks for updates every 1000 ms and accepts them no faster than 1000 ms apart.
     */
    private val locationRequest =
        LocationRequest.Builder(1000L).setMinUpdateIntervalMillis(1000L).build()
    private val maxLocationAgeSeconds = 10L

    private val locationCallback: LocationCallback =
        object : LocationCallback() {

            // The pending timer that clears the freshness flag; only one exists at a time because
            // each result cancels the previous one.
            private var canResetJob: Job? = null

            override fun onLocationResult(locations: LocationResult) {
                if (locationStateFlow.value != true) {
                    getLogger().log("onLocationResult | set location as available")
                    locationState.value = true
                }
                // A batched result may hold several fixes, and only the newest one, the last in
                // the list, is used.
                val location = locations.locations.lastOrNull()

                if (location == null) {
                    getLogger().log("onLocationResult | location is null")
                    return
                }

                updateLocation(location, false)
                val isLocationFresh = locationAvailableFlow.value
                if (!isLocationFresh) {
                    val locationTimestamp = location.elapsedRealtimeNanos
                    val currentTimestamp = SystemClock.elapsedRealtimeNanos()
                    // Compares elapsed-realtime nanoseconds, which do not jump with wall-clock
                    // changes. Example: fix at 100 s, now 105 s, so 100e9 + 10e9 > 105e9 and the
                    // location is fresh; at 111 s it is not.
                    val isFresh = locationTimestamp + maxLocationAgeSeconds * 1_000_000_000 > currentTimestamp
                    if (isFresh) {
                        getLogger().log("onLocationResult | isFreshLocation = true")
                        locationAvailableState.value = true
                    }
                }

                // Запускаем корутину, которая закончится через maxLocationAgeSeconds секунд;
                // пока сюда приходят новые местоположения, она отменяется и запускается заново.
                canResetJob?.cancel()
                // Runs in the owner's lifecycleScope, so the timer is cancelled along with the
                // owner's lifecycle.
                canResetJob = lifecycleOwner.lifecycleScope.launch {
                    delay(maxLocationAgeSeconds * 1000)
                    getLogger().log("onLocationResult | isFreshLocation = false")
                    locationAvailableState.value = false
                    startLocationCollection(coroutineScope = this)
                }
            }
        }

    /**for getting the location from flow*/
    fun startLocationCollection(
        collect: ((SharedFlow<Location>) -> Unit)? = null,
        coroutineScope: CoroutineScope
    ) {
        // Without fine-location permission nothing is launched and collect is never invoked.
        if (!isPermissionGranted(context, Manifest.permission.ACCESS_FINE_LOCATION)) {
            return
        }

        coroutineScope.launch {
            collect?.invoke(locationFlow)
        }
    }

    @SuppressLint("BinaryOperationInTimber")
    open fun updateLocation(location: Location, fromLastOrCurrent: Boolean) {
        getLogger()
            .log(
                "${if (fromLastOrCurrent) "Last location" else "onLocationResult"} | " +
                        "location = ${location.latitude}, ${location.longitude}; " +
                        "accuracy = ${location.accuracy}; " +
                        "timestamp = ${(location.time / 1000).toInt()}"
            )
        freshLocationState.value = location
        // With no subscribers the value is discarded, but freshLocationFlow still keeps it.
        locationChannel.tryEmit(location)
    }

    private suspend fun resumeLocationUpdates(locationProvider: LocationObserver) = Unit

    fun requestLocationUpdates(coroutineScope: CoroutineScope) {
        if (!isResumeEnabled) {
            return
        }
        val isPermitted = isPermissionGranted(
            context,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
        // Without fine-location permission no update request is made, so the callback never fires.
        if (!isPermitted) return

        try {
            coroutineScope.launch {
                resumeLocationUpdates(this@LocationObserver)
            }
            // Callbacks are delivered on the main looper, so onLocationResult and its flow updates
            // run on the main thread.
            fusedClient.requestLocationUpdates(
                locationRequest,
                locationCallback, Looper.getMainLooper()
            )
        } catch (error: ApiException) {
            Logger2.error(error)
            Telemetry.getInstance().recordException(error)

            // Cancels any earlier error toast so repeated failures show one message rather than a
            // queue.
            toast?.cancel()
            val newToast = Toast.makeText(
                context,
                "Failed to connect to Google Play Services while resuming due to an unknown error.",
                Toast.LENGTH_SHORT
            )
            // Places the toast at the bottom center, lifted 56dp converted to pixels for this
            // context.
            newToast.setGravity(
                Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL,
                0,
                dpToPx(56f, context).toInt()
            )
            newToast.show()
            toast = newToast
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        lifecycleOwner = owner
    }

    override fun onStart(owner: LifecycleOwner) {
        // Starts updates each time the owner becomes visible; onStop removes them again.
        requestLocationUpdates(owner.lifecycleScope)
    }

    override fun onResume(owner: LifecycleOwner) {
        val coroutineScope = owner.lifecycleScope
        if (!isResumeEnabled) return
        // Once a result has arrived, updates are requested again on resume; before that, only
        // collection is started.
        if (locationStateFlow.value == true) {
            requestLocationUpdates(coroutineScope)
        } else {
            startLocationCollection(coroutineScope = coroutineScope)
        }
    }

    override fun onPause(owner: LifecycleOwner) = Unit

    override fun onStop(owner: LifecycleOwner) {
        if (!isStopEnabled) return
        // Removes the same callback instance that was registered, which is required for the
        // provider to match and stop it.
        fusedClient.removeLocationUpdates(locationCallback)
    }

    override fun onDestroy(owner: LifecycleOwner) = Unit

    companion object {
        /**
         * Sets the tag on the shared Logger2 object on every call before returning it.
         */
        fun getLogger(): Logger2 {
            val logger = Logger2
            logger.tag("LocationObserver")
            return logger
        }
    }
}
