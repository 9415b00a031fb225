package httpclient

import app.preferences2.PreferencesRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

/** Gives the API client the values it needs from the stored preferences of [repository]. */
class PreferencesHolder<P : PreferencesRepository<*>>(private val repository: P) {

    /**
     * The saved access token, empty when none is saved. Read blocking, as OkHttp's interceptors
     * run on its own threads.
     */
    fun accessToken(): String = runBlocking {
        // AppPreferences hands the saved ACCESS_TOKEN out through getRefreshToken.
        repository.preferences.first().refreshToken.orEmpty()
    }
}
