package tormevan.core.extensions

import androidx.lifecycle.SavedStateHandle
import app.navigation2.NavigationResultType
import kotlinx.coroutines.CoroutineScope

/**
 * Hands each result of [resultType] left in [handle] to [block], once, as the extension form does; the
 * Java steps hand their decompiled suspend lambdas (Function2 on the JVM).
 */
@Suppress("UNCHECKED_CAST")
fun observeResult(handle: SavedStateHandle, resultType: NavigationResultType, scope: CoroutineScope, block: Any) =
    handle.observeResult(resultType, scope, block as suspend (Any?) -> Unit)
