package app.data.localization

import kotlin.coroutines.Continuation
import tormevan.app.data.app.Language

/** Fetches the languages the app can be used in (GET user/language). */
class GetLanguagesSuspend(
    private val source: LocalizationContext,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend () -> List<Language> {
    override suspend fun invoke(): List<Language> = source.repository.getLanguages()
}

/** Signs the rider out when the languages call answers unauthorized. */
class GetLanguagesSyncSuspend(
    private val source: LocalizationContext,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend () -> Unit {
    override suspend fun invoke() {
        source.dispatcher()
    }
}
