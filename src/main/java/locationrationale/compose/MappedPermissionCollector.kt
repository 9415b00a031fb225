/*
 * Passes each emitted preferences value downstream as just its never-ask-again location flag, for
 * MappedPermissionFlow.
 */
package locationrationale.compose

import app.preferences2.AppPreferences
import kotlinx.coroutines.flow.FlowCollector

internal class MappedPermissionCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<AppPreferences> {
    override suspend fun emit(value: AppPreferences) {
        collector.emit(value.isNeverAskAgainLocation())
    }
}
