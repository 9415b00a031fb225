package com.ixrevan.sns.core.data.source.settings

import com.ixrevan.sns.core.Launcher
import com.ixrevan.sns.core.common.SNSSessionHolder

/**
 * The running session's settings: the language of its locale, and the access token the session
 * holds now (the server may have replaced the one the SDK was launched with).
 */
internal class SessionSettingsRepository(private val tokenProvider: Launcher<String>) : SettingsRepository {
    override val locale: String
        get() = SNSSessionHolder.locale.language

    override suspend fun getToken(): String = tokenProvider.value
}
