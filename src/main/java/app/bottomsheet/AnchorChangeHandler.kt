/*
 * Acts as the body of a disposable effect. On each run it compares the stored anchor with the
 * swipeable state's current value, and acts only when they differ.
 */
package app.bottomsheet

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SwipeableState
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

/** Reports a new current value of [anchorState] and toggles [isExpanded] when it differs from [anchor]. */
@OptIn(ExperimentalMaterialApi::class)
class AnchorChangeHandler(
    val anchor: Any,
    val anchorState: SwipeableState<Any>,
    val onChange: (Any) -> Unit,
    val isExpanded: MutableState<Boolean>
) : Lambda<DisposableEffectResult>(1), Function1<DisposableEffectScope, DisposableEffectResult> {
  override fun invoke(scope: DisposableEffectScope): DisposableEffectResult  {
    if (anchor != anchorState.currentValue) {
      onChange(anchorState.currentValue)
      // The flag is toggled rather than assigned, so two mismatching runs in a row restore its
      // earlier value.
      isExpanded.value = !isExpanded.value
    }
    return NoOpDisposable()
  }

}
