/*
 * Takes each received IntSize and stores only its height in the shared state, dropping the width.
 */
package app.ui.taxi

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize
class StoreIntResult(
    private val resultState: MutableState<Int?>
) : (IntSize) -> Unit {
    override fun invoke(value: IntSize) {
        resultState.value = value.height
    }
}
