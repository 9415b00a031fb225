package tormevan.app.data.vehicle

import android.os.SystemClock
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable
import tormevan.app.data.map.Coordinates
import vehicle.CardLayoutStyle
import vehicle.EnergyType

/**
 * A vehicle on the map. id, coordinates and model_id are required; every other key may be absent.
 * createdTimestamp is the boot clock when the object was made, so reservation countdowns can be
 * measured from it.
 */
@JsonClass(generateAdapter = true)
data class Vehicle(
    @Json(name = "id") val id: Int,
    @Json(name = "name") val name: String? = null,
    @Json(name = "battery_level") val batteryLevel: Int? = null,
    @Json(name = "battery_info") val batteryInfo: String? = null,
    @Json(name = "price_info") val priceInfo: String? = null,
    @Json(name = "image_url") val imageUrl: String? = null,
    @Json(name = "coordinates") val coordinates: Coordinates,
    @Json(name = "noke_mac") val nokeMac: String? = null,
    @Json(name = "is_active_ride") val isActiveRide: Boolean = false,
    @Json(name = "park_info") val parkInfo: String? = null,
    @Json(name = "ride_seconds") val rideSeconds: Long = 0L,
    @Json(name = "reservation_minutes") val reservationMinutes: Int? = null,
    @Json(name = "left_reservation_seconds") val leftReservationSeconds: Int? = null,
    @Json(name = "type") val type: String? = null,
    @Json(name = "ride_info") val rideInfo: String? = null,
    @Json(name = "nr") val nr: String? = null,
    @Json(name = "manual_unlock") val manualUnlock: Boolean? = null,
    @Json(name = "manual_locker_code") val manualLockerCode: String? = null,
    @Json(name = "battery_mode") val batteryMode: String = "",
    @Json(name = "map_icons") val mapIcons: MapIcons? = null,
    @Json(name = "allow_pause") val allowPause: Boolean = false,
    @Json(name = "pause_info") val pauseInfo: String? = null,
    @Json(name = "is_paused") val isPaused: Boolean = false,
    @Json(name = "card_layout") val cardLayout: CardLayoutStyle = CardLayoutStyle.SIMPLE,
    @Json(name = "fuel_type") val fuelType: EnergyType = EnergyType.ELECTRIC,
    @Json(name = "addons") val addonIds: List<Int> = emptyList(),
    @Json(name = "active_addons") val selectedAddonIds: List<Int> = emptyList(),
    @Json(name = "model_id") val modelId: Int,
    @Json(name = "dock_station_configuration_id") val dockStationConfigurationId: String? = null,
    @Json(name = "dock_station_id") val dockStationId: Int? = null,
    @Json(name = "special_price") val specialPrice: String? = null,
    @Json(name = "createdTimestamp") val createdTimestamp: Long = SystemClock.elapsedRealtime(),
) : Serializable {
    /** Set on the vehicle whose card the map shows (SharingMapViewModel.markSelectedVehicle); not sent by the server. */
    @Transient
    var isLoading: Boolean = false

    /** Where the vehicle stands, under the name the map code reads it by. */
    val location: Coordinates get() = coordinates

    /** How many of a limited vehicle may be taken: the vehicles answer names no limit, so every vehicle shows. */
    val availabilityLimit: Int? get() = null
    val availableCount: Int? get() = null
    /** The card's names (SharingVehicleCardFragment) for the answer's keys. */
    val isRiding: Boolean get() = isActiveRide
    val style: CardLayoutStyle get() = cardLayout
    val energyType: EnergyType get() = fuelType
    val reservedMinutes: Int? get() = reservationMinutes
    val reservationTimeLeft: Int? get() = leftReservationSeconds
    val lockerCode: String? get() = manualLockerCode
    val canPause: Boolean get() = allowPause
    val pauseSubtitle: String? get() = pauseInfo
    val description: String? get() = priceInfo
    val subtitle: String? get() = specialPrice
    val title: String? get() = batteryInfo
    val secondary: String? get() = parkInfo
    val timeText: String? get() = rideInfo
    val durationSeconds: Long get() = rideSeconds

    /** The wall-clock time (ms) at which rideSeconds was counted: when this object was made. */
    val startTime: Long get() = System.currentTimeMillis() - (SystemClock.elapsedRealtime() - createdTimestamp)

    companion object {
        /**
         * The vehicle locked or unlocked, in the form the rental's lock and unlock steps call: a copy
         * with every field but isPaused left as it is (the defaults mask).
         */
        @JvmStatic
        fun copy(vehicle: Vehicle, marker: Any?, isPaused: Boolean, defaults: Int): Vehicle = vehicle.copy(isPaused = isPaused)
    }

    /**
     * The station sheet's names (stationinfo.VehicleListAdapter, VehicleFilterFlow): the dock station the
     * vehicle stands at, and the row's lines and battery icon, which show what the card shows in the same
     * places (its state line, title or "title • secondary", and batteryMode's icon).
     */
    val stationId: Int? get() = dockStationId
    val cardStyle: CardLayoutStyle get() = cardLayout
    val model: String? get() = title
    val brand: String? get() = secondary
    val batteryState: String get() = batteryMode
    /** The station sheet lists the vehicles with the most battery first. */
    val rank: Int? get() = batteryLevel

    /**
     * The vehicle card's Java steps read these as fields (sharing.map.coroutines): a ride held paused, which the pause
     * button continues (PauseRideButtonCoroutine); the minutes it may be reserved for and whether the rider holds a
     * reservation on it (VehicleSupportCoroutine); the manual-unlock note (InitAdditionalInfoCoroutine).
     */
    @JvmField val rented: Boolean = isPaused
    @JvmField val remainingMinutes: Int? = reservationMinutes
    @JvmField val reserved: Boolean = (leftReservationSeconds ?: 0) > 0

    /** [reserved], as the sharing map's vehicles refresh (GetVehiclesContinuation) names it. */
    val isReservedByMe: Boolean get() = reserved
    @JvmField val additionalInfo: String? = manualLockerCode

    /** The id, under the name the card's add-on step compares the selections with (SelectedAddonsObserver). */
    val vehicleId: Int get() = id

    /**
     * The map's vehicle filter (sharing.map.coroutines.FilteredVehiclesCollector) reads these as fields: whether the
     * vehicle is in the rider's ride, and its type.
     */
    @JvmField val isActive: Boolean = isActiveRide
    @JvmField val vehicleType: String? = type
}
