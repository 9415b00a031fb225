/*
 * Drives the rental home screen by keeping the rider's chosen zones, dates, car model, add-ons and
 * any current rental in state flows. It folds them into one RentalUiState: the search sheet, a
 * card for a model picked before booking, or a card for a booked or running rental. A poller of
 * the current ride feeds that state and clears it when the rental ends. Each request handler runs
 * through NetworkRequestRunner.execute, with its start, success and completion steps handed to
 * helper objects built on this view model, while results from the screens it opens come back
 * through handlers registered when homeUiState starts being collected.
 */
package tormevan.app.ui.screens.home.rental

import app.usecases.payment.RentalLocationSource
import app.usecases.payment.RideDataSource as EventTracker
import android.os.SystemClock
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.onesignal.OneSignal
import app.time.currentServerInstant
import conversions.toLatLng
import home.CameraUpdate as CameraCommand
import home.VerificationState
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.localization.Localization
import app.ui.navigation.NavigationCommand
import app.ui.navigation.Navigator
import androidx.navigation.navOptions
import app.navigation2.NavigationResultType as NavigationResultKey
import app.usecases.NetworkRequestRunner
import com.google.android.gms.maps.model.Polygon as MapOverlay
import app.data2.Fetcher as Poller
import flows.filterResponses
import app.preferences.RiderAppPreferencesRepository
import app.rent.CurrentRideTracker as CurrentRideFailureHandler
import app.rent.CurrentRideContinuation as FetchCurrentRide
import app.rent.RentRepository
import rental.ZoneResolutionContinuation
import rental.AvailableCarsContinuation
import rental.BookVehicleContinuation
import rental.BookVehicleResultHandler
import rental.ResetCounterLambda
import rental.GetZonesApply
import rental.HideLoadingLambda
import rental.OpenCarListContinuation
import rental.ShowAvailableCarsContinuation
import rental.GetZonesFetch
import rental.GetZonesRetry
import rental.HomeStartContinuation
import rental.LocationRationaleResultHandler
import rental.ModelDetailsResultContinuation
import rental.NavigationResultContinuation
import rental.NavigationResultFinish
import rental.NavigationResultRental
import rental.RentalDates
import rental.RentalZones
import rental.RideEndedContinuation
import rental.ZoneSelectionContinuation
import rental.EndRentalContinuation
import rental.EndRideResultContinuation
import rental.LockVehicleContinuation
import rental.LockVehicleRequest
import rental.ResetSelectionAction
import rental.ResetSelectionAction2
import rental.ResetSelectionLambda
import rental.ResetStepLambda
import rental.StartRentalContinuation
import rental.StartRentalError
import rental.StartRentalRequest
import rental.StartRentalResult
import rental.UnlockResultContinuation
import rental.UnlockVehicleContinuation
import rental.UnlockVehicleRequest
import rental.VehicleLockStateContinuation
import rental.ShowDirectionsAction
import tormevan.app.data.vehicle.VehicleStatusEndingRideResponse
import tormevan.app.data.vehicle.VehicleStatusResponse
import app.data.localization.RiderAppRepositoryImpl
import app.data.localization.RiderSettingsRepository
import app.usecases.execute
import tormevan.app.data.map.ZoneEntity
import tormevan.app.data.rent.CurrentRideResponse
import tormevan.app.data.rent.RentVehicleModel
import tormevan.app.data.rent.RentZone
import tormevan.app.data.rent.Rental
import tormevan.app.data.vehicle.Addon
import tormevan.app.data.vehicle.Vehicle
import tormevan.app.location.RiderLocationObserver
import tormevan.app.ui.screens.zoneinfo.ZoneInfoArgs
import tormevan.core.extensions.collectNavigationResult
import tormevan.core.extensions.observeNavigationResult
import user.UserRepositoryImpl
import vehicle.VehicleRepository
import app.zoneinfo.ZoneInfoNavigation
import zones.MapZone
import addon.model.buildRoute as addonInfoRoute
import app.flow.MediaFormats
import com.squareup.moshi.Moshi
import tormevan.app.ui.screens.addoninfo.AddonInfoArgs
import tormevan.app.ui.screens.calendar.CalendarDialogArgs
import tormevan.app.ui.screens.rentselectlocation.Location as RentLocation
import tormevan.app.ui.screens.rentselectlocation.RentSelectLocationArgs

/**
 * userRepository is a plain constructor parameter, not a property, and is used only to build
 * userStatus.
 */
class RentalHomeViewModel(
    val rentRepository: RentRepository,
    val riderAppPreferencesRepository: RiderAppPreferencesRepository,
    val locationObserver: RiderLocationObserver,
    val vehicleRepository: VehicleRepository,
    val settingsRepository: RiderSettingsRepository,
    val navigator: Navigator,
    val paymentMethodOpener: RentalLocationSource,
    val scope: NetworkRequestRunner,
    val userStateSource: RiderAppRepositoryImpl,
    userRepository: UserRepositoryImpl,
    val eventTracker: EventTracker,
) : ViewModel() {

    /**
     * Holds the job of the latest fetchZones call; each new call cancels it first, so only the
     * newest request stays running.
     */
    var activeJob: Job? = null

    var pendingCommand: NavigationCommand? = null

    /**
     * Tells which card button shows loading: onBookClick and onEndRentalClick set it to 1 when
     * their request starts, and vehicleCardData passes it on as vehicleCardButtonLoading.
     */
    @JvmField val selectedIndex = MutableStateFlow(0)

    @JvmField val selectedVehicleState = MutableStateFlow<Vehicle?>(null)
    /**
     * This is the same MutableStateFlow instance as selectedVehicleState under a second name, so a
     * write through either one is seen through both and by zonesAfterRideEnd.
     */
    @JvmField val selectedVehicle = selectedVehicleState

    /**
     * Fetches the current ride through FetchCurrentRide on the rent repository's dispatcher and
     * passes unauthorized failures to CurrentRideFailureHandler; its flow is collected only
     * through homeUiState's currentRide step.
     */
    val currentRidePoller = Poller<CurrentRideResponse>(
        { FetchCurrentRide(rentRepository)() },
        rentRepository.dispatcher,
        onUnauthorized = { CurrentRideFailureHandler(rentRepository)() },
    ).apply {
        // Sets the poller's maxAgeMillis to 60 000 ms, the same one-minute span that the
        // currentRide step adds to the clock for booked or running rentals.
        maxAgeMillis = 60000
    }

    /**
     * Holds the model on the card, either picked before booking or copied from the current rental;
     * a non-null model with no rental makes homeUiState show the BOOK card.
     */
    @JvmField val rentVehicleModel = MutableStateFlow<RentVehicleModel?>(null)

    var query = ""

    val zoneList = ArrayList<MapOverlay>()
    /**
     * Holds all map zones; only the RentZone entries feed the sheet, the location list and
     * fitMapToZones.
     */
    @JvmField val zones = MutableStateFlow<List<MapZone>>(emptyList())

    /**
     * Narrows the zones to one vehicle type: the selected vehicle's type wins, then the model's
     * type, and with neither only RentZone entries remain. Example: a vehicle of type X on a model
     * of type Y keeps the zones whose vehicleTypes contain X. WhileSubscribed(5000) keeps the
     * computation running for five seconds after the last collector leaves.
     */
    val zonesAfterRideEnd: StateFlow<List<MapZone>> = combine(
        zones,
        selectedVehicle,
        rentVehicleModel,
    ) { allZones, vehicle, model ->
        if (vehicle?.type != null) {
            allZones.filter { it.vehicleTypes.contains(vehicle.type) }
        } else if (model?.vehicleType != null) {
            allZones.filter { it.vehicleTypes.contains(model.vehicleType) }
        } else {
            allZones.filterIsInstance<RentZone>()
        }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    /**
     * Holds the chosen start and end zone ids, null until chosen; the search button state reaches
     * 2 only when both ids and a start date are set.
     */
    @JvmField val selectedRentZone = MutableStateFlow<RentalZones?>(null)
    @JvmField val rentalDates = MutableStateFlow(RentalDates())
    /**
     * Loading flag of the available-cars button; true turns buttonState from 2 to 3.
     */
    @JvmField val buttonLoading = MutableStateFlow(false)
    @JvmField val activeRental = MutableStateFlow<Rental?>(null)
    @JvmField val addonsList = MutableStateFlow<List<Addon>>(emptyList())
    /**
     * Holds the ids of switched-on add-ons; each add-on row is marked selected by membership here.
     */
    @JvmField val selectedAddonIds = MutableStateFlow<Set<Int>>(emptySet())

    /**
     * Assigned once in the init block below; collectors see EmptyState until all three inputs
     * there have emitted.
     */
    val homeUiState: StateFlow<RentalUiState>

    init {
        // Each ride response that the filter lets through updates local state before the UI state
        // is rebuilt; these lambdas run only once homeUiState is collected, which is after
        // construction has finished.
        val currentRide = currentRidePoller.flow.filterResponses().onEach { response ->
            if (selectedVehicleState.value == null) {
                moveCameraToVehicle(response.vehicle)
            }
            // Copies the response only while a rental is known locally or the backend reports one,
            // so an empty response leaves a model picked for booking untouched. When a known
            // rental is missing from the response, rental and model become null and the vehicle
            // and add-ons take the response's values.
            if (activeRental.value != null || response.rental != null) {
                activeRental.value = response.rental
                rentVehicleModel.value = response.rental?.vehicleModel
                selectedVehicleState.value = response.vehicle
                addonsList.value = response.addons
                // Add-on selection comes from the vehicle's addonIds, or is empty when there is no
                // vehicle or it lists none.
                selectedAddonIds.value = selectedVehicleState.value?.addonIds?.toSet() ?: emptySet()
            }
            // An ENDED rental clears all rental state through onRideEnded. For BOOKED or RIDE, the
            // poller's updates channel gets the elapsed-realtime clock plus 60 000 ms. Any other
            // status, or none, sends nothing.
            when (response.rental?.status) {
                "ENDED" -> onRideEnded()
                "BOOKED", "RIDE" -> currentRidePoller.updates.trySend(SystemClock.elapsedRealtime() + 60000L)
            }
        }

        // Groups the sheet inputs into MainData, since the typed combine overloads take at most
        // five flows.
        val mainData = combine(
            zones.map { it.filterIsInstance<RentZone>() },
            selectedRentZone,
            rentalDates,
            userStateSource.localization(),
            buttonLoading,
        ) { rentZones, rentalZones, dates, localization, availableCarsButtonLoading ->
            MainData(rentZones, rentalZones, dates, localization, availableCarsButtonLoading)
        }

        // Builds add-on rows in addonsList order, each marked selected when its id is in
        // selectedAddonIds.
        val addons = combine(addonsList, selectedAddonIds) { addonItems, selectedIds ->
            addonItems.map {
                RentalUiState.Addon(it.id, it.title, it.price, selectedIds.contains(it.id))
            }
        }

        // Groups the card inputs the same way; selectedIndex arrives here as
        // vehicleCardButtonLoading.
        val vehicleCardData = combine(
            rentVehicleModel,
            activeRental,
            addons,
            selectedIndex,
            selectedVehicleState,
        ) { model, rental, addonItems, loading, vehicle ->
            VehicleCardData(model, rental, addonItems, loading, vehicle)
        }

        // The currentRide value is ignored; it is combined so that ride responses are collected
        // and each one re-evaluates the state. Because combine waits for a first value from every
        // input, only EmptyState shows before the first ride response.
        homeUiState = combine(currentRide, mainData, vehicleCardData) { _, data, cardData ->
            val rental = cardData.rental
            // With no rental, the result is the search sheet or the card for a model picked before
            // booking.
            if (rental == null) {
                val rentalZones = data.rentalZones
                // Zone names are looked up among the rent zones by id; a missing selection or an
                // id absent from the list gives an empty name.
                val startZone = data.rentZones.firstOrNull {
                    rentalZones != null && it.id == rentalZones.startZoneId
                }
                val startZoneName = startZone?.name ?: ""
                val endZone = data.rentZones.firstOrNull {
                    rentalZones != null && it.id == rentalZones.endZoneId
                }
                val endZoneName = endZone?.name ?: ""
                val dates = data.rentalDates
                val localization = data.localization
                val startDate = RentalDates.formatDateTime(dates.startDate, localization)
                val endDate = RentalDates.formatDateTime(dates.endDate, localization)
                val model = cardData.rentalVehicleModel
                // A chosen model turns the sheet into the BOOK card, showing the selected zones,
                // dates and add-ons.
                if (model != null) {
                    return@combine RentalUiState.VehicleCard(
                        "BOOK",
                        startZoneName,
                        endZoneName,
                        startDate,
                        endDate,
                        model.imageUrl,
                        model.name,
                        model.features.joinToString(" \u2022 "),
                        model.price,
                        model.details,
                        cardData.addons,
                        cardData.vehicleCardButtonLoading,
                    )
                }
                // 1: dates or zones missing, 2: ready to search, 3: search in progress
                val buttonState =
                    if (startDate.isNotEmpty() && rentalZones != null &&
                        rentalZones.startZoneId != null && rentalZones.endZoneId != null
                    ) {
                        // Example: with a start date set and both zone ids chosen, the state is 2,
                        // or 3 while the available-cars search runs; a missing end zone id gives
                        // 1.
                        if (data.availableCarsButtonLoading) 3 else 2
                    } else {
                        1
                    }
                // The description shown is the start zone's, or empty when there is no start zone.
                RentalUiState.Main(
                    startZoneName,
                    endZoneName,
                    startDate,
                    endDate,
                    buttonState,
                    startZone?.description ?: "",
                )
            } else {
                // With a rental, the card is built from the rental's own zone names, dates, model
                // and status, not from the sheet's selections.
                val localization = data.localization
                val startDate = RentalDates.formatDateTime(rental.startDate, localization)
                val endDate = RentalDates.formatDateTime(rental.endDate, localization)
                val model = rental.vehicleModel
                // The vehicle number and lock state come from the selected vehicle; without one,
                // allowLock and locked default to false.
                val vehicle = cardData.vehicle
                RentalUiState.VehicleCard(
                    rental.status,
                    rental.startZoneName ?: "",
                    rental.endZoneName ?: "",
                    startDate,
                    endDate,
                    model.imageUrl,
                    model.name,
                    model.features.joinToString(" \u2022 "),
                    pricing = model.details,
                    addons = cardData.addons,
                    vehicleCardButtonLoading = cardData.vehicleCardButtonLoading,
                    vehicleNr = vehicle?.nr,
                    allowLock = vehicle?.allowPause ?: false,
                    locked = vehicle?.isPaused ?: false,
                )
            }
        }.onStart {
            // Launched in the collector's context, so the handlers registered here are cancelled
            // when collection stops and registered again when it restarts, for example after
            // WhileSubscribed's five seconds without subscribers.
            CoroutineScope(coroutineContext).launch {
                val model = this@RentalHomeViewModel
                // Each result key on the homeRoute result handle gets its own handler object
                // holding this view model; the rental calendar's result goes to
                // NavigationResultContinuation.
                navigator.resultHandle("homeRoute").collectNavigationResult(
                    NavigationResultKey.RentalCalendarResult,
                    this,
                    NavigationResultContinuation(model, null) as suspend (Any) -> Unit,
                )
                navigator.resultHandle("homeRoute").observeNavigationResult(
                    NavigationResultKey.EndRideNavigationResult,
                    this,
                    NavigationResultRental(model)::invoke,
                )
                navigator.resultHandle("homeRoute").collectNavigationResult(
                    NavigationResultKey.StartRideNavigationResultSuccess,
                    this,
                    NavigationResultFinish(model)::invoke,
                )
                navigator.resultHandle("homeRoute").collectNavigationResult(
                    NavigationResultKey.AddonInfoNavigationCheckChangeResult,
                    this,
                    ZoneSelectionContinuation(model, null) as suspend (Any) -> Unit,
                )
                navigator.resultHandle("homeRoute").collectNavigationResult(
                    NavigationResultKey.CarListNavigationResult,
                    this,
                    ModelDetailsResultContinuation(model, null) as suspend (Any) -> Unit,
                )
                // The select-location handler is also given the result handle itself.
                val selectLocationHandle = navigator.resultHandle("homeRoute")
                selectLocationHandle.collectNavigationResult(
                    NavigationResultKey.RentSelectLocationNavigationResult,
                    this,
                    ZoneResolutionContinuation(model, selectLocationHandle, null) as suspend (Any) -> Unit,
                )
                navigator.resultHandle("homeRoute").collectNavigationResult(
                    NavigationResultKey.LocationRationaleNavigationResult,
                    this,
                    LocationRationaleResultHandler(model)::handle,
                )
                // HomeStartContinuation runs as a child of this coroutine, so it is cancelled
                // together with the handlers.
                launch(block = HomeStartContinuation(model))
            }
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), RentalUiState.EmptyState)
    }

    /**
     * Conflated, so trySend never waits for room, and a command not yet read is replaced by the
     * next one.
     */
    val cameraUpdates = Channel<CameraCommand>(Channel.CONFLATED)
    /**
     * receiveAsFlow hands each command to only one collector.
     */
    val cameraUpdatesFlow = cameraUpdates.receiveAsFlow()

    /**
     * Re-maps only when the verified or eligible flag changes, so a new verification level or note
     * on its own emits nothing; null users are skipped.
     */
    val userStatus: StateFlow<VerificationState?> = userRepository.currentUser
        .filterNotNull()
        .distinctUntilChangedBy { it.isVerified to it.isEligible }
        .map { user ->
            when {
                // Verified wins over eligibility, and an eligible but unverified user maps to
                // null, like the initial value. Example: verified false, eligible false and a null
                // level give NotEligible(0, note).
                user.isVerified -> VerificationState.Verified
                !user.isEligible -> VerificationState.NotEligible(user.verificationLevel ?: 0, user.verificationNote)
                else -> null
            }
        }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)

    init {
        // Records a OneSignal outcome named rent once for each view model created.
        OneSignal.sendOutcome("rent")
    }

    /** The car-list route the last search opened, kept as OpenCarListContinuation sends it. */
    @JvmField var carListNavigation: NavigationCommand? = null

    /**
     * Looks for the cars free between the chosen zones and dates and opens the car list with them;
     * the sheet's button shows loading meanwhile.
     */
    @Suppress("UNCHECKED_CAST")
    fun onShowAvailableCarsClick() {
        // Without chosen zones the click does nothing; zones and dates are read once here, so the
        // search and the car list get the same values.
        val zones = selectedRentZone.value ?: return
        val dates = rentalDates.value
        scope.execute(
            viewModelScope,
            onStart = ShowAvailableCarsContinuation(this, null) as suspend () -> Unit,
            request = AvailableCarsContinuation(this, zones, dates),
            onSuccess = OpenCarListContinuation(this, zones, dates, null) as suspend (Any?) -> Unit,
            onComplete = HideLoadingLambda(this),
        )
    }

    /** The id of the booking the last booking made, as BookVehicleResultHandler keeps it. */
    @JvmField val bookingId = MutableStateFlow<Int?>(null)

    /** The vehicle calls of a rental (start, end) go through the vehicle repository. */
    val sessionStore: VehicleRepository get() = vehicleRepository

    /**
     * Books the model on the card between the chosen zones and dates, with the chosen add-ons; the
     * card's book button (index 1) shows loading meanwhile.
     */
    fun onBookClick() {
        // Without chosen zones there is no booking; the dates are read at click time.
        val zones = selectedRentZone.value ?: return
        scope.execute(
            viewModelScope,
            onStart = { selectedIndex.value = 1 },
            request = BookVehicleContinuation(this, zones, rentalDates.value)::invoke,
            onSuccess = BookVehicleResultHandler(this)::handle,
            onComplete = ResetCounterLambda(this),
        )
    }

    /**
     * Starts the booked rental: the car's status decides whether the start-ride screen opens
     * (StartRentalResult); the card's start button (index 1) shows loading meanwhile.
     */
    @Suppress("UNCHECKED_CAST")
    fun onStartRentalClick() {
        // Unlike booking, this request has an onError step, StartRentalError.
        scope.execute(
            viewModelScope,
            onStart = StartRentalContinuation(this, null) as suspend () -> Unit,
            request = StartRentalRequest(this)::invoke,
            onSuccess = { StartRentalResult(this)(it as VehicleStatusResponse) },
            onError = StartRentalError(this)::invoke,
            onComplete = ResetStepLambda(this),
        )
    }

    /** Locks the rented car; the card shows it locked once the backend has paused it. */
    @Suppress("UNCHECKED_CAST")
    fun lockVehicle() {
        // Without a selected vehicle id, no request is sent; the id is read once, at call time.
        val vehicleId = selectedVehicleState.value?.id ?: return
        scope.execute(
            viewModelScope,
            onStart = LockVehicleContinuation(this, null) as suspend () -> Unit,
            request = LockVehicleRequest(this, vehicleId)::invoke,
            onSuccess = VehicleLockStateContinuation(this, null) as suspend (Unit) -> Unit,
            onComplete = ResetSelectionAction(this),
        )
    }

    /** Unlocks the rented car; a refusal for want of funds opens the insufficient-funds screen. */
    @Suppress("UNCHECKED_CAST")
    fun unlockVehicle() {
        // As in lockVehicle, nothing is sent without a selected vehicle id.
        val vehicleId = selectedVehicleState.value?.id ?: return
        scope.execute(
            viewModelScope,
            onStart = UnlockVehicleContinuation(this, null) as suspend () -> Unit,
            request = UnlockVehicleRequest(this, vehicleId)::invoke,
            onSuccess = UnlockResultContinuation(this, null) as suspend (Any?) -> Unit,
            onComplete = ResetSelectionLambda(this),
        )
    }

    /** Ends the rental where the rider stands: the end-ride screen opens when the car may be returned there. */
    fun onEndRentalClick() {
        // The rider's location is read once, at click time, and may be null, as
        // moveToCurrentLocation allows.
        scope.execute(
            viewModelScope,
            onStart = { selectedIndex.value = 1 },
            request = EndRentalContinuation(this, locationObserver.freshLocationFlow.value),
            onSuccess = { EndRideResultContinuation(this)(it as VehicleStatusEndingRideResponse) },
            onComplete = ResetSelectionAction2(this),
        )
    }

    /**
     * The sheet's dates: the calendar (calendarRoute) opens on the chosen pick-up and return; what it
     * confirms comes back as RentalCalendarResult (NavigationResultContinuation).
     */
    fun onDateClick() {
        // The calendar opens on the current dates; launchSingleTop keeps repeated taps from
        // stacking another calendar on top.
        val dates = rentalDates.value
        navigator.sendEvent(NavigationCommand.NavigateTo("calendarRoute/" + routeArgument(CalendarDialogArgs::class.java,
            CalendarDialogArgs(dates.startDate, dates.endDate)), navOptions { launchSingleTop = true }))
    }

    /**
     * The sheet's places: the pick-up place screen (rentSelectLocationRoute, this project's name for it) lists
     * the rent zones; the one picked comes back as RentSelectLocationNavigationResult (ZoneResolutionContinuation).
     */
    fun onLocationClick(isPickup: Boolean) {
        // Only RentZone entries are offered, as id and name pairs.
        val locations = zones.value.filterIsInstance<RentZone>().map { RentLocation(it.id, it.name) }
        navigator.sendEvent(NavigationCommand.NavigateTo("rentSelectLocationRoute/" + routeArgument(RentSelectLocationArgs::class.java,
            RentSelectLocationArgs(isPickup, locations)), navOptions { launchSingleTop = true }))
    }

    /** The card's add-on row: its sheet (addonInfoRoute) switches it while the car is being chosen; the switch comes back as AddonInfoNavigationCheckChangeResult. */
    fun onAddonClick(addonId: Int) {
        // An id not in addonsList, or no model on the card, means nothing opens.
        val addon = addonsList.value.firstOrNull { it.id == addonId } ?: return
        val model = rentVehicleModel.value ?: return
        navigator.sendEvent(addonInfoRoute(AddonInfoArgs(addon, selectedAddonIds.value.contains(addonId), model.id, activeRental.value == null)))
    }

    /** The booked card's cancel button: the dialog that cancels the booking. */
    fun onCancelBookingClick() = navigator.sendEvent(NavigationCommand.NavigateTo("cancelBookingRoute", null))

    /** The booked card's directions button: a maps app with the car's place (ShowDirectionsAction). */
    fun onDirectionsClick() {
        // Nothing opens without a selected vehicle.
        if (selectedVehicleState.value != null) navigator.sendEvent(NavigationCommand.StartActivity(ShowDirectionsAction(this)))
    }

    /** The riding card's lock button: locks an unlocked car, unlocks a locked one. */
    fun onLockToggleClick() = if (selectedVehicleState.value?.isPaused == true) unlockVehicle() else lockVehicle()

    /** An argument as the routes carry it: JSON, '%' and '+' escaped, URL-encoded (as OpenCarListContinuation sends it). */
    private fun <T> routeArgument(type: Class<T>, value: T): String =
        MediaFormats.urlEncode(Moshi.Builder().build().adapter(type).toJson(value).replace("%", "%25").replace("+", "%2B"))

    /** Forgets a rental the backend has ended, as an ended ride does. */
    fun resetRental() = onRideEnded()

    /**
     * Cancels any earlier zone fetch before starting the new one and keeps the new job in
     * activeJob; on error, GetZonesRetry gets the same scope and query.
     */
    fun fetchZones(coroutineScope: CoroutineScope, query: String) {
        activeJob?.cancel(null)
        activeJob = scope.execute(
            coroutineScope,
            request = GetZonesFetch(this)::invoke,
            onSuccess = GetZonesApply(this, query)::invoke,
            onError = GetZonesRetry(this, coroutineScope, query)::invoke,
        )
    }

    /**
     * Clears every selection and the rental, which sends homeUiState back to the search sheet,
     * then launches RideEndedContinuation in viewModelScope. Dates, buttonLoading and
     * selectedIndex are left as they were.
     */
    fun onRideEnded() {
        selectedRentZone.value = null
        selectedAddonIds.value = emptySet()
        selectedVehicleState.value = null
        addonsList.value = emptyList()
        activeRental.value = null
        rentVehicleModel.value = null
        viewModelScope.launch(block = RideEndedContinuation(this))
    }

    /**
     * Frames the coordinates point of each rent zone; with no rent zones it returns early, since
     * LatLngBounds.Builder.build() throws when nothing has been included.
     */
    fun fitMapToZones() {
        val zonesToFit = zones.value.filterIsInstance<RentZone>()
        if (zonesToFit.isEmpty()) return
        val boundAllZones = LatLngBounds.Builder()
        zonesToFit.forEach {
            val point = it.coordinates
            boundAllZones.include(LatLng(point.latitude, point.longitude))
        }
        cameraUpdates.trySend(CameraCommand.AnimateCameraLatLngBounds(boundAllZones.build()))
    }

    /**
     * Animates to the rider's fresh location, or frames the rent zones when there is none.
     */
    fun moveToCurrentLocation() {
        locationObserver.freshLocationFlow.value?.let {
            cameraUpdates.trySend(CameraCommand.AnimateCamera(it))
        } ?: fitMapToZones()
    }

    /**
     * Opens the zone info screen with the entity's id, type, work hours, timezone and data.
     */
    fun openZoneInfo(item: ZoneEntity) {
        val route =
            ZoneInfoNavigation.buildRoute(
                ZoneInfoArgs(
                    item.id,
                    item.type,
                    item.workHours,
                    item.timezone,
                    item.data
                )
            )
        navigator.sendEvent(route)
    }

    /**
     * A selected vehicle with a usable position takes precedence and moves the camera. Otherwise a
     * granted permission moves to the rider, and a refusal that allows a rationale opens the
     * rationale screen; a refusal without one does nothing.
     */
    fun onLocationPermissionResult(isGranted: Boolean, showRationale: Boolean) {
        if (moveCameraToVehicle(selectedVehicleState.value)) return
        when {
            isGranted -> moveToCurrentLocation()
            showRationale -> navigator.sendEvent(
                NavigationCommand.NavigateTo("locationRationaleRoute", navOptions { launchSingleTop = true })
            )
        }
    }

    /**
     * Keeps a start date that is not in the past. Otherwise, or when none is set, it picks the
     * next slot boundary after now and an end rentDuration minutes later. It needs a non-zero
     * rentCalendarTimeFrameMinutes, since it divides by it.
     */
    suspend fun updateRentalDateIfNecessary() {
        val dates = rentalDates.value
        // Now is taken from currentServerInstant over the first stored preferences value, seen in
        // the device's time zone.
        val now = currentServerInstant(riderAppPreferencesRepository.preferences.first())
            .atZone(ZoneId.systemDefault())
        // An empty start date falls through to recomputing; a start equal to now is kept.
        if (dates.startDate.isNotEmpty() && !LocalDateTime.parse(dates.startDate).isBefore(now.toLocalDateTime())) {
            return
        }
        val settings = settingsRepository.riderSettings().filterNotNull().first()

        val rentTimePeriod = settings.rentCalendarTimeFrameMinutes
        // Example: a 30-minute frame gives 48 slots per day.
        val slotsPerDay = 1440 / rentTimePeriod
        // Rounds the current time up to the next rent time slot
        val nextSlot = (now.minute + now.hour * 60) / rentTimePeriod + 1
        // Example with 30 minutes: at 10:05, 605 / 30 = 20, so the slot is 21 and the start is
        // 10:30; at exactly 10:30 the start becomes 11:00, never now itself.
        var startDay = now
        var slot = 0
        // The next day is used only when the slot runs past the last one, which happens when the
        // frame does not divide 1440. With 50 minutes there are 28 slots, and 23:30 gives 1410 /
        // 50 + 1 = 29, so the start is next midnight. With 30 minutes, 23:50 gives slot 48, which
        // reaches next midnight through the addition below.
        if (nextSlot > slotsPerDay) {
            startDay = now.plusDays(1L)
        } else {
            slot = nextSlot
        }
        // The start is midnight of the start day plus slot frames, so slot 0 means that midnight.
        val startDate = startDay.truncatedTo(ChronoUnit.DAYS)
            .plusMinutes((slot * rentTimePeriod).toLong())

        // The end is rentDuration minutes after the start; both are stored as local ISO date-times
        // without a zone.
        val endDate = startDate.plusMinutes(settings.rentDuration.toLong())
        rentalDates.value = RentalDates(
            startDate.format(DateTimeFormatter.ISO_LOCAL_DATE_TIME),
            endDate.format(DateTimeFormatter.ISO_LOCAL_DATE_TIME)
        )
    }

    /**
     * Returns whether a camera command was sent. A null vehicle, or one at exactly 0,0, is treated
     * as having no position and yields false.
     */
    fun moveCameraToVehicle(v: Vehicle?): Boolean {
        v?.takeIf { vehicle ->
            (vehicle.coordinates.latitude != 0.0 || vehicle.coordinates.longitude != 0.0)
        }?.let {
            val position = it.coordinates
            val myCurrentLocation = locationObserver.freshLocationFlow.value
            // With a known rider location and location available, both points are framed;
            // otherwise the camera goes to the vehicle alone.
            if (myCurrentLocation != null && locationObserver.locationAvailableFlow.value) {
                LatLngBounds.Builder().apply {
                    include(position.toLatLng())
                    include(myCurrentLocation.toLatLng())
                }.let {
                    cameraUpdates.trySend(CameraCommand.AnimateCameraLatLngBounds(it.build()))
                }
            } else {
                cameraUpdates.trySend(CameraCommand.AnimateCamera(position.toLocation()))
            }
            return true
        }
        return false
    }

    /**
     * Bundles the sheet inputs that the first init block combines for homeUiState.
     */
    data class MainData(
        val rentZones: List<RentZone>,
        val rentalZones: RentalZones?,
        val rentalDates: RentalDates,
        val localization: Localization,
        val availableCarsButtonLoading: Boolean,
    )

    /**
     * Bundles the card inputs; vehicleCardButtonLoading carries selectedIndex.
     */
    data class VehicleCardData(
        val rentalVehicleModel: RentVehicleModel?,
        val rental: Rental?,
        val addons: List<RentalUiState.Addon>,
        val vehicleCardButtonLoading: Int,
        val vehicle: Vehicle?
    )
}
