/*
 * Provides one shared reducer that copies the manual-input view state with an empty code.
 */
package tormevan.app.ui.screens.scancode.manualinput

internal class ClearInputLambda private constructor() :
    (CodeManualInputViewModel.CodeManualInputViewState) -> CodeManualInputViewModel.CodeManualInputViewState {
    override fun invoke(viewState: CodeManualInputViewModel.CodeManualInputViewState): CodeManualInputViewModel.CodeManualInputViewState =
        viewState.copy(code = "")

    internal companion object {
        // The private constructor leaves this as the only instance.
        internal val instance : ClearInputLambda = ClearInputLambda()
    }
}
