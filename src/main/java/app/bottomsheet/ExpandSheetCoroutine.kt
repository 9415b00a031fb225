package app.bottomsheet

import androidx.compose.material.BottomSheetValue

/**
 * Suspends until animateTo finishes, so callers run it inside a coroutine.
 */
suspend fun expandSheet(sheets: ExpandableSheetState) {
    val state = sheets.anchorsState
    // Falls back to the collapsed anchor when there is no expanded one
    val target = if (!state.anchors.containsKey(BottomSheetValue.Expanded)) {
        BottomSheetValue.Collapsed
    } else {
        BottomSheetValue.Expanded
    }
    // Passes the state's lastVelocity as the animation's starting velocity.
    state.animateTo(target, state.lastVelocity)
}
