package app.localization

/** Tells the server that the app was opened, once per start. */
interface OpenAppRepository {
    suspend fun openApp(): OpenAppResult
}
