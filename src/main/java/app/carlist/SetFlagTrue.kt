package app.carlist

import d6.ModelSheetState

/**
 * Callback that marks the given state's flag as set, whatever it held before.
 */
class SetFlagTrue : Function1<ModelSheetState, Unit> {
    override fun invoke(state: ModelSheetState) {
        state.flag = true
    }
}
