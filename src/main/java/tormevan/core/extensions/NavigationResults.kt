package tormevan.core.extensions

import androidx.lifecycle.SavedStateHandle
import app.navigation2.NavigationResultType
import kotlinx.coroutines.CoroutineScope

/** Hands each result stored under key to block, once: the result is cleared after it. */
@Suppress("UNCHECKED_CAST")
fun <T> SavedStateHandle.collectNavigationResult(
    key: NavigationResultType,
    coroutineScope: CoroutineScope,
    block: suspend (result: T) -> Unit,
) = observeNavigationResultItem(key, coroutineScope, { if (it != null) block(it as T) }, clearOnEmit = true)

/** Hands each result stored under key to block, once, as [collectNavigationResult] does. */
fun <T> SavedStateHandle.observeNavigationResult(
    type: NavigationResultType,
    coroutineScope: CoroutineScope,
    block: suspend (result: T) -> Unit,
) = collectNavigationResult(type, coroutineScope, block)

/** The same, under the name the registration's result observer calls. */
fun <T> SavedStateHandle.observeResult(
    resultType: NavigationResultType,
    scope: CoroutineScope,
    block: suspend (result: T) -> Unit,
) = collectNavigationResult(resultType, scope, block)
