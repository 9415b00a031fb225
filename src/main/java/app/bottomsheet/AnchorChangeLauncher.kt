/*
 * Acts as a callback taking an anchor state; each call launches a separate animation in the scope,
 * so invoke returns without waiting for it.
 */
package app.bottomsheet

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AnchorChangeLauncher(
    private val scope: CoroutineScope,
    private val sheetState: SheetHolder
) : (t1.q_2) -> Unit {

    override fun invoke(anchorState: t1.q_2) {
        val coroutine = AnchorChangeCoroutine(sheetState, anchorState)
        scope.launch {
            coroutine.run()
        }
    }
}
