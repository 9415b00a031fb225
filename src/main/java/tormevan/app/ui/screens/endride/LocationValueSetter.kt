/*
 * Stores the height of each reported IntSize in a Compose MutableState; for example, a size of
 * 300x120 stores 120.
 */
package tormevan.app.ui.screens.endride

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize
import kotlin.jvm.internal.Lambda

class LocationValueSetter(
    private val state: MutableState<Int>
) : Lambda<Unit>(1), (IntSize) -> Unit {
    override fun invoke(p1: IntSize) {
        state.value = p1.height
    }
}
