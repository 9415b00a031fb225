/*
 * Each time it is invoked, copies into loadingState whether the queried focus state has a focused
 * child.
 */
package app.phoneconfirm

import androidx.compose.runtime.MutableState
import ui.focus.FocusStateQuery

class LoadingStateUpdater(private val loadingState: MutableState<Boolean>) : (FocusStateQuery) -> Unit {
    override fun invoke(focusState: FocusStateQuery) {
        loadingState.value = focusState.hasFocusedChild()
    }
}
