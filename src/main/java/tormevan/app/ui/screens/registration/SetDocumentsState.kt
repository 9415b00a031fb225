/*
 * Reducer that copies the state with the document count and the first file as documentImage, so an
 * empty list gives 0 and null.
 */
package tormevan.app.ui.screens.registration

import java.io.File

class SetDocumentsState(
    private val documents: List<File>
) : Function1<RegistrationViewModel.RegisterViewState, RegistrationViewModel.RegisterViewState> {
    override fun invoke(prev: RegistrationViewModel.RegisterViewState) =
        prev.copy(
            documentCount = documents.size,
            documentImage = documents.firstOrNull()
        )
}
