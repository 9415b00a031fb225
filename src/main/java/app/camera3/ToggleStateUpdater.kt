/*
 * Writes each received Boolean into the wrapped state, which holds the torch flag.
 */
package app.camera3

import androidx.compose.runtime.MutableState

class ToggleStateUpdater(private val state: MutableState<Boolean>) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        state.value = value
    }
}
