package tormevan.core.extensions

import androidx.lifecycle.SavedStateHandle
import app.navigation2.NavigationResultType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

/**
 * Hands each result that a screen stores in the back stack entry's handle under the type's key
 * to onResult, in scope. A result is handled once: it leaves the handle before onResult runs.
 */
fun <T> collectNavigationResult(
    handle: SavedStateHandle,
    resultType: NavigationResultType,
    scope: CoroutineScope,
    onResult: suspend (T) -> Unit,
): Job = scope.launch {
    handle.getStateFlow<Any?>(resultType.getKey(), null).filterNotNull().collect { value ->
        handle.remove<Any>(resultType.getKey())
        @Suppress("UNCHECKED_CAST")
        onResult(value as T)
    }
}
