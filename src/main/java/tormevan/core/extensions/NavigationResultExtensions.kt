package tormevan.core.extensions

import androidx.lifecycle.SavedStateHandle
import app.navigation2.NavigationResultType
import kotlinx.coroutines.CoroutineScope

/** Hands each result of [type] left in this back-stack entry's saved state to [block] in [scope], once. */
fun SavedStateHandle.collectResult(type: NavigationResultType, scope: CoroutineScope, block: suspend (Any?) -> Unit) =
    observeNavigationResultItem(type, scope, { if (it != null) block(it) }, clearOnEmit = true)
