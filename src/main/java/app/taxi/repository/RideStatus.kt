package app.taxi.repository

/**
 * The stages of a taxi ride; apiValue is the "status" text the server sends.
 */
enum class RideStatus(val apiValue: String) {
    RideRequested("RIDE_REQUESTED"),
    RideAccepted("RIDE_ACCEPTED"),
    DriverArrived("DRIVER_ARRIVED"),
    RideStarted("RIDE_STARTED"),
    RideEnded("RIDE_ENDED"),
}
