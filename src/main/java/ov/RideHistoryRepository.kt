package ov

import android.content.Context
import app.usecases.LogoutUseCase
import java.io.File
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import ridehistory.RideHistoryDataSource
import tormevan.app.data.ridehistory.RideHistory
import vehicles.VehiclesApi

/**
 * The rider's past rides and their invoices (AppComponent builds it as location.LocationRepository):
 * the history list pages through it as a RideHistoryDataSource, the details screen fetches one ride
 * on [cache], the dispatcher its Fetcher runs on.
 */
class RideHistoryRepository(
    val context: Context,
    val api: VehiclesApi,
    val logoutUseCase: LogoutUseCase,
    val cache: CoroutineDispatcher,
) : RideHistoryDataSource {

    override suspend fun rideHistoryPage(controlFlow: String, page: Int): List<RideHistory> =
        api.rideHistory(controlFlow, page)

    suspend fun rideHistory(rideId: Int, controlFlow: String): RideHistory = api.rideHistoryDetails(rideId, controlFlow)

    /** Saves the file at [url] in the app's cache folder as [fileName] (replacing an earlier one) and returns it. */
    suspend fun downloadFile(url: String, fileName: String): File = withContext(cache) {
        val file = File(context.cacheDir, fileName)
        api.download(url).byteStream().use { input -> file.outputStream().use { input.copyTo(it) } }
        file
    }
}
