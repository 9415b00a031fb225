package app.ui.taxi

import androidx.compose.runtime.MutableState
class StoreIntResult(
    private val resultState: MutableState<Int?>
) : (y3.j_2) -> Unit {
    override fun invoke(value: y3.j_2) {
        // Overwrites the shared state on every call, so the last value wins.
        resultState.value = y3.j_2.b(value.a)
    }
}
