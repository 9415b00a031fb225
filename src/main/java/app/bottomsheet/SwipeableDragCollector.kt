/*
 * Suspending callback that launches a coroutine collecting the state's flow with an
 * AnchorsCollector built from the state and the given velocity.
 */
package app.bottomsheet

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SwipeableDragCollector(private val state: SwipeableState<Any>) :
    suspend (CoroutineScope, Float) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, velocity: Float) {
        // launch does not suspend, so invoke returns before collection finishes.
        scope.launch {
            state.flow.collect(AnchorsCollector(state, velocity))
        }
    }
}
