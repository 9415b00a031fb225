package sheetcontent

import androidx.compose.material.ModalBottomSheetState

/** Reads whether the sheet is currently visible. */
class ContentGetterLambda(val sheetState: ModalBottomSheetState) : () -> Boolean {

    /**
     * Read inside snapshotFlow, so each change to isVisible can yield a new emission.
     */
    override fun invoke(): Boolean {
        return sheetState.isVisible
    }
}
