package tormevan.core.extensions

import androidx.lifecycle.SavedStateHandle
import app.navigation2.NavigationResultType
import kotlinx.coroutines.CoroutineScope

/**
 * Hands each result set under [key] to [handler] once: the entry is cleared after each, and the
 * null of an absent or cleared key is not handed on.
 */
fun SavedStateHandle.observeNavigationResult(
    key: NavigationResultType,
    coroutineScope: CoroutineScope,
    handler: suspend (Any) -> Unit,
) = observeNavigationResultItem(key, coroutineScope, { if (it != null) handler(it) }, clearOnEmit = true)
