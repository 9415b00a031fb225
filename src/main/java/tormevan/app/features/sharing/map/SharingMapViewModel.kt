package tormevan.app.features.sharing.map

import analytics.AnalyticsTracker
import app.usecases.payment.VerificationSource
import android.os.SystemClock
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import dialogs.ErrorDialog
import dialogs.InfoDialog
import app.endride.nav.EndRideRoutes
import ui.screens.idverificationrequired.IdVerificationRequiredRoute
import app.ui.insufficientfunds.InsufficientFundsRoute
import java.time.Duration
import java.time.ZoneId
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import logging.Logger
import app.localization.Localization
import app.usecases.NetworkRequestRunner
import app.usecases.execute
import app.preferences.RiderAppPreferencesRepository
import tormevan.app.data.map.ZoneEntity
import tormevan.app.data.vehicle.Addon
import tormevan.app.data.vehicle.ReservedVehicleResponse
import tormevan.app.data.vehicle.ReserveVehicleResponse
import vehicle.cancelReservation
import tormevan.app.data.vehicle.Station
import tormevan.app.data.vehicle.RideResponse
import tormevan.app.data.vehicle.Vehicle
import tormevan.app.data.vehicle.VehiclesResponse
import tormevan.app.location.RiderLocationObserver
import tormevan.app.ui.screens.endride.EndRideArgs
import tormevan.app.ui.screens.idverificationrequired.IdVerificationRequiredArgs
import tormevan.app.ui.screens.insufficientfunds.InsufficientFundsArgs
import tormevan.app.ui.screens.scancode.ScanCodeArgs
import tormevan.app.ui.screens.startride.StartRideArgs
import tormevan.app.ui.screens.wallet.WalletArgs
import app.scancode.ui.destination
import app.data.localization.RiderSettingsRepository
import vehicle.VehicleRepository
import startride.buildRoute
import app.wallet.payment.WalletRouteKt
import app.data.zone.MapRepository
import app.data.zone.ZoneDao
import app.ui.navigation.Navigator
import app.usecases.payment.RentalLocationSource
import time.serverNow
import sharing.map.coroutines.getParkingPlaces
import sharing.map.coroutines.FilteredVehiclesCollector
import sharing.map.coroutines.FilteredZonesCollector
import sharing.map.coroutines.FilteredStationsCombiner
import sharing.map.coroutines.ViewModelStartAction

class SharingMapViewModel(
    val mapRepository: MapRepository,
    val ridesRepository: RiderAppPreferencesRepository,
    val sharingRepository: VehicleRepository,
    val locationObserver: RiderLocationObserver,
    val zonesRepository: ZoneDao,
    val riderSettingsRepository: RiderSettingsRepository,
    @JvmField
    val navigator2: Navigator,
    private val locationSource: RentalLocationSource,
    val launcher: NetworkRequestRunner,
    val dispatchers: VerificationSource,
) : BaseViewModel() {
    val isFollowingUser = MutableStateFlow(false)

    /** The settings and the rider's location under the names the scan button's and camera's steps read them by. */
    val settingsRepository get() = riderSettingsRepository
    val locationRepository get() = locationObserver

    // Follow state from before a ride forced following on; null when nothing is saved.
    private val followUserBeforeRide = MutableStateFlow<Boolean?>(null)
    val reservedVehicleIds = MutableStateFlow<List<Int>>(emptyList())
    val activeZones = MutableStateFlow<List<ZoneEntity>>(emptyList())
    private val _parkingZones = MutableStateFlow<List<ZoneEntity>>(emptyList())
    val parkingZones: StateFlow<List<ZoneEntity>> = _parkingZones.asStateFlow()
    var updateJob: Job? = null
    var lastFocusedVehicleId = -1
    val selectedVehicleNames = MutableStateFlow<List<Int>>(emptyList())
    val groupVehicleIds: MutableStateFlow<List<Int>> get() = selectedVehicleNames
    /**
     * Values above 1 switch unlocking and name filtering to group rules.
     */
    val passengerCount = MutableStateFlow(1)
    val isGroupRide = MutableStateFlow(false)
    private val _vehicles = MutableStateFlow<List<Vehicle>>(emptyList())

    val vehicles: MutableStateFlow<List<Vehicle>> = _vehicles

    /** The vehicle types the map filter keeps (MapFilterDialog's vehicle type list); empty keeps every type. */
    @JvmField val activeZoneIds = MutableStateFlow<List<String>>(emptyList())

    /** The vehicle types the map filter offers: the fleet's, from the rider settings. */
    val vehicleTypes: StateFlow<List<String>> = riderSettingsRepository.settings
        .map { it.vehicleTypes }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /** The filter's names for vehicleTypes (its list and its empty check). */
    val nearbyVehiclesFlow: StateFlow<List<String>> get() = vehicleTypes
    val selectedVehicleTypes: StateFlow<List<String>> get() = vehicleTypes

    /** The fleet's parking places (getParkingPlaces fills them), under the names their readers use. */
    val rawVehicles = MutableStateFlow<List<Vehicle>>(emptyList())
    val parkingPlaces: StateFlow<List<Vehicle>> get() = rawVehicles

    /** The fleet whose parking places rawVehicles holds (getParkingPlaces sets it). */
    var selectedIndex = 0
    val rawVehiclesState: StateFlow<List<Vehicle>> get() = rawVehicles

    /** Whether the map shows the parking places: the filter's parking switch. */
    @JvmField val isAutoRefreshing = MutableStateFlow(true)

    /** The stations, under the names their readers use. */
    val stations = MutableStateFlow<List<Station>>(emptyList())
    val canStartRideFlow: StateFlow<List<Station>> get() = filteredStations

    /** Whether the map shows the stations: the filter's station switch. */
    @JvmField val isLoading = MutableStateFlow(true)

    /**
     * The listed vehicles as the filter reads them during a group ride: by id with their type (name).
     * With more than one passenger and a group vehicle named in selectedVehicleNames, that vehicle's type
     * is the filter's only selection.
     */
    @JvmField
    val vehiclesFlow: StateFlow<List<VehicleTypeOfName>> = _vehicles
        .map { list -> list.map { VehicleTypeOfName(it.id, it.type) } }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /** The vehicles the map shows (filteredVehicles). */
    val availableVehiclesFlow: StateFlow<List<Vehicle>?> get() = filteredVehicles

    /** The listed vehicles' types: the names that filterVehicleNames compares with the filter's choices. */
    val vehicleNames: StateFlow<List<String>> = _vehicles
        .map { list -> list.map { it.type ?: "" } }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * The other flows only trigger recomputation, and their values are ignored.
     */
    val ridingVehicle: StateFlow<Vehicle?> =
        combine(vehicles, reservedVehicleIds, passengerCount, isGroupRide) { vehicles, _, _, _ ->
            vehicles.firstOrNull { it.isActiveRide }
        }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    var lastSuccessfulVehicleUpdate = LastSuccessfulVehicleUpdate()
    var hasMovedCamera = false
    var hasRequestedLocation = false
    @JvmField
    val selectedVehicleId = MutableStateFlow<Int?>(null)

    /**
     * Null when nothing is selected or the selected id is no longer in the list.
     */
    val selectedVehicle: StateFlow<Vehicle?> =
        combine(vehicles, selectedVehicleId) { vehicles, id -> vehicles.find { it.id == id } }
            .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    var lastSelectedVehicle: Vehicle? = null
    var vehiclesResponse: VehiclesResponse? = null
    var pendingUnlockAlert = false
    var reservationTime = VehicleReservationTime()
    val isUnlocking = MutableStateFlow(false)
    val addons = MutableStateFlow<List<Addon>>(emptyList())

    // Pairs of addon id and the vehicle category it was chosen for.
    val addonSelections = MutableStateFlow<Set<Pair<Int, Int>>>(emptySet())
    /**
     * Stays -1 until a scanned code resolves a vehicle.
     */
    var scannedVehicleId = -1
    var isScanInProgress = false

    /**
     * Emits activeZones unchanged. The other flows only trigger re-emission.
     */
    val mapZones: StateFlow<List<ZoneEntity>> =
        combine(activeZones, groupVehicleIds, vehicles, reservedVehicleIds, passengerCount) { zones, _, _, _, _ ->
            zones
        }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /** The zones the map draws (mapZones), under the name the map screen reads them by. */
    val rideFlow: StateFlow<List<ZoneEntity>> get() = filteredZones

    var vehicleRefreshJob: Job? = null
    var rideRefreshJob: Job? = null
    /**
     * Elapsed-realtime milliseconds of the next zone change. Long.MAX_VALUE means no change is
     * scheduled.
     */
    val nextZoneUpdateTime = MutableStateFlow<Long?>(null)
    val isFirstLoad = MutableStateFlow(true)

    val selectedVehicleFlows: StateFlow<List<String>> =
        combine(selectedVehicleNames, reservedVehicleIds, passengerCount, selectedVehicle, isFirstLoad) { ids, _, count, _, _ ->
            filterVehicleNames(ids.mapNotNull { id -> vehicles.value.find { it.id == id }?.type }, count)
        }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    var reservationTimerJob: Job? = null

    override val emptyResultAction: () -> Unit = { getUser() }

    /**
     * With a group and more than one passenger, returns only the first group vehicle's type, or ""
     * if none is in the list. Otherwise returns reserved names that exist among all names, falling
     * back to all names. For example, names [A, B, C] with reserved [B, X] gives [B], and reserved
     * [X] gives [A, B, C].
     */
    fun filterVehicleNames(
        reserved: List<String>,
        rawCount: Int,
    ): List<String> {
        val groupIds = groupVehicleIds.value
        if (groupIds.isNotEmpty() && rawCount > 1) {
            return listOf(
                vehicles.value
                    .firstOrNull { groupIds.contains(it.id) }
                    ?.type ?: "",
            )
        }
        val names = vehicleNames.value
        if (names.isNotEmpty() && reserved.isNotEmpty()) {
            val filtered = reserved.filter { names.contains(it) }
            if (filtered.isNotEmpty()) {
                return filtered
            }
        }
        return names
    }

    /**
     * Recomputes zones, sleeps until nextZoneUpdateTime, then relaunches itself in the same scope.
     * A delay that is already past returns at once. The relaunch cancels the job making the call,
     * which has nothing left to run.
     */
    fun startRefreshJob(scope: CoroutineScope) {
        updateJob?.cancel()
        updateJob = scope.launch {
            // The parking places are reloaded with the zones; their fetch retries through this job.
            launch { getParkingPlaces(this@SharingMapViewModel, scope) }
            updateActiveZones()
            val nextUpdate = nextZoneUpdateTime.value
            if (nextUpdate != null && nextUpdate != Long.MAX_VALUE) {
                delay(nextUpdate - SystemClock.elapsedRealtime())
                startRefreshJob(scope)
            }
        }
    }

    suspend fun updateActiveZones() {
        activeZones.emit(getActiveZones(zonesRepository.zones.first()))
    }

    /**
     * Addons are merged as reservation, then ride, then listing, and distinctBy keeps the first
     * entry per id. Vehicles are concatenated in the order listing, ride, reserved, so lookups by
     * id return the earliest entry.
     */
    suspend fun applyVehicles(
        response: VehiclesResponse,
        ride: RideResponse?,
        reservation: ReservedVehicleResponse?,
        onApplied: suspend () -> Unit,
    ) {
        val allAddons = (reservation?.addons ?: emptyList()) + ((ride?.addons ?: emptyList()) + response.addons)
        addons.value = allAddons.distinctBy { it.id }
        val allVehicles = ArrayList<Vehicle>()
        allVehicles.addAll(response.vehicles)
        ride?.vehicles?.let { allVehicles.addAll(it) }
        reservation?.vehicle?.let { allVehicles.add(it) }
        _vehicles.value = allVehicles
        onApplied()
    }

    /**
     * With several passengers, a group ride is blocked while reservation time remains, and any
     * other ride is blocked when vehicleIsEnding. A single rider is blocked while the selected
     * vehicle is in a ride or reservation time remains.
     */
    fun canUnlockVehicle(vehicleIsEnding: Boolean): Boolean {
        if (passengerCount.value > 1) {
            val blocked = if (isGroupRide.value) getReservationRemainingMillis() != 0L else vehicleIsEnding
            if (blocked) {
                return false
            }
        } else {
            if (selectedVehicle.value?.isActiveRide == true || getReservationRemainingMillis() != 0L) {
                return false
            }
        }
        return true
    }

    /**
     * Marks only the selected vehicle and does nothing when none is selected.
     */
    fun markSelectedVehicle(startRide: Boolean) {
        val id = selectedVehicleId.value ?: return
        _vehicles.value = vehicles.value.map { vehicle ->
            if (vehicle.id == id) vehicle.copy().also { it.isLoading = startRide } else vehicle
        }
    }

    /**
     * A default reservation time has 0 seconds left, so remaining time reads as 0.
     */
    fun resetReservation() {
        isUnlocking.value = false
        reservationTime = VehicleReservationTime()
    }

    /**
     * Returns the zones open right now and sets nextZoneUpdateTime to the soonest moment any zone
     * opens, closes or shifts offset. Zones without work hours always count as active and never
     * affect the timer.
     */
    suspend fun getActiveZones(zones: List<ZoneEntity>): List<ZoneEntity> {
        // Seconds until the next zone opens, closes or changes its UTC offset.
        var secondsUntilNextChange = Int.MAX_VALUE
        val active = zones.filter { zone ->
            if (zone.workHours.isEmpty()) {
                return@filter true
            }
            val zoneId = ZoneId.of(zone.timezone)
            val now = serverNow(ridesRepository.preferences.first())
            // Offset changes move every zone's second-of-week, so they also cap the wait. The
            // result is null for fixed-offset zones.
            val transition = zoneId.rules.nextTransition(now)

            if (transition != null) {
                val transitionDuration =
                    abs(Duration.between(transition.instant, now.atZone(zoneId)).seconds)
                if (transitionDuration < secondsUntilNextChange) {
                    secondsUntilNextChange = transitionDuration.toInt()
                }
            }

            // Each workHours entry is a [start, end) pair in seconds of the week, which has 604800
            // seconds. With the current second at 100000, [90000, 120000] is active and changes in
            // 20000 s. [150000, 160000] opens in 50000 s. [10000, 20000] opens next week, in
            // 504800 + 10000 = 514800 s.
            val currentSeconds = ZoneEntity.secondOfWeek(zone.timezone, now)
            val secondsUntilWeekEnd = 7 * 24 * 60 * 60 - currentSeconds

            var isCurrentlyActive = false
            for (hours in zone.workHours) {
                val startTime = hours[0]
                val endTime = hours[1]

                if (startTime <= currentSeconds && currentSeconds < endTime) {
                    isCurrentlyActive = true
                }

                val nextInterval =
                    when {
                        startTime > currentSeconds -> startTime - currentSeconds
                        endTime > currentSeconds -> endTime - currentSeconds
                        else -> secondsUntilWeekEnd + startTime
                    }
                if (nextInterval < secondsUntilNextChange) {
                    secondsUntilNextChange = nextInterval
                }
            }

            isCurrentlyActive
        }
        Logger.debug("Next zone update after $secondsUntilNextChange seconds")
        // MAX_VALUE is left only when no zone has work hours, including an empty list, and it
        // stops the refresh loop.
        if (secondsUntilNextChange == Int.MAX_VALUE) {
            nextZoneUpdateTime.value = Long.MAX_VALUE
        } else {
            // Uses elapsedRealtime so wall-clock changes do not shift it, and it matches the delay
            // in startRefreshJob. For example, 3600 s gives now + 3,600,000 ms.
            nextZoneUpdateTime.value =
                SystemClock.elapsedRealtime() + secondsUntilNextChange * 1000
        }
        return active
    }

    /**
     * Loads the vehicles around the rider's last known location and shows them (the map's refresh, as
     * GetVehiclesContinuation requests them); the time sent is the location's in seconds, 0 without one.
     */
    fun getVehicles(scope: CoroutineScope) {
        val location = locationObserver.freshLocationFlow.value
        launcher.execute(
            scope = scope,
            request = { sharingRepository.fetchVehicles(((location?.time ?: 0L) / 1000).toInt(), location?.latitude, location?.longitude) },
            onSuccess = { response ->
                val settings = ridesRepository.preferences.first()
                lastSuccessfulVehicleUpdate = LastSuccessfulVehicleUpdate(System.currentTimeMillis(), settings.languageCode, settings.userFleetId)
                vehiclesResponse = response
                applyVehicles(response, null, null) {}
                stations.value = response.stations
            },
        )
    }

    fun getUser() {
        launcher.execute(
            scope = viewModelScope,
            request = { navigator.getUser() },
            onSuccess = { },
            onError = { true },
        )
    }

    fun getVehicleStatus(
        scope: CoroutineScope,
        callback: () -> Unit,
        code: String?,
        selectOnly: Boolean,
        onVehicleSelected: () -> Unit,
    ) {
        // Without a code, the selected vehicle id is sent, and the call does nothing if none is
        // selected. With a code, 0 is sent together with it.
        val vehicleId = if (code == null) (selectedVehicleId.value ?: return) else 0
        val isEnding = selectedVehicle.value?.isActiveRide == true

        if (isEnding && !selectOnly && code == null) {
            val location = locationObserver.freshLocationFlow.value
            launcher.execute(
                scope = scope,
                request = {
                    sharingRepository.getVehicleStatusEndingRide(
                        vehicleId,
                        location?.longitude,
                        location?.latitude,
                    )
                },
                onSuccess = { response ->
                    val vehicle = response.vehicle
                    if (response.isAvailable == true && vehicle != null) {
                        // The end-ride screen opens only when ending is allowed and a vehicle came
                        // back. Otherwise the message is shown, or empty text if there is none.
                        navigator2.navigate(
                            EndRideRoutes.buildRoute(
                                EndRideArgs("SHARING", vehicle.id, vehicle.name, response.cydeZoTexts),
                            ),
                        )
                    } else {
                        showDialog(ErrorDialog(response.message ?: ""))
                    }
                    callback()
                },
                onError = {
                    callback()
                    false
                },
            )
        } else {
            val location = locationObserver.freshLocationFlow.value
            launcher.execute(
                scope = scope,
                request = {
                    sharingRepository.getVehicleStatus(
                        vehicleId,
                        code,
                        location?.longitude,
                        location?.latitude,
                    )
                },
                onSuccess = { response ->
                    val msg = response.message

                    if (response.actionOpenPaymentMethod) {
                        // The payment methods open, with the message (if any) over them.
                        locationSource.openPaymentMethod("SHARING", msg, null, null)
                    } else if (response.actionDocumentVerificationRequired == true) {
                        navigator2.navigate(
                            IdVerificationRequiredRoute.buildRoute(
                                IdVerificationRequiredArgs(response.userVerificationId),
                            ),
                        )
                    } else if (!response.actionOpenWallet && !response.actionSaveCard) {
                        if (response.isAvailable == true) {
                            val vehicle = response.vehicle
                            if (vehicle != null) {
                                // Only addons that were chosen for this vehicle's category and
                                // that the vehicle offers are passed to start ride.
                                val ids = addonSelections.value
                                    .filter { (addonId, categoryId) ->
                                        vehicle.addonIds.contains(addonId) && categoryId == vehicle.modelId
                                    }
                                    .map { it.first }
                                    .toIntArray()
                                // A scanned code for a different vehicle only selects it, marking
                                // a group ride when group ids exist. Scanning the already-selected
                                // vehicle starts the ride unless selectOnly is set.
                                if (code != null) {
                                    val id = vehicle.id
                                    scannedVehicleId = id
                                    if (selectedVehicleId.value != id) {
                                        if (groupVehicleIds.value.isNotEmpty()) {
                                            isGroupRide.value = true
                                        }
                                        selectedVehicleId.value = id
                                        onVehicleSelected()
                                    } else if (!selectOnly) {
                                        navigator2.navigate(
                                            buildRoute(
                                                StartRideArgs("SHARING", id, vehicle.name, ids.toList()),
                                            ),
                                        )
                                    }
                                } else {
                                    // Runs in viewModelScope and waits for the first non-null
                                    // settings. A required scan for a vehicle other than the last
                                    // scanned one opens the scanner instead of starting.
                                    viewModelScope.launch {
                                        val riderSettings = riderSettingsRepository.riderSettings().filterNotNull().first()
                                        if (riderSettings.requireScanToStart && scannedVehicleId != vehicle.id) {
                                            openScanCode(false)
                                        } else {
                                            navigator2.navigate(
                                                buildRoute(
                                                    StartRideArgs("SHARING", vehicle.id, vehicle.name, ids.toList()),
                                                ),
                                            )
                                        }
                                    }
                                }
                            }
                        } else {
                            showDialog(ErrorDialog(msg ?: ""))
                        }
                    } else {
                        // The wallet screen is shown for insufficient funds or wallet activation,
                        // after the message if there is one.
                        if (!msg.isNullOrEmpty()) {
                            showDialog(ErrorDialog(msg))
                        }
                        navigator2.navigate(
                            WalletRouteKt.route(
                                WalletArgs("SHARING", response.actionSaveCard, true),
                            ),
                        )
                    }
                    callback()
                },
                onError = {
                    callback()
                    false
                },
            )
        }
    }

    /**
     * Worked example: secondsLeft 300, created at 10,000 ms, now 70,000 ms gives 300,000 - 60,000
     * = 240,000. The result is clamped to 0 once expired.
     */
    fun getReservationRemainingMillis(): Long {
        val time = reservationTime
        if (time.secondsLeft == 0) {
            return 0L
        }
        val remaining = time.secondsLeft * 1000 - (SystemClock.elapsedRealtime() - time.elapsedMillisSinceBootWhenCreated)
        return remaining.coerceAtLeast(0L)
    }

    fun openScanCode(hasReservation: Boolean) {
        navigator2.navigate(ScanCodeArgs(isFromScanButton = hasReservation).destination)
    }

    /**
     * Puts back the saved follow state only while following is still on, so turning it off during
     * a ride sticks. The saved value is discarded either way.
     */
    fun restoreFollowingUser() {
        val saved = followUserBeforeRide.value ?: return
        if (isFollowingUser.value) {
            isFollowingUser.value = saved
        }
        followUserBeforeRide.value = null
    }

    /**
     * The cached list counts as fresh for 30 s of wall-clock time while language and fleet are
     * unchanged. At timestamp + 30,000 it is still fresh, and one millisecond later it is stale.
     */
    suspend fun shouldUpdateVehicles(): Boolean {
        val lastUpdate = lastSuccessfulVehicleUpdate
        val settings = ridesRepository.preferences.first()
        return !(
            lastUpdate.timestamp + 30000L >= System.currentTimeMillis() &&
                lastUpdate.languageCode == settings.languageCode &&
                lastUpdate.userFleetId == settings.userFleetId
            )
    }

    fun showManualUnlockAlert(message: String) {
        val title = dialogController.localization.value.get("alert.manual.unlock.title")
        showDialog(InfoDialog(title, message, null, null, null, "🔒"))
    }

    /**
     * Leaves the list unchanged when the id is absent. It never adds a vehicle.
     */
    fun replaceVehicle(vehicle: Vehicle) {
        _vehicles.value =
            vehicles.value.map {
                if (it.id == vehicle.id) {
                    vehicle
                } else {
                    it
                }
            }
    }

    fun getRide(
        scope: CoroutineScope,
        ids: List<Int>,
        onSuccess: suspend (RideResponse?) -> Unit,
    ) {
        launcher.execute(
            scope = scope,
            request = { sharingRepository.fetchRide(ids).first() },
            onSuccess = { ride ->
                if (ride.vehicles.any { it.isActiveRide } && followUserBeforeRide.value == null) {
                    followUserBeforeRide.value = isFollowingUser.value
                    isFollowingUser.value = true
                }
                passengerCount.value = ride.maxRides
                val rideVehicles = ride.vehicles
                val currentId = selectedVehicleId.value
                if (rideVehicles.isNotEmpty() && !isGroupRide.value &&
                    (currentId == null || !ids.contains(currentId) && getReservationRemainingMillis() == 0L)
                ) {
                    selectedVehicleId.value = rideVehicles.last().id
                }
                if (pendingUnlockAlert) {
                    pendingUnlockAlert = false
                    val unlockMessage = rideVehicles
                        .firstOrNull { it.id == selectedVehicleId.value }
                        ?.manualLockerCode
                    if (!unlockMessage.isNullOrEmpty()) {
                        showManualUnlockAlert(unlockMessage)
                    }
                } else if (ride.actionInsufficientFunds) {
                    navigator2.navigate(
                        InsufficientFundsRoute.buildRoute(
                            // The served amount is in cents (as the app's other *_amount values), shown in units.
                            InsufficientFundsArgs(ride.insufficientFundsAmount?.toBigDecimal()?.movePointLeft(2)?.toPlainString(), "SHARING", null),
                        ),
                    )
                }
                onSuccess(ride)
            },
            onError = {
                scope.launch { onSuccess(null) }
                false
            },
        )
    }

    /**
     * The defaults make the first shouldUpdateVehicles call return true.
     */
    data class LastSuccessfulVehicleUpdate(
        val timestamp: Long = 0L,
        val languageCode: String? = null,
        val userFleetId: Int = 0,
    )

    data class VehicleTypeOfName(@JvmField val id: Int, val name: String?) {
        /** The type, under the name the zone filter (FilteredZonesCollector) reads it by. */
        @JvmField val vehicleType: String? = name
    }

    /**
     * The creation time is captured when the object is built, so it must be built when the
     * reservation time is received.
     */
    data class VehicleReservationTime(
        val secondsLeft: Int = 0,
        val elapsedMillisSinceBootWhenCreated: Long = SystemClock.elapsedRealtime(),
    )

    /**
     * The map's location steps: set when the rider's location came in while the vehicles are due for a reload
     * (LocationAvailabilityCollector), which the next location event does (LocationEventObserver, which reads it as
     * isAutoRefreshing, the name the filter's parking switch holds).
     */
    var vehiclesUpdateRequested = false

    /** Whether the location steps may ask for that reload. */
    var vehiclesUpdateAllowed = true

    /** Set once the first location availability is handled (LocationAvailabilityCollector). */
    var hasPendingRide = false

    /** The stations, under the name the station sheet's steps (stationinfo.ObserveStationContinuation) and GetVehiclesContinuation use. */
    val selectedAddonIds: MutableStateFlow<List<Station>> get() = stations

    /** The last successful vehicle update, under the name the fleet step (ObserveAppPreferences) uses. */
    var lastVehicleUpdate: LastSuccessfulVehicleUpdate
        get() = lastSuccessfulVehicleUpdate
        set(value) { lastSuccessfulVehicleUpdate = value }

    /** The vehicles answer's add-ons, under the name the fleet step clears them by. */
    val activeAddonIds: MutableStateFlow<List<Addon>> get() = addons

    /** The app's texts, as the map's text step reads them (LocalizationCollector: localization.flow). */
    val localization: Texts get() = Texts(dialogController.localization)

    class Texts(val flow: StateFlow<Localization>) {
        /** The same texts, as the card's group-ride info reads them (GroupRideInitializer). */
        val translations: StateFlow<Localization> get() = flow
    }

    companion object {
        /** startRefreshJob in the static form the fleet step calls. */
        @JvmStatic
        fun startRefreshJob(scope: CoroutineScope, model: SharingMapViewModel) = model.startRefreshJob(scope)

        /** applyVehicles in the static form the map's refresh (GetVehiclesContinuation) calls. */
        @JvmStatic
        suspend fun applyVehicleResponses(
            model: SharingMapViewModel,
            response: VehiclesResponse,
            ride: RideResponse?,
            reservation: ReservedVehicleResponse?,
            onApplied: suspend () -> Unit,
        ) = model.applyVehicles(response, ride, reservation, onApplied)

        /** With the zones unchanged, the zones open now are worked out again for the new vehicles answer. */
        @JvmStatic
        suspend fun refreshVehicles(model: SharingMapViewModel) = model.updateActiveZones()

        /** filterVehicleNames in the static form the filter steps (FilteredVehiclesCollector, FilteredZonesCollector) call. */
        @JvmStatic
        fun filterVehicleNames(model: SharingMapViewModel, reserved: List<String>, rawCount: Int) = model.filterVehicleNames(reserved, rawCount)

        /** The stored zones' open ones (updateActiveZones), under the name its continuation (ZonesFromLocalContinuation) calls. */
        @JvmStatic
        suspend fun getZonesFromLocal(model: SharingMapViewModel) = model.updateActiveZones()
    }

    /** The selected vehicle, under the name the card's and the map's steps read it by (sharing.map.coroutines). */
    @JvmField
    val selectedVehicleFlow: StateFlow<Vehicle?> = selectedVehicle

    /** The back stack whose saved state carries the card's dialog results (CancelReservationCollector). */
    val resultStore: Navigator get() = navigator2

    /** The runner of the card's cancel-reservation request (CancelReservationCollector). */
    val cancelReservationRequest: NetworkRequestRunner get() = launcher

    /** Cancels the rider's reservation on the backend. */
    suspend fun cancelReservation() = sharingRepository.cancelReservation()

    /** The running vehicles request of the map's refresh (GetVehiclesContinuation), which a new one cancels. */
    var unlockStateFlow: Job? = null

    /** The running zones load that the map's refresh started (ZonesLoader), which a new one cancels. */
    var vehicleStateFlow: Job? = null

    /** The zones load that the zones' retry (ZonesRefreshJob) started. */
    var zonesJob: Job? = null

    /** Set once a vehicles answer came (GetVehiclesContinuation). */
    var isVisible = false

    /** The last vehicles answer, under the name the map's refresh uses. */
    var lastVehiclesResponse: VehiclesResponse?
        get() = vehiclesResponse
        set(value) { vehiclesResponse = value }

    /** The rider's reservation is gone (no longer in the vehicles answer): its time is dropped with the selection. */
    fun resetSelection() = resetReservation()

    /** Selects the vehicle that waited for the list (lastSelectedVehicle), once, if it is listed. */
    fun applyPendingSelection() {
        val pending = lastSelectedVehicle ?: return
        lastSelectedVehicle = null
        if (vehicles.value.any { it.id == pending.id }) selectedVehicleId.value = pending.id
    }

    /** The zones open now, of those loaded (ZonesLoader). */
    suspend fun toMapZones(result: List<ZoneEntity>) = getActiveZones(result)

    /**
     * Loads the vehicles with the rider's rides and reservation (GetVehiclesContinuation, in [scope]): [onRetry] runs
     * after the answers are applied, [onComplete] when no vehicle is near a known place, [onFirstUpdate] at the first answer.
     */
    fun getVehicles(scope: CoroutineScope, onRetry: suspend () -> Unit, onComplete: () -> Unit, onFirstUpdate: suspend () -> Unit) {
        scope.launch { GetVehiclesContinuation(this@SharingMapViewModel, scope, onRetry, onComplete, onFirstUpdate)(this) }
    }

    /** The last reservation the card's reserve step got from the backend (ObserveReserveVehicleOnOk). */
    var reservation: ReserveVehicleResponse? = null

    /** The zone update that the next zone change time scheduled (ZoneUpdateCollector), which a newer time cancels. */
    var lockStateFlow: Job? = null

    /** At a zone change (NextZoneUpdateCoroutine) the zones open now are worked out again. */
    suspend fun refreshVehicles() = updateActiveZones()

    /**
     * The vehicles the map shows: those of the types that the filter keeps (filterVehicleNames of the filter's choices,
     * activeZoneIds), and the rider's own; with several rides allowed, only the rider's, or while a group ride is added
     * the free ones of its type (FilteredVehiclesCollector).
     */
    @Suppress("UNCHECKED_CAST")
    val filteredVehicles: StateFlow<List<Vehicle>?> =
        combine(vehicles, activeZoneIds, passengerCount, isGroupRide, FilteredVehiclesCollector(this, null) as suspend (List<Vehicle>, List<String>, Int, Boolean) -> List<Vehicle>)
            .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /** The zones the map draws: those open now for a type that the filter keeps, or for the type of the rider's vehicle (FilteredZonesCollector). */
    @Suppress("UNCHECKED_CAST")
    val filteredZones: StateFlow<List<ZoneEntity>> =
        combine(activeZones, groupVehicleIds, vehicles, activeZoneIds, passengerCount, FilteredZonesCollector(this, null) as suspend (List<ZoneEntity>, List<Int>, List<Vehicle>, List<String>, Int) -> List<ZoneEntity>)
            .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /** The rides the rider may hold at once and the ids of the rider's ride vehicles, as the card's group-ride list reads them (GroupRideCollector). */
    val maxGroupRideSize: StateFlow<Int> get() = passengerCount
    val activeVehicleListIds: StateFlow<List<Int>> get() = selectedVehicleNames

    /**
     * The stations the map shows (canStartRideFlow): none while the filter's station switch is off, else those of a kept
     * type, or the selected vehicle's station (FilteredStationsCombiner).
     */
    val filteredStations: StateFlow<List<Station>> =
        combine(stations, activeZoneIds, passengerCount, selectedVehicle, isLoading) { stations, types, count, vehicle, shown ->
            FilteredStationsCombiner(this@SharingMapViewModel)(stations, types, count, vehicle, shown)
        }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /** The selected vehicle's card leaves its loading mark (as the card's dismiss step does), after a ride ended (NavigationResultObserver2). */
    fun refreshVehicleCards() = markSelectedVehicle(false)

    /** The group-ride mode under the name the card's ride list step reads (ActiveVehicleIdsObserver). */
    val isGroupRideActive: MutableStateFlow<Boolean> get() = isGroupRide

    /** The view model's start: the zone refresh and the selected vehicle's add-ons and group-ride mode (SelectedVehicleObserver). */
    init {
        ViewModelStartAction(this)()
    }

    /** Opens the code scanner (openScanCode), as the card's group-ride info's scan button names it (GroupRideInitializer). */
    fun openQrScanner(isFromScanButton: Boolean) = openScanCode(isFromScanButton)
}
