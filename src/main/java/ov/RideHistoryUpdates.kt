package ov

/** The details fetch's answer to a refused token (401): the rider is logged out. */
class RideHistoryUpdates(private val repository: RideHistoryRepository) : suspend () -> Unit {
    override suspend fun invoke() = repository.logoutUseCase()
}
