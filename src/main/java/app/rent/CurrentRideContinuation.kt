/*
 * Fetches the current rental ride from RentApi with a GET.
 */
package app.rent

import tormevan.app.data.rent.CurrentRideResponse

class CurrentRideContinuation(val repository: RentRepository) {
    suspend operator fun invoke(): CurrentRideResponse = repository.api.fetchCurrentRide()
}
