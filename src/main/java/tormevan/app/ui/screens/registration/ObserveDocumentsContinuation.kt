/*
 * Collects the view model's documents flow and, for each emitted list, applies a SetDocumentsState
 * reducer through updateState with a null first argument.
 */
package tormevan.app.ui.screens.registration

import kotlinx.coroutines.CoroutineScope

class ObserveDocumentsContinuation(
    private val viewModel: RegistrationViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.documents.collect { documents ->
            viewModel.updateState(null, SetDocumentsState(documents))
        }
    }
}
