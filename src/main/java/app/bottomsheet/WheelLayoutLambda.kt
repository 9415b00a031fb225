/*
 * Renders a bottom sheet for a given int. Its modifier ties nested scrolling to the holder's
 * swipeable state, fills the width and caps the height at itemHeight. Its anchors come from
 * WheelItemOffset, using fadingEdge as the item size and the int as the index. The modifier, the
 * anchors and the stored styling and content all go to BottomSheetLayout.
 */
package app.bottomsheet

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.unit.Dp

class WheelLayoutLambda(
    private val state: SwipeableHolder,
    private val itemHeight: Dp,
    private val enabled: Boolean,
    private val fadingEdge: Float,
    private val shape: Shape,
    private val contentPadding: Dp,
    private val fadeColor: Color,
    private val contentColor: Color,
    private val content: @Composable ColumnScope.() -> Unit,
) {
    @Composable
    operator fun invoke(int: Int) {
        // The connection is keyed on the swipeable state, so a new one is made only when that
        // state object changes.
        val modifier = Modifier
            .nestedScroll(
                connection = remember(
                    state.swipeableState,
                ) {
                    SheetNestedScrollConnection(state.swipeableState)
                },
            )
            .fillMaxWidth()
            .heightIn(max = itemHeight)
        // The offset lambda is rebuilt only when the int or fadingEdge changes, so the same
        // anchors instance survives other recompositions.
        val anchors = remember(int, fadingEdge) {
            WheelItemOffset(fadingEdge, int)
        }
        BottomSheetLayout(
            state,
            enabled,
            anchors,
            shape,
            contentPadding,
            fadeColor,
            contentColor,
            modifier,
            content,
        )
    }
}
