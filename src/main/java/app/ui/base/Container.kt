/*
 * Holds a screen's state in a MutableStateFlow, exposes it as a shared StateFlow, and applies
 * updates only through reduce, which serializes them with a mutex; hooks given at construction run
 * when collection of the shared state starts.
 */
package app.ui.base

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class Container<STATE: Container.ContainerState>(
    scope: CoroutineScope,
    initialState: STATE,
    onStateCollect: (CoroutineContext) -> Unit = NoOpContextAction,
    onErrorCollect: (CoroutineContext) -> Unit = NoOpErrorAction,
) {
    data class ButtonState(
        val isLoading: Boolean = false,
        val isEnabled: Boolean = true,
    )

    interface ContainerState

    /** The state of a screen that names it Container.State. */
    interface State : ContainerState

    private val mutableState = MutableStateFlow(initialState)
    /**
     * WhileSubscribed(5_000) keeps the upstream, and so its hooks, active for five seconds after
     * the last subscriber leaves; hooks rerun when sharing restarts.
     */
    val state = mutableState.asStateFlow()
        .onSubscription { onStateCollect(currentCoroutineContext()) }
        .onStart { onErrorCollect(currentCoroutineContext()) }
        .stateIn(scope, SharingStarted.WhileSubscribed(5_000), initialState)

    /** The state, as the phone confirmation screen reads it (`viewModel.state()`). */
    operator fun invoke(): StateFlow<STATE> = state

    private val mutex = Mutex()

    suspend fun reduce(transform: STATE.() -> STATE){
        // The lock makes the read-transform-write atomic among reducers; an equal result emits
        // nothing.
        mutex.withLock {
            mutableState.value = mutableState.value.transform()
        }
    }
}
