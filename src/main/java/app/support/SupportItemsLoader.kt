package app.support

import app.network.Result
import app.preferences.RiderAppPreferencesRepository
import app.support.data.SupportItemDao
import app.support.data.SupportScreenItemEntity
import app.time.currentServerInstant
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import tormevan.app.data.support.CallSupportScreenItem
import tormevan.app.data.support.EmailSupportScreenItem
import tormevan.app.data.support.WebSupportScreenItem
import tormevan.app.database.support.TypeData

/**
 * Fetches the support screen for one flow and replaces that flow's stored items with the result.
 */
class SupportItemsLoader(
    private val remote: SupportRemoteDataSource,
    private val store: SupportItemDao,
    private val supportSource: RiderAppPreferencesRepository,
) {
    // Retries every five seconds until the support screen is fetched and stored.
    suspend fun fetchSupportItems(flow: String) {
        while (true) {
            // Only a success exits the loop; cancelling the coroutine interrupts the delay and
            // ends it.
            when (val result = remote.safeApiCall { remote.getSupportScreen(flow) }) {
                is Result.Success -> {
                    // One preferences snapshot supplies both the server clock and the language, so
                    // every item of a fetch carries the same values.
                    val preferences = supportSource.getDataFlow().first()
                    val fetchedAt = currentServerInstant(preferences).epochSecond
                    // Items that are not SupportScreenItem are dropped, and kinds other than call,
                    // email and web are stored with null data.
                    val items = result.data.items
                        .filterIsInstance<SupportScreenItem>()
                        .map { item ->
                            SupportScreenItemEntity(
                                id = 0,
                                flow = flow,
                                title = item.title,
                                iconUrl = item.icon,
                                iconTint = item.iconTint,
                                type = item.type.toStoredType(),
                                data = when (item) {
                                    is CallSupportScreenItem -> TypeData(callPhone = item.data.phone)
                                    is EmailSupportScreenItem -> TypeData(email = item.data.email)
                                    is WebSupportScreenItem -> TypeData(
                                        item.data.displayLabel,
                                        item.data.url,
                                    )

                                    else -> null
                                },
                                language = preferences.appLanguageCode,
                                fetchedAt = fetchedAt,
                            )
                        }
                    store.replaceItems(flow, items)
                    return
                }

                else -> delay(5000L)
            }
        }
    }
}
