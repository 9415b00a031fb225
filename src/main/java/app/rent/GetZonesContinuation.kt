/*
 * Fetches zones from RentApi with the flow query set to RENTAL.
 */
package app.rent

import tormevan.app.data.rent.RentZonesResponse

class GetZonesContinuation(val repository: RentRepository) {
    suspend operator fun invoke(): RentZonesResponse = repository.api.getZones("RENTAL")
}
