/*
 * Packages the arguments of a BottomSheet call into a function taking a Composer and an Int, so
 * the same sheet can be composed again later from stored values.
 */
package app.bottomsheet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

class BottomSheetContent(
    val state: SwipeableHolder,
    val enabled: Boolean,
    val anchors: (t1.q_2, y3.j_2) -> Float,
    val shape: p2.q0_2,
    val elevation: Float,
    val backgroundColor: Long,
    val contentColor: Long,
    val modifier: Modifier,
    val content: @Composable h1.u_2.() -> Unit,
    val changedFlags: Int,
    val defaultFlags: Int
): Lambda<Unit>(2), Function2<Composer, Int, Unit> {
  override fun invoke(composer: Composer, changed: Int) {
    // Each invocation passes the captured values to BottomSheet, so the sheet follows whatever the
    // state holder holds at that moment.
    BottomSheet(
        state = state,
        enabled = enabled,
        anchors = anchors,
        shape = shape,
        elevation = elevation,
        backgroundColor = backgroundColor,
        contentColor = contentColor,
        modifier = modifier,
        content = content,
    )
  }
}
