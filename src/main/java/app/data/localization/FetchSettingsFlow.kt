package app.data.localization

import android.os.Build
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import tormevan.app.data.app.RiderSettings

/**
 * Fetches the settings for this device and app version into state, then emits state and each
 * later change of it. A failed fetch ends the flow with its error and leaves state as it was.
 */
fun AppApi.fetchSettingsFlow(state: MutableStateFlow<RiderSettings>): Flow<RiderSettings> = flow {
    state.value = getAppSettings("ANDROID", Build.VERSION.RELEASE, "6.21".split("-").first())
    emitAll(state)
}
