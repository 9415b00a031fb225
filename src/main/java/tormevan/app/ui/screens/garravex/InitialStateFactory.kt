/*
 * Supplies the saved-state initial value: an observable holder wrapping a default TextField.
 */
package tormevan.app.ui.screens.garravex

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import tormevan.core.ui.base.TextField

data object InitialStateFactory : () -> MutableState<TextField> {
    override fun invoke() = mutableStateOf(TextField())
}
