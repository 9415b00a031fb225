/*
 * Models the taxi home screen as one of six states: idle, main, choosing a place on the map,
 * requesting a ride, looking for a taxi, and an active ride. The extension properties below expose
 * some of those fields under other names, and they also derive coordinates and zone outlines. Each
 * state class is immutable, so a change means producing a new instance.
 */
package tormevan.app.ui.screens.home.taxi

import com.google.android.gms.maps.model.LatLng
import tormevan.app.data.taxi.Driver
import tormevan.app.data.taxi.Place
import tormevan.app.data.taxi.RidePlace
import tormevan.app.data.taxi.TaxiClass
import app.taxi.repository.RideStatus

sealed interface TaxiHomeState {
    object Idle : TaxiHomeState
    /**
     * chooseDestinationLoading is read through the isLoading extension.
     */
    data class Main(val chooseDestinationLoading: Boolean) : TaxiHomeState
    /**
     * start is read as isPickup and placeLoading as isLoading. place may be null, so the view has
     * to handle a state in which no place is set yet.
     */
    data class ChoosePlaceOnMap(val start: Boolean, val place: Place?, val placeLoading: Boolean, val confirmButtonLoading: Boolean) : TaxiHomeState
    /**
     * selectedTaxiId and paymentMethod are nullable, so this state can exist before a taxi class
     * or a payment method has been chosen. waypoints is exposed as route and calendar as
     * isScheduled.
     */
    data class RequestRide(val startPlace: Place, val endPlace: Place, val classes: List<TaxiClass>, val selectedTaxiId: Int?, val paymentMethod: String?, val selectedPaymentMethodInfo: String, val requestRideLoading: Boolean, val waypoints: List<LatLng>, val calendar: Boolean, val scheduleInfo: String?, val pricingInfo: String?) : TaxiHomeState
    /**
     * secondsPassed is exposed as searchTime.
     */
    data class LookingForTaxi(val secondsPassed: Int, val rideId: Int) : TaxiHomeState
    /**
     * waitingTime may be null; the statusText extension turns null into an empty string.
     */
    data class Ride(val rideId: Int, val status: RideStatus, val waitingTime: String?, val driver: Driver, val startPlace: RidePlace, val endPlace: RidePlace) : TaxiHomeState
}

// The names the taxi home view (TaxiHomeView) reads the states' fields under.
val TaxiHomeState.Main.isLoading get() = chooseDestinationLoading
val TaxiHomeState.ChoosePlaceOnMap.isPickup get() = start
val TaxiHomeState.ChoosePlaceOnMap.isLoading get() = placeLoading
val TaxiHomeState.RequestRide.taxiClasses get() = classes
val TaxiHomeState.RequestRide.pickup get() = startPlace
val TaxiHomeState.RequestRide.destination get() = endPlace
val TaxiHomeState.RequestRide.selectedTaxiClassId get() = selectedTaxiId
val TaxiHomeState.RequestRide.isLoading get() = requestRideLoading
val TaxiHomeState.RequestRide.isScheduled get() = calendar
val TaxiHomeState.RequestRide.route get() = waypoints
val TaxiHomeState.LookingForTaxi.searchTime get() = secondsPassed
/**
 * The orEmpty call means the view always gets a non-null String, even when no waiting time is set.
 */
val TaxiHomeState.Ride.statusText get() = waitingTime.orEmpty()
val TaxiHomeState.Ride.pickup get() = startPlace
val TaxiHomeState.Ride.destination get() = endPlace
/**
 * Copies the ride place's latitude and longitude into a map Coordinates value.
 */
val RidePlace.coordinates get() = tormevan.app.data.map.Coordinates(latitude, longitude)
val TaxiClass.arrivalTime get() = waitingTime
/** The zone's outline; each coordinate pair is stored as [longitude, latitude]. */
val tormevan.app.data.taxi.TaxiOperationalZone.points get() = geometry.coordinates.flatten().map { LatLng(it[1], it[0]) }
