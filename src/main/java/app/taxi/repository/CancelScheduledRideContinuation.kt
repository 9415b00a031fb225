/*
 * Suspending callable that cancels the stored scheduled ride id through the repository's API and
 * returns that response.
 */
package app.taxi.repository

import tormevan.app.data.taxi.TaxiCancelScheduledRideResponse

internal class CancelScheduledRideContinuation(
  private val repository: TaxiRepository,
  private val rideId: Int
) : suspend () -> TaxiCancelScheduledRideResponse {
  override suspend fun invoke(): TaxiCancelScheduledRideResponse {
    return repository.api.cancelScheduledRide(rideId)
  }
}
