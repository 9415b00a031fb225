package locationrationale.compose

import app.preferences2.AppPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps the stored preferences to the "never ask again" location flag
internal class MappedPermissionFlow(private val upstream: Flow<AppPreferences>) : Flow<Boolean> {
    /**
     * Each collect call subscribes to upstream separately and emits one flag per preferences
     * value.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(MappedPermissionCollector(collector))
    }
}
