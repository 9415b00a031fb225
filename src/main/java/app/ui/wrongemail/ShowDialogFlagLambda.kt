package app.ui.wrongemail

import navigation.ModelSheetState

object ShowDialogFlagLambda : Function1<ModelSheetState, Unit> {
    /**
     * Only sets enabled to true; this lambda never clears it.
     */
    override fun invoke(p1: ModelSheetState) {
        p1.enabled = true
    }
}
