/*
 * Collector adapter: for each preferences value received, it emits neverAskAgainCameraPermission
 * to the wrapped downstream collector.
 */
package tormevan.app.ui.screens.camera

import kotlinx.coroutines.flow.FlowCollector
import app.preferences.AppPreferencesImpl

class FlashStateMapper(
    private val collector: FlowCollector<Boolean?>,
) : FlowCollector<AppPreferencesImpl> {
    override suspend fun emit(value: AppPreferencesImpl) {
        collector.emit(value.neverAskAgainCameraPermission)
    }
}
