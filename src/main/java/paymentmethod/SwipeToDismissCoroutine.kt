/*
 * Suspend block that, when shouldAnimate is true, animates the dismiss state back to Default so a
 * swiped item returns to rest; otherwise it does nothing.
 */
package paymentmethod

import androidx.compose.material.DismissState
import androidx.compose.material.DismissValue
import androidx.compose.material.ExperimentalMaterialApi
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterialApi::class)
public class SwipeToDismissCoroutine(
  private val shouldAnimate: Boolean,
  private val swipeState: DismissState,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(p1: CoroutineScope) {
    if (shouldAnimate) {
      swipeState.animateTo(DismissValue.Default)
    }
  }
}
