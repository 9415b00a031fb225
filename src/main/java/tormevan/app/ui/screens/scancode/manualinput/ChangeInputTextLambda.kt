/*
 * Turns typed text into a state reducer that copies the manual-input view state with its code
 * replaced by that text.
 */
package tormevan.app.ui.screens.scancode.manualinput

internal class ChangeInputTextLambda(private val text: String) :
    (CodeManualInputViewModel.CodeManualInputViewState) -> CodeManualInputViewModel.CodeManualInputViewState {
    override fun invoke(viewState: CodeManualInputViewModel.CodeManualInputViewState): CodeManualInputViewModel.CodeManualInputViewState =
        viewState.copy(code = text)
}
