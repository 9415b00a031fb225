/*
 * A CoroutineContext callback that does nothing; Container's default onErrorCollect hook.
 */
package app.ui.base

import kotlin.coroutines.CoroutineContext

object NoOpErrorAction :(CoroutineContext) -> Unit {
    override fun invoke(p1: CoroutineContext) {
    }
}
