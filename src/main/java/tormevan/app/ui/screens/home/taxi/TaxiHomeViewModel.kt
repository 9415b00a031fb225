/*
 * Drives the taxi home screen by polling the rider's ride through a replaceable Fetcher held in
 * rideFetcherState and merging its answers with a loading flag and three collaborators' UI states
 * into homeUiState. An ongoing ride outranks every other state; otherwise the first non-null of
 * lookingForTaxi, choosePlaceOnMap and requestingRide wins, falling back to Main. Ride responses
 * also act on their own: they pop screens, open the rating screen, schedule the next poll and
 * point the fetcher at the ride's id. While homeUiState is collected, navigation-result handlers,
 * a startup task and a session watcher run in the same coroutine. getStatus asks the server about
 * the rider's situation at the current location, and updateMapCamera feeds camera commands through
 * a conflated channel.
 */
package tormevan.app.ui.screens.home.taxi

import android.os.SystemClock
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.navOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.onesignal.OneSignal
import app.apierror.route as apiErrorDialogCommand
import app.data2.Fetcher
import flows.filterResponses
import handlers.CalendarResultHandler
import handlers.ChooseOnMapResultHandler
import handlers.RideCanceledResultHandler
import handlers.ScheduledRidesResultHandler
import handlers.StartEndPlaceResultHandler
import handlers.TaxiHomeStartupTask
import home.CameraUpdate
import home.RideInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import locationrationale.locationRationaleNavOptions
import maps.toLatLng
import app.ui.navigation.NavigationCommand
import app.ui.navigation.Navigator
import app.navigation2.NavigationResultType
import app.usecases.NetworkRequestRunner
import app.usecases.execute
import app.ui.taxi.requestTaxiRideCoroutine
import app.taxi.cancel.TaxiCancelScheduledRideResult
import rating.rateRideCommand
import rating.rateRideNavOptions
import app.data.localization.RiderAppRepositoryImpl
import tormevan.app.data.taxi.TaxiGetStatusResponseError
import tormevan.app.data.taxi.TaxiGetStatusResponseSuccess
import tormevan.app.data.taxi.TaxiRideResponseError
import tormevan.app.data.taxi.TaxiRideResponseSuccess
import tormevan.app.location.RiderLocationObserver
import tormevan.app.ui.screens.rateride.RateRideArgs
import tormevan.app.ui.screens.taxiwheretogo.taxiWhereToGoNavOptions
import tormevan.core.extensions.collectNavigationResult
import tormevan.core.ui.screens.apierror.ApiErrorDialogArgs
import app.preferences.RiderAppPreferencesRepository
import app.taxi.repository.RideStatus
import app.taxi.repository.TaxiRepository
import app.taxi.repository.RideResponse2 as TaxiRideResponse
import app.flow.MediaFormats
import com.squareup.moshi.Moshi
import tormevan.app.ui.screens.taxicalendar.TaxiCalendarArgs

/**
 * Only navigator, pollingController, mapState and pendingRideState are public, because handlers
 * built with this ViewModel and the screen reach them directly.
 */
class TaxiHomeViewModel(
    private val localizationRepository: RiderAppRepositoryImpl,
    private val sessionSource: RiderAppPreferencesRepository,
    private val locationObserver: RiderLocationObserver,
    val navigator: Navigator,
    private val taxiRepositoryClient: TaxiRepository,
    private val rideActionHandler: NetworkRequestRunner,
    val pollingController: ChoosePlaceOnMapViewModel,
    @JvmField val mapState: RequestTaxiRideController,
    val pendingRideState: LookingForTaxi,
) : ViewModel() {

    /**
     * Holds statusText from the latest successful ride response, written in getRideFetcher's
     * onFetched; the view reads it as scheduledRidesText.
     */
    @JvmField val rideStatusState = MutableStateFlow<String?>(null)
    val rideStatus = rideStatusState.asStateFlow()
    /**
     * Calling getRideFetcher here also sets activeRideId to null, and activeRideId's own
     * initializer, which runs later, sets the same null value.
     */
    val rideFetcherState = MutableStateFlow(getRideFetcher(null))
    /**
     * True only while a status request started by the where-to button is in flight; onComplete in
     * getStatus clears it.
     */
    private val loadingState = MutableStateFlow(false)
    /**
     * Null hides the map banner; each successful ride response overwrites it.
     */
    private val rideInfoState = MutableStateFlow<RideInfo?>(null)
    val rideInfo = rideInfoState.asStateFlow()

    private var activeRideId: Int? = null
    /**
     * The status request in flight, kept so that the next getStatus call can cancel it.
     */
    private var pendingJob: Job? = null

    // Access token of the session that the last successful ride response was fetched for.
    private var lastRideSessionToken: String? = null

    /**
     * CONFLATED keeps only the newest camera update, so trySend never suspends or fails for lack
     * of room, and an update not yet read by the map is replaced by the next one.
     */
    private val mapCommands = Channel<CameraUpdate>(Channel.CONFLATED)
    val mapCommandFlow = mapCommands.receiveAsFlow()

    /**
     * Only successful responses reach the list; it stays empty until the first one, and the
     * upstream stops 5 s after the last subscriber leaves.
     */
    val operationalZones = taxiRepositoryClient.getOperationalZones().flow
        .filterResponses()
        .map { it.zones }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000L),
            initialValue = emptyList(),
        )

    /**
     * flatMapLatest drops the old fetcher's flow whenever rideFetcherState gets a new fetcher, so
     * the onEach side effects below only ever act on the current fetcher's responses.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    @JvmField val homeUiState = combine(
        rideFetcherState.flatMapLatest { fetcher ->
            fetcher.flow.filterResponses().onEach { rideData ->
                when (rideData) {
                    is TaxiRideResponseSuccess -> {
                        // A generic info flag takes precedence over a message; a success carrying
                        // neither clears the banner.
                        rideInfoState.value = if (rideData.showGenericInfo) {
                            RideInfo.Generic
                        } else {
                            rideData.infoMessage?.let { RideInfo.Message(it) }
                        }

                        // The server tells in how many seconds the ride should be polled again.
                        val nextRequestDelay = rideData.nextRequestIn?.let { seconds ->
                            (seconds * 1000 - (SystemClock.elapsedRealtime() - rideData.receivedAt))
                                .coerceAtLeast(0L)
                        }
                        // Example: nextRequestIn = 10 and the response arrived 3000 ms ago gives
                        // 10000 - 3000 = 7000, so the refresh target is now + 7000 ms; one that
                        // arrived 12 s ago gives a negative value that is clamped to 0, which asks
                        // for an immediate refresh. receivedAt is subtracted from elapsedRealtime,
                        // so both share that clock.
                        if (nextRequestDelay != null) {
                            fetcher.refreshAt.trySend(SystemClock.elapsedRealtime() + nextRequestDelay)
                        }

                        val ride = rideData.ride
                        if (ride != null) {
                            // Sent on every response that carries a ride, so the scheduled-rides
                            // and calendar screens are popped as soon as a ride exists.
                            navigator.sendEvent(NavigationCommand.PopBackStackUpTo("taxiScheduledRidesRoute", true))
                            navigator.sendEvent(
                                NavigationCommand.PopBackStackUpTo("taxiCalendarRoute/{argumentPlaceholder}", true)
                            )
                            // While the ride is still being searched for, the search timer is fed
                            // the server's elapsed seconds, with 0 when none are given; any other
                            // status clears the step and the timer.
                            if (ride.statusEnum == RideStatus.RideRequested) {
                                pendingRideState.updateSearchTime(ride.id, ride.elapsedSecondsSinceRequested ?: 0)
                            } else {
                                pendingRideState.selectedStepFlow.value = null
                                pendingRideState.searchTimeFlow.value = null
                                // When the ride ends, the map state is reset and the rating screen
                                // opens with the amount paid and payment info. The fetcher is then
                                // swapped for a no-id one, which also nulls activeRideId and makes
                                // flatMapLatest drop this flow.
                                if (ride.statusEnum == RideStatus.RideEnded) {
                                    mapState.reset()
                                    navigator.sendEvent(
                                        rateRideCommand(
                                            RateRideArgs(ride.totalPaid, ride.paymentInfo, ride.id, "TAXI"),
                                            navOptions(rateRideNavOptions),
                                        )
                                    )
                                    rideFetcherState.value = getRideFetcher(null)
                                }
                            }

                            val status = ride.statusEnum
                            // Example: the no-id fetcher returns ride 42 as RideAccepted;
                            // activeRideId is null, which differs from 42, so a fetcher for 42 is
                            // built. Its later responses for 42 match activeRideId and leave it in
                            // place, which avoids restarting the flow on every poll.
                            if (status == RideStatus.RideRequested || status == RideStatus.RideAccepted ||
                                status == RideStatus.DriverArrived || status == RideStatus.RideStarted
                            ) {
                                if (activeRideId != ride.id) {
                                    rideFetcherState.value = getRideFetcher(ride.id)
                                }
                            }
                        }
                    }
                    is TaxiRideResponseError -> {
                        // An error response ends any looking-for-taxi display by clearing its step
                        // and timer.
                        pendingRideState.selectedStepFlow.value = null
                        pendingRideState.searchTimeFlow.value = null
                    }
                    else -> Unit
                }
            }
        },
        loadingState,
        mapState.uiState,
        pollingController.uiState,
        pendingRideState.uiState,
    ) { rideData, isLoading, requestingRide, choosePlaceOnMap, lookingForTaxi ->
        if (rideData is TaxiRideResponseSuccess) {
            // Only accepted, driver-arrived and started rides become the Ride state, and driver!!
            // expects the server to send a driver for these statuses. A requested ride falls
            // through to the chain below, where lookingForTaxi can show it.
            val ride = rideData.ride
            if (ride != null) {
                when (ride.statusEnum) {
                    RideStatus.RideAccepted, RideStatus.DriverArrived, RideStatus.RideStarted ->
                        return@combine TaxiHomeState.Ride(
                            ride.id,
                            ride.statusEnum,
                            ride.waitingTime,
                            ride.driver!!,
                            ride.startPlace,
                            ride.endPlace,
                        )
                    else -> Unit
                }
            }
        }
        // Priority when no ongoing ride is shown: lookingForTaxi, then choosePlaceOnMap, then
        // requestingRide; if all are null, Main carries the loading flag.
        lookingForTaxi ?: choosePlaceOnMap ?: requestingRide ?: TaxiHomeState.Main(isLoading)
    }.onStart {
        // Navigation results and session changes are observed while the UI state is collected.
        CoroutineScope(currentCoroutineContext()).launch {
            // Each collector watches the "homeRoute" results for one result type and passes them
            // to its handler. They run in the coroutine launched on the sharing context, so they
            // stop when stateIn stops sharing and start again on the next subscription.
            collectNavigationResult(
                navigator.resultsFor("homeRoute"),
                NavigationResultType.TaxiWhereToGoStartEndPlaceResult,
                this,
                StartEndPlaceResultHandler(this@TaxiHomeViewModel, this),
            )
            collectNavigationResult(
                navigator.resultsFor("homeRoute"),
                NavigationResultType.TaxiWhereToGoChooseOnMapResult,
                this,
                ChooseOnMapResultHandler(this@TaxiHomeViewModel),
            )
            collectNavigationResult(
                navigator.resultsFor("homeRoute"),
                NavigationResultType.TaxiRideCanceledResult,
                this,
                RideCanceledResultHandler(this@TaxiHomeViewModel),
            )
            collectNavigationResult(
                navigator.resultsFor("homeRoute"),
                NavigationResultType.TaxiCalendarResult,
                this,
                CalendarResultHandler(this@TaxiHomeViewModel),
            )
            collectNavigationResult(
                navigator.resultsFor("homeRoute"),
                NavigationResultType.TaxiScheduledRidesResult,
                this,
                ScheduledRidesResultHandler(this@TaxiHomeViewModel),
            )
            // Cancel-scheduled-ride results go to a TaxiHomeStateCollector, cast to the suspend
            // handler type that collectNavigationResult takes.
            collectNavigationResult(
                navigator.resultsFor("homeRoute"),
                NavigationResultType.TaxiCancelScheduledRideResult,
                this,
                TaxiHomeStateCollector(this@TaxiHomeViewModel, this, null) as suspend (TaxiCancelScheduledRideResult) -> Unit,
            )
            // Runs the startup task again each time collection of homeUiState restarts.
            launch(block = TaxiHomeStartupTask(this@TaxiHomeViewModel))
            launch {
                // Refreshes the ride only after a successful response has been fetched and the
                // access token has since changed. Example: a ride fetched under token A followed
                // by an emission of B triggers a refresh; an emission of A does not, and nothing
                // happens before the first success while lastRideSessionToken is null.
                sessionSource.preferences
                    .distinctUntilChangedBy { it.accessToken }
                    .collect { session ->
                        val fetchedFor = lastRideSessionToken
                        if (fetchedFor != null && fetchedFor != session.accessToken) {
                            rideFetcherState.value.refresh()
                        }
                    }
            }
        }
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000L),
        initialValue = TaxiHomeState.Idle,
    )

    init {
        // Sends the "ride" outcome once per ViewModel instance.
        OneSignal.sendOutcome("ride")
    }

    // Creates the fetcher that polls the ride with the given id.
    fun getRideFetcher(rideId: Int?): Fetcher<TaxiRideResponse> {
        // Every caller that stores the result in rideFetcherState relies on this assignment for
        // the check in homeUiState. sessionUserId is local to each fetcher: fetchOnce fills it
        // with the current access token, and a successful fetch copies it to lastRideSessionToken
        // for the session watcher.
        activeRideId = rideId
        var sessionUserId: String? = null
        return taxiRepositoryClient.getRide(rideId).apply {
            maxAgeMillis = 60000
            fetchOnce = {
                sessionUserId = sessionSource.preferences.first().accessToken
            }
            onFetched = { rideData ->
                when (rideData) {
                    is TaxiRideResponseError -> {
                        // A dialog appears only when the error has a message; message becomes the
                        // dialog title and messageTitle its body.
                        rideData.message?.let { message ->
                            navigator.sendEvent(
                                apiErrorDialogCommand(
                                    ApiErrorDialogArgs(
                                        title = message,
                                        message = rideData.messageTitle,
                                        emoji = "⚠️",
                                    ),
                                    null,
                                )
                            )
                        }
                    }
                    is TaxiRideResponseSuccess -> {
                        lastRideSessionToken = sessionUserId
                        rideStatusState.value = rideData.statusText
                    }
                    else -> Unit
                }
            }
        }
    }

    /**
     * Without a fresh location no request is sent; only a where-to click still opens the where-to
     * screen directly. With a location, the event (an empty string when null) and the coordinates
     * go to the server, and the answer either refreshes an active ride, opens where-to, or shows
     * an error dialog.
     */
    fun getStatus(event: String?, scope: CoroutineScope) {
        val location = locationObserver.freshLocationFlow.value
        val isWhereToClicked = event == "WHERE_TO_BUTTON_CLICKED"

        if (location == null) {
            if (isWhereToClicked) {
                navigator.sendEvent(
                    NavigationCommand.NavigateTo("taxiWhereToGo", navOptions(taxiWhereToGoNavOptions))
                )
            }
            return
        }

        // Cancelling the earlier request means only the latest status answer can navigate or
        // refresh.
        pendingJob?.cancel()

        pendingJob = rideActionHandler.execute(
            scope = scope,
            onStart = {
                if (isWhereToClicked) {
                    // Other events run without showing the loading indicator; onComplete clears
                    // the flag in every case.
                    loadingState.value = true
                }
            },
            request = {
                taxiRepositoryClient.getStatus(event.orEmpty(), location.longitude, location.latitude).flow.first()
            },
            onSuccess = { response ->
                when (response) {
                    is TaxiGetStatusResponseSuccess -> {
                        // An active ride takes precedence, so the where-to screen does not open
                        // for it; refreshing the current fetcher brings that ride into
                        // homeUiState.
                        if (response.hasActiveRide) {
                            rideFetcherState.value.refresh()
                        } else if (isWhereToClicked && response.canRequestRide) {
                            navigator.sendEvent(
                                NavigationCommand.NavigateTo("taxiWhereToGo", navOptions(taxiWhereToGoNavOptions))
                            )
                        }
                    }
                    is TaxiGetStatusResponseError -> {
                        navigator.sendEvent(
                            apiErrorDialogCommand(
                                ApiErrorDialogArgs(
                                    title = response.message,
                                    message = response.messageTitle,
                                    emoji = "⚠️",
                                ),
                                null,
                            )
                        )
                    }
                    else -> Unit
                }
            },
            onComplete = { loadingState.value = false },
        )
    }

    /**
     * Requests the ride of the class chosen on the form shown, at the date and time chosen if any.
     * RequestRideResponseHandler hands the answer on: a ride now is followed from its id, a booked
     * one refreshes the ride status, which carries the note of booked rides.
     */
    fun onRequestRideClick() {
        // Does nothing unless the home state is the request form and the selected class has a
        // token.
        val form = homeUiState.value as? TaxiHomeState.RequestRide ?: return
        val token = form.classes.firstOrNull { it.id == form.selectedTaxiId }?.token ?: return
        // A returned ride id gets its own fetcher, which also sets activeRideId; no id refreshes
        // the fetcher already in place.
        val handler = RequestRideResponseHandler(mapState, { rideId ->
            if (rideId != null) rideFetcherState.value = getRideFetcher(rideId) else rideFetcherState.value.refresh()
        }, viewModelScope)
        // This job is not stored in pendingJob, so getStatus does not cancel it; loading shows
        // through mapState.isLoading, not loadingState.
        rideActionHandler.execute(
            scope = viewModelScope,
            onStart = { mapState.isLoading.value = true },
            request = { requestTaxiRideCoroutine(mapState, token, mapState.pendingRide.value) },
            onSuccess = { handler.handle(it) },
            onComplete = { mapState.isLoading.value = false },
        )
    }

    /**
     * Without location permission it only opens the rationale screen, and only when showRationale
     * is set.
     */
    fun updateMapCamera(
        hasLocationPermission: Boolean,
        showRationale: Boolean,
        animate: Boolean,
    ) {
        if (hasLocationPermission) {
            val currentUiState = homeUiState.value
            if (currentUiState is TaxiHomeState.ChoosePlaceOnMap) {
                val places = mapState.startEndPlace.value
                val classes = mapState.taxiClassesResponse.value

                // LatLngBounds.Builder.build throws when nothing was included; hasPoints tracks
                // whether anything was, so build is reached only with points.
                val boundsBuilder = LatLngBounds.Builder()
                var hasPoints = false

                places?.let {
                    boundsBuilder.include(LatLng(it.start.latitude, it.start.longitude))
                    boundsBuilder.include(LatLng(it.end.latitude, it.end.longitude))
                    hasPoints = true
                }

                classes?.let {
                    // Each waypoint is read with index 0 as latitude and index 1 as longitude.
                    it.waypoints.forEach { waypoint ->
                        boundsBuilder.include(LatLng(waypoint[0].toDouble(), waypoint[1].toDouble()))
                    }
                    if (it.waypoints.isNotEmpty()) hasPoints = true
                }

                val location = mapState.riderLocationObserver.freshLocationFlow.value
                if (location != null) {
                    boundsBuilder.include(location.toLatLng())
                    hasPoints = true
                }

                // Without any point the camera falls back to the user's location below.
                if (hasPoints) {
                    mapCommands.trySend(CameraUpdate.AnimateCameraLatLngBounds(boundsBuilder.build()))
                    return
                }
            } else if (currentUiState is TaxiHomeState.Ride) {
                // The driver is always included, so build always has a point. Accepted rides add
                // the pickup, started rides add the destination, and a driver-arrived ride frames
                // only the driver and the rider.
                val boundsBuilder = LatLngBounds.Builder()
                if (currentUiState.status == RideStatus.RideAccepted) {
                    boundsBuilder.include(LatLng(currentUiState.startPlace.latitude, currentUiState.startPlace.longitude))
                } else if (currentUiState.status == RideStatus.RideStarted) {
                    boundsBuilder.include(LatLng(currentUiState.endPlace.latitude, currentUiState.endPlace.longitude))
                }
                boundsBuilder.include(currentUiState.driver.location.toLatLng())
                val location = locationObserver.freshLocationFlow.value
                if (location != null) {
                    boundsBuilder.include(location.toLatLng())
                }
                mapCommands.trySend(CameraUpdate.AnimateCameraLatLngBounds(boundsBuilder.build()))
                return
            }

            // Reached for all other states, or when the map pick has no points; with no known
            // location no command is sent.
            val loc = locationObserver.freshLocationFlow.value
            if (loc != null) {
                val cameraUpdate = if (animate) {
                    CameraUpdate.AnimateCamera(loc)
                } else {
                    CameraUpdate.MoveCamera(loc)
                }
                mapCommands.trySend(cameraUpdate)
            }
        } else if (showRationale) {
            navigator.sendEvent(
                NavigationCommand.NavigateTo("locationRationaleRoute", navOptions(locationRationaleNavOptions))
            )
        }
    }

    // What the taxi home view (TaxiHomeView) reads and calls, under its names.
    val translationsRepository get() = localizationRepository
    /**
     * These are the same flow objects as above, exposed again under the names the view uses.
     */
    val mapBanner = rideInfo
    val scheduledRidesText = rideStatus
    val mapEvents = mapCommandFlow

    fun updateCameraPosition(hasLocationPermission: Boolean, showRationale: Boolean, animate: Boolean) =
        updateMapCamera(hasLocationPermission, showRationale, animate)

    /**
     * Every logged event triggers a full status request, with the where-to handling as in
     * getStatus.
     */
    fun logEvent(event: String, scope: CoroutineScope) = getStatus(event, scope)

    /** Back from the map pick opens the where-to screen again; back from the ride form clears it. */
    fun onBackButtonClick() {
        // Any other state ignores the back press here.
        when (homeUiState.value) {
            is TaxiHomeState.ChoosePlaceOnMap -> pollingController.openWhereToGo()
            is TaxiHomeState.RequestRide -> mapState.reset()
            else -> Unit
        }
    }

    /**
     * Both pass viewModelScope, so the work lasts until the ViewModel is cleared rather than while
     * the screen collects.
     */
    fun onConfirmChooseOnMap() = pollingController.confirm(viewModelScope)

    fun choosePlaceOnMapReverseGeocode(latLng: LatLng) = pollingController.choosePlaceOnMapReverseGeocode(viewModelScope, latLng)

    fun onTaxiClassClick(id: Int) {
        mapState.selectedClassId.value = id
    }

    /** Opens the calendar with the dates and times the route's classes may be booked for. */
    fun onCalendarClick() {
        // Does nothing when the route's classes offer no scheduling data. Otherwise the dates and
        // times are serialised to JSON and URL-encoded into the single path segment of
        // "taxiCalendarRoute/{argumentPlaceholder}", the route that a later ride response pops.
        val schedule = mapState.taxiClassesResponse.value?.scheduledData ?: return
        val args = Moshi.Builder().build().adapter(TaxiCalendarArgs::class.java)
            .toJson(TaxiCalendarArgs(schedule.dates, schedule.times))
        navigator.sendEvent(NavigationCommand.NavigateTo("taxiCalendarRoute/" + MediaFormats.urlEncode(args), null))
    }

    /**
     * This screen is popped again by homeUiState once a ride response carries a ride.
     */
    fun onScheduledRidesClick() = navigator.sendEvent(NavigationCommand.NavigateTo("taxiScheduledRidesRoute", null))
}
