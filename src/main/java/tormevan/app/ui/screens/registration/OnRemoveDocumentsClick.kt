/*
 * Empties the documents list that ObserveDocumentsContinuation collects into the view state.
 */
package tormevan.app.ui.screens.registration

class OnRemoveDocumentsClick(
    private val viewModel: RegistrationViewModel
) : Function0<Unit> {
    override fun invoke() {
        viewModel.documents.value = emptyList()
    }
}
