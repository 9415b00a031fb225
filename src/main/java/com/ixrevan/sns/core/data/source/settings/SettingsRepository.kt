package com.ixrevan.sns.core.data.source.settings

/**
 * The session's settings: its locale and access token.
 */
internal interface SettingsRepository {
    val locale: String
    suspend fun getToken(): String
}
