package app.rent

class BookVehicleTracker(val repository: RentRepository) {
    /**
     * Only calls repository.refresher. No booking state is read or changed here.
     */
    suspend operator fun invoke() {
        repository.refresher.invoke()
    }
}
