/*
 * Turns a navigation result stored in SavedStateHandle into callbacks run on the given scope,
 * optionally clearing the entry after each one.
 */
package tormevan.core.extensions

import androidx.lifecycle.SavedStateHandle
import app.navigation2.NavigationResultType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun SavedStateHandle.observeNavigationResultItem(
    key: NavigationResultType,
    coroutineScope: CoroutineScope,
    block: suspend (result: Any?) -> Unit,
    clearOnEmit: Boolean = false
) {
    coroutineScope.launch {
        val resultKey = key.getKey()
        // The StateFlow first delivers the current value, which is null when the key is absent.
        // Clearing stores null, so block runs again with null unless the value was already null.
        getStateFlow<Any?>(resultKey, null).collect { result ->
            block(result)
            if (clearOnEmit) this@observeNavigationResultItem[resultKey] = null
        }
    }
}
