package network

import app.preferences2.PreferencesRepository

/** A client of the app's API as its [HeaderInterceptor] sees it: the stored preferences it reads. */
interface HttpClient {
    val preferences: PreferencesRepository<*>
}
