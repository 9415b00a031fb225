/*
 * Setter that first sets the visibility flag to false and then stores the given HomeState, which
 * may be null.
 */
package tormevan.app.features.map

import androidx.compose.runtime.MutableState
import home.HomeState

class ResetMapStateAndSet(
    private val visible: MutableState<Boolean>,
    private val mapState: MutableState<HomeState?>
) : (HomeState?) -> Unit {
    override fun invoke(value: HomeState?) {
        visible.value = false
        mapState.value = value
    }
}
