/*
 * Adds one accessibility action to the sheet's semantics based on its state: Expand while
 * collapsed, and Collapse for any other value. Both actions launch in the given scope.
 */
package app.bottomsheet

import androidx.compose.material.BottomSheetValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.ui.semantics.AccessibilityAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import kotlinx.coroutines.CoroutineScope

class SwipeDismissSemantics(
    private val scope: CoroutineScope,
    private val sheet: SheetHolder
) : Function1<SemanticsPropertyReceiver, Unit> {
    @OptIn(ExperimentalMaterialApi::class)
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        val size = sheet.swipeableState.anchors.size
        // With zero or one anchor no action is added, since the sheet has nowhere else to move.
        if (size > 1) {
            val isValidAnchors = sheet.swipeableState.currentValue == BottomSheetValue.Collapsed
            if (isValidAnchors) {
                // Both actions are added with a null label.
                receiver[SemanticsActions.Expand] = AccessibilityAction(
                    null,
                    SheetExpandAction(scope, sheet)
                )
            } else {
                receiver[SemanticsActions.Collapse] = AccessibilityAction(
                    null,
                    CollapseSheetAction(scope, sheet)
                )
            }
        }
    }
}
