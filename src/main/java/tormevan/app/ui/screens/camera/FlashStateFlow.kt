/*
 * A Flow that re-emits each preferences snapshot as its neverAskAgainCameraPermission flag,
 * through FlashStateMapper.
 */
package tormevan.app.ui.screens.camera

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.preferences.AppPreferencesImpl

class FlashStateFlow(
    private val flow: Flow<AppPreferencesImpl>,
) : Flow<Boolean?> {
    override suspend fun collect(collector: FlowCollector<Boolean?>) {
        flow.collect(FlashStateMapper(collector))
    }
}
