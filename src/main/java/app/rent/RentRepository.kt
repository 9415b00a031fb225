package app.rent

import app.data2.Fetcher
import app.usecases.LogoutUseCase
import com.squareup.moshi.Moshi
import kotlinx.coroutines.flow.first
import tormevan.app.data.rent.ModelDetailsBody
import tormevan.app.data.rent.ModelDetailsResponse
import kotlinx.coroutines.CoroutineDispatcher

class RentRepository(
    val api: RentApi,
    val refresher: LogoutUseCase,
    dispatcher: CoroutineDispatcher,
    val jsonParser: Moshi,
) {
    /**
     * The constructor parameter is kept in this property. Member functions see this property, not
     * the parameter.
     */
    val dispatcher: CoroutineDispatcher = dispatcher

    suspend fun modelDetails(
        fromZone: Int,
        toZone: Int,
        startDate: String,
        endDate: String,
        seats: Int,
        options: List<Int>,
    ): ModelDetailsResponse {
        // Only the first emitted value is returned. first() throws NoSuchElementException if the
        // flow completes without emitting.
        val result =
            Fetcher(
                source = {
                    api.modelDetails(
                        ModelDetailsBody(
                            fromZone,
                            toZone,
                            startDate,
                            endDate,
                            seats,
                            options,
                        ),
                    )
                },
                onUnauthorized = {
                    refresher()
                },
                dispatcher = dispatcher,
            ).flow.first()
        return result
    }

    /**
     * Checks the chosen pick-up and return dates with the backend (validateDateRange); a range it
     * refuses throws, and the calendar shows the error.
     */
    suspend fun updateRentDates(startDate: String, endDate: String) {
        Fetcher(
            source = { ValidateDateRangeContinuation(this, startDate, endDate)() },
            onUnauthorized = { ValidateDateRangeTracker(this)() },
            dispatcher = dispatcher,
        ).flow.first()
    }
}
