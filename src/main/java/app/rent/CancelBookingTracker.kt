package app.rent

class CancelBookingTracker(val repository: RentRepository) {
    /**
     * Ignores booking state and only triggers repository.refresher.
     */
    suspend operator fun invoke() {
        repository.refresher.invoke()
    }
}
