package tormevan.app.features.map

import androidx.compose.runtime.MutableState

/**
 * Callable class so the state write can be passed as a plain (Int) -> Unit
 */
class IntStateSetter(private val state: MutableState<Int>) : (Int) -> Unit {
    override fun invoke(value: Int) {
        state.value = value
    }
}
