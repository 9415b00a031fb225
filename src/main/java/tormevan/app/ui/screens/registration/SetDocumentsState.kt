package tormevan.app.ui.screens.registration

import java.io.File
import xs.x_2

class SetDocumentsState(
    private val documents: List<File>
) : Function1<RegistrationViewModel.RegisterViewState, RegistrationViewModel.RegisterViewState> {
    /**
     * documentCount follows the list size, so an empty list gives 0.
     */
    override fun invoke(prev: RegistrationViewModel.RegisterViewState) =
        prev.copy(
            documentCount = documents.size,
            documentImage = x_2.c0(documents)
        )
}
