/*
 * Factory that creates a new MutableState holding false on each call, so no two callers share one
 * state.
 */
package tormevan.app.features.map

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object WrappedFalseSupplier : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}
