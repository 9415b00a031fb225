/*
 * Requests one language's localization from the API along with the stored last-update timestamp.
 */
package app.data.localization

import app.localization.BaseRepository
import app.preferences.RiderAppPreferencesRepository
import kotlinx.coroutines.flow.first
import tormevan.core.data.app.LocalizationResponse

class RiderAppRepositoryImpl(
    private val api: AppApi
) : BaseRepository<RiderAppPreferencesRepository>() {

    /**
     * Only the first preferences snapshot is read; a null timestamp is sent as an empty string.
     */
    override suspend fun fetch(language: String): LocalizationResponse = api.getLocalization(
        language,
        preferences.preferences.first().localizationLastUpdateTimestamp ?: ""
    )
}
