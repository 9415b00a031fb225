/*
 * Sends a ride rating through vehicleApi.rateRide, passing rideId as activeRideId and feedback as
 * comment.
 */
package vehicle

internal suspend fun rateRideContinuation(
    repository: VehicleRepository,
    rideId: Int,
    rating: Int,
    feedback: String,
) = repository.vehicleApi.rateRide(activeRideId = rideId, rating = rating, comment = feedback)
