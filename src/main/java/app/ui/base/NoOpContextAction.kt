/*
 * A CoroutineContext callback that does nothing; Container's default state-collection hook.
 */
package app.ui.base

import kotlin.coroutines.CoroutineContext

object NoOpContextAction :(CoroutineContext) -> Unit {
    override fun invoke(p1: CoroutineContext) {
    }
}
