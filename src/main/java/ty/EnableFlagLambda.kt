package ty

import navhost.ModelSheetState

public object EnableFlagLambda : (ModelSheetState) -> Unit {

    /**
     * Only ever sets enabled to true; it never disables the sheet.
     */
    override fun invoke(modelSheetState: ModelSheetState) {
        modelSheetState.enabled = true
    }
}
