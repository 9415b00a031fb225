/*
 * Suspending callable that cancels the stored ride id through the repository's API.
 */
package app.taxi.repository

internal class CancelRideContinuation(private val repository: TaxiRepository, private val rideId: Int) :
    suspend () -> Unit {
  override suspend fun invoke() {
    repository.api.cancelRide(rideId)
  }
}
