package tormevan.app.ui.screens.scancode.manualinput

/**
 * Replaces the code whole with the new text. It is neither trimmed nor case-changed, and may be
 * empty.
 */
internal class ChangeInputTextLambda(private val text: String) :
    (CodeManualInputViewModel.ViewState) -> CodeManualInputViewModel.ViewState {
    override fun invoke(viewState: CodeManualInputViewModel.ViewState): CodeManualInputViewModel.ViewState =
        viewState.copy(code = text)
}
