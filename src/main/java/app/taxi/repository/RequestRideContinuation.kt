/*
 * Forwards pickup, nullable dropoff and classId to api.requestRide, returning its response
 * unchanged.
 */
package app.taxi.repository

suspend fun requestRideContinuation(
    repository: TaxiRepository,
    pickup: String,
    dropoff: String?,
    classId: String?,
): RequestRideResponse =
    repository.api.requestRide(pickup, dropoff, classId)
