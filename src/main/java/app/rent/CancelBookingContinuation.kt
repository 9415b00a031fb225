/*
 * Posts a cancel request with no body through RentApi and returns the decoded
 * CancelBookingResponse.
 */
package app.rent

import tormevan.app.data.rent.CancelBookingResponse

class CancelBookingContinuation(val repository: RentRepository) : suspend () -> CancelBookingResponse {
    override suspend operator fun invoke(): CancelBookingResponse = repository.api.cancelBooking()
}
