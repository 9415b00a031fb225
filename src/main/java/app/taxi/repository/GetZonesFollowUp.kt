/*
 * Suspending callable whose sole action is calling the repository's sync.
 */
package app.taxi.repository

internal class GetZonesFollowUp(private val repository: TaxiRepository) : suspend () -> Unit {
  override suspend fun invoke() {
    repository.sync()
  }
}
