/*
 * Animates the holder's swipeable state toward the given anchor state when run.
 */
package app.bottomsheet

internal class AnchorChangeCoroutine(
    private val sheetState: SheetHolder,
    private val anchorState: t1.q_2
) {

    suspend fun run() {
        sheetState.swipeableState.animateTo(anchorState)
    }
}
