/*
 * Writes each received Boolean straight into the wrapped Compose state.
 */
package app.camera3

import androidx.compose.runtime.MutableState

class FlagStateUpdater(private val state: MutableState<Boolean>) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        state.value = value
    }
}
