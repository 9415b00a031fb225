package tormevan.app.ui.screens.endride

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

class LocationValueSetter(
    private val state: MutableState<Int>
) : Lambda<Unit>(1), (y3.j_2) -> Unit {
    override fun invoke(p1: y3.j_2) {
        // Writing state.value on each call makes Compose readers of the state recompose.
        state.value = y3.j_2.b(p1.a)
    }
}
