/*
 * Holds a vehicle id and a pricing id, either of which may be null, and passes both to the
 * repository's vehicle API getCalvaRio call when fetch is called.
 */
package vehicle

class CalvaRioFetchContinuation(
    private val repository: VehicleRepository,
    private val vehicleId: Int?,
    private val pricingId: Int?,
) {

    suspend fun fetch() =
        repository.vehicleApi.getCalvaRio(vehicleId, pricingId)
}
