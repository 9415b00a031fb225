package vehicle

/**
 * The answer to unpausing a ride (VehicleRepository.continueRide): a ContinueRideResponseSuccess,
 * or a ContinueRideResponseError read from the 400 body. Callers branch on the two.
 */
interface ContinueRideResponse
