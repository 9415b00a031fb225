@file:JvmName("LifecycleExtensionsKt2")

package tormevan.core.extensions

import androidx.lifecycle.SavedStateHandle
import app.navigation2.NavigationResultType
import kotlinx.coroutines.CoroutineScope

/** Runs [block] with each result of [type] left in [handle], clearing it once handled. */
fun <T> observeNavigationResult(
    handle: SavedStateHandle,
    type: NavigationResultType,
    scope: CoroutineScope,
    block: suspend (T) -> Unit,
) = handle.collectNavigationResult(type, scope, block)

/** Hands each result of [resultType] left in [handle] to [onResult], once, as the extension form does. */
fun <T> collectNavigationResult(
    handle: SavedStateHandle,
    resultType: NavigationResultType,
    scope: CoroutineScope,
    onResult: suspend (T) -> Unit,
) = handle.collectNavigationResult(resultType, scope, onResult)
