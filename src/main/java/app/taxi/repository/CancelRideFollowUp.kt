/*
 * Suspending callable whose only action is calling the repository's sync.
 */
package app.taxi.repository

internal class CancelRideFollowUp(private val repository: TaxiRepository) : suspend () -> Unit {
  override suspend fun invoke() {
    repository.sync()
  }
}
