/*
 * Wraps a Compose boolean state as a one-argument function whose call stores the given value.
 */
package tormevan.app.ui.screens.paymentmethod

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

class BooleanStateSetter(
    private val state: MutableState<Boolean>
) : Lambda<Unit>(1), (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        state.value = value
    }
}
