/*
 * Maps each upstream value to its neverAskAgainCameraPermission flag. Every upstream item must be
 * an AppPreferencesImpl, or the cast throws during collection.
 */
package app.camera.permission

import app.preferences.AppPreferencesImpl
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NeverAskAgainFlow(
    val flow: Flow<*>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(object : FlowCollector<Any?> {
            override suspend fun emit(value: Any?) {
                val prefs = value as AppPreferencesImpl
                collector.emit(prefs.neverAskAgainCameraPermission)
            }
        })
    }
}
