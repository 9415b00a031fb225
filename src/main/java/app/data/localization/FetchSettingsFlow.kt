package app.data.localization

import android.os.Build
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import tormevan.app.data.app.RiderSettings

/**
 * Fetches the settings for this device and app version into state on [dispatcher], then emits state and each
 * later change of it. A failed fetch (no network) leaves state as it was, and the flow follows it all the same: no
 * collector of the settings catches an error. Only the fetch leaves the collector's coroutine: a collector cancelled
 * while the answer comes back (a closed screen's step waiting in first()) stops there, where a flowOn's channel would
 * hand it the settings all the same.
 */
fun AppApi.fetchSettingsFlow(state: MutableStateFlow<RiderSettings>, dispatcher: CoroutineDispatcher): Flow<RiderSettings> = flow {
    try {
        state.value = withContext(dispatcher) { getAppSettings("ANDROID", Build.VERSION.RELEASE, "6.21".split("-").first()) }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
    }
    emitAll(state)
}
