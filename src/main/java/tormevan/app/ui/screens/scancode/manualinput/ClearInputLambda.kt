package tormevan.app.ui.screens.scancode.manualinput

/**
 * Holds no state, so one shared instance serves every clear event.
 */
internal class ClearInputLambda private constructor() :
    (CodeManualInputViewModel.ViewState) -> CodeManualInputViewModel.ViewState {
    override fun invoke(viewState: CodeManualInputViewModel.ViewState): CodeManualInputViewModel.ViewState =
        viewState.copy(code = "")

    internal companion object {
        internal val instance : ClearInputLambda = ClearInputLambda()
    }
}
